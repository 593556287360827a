/*
 * Binds required-material entries to rows that show each entry's name and how many documents it
 * needs, and opens a detail screen for the tapped entry. Data arrives only through updateData,
 * which swaps the list and redraws. Until then getCount reports zero, so no rows are built.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaProductJopDataActivity;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VisaInfoDetailNeedListInfoCommonAdapter extends BaseAdapter {


    /**
     * Null until updateData is first called; getCount treats null as an empty list.
     */
    private List<VisaInfoDetailProfessionalListInfo> docs;
    private final Context context;

    @Override
    public int getCount() {
        return docs == null ? 0 : docs.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public VisaInfoDetailNeedListInfoCommonAdapter(Context context) {
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView,
                context, R.layout.visaneedinfo_item);
        // Indexed directly, so position must be below the size getCount reported for the current
        // list.
        final VisaInfoDetailProfessionalListInfo visaInfoDetailProfessionalMaterial=docs.get(position);

        TextView title= cvh.getView(R.id.visaneedinfo_item_titletv,TextView.class);
        TextView content= cvh.getView(R.id.visaneedinfo_item_contenttv,TextView.class);

        SetViewUtils.setView(title,visaInfoDetailProfessionalMaterial.getRqmc());


        // A null document list counts as zero: three entries give "所需要3份资料", and null gives
        // "所需要0份资料".
        List<?> zljh=visaInfoDetailProfessionalMaterial.getZljh();
        SetViewUtils.setView(content,"所需要"+(zljh==null?0:zljh.size())+"份资料");
        cvh.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VisaInfoDetailNeedListInfoCommonAdapter.class);
                // The row's own entry, captured as final at bind time, travels in the intent under
                // the key "visaInfoDetailProfessionalMaterial".
                Intent intent=new Intent(context, VisaProductJopDataActivity.class);
                intent.putExtra("visaInfoDetailProfessionalMaterial", visaInfoDetailProfessionalMaterial);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return cvh.convertView;
    }

    public void updateData(List<VisaInfoDetailProfessionalListInfo> docs) {
        // Keeps the caller's list by reference, so later changes to it show up on the next redraw.
        this.docs = docs;
        this.notifyDataSetChanged();
    }
}
