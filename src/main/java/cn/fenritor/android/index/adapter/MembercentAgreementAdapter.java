/*
 * Lists agreement items (XYCP), one text row each, showing the getXycpsm() value. Each row's view
 * comes from CommonViewHolder.getCVH for the membercent_agreement_item layout, and cvh.convertView
 * is the view handed back to the list. The list is held by reference and upDate swaps in a new one
 * and redraws. Every row gets a click listener that only reports the click to the tracking hooks.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.XYCP;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MembercentAgreementAdapter extends BaseAdapter {

    Context context;
    List<XYCP> list;

    public MembercentAgreementAdapter(Context context,List<XYCP> list) {
        super();
        this.context = context;
        this.list=list;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list view asks for no items and getItem is not
        // called on null.
        return list==null?0:list.size();
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public XYCP getItem(int position) {
        return list.get(position);
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder cvh=CommonViewHolder.getCVH(convertView, context, R.layout.membercent_agreement_item);
        TextView content_tv =(TextView) cvh.getView(R.id.membercent_agreement_content_tv);
        XYCP xycp=getItem(position);
        // A null element leaves the text untouched, so a recycled row can keep the text of the
        // item it showed before.
        if (xycp!=null) {
            SetViewUtils.setView(content_tv, xycp.getXycpsm());
        }
        // A new listener is set on every bind and replaces the one a recycled view carried.
        cvh.convertView.setOnClickListener(new View.OnClickListener() {
            
            @Override
            @SensorsDataInstrumented
                    public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MembercentAgreementAdapter.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return cvh.convertView;
    }
 /**
  * Swaps the list reference without copying it. Passing null shows an empty list, because getCount
  * treats null as zero rows.
  */
 public void upDate(List<XYCP> list1){
     this.list=list1;
     notifyDataSetChanged();
 }
}
