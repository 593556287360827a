/*
 * A slide showing an image with a description bar. isShowBottom, true unless set in the
 * constructor, decides whether the bar is shown. getView inflates a new layout on each call, sets
 * the bar's visibility and text, then passes the root and image view to bindEventAndShow.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

/**
 * 带图片和描述文本的幻灯片
 */
public class TextSliderView extends BaseSliderView {

    private boolean isShowBottom = true;

    public TextSliderView(Context context) {
        super(context);
    }
    
    public TextSliderView(Context context,boolean isShowBottom) {
        super(context);
        this.isShowBottom=isShowBottom;
    }
    @Override
    public View getView() {
    	View v= LayoutInflater.from(getContext()).inflate(R.layout.adv_text_slider_layout, null);
        ImageView target=(ImageView)v.findViewById(R.id.text_slider_image);
        TextView description=(TextView)v.findViewById(R.id.text_slider_description);
        // Only the bar's visibility depends on isShowBottom. The description text is set either
        // way, so turning the bar on later needs no refill.
        SetViewUtils.setVisible(v.findViewById(R.id.text_slider_description_layout),isShowBottom);
        description.setText(getDescription());
        bindEventAndShow(v,target);
        return v;
    }
}
