/*
 * Feeds a list dialog with CommonInsuranceTypeInfo rows. Each row shows the item's getBxmc text
 * and a marker image that is visible only when the item's ischecked returns true. The list is kept
 * by reference from the constructor, so changes to it show once the adapter redraws.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class InsuranceTypeInfoListDialogAdapter extends BaseAdapter {

    private final Context               context;
    private final List<CommonInsuranceTypeInfo> typeInfos;

    public InsuranceTypeInfoListDialogAdapter(Context context, List<CommonInsuranceTypeInfo> typeInfos) {
        this.typeInfos = typeInfos;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView, which reads the list without a null check, is
        // not reached for it.
        return typeInfos == null ? 0 : typeInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonInsuranceTypeInfo commonBxxxInfo = typeInfos.get(position);
        // The row is built from convertView and the item layout through CommonViewHolder, and the
        // view returned at the end is the holder's convertView rather than the parameter.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.insurancechooseinfodialogadapter_item);

        TextView contact_name = cvh.getView(R.id.flightexpress_name, TextView.class);

        ImageView flightexpress_img = cvh.getView(R.id.flightexpress_img, ImageView.class);

        SetViewUtils.setView(contact_name, commonBxxxInfo.getBxmc());

        if (commonBxxxInfo.ischecked()) {
            flightexpress_img.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the image's space in the row, so the row layout
            // does not shift when the checked state changes.
            flightexpress_img.setVisibility(View.INVISIBLE);
        }
        return cvh.convertView;
    }

}
