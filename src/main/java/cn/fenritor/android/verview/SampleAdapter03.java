/*
 * Banner adapter for a vertical banner: each item view is inflated from the item_03 layout, and
 * setItem then fills it from a Model01, showing its title and its url.
 */
package cn.fenritor.android.verview;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.verview.library.BaseBannerAdapter;
import cn.fenritor.android.verview.library.VerticalBannerView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class SampleAdapter03 extends BaseBannerAdapter<Model01> {
    private List<Model01> mDatas;

    public SampleAdapter03(List<Model01> datas) {
        super(datas);
    }

    @Override
    public View getView(VerticalBannerView co) {
        return LayoutInflater.from(co.getContext()).inflate(R.layout.item_03, null);
    }

    @Override
    public void setItem(View view, Model01 data) {
        TextView title = (TextView) view.findViewById(android.support.v4.R.id.title);
        TextView tag = (TextView) view.findViewById(R.id.tag);
        title.setText(data.title);
        // The url is shown as plain tag text and is not opened or loaded.
        tag.setText(data.url);
    }
}
