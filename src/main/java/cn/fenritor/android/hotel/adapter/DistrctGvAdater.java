/*
 * Shows district choices in a grid and finishes the hosting screen when one is tapped. Each cell's
 * text color follows the bean's check flag. A tap unmarks the earlier choice via cleanAllChoose,
 * marks the tapped bean and records it in the shared chooseDatas list, stores it in the cached
 * hotel search in place of any POI, and returns it to the caller as the result. The context must
 * be an Activity, since the tap casts it to set the result and finish.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.hotel.bean.DistrictBaseBean;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 商圈 adapter
 */
public class DistrctGvAdater extends BaseAdapter {
    List<DistrictBaseBean> list;
    Context context;
    /**
     * Caller-owned list of chosen beans, updated in place by taps.
     */
    List<DistrictBaseBean> chooseDatas;
    public DistrctGvAdater(List<DistrictBaseBean> chooseDatas, List<DistrictBaseBean> list, Context context) {
        this.list =list;
        this.context = context;
        this.chooseDatas =  chooseDatas;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.item_distrcit_gv);
        TextView tvContent = (TextView) cvh.getView(R.id.tv_content);
        LinearLayout llContent = (LinearLayout) cvh.getView(R.id.ll_content);
        final DistrictBaseBean bean = list.get(position);
        tvContent.setText(""+bean.getSyqmc());
        if( bean.isCheck() ) {
            tvContent.setTextColor(context.getResources().getColor(R.color.topview_bg));
        }else{
            tvContent.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
        }

        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, DistrctGvAdater.class);
                if ( bean != null ) {
                    cleanAllChoose();
                    bean.setCheck(true);
                    chooseDatas.add( bean);
                    // Choosing a district clears the cached POI, so the cached search holds the
                    // district and no POI.
                    HotelCache.getInstance().getCacheSearch().setPoi(null);
                    HotelCache.getInstance().getCacheSearch().setBean(bean);
                    Intent intent = new Intent();
                    // The bean goes out under the extra key "bean" with result code 100, so its
                    // type must be one putExtra accepts, such as Serializable or Parcelable.
                    intent.putExtra("bean", bean);
                    ((Activity)context).setResult(100, intent);
                    ((Activity)context).finish();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return cvh.convertView;
    }

    /**
     * Unchecks and removes only the first non-null entry, then stops. For example, with [A] it
     * leaves an empty list, so after the tap adds B the list is [B]. This keeps at most one
     * selection as long as entries are added only here.
     */
    private  void  cleanAllChoose(){
        if( chooseDatas != null ){
            for ( int i = 0 ; i < chooseDatas.size();i++){
                DistrictBaseBean bean = chooseDatas.get(i);
                if( bean != null ){
                    bean.setCheck(false);
                    chooseDatas.remove(i);
                    return;
                }
            }
        }
    }
}
