/*
 * Lets the user pick one trip from a list and returns it to the screen that opened the host
 * activity. Each row shows hbh, the departure and arrival city names, the contact cjr and the
 * take-off time from a TrainBean. A trip whose canUsed is 1 shows the unavailable mark, and a tap
 * on it only shows a toast. A tap on any other trip puts the bean into the host activity's intent,
 * sets it as a RESULT_OK result and finishes the activity.
 */
package cn.fenritor.android.airportservice.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.TrainBean;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class AirportServiceTravelAdapter extends BaseAdapter {
    /**
     * The adapter keeps the caller's list reference; getCount reads its size on each call.
     */
    List<TrainBean> list;

    public AirportServiceTravelAdapter(List<TrainBean> list, Activity context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem returns null and getItemId returns 0 for every position; getView reads each bean
        // straight from the list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Views are fetched through the holder for this row, and its convertView is the view
        // returned at the end.
        CommonViewHolder cvh = CommonViewHolder.getCVH(view, context, R.layout.item_airport_service_travel);
        final TrainBean bean = list.get(i);
        LinearLayout llContent = (LinearLayout) cvh.getView(R.id.ll_content);
        TextView tvName = (TextView) cvh.getView(R.id.tv_name);
        TextView tvCftime = (TextView) cvh.getView(R.id.tv_cftime);
        TextView tvCfCity = (TextView) cvh.getView(R.id.tv_cf_city);
        TextView tvDdCity = (TextView) cvh.getView(R.id.tv_dd_city);
        TextView tvHbh = (TextView) cvh.getView(R.id.tv_hbh);
        TextView tvCanuser = (TextView) cvh.getView(R.id.tv_canuser);
        // String concatenation shows null fields as the word null; for example, a null hbh shows
        // the label followed by null.
        tvHbh.setText("航班号：" + bean.getHbh());
        tvCfCity.setText(bean.getCfcitymc() + "");
        tvDdCity.setText(bean.getDdcitymc() + "");
        tvName.setText("联系人：" + bean.getCjr());
        tvCftime.setText("起飞时间：" + bean.getCfsj() + " ");
        String canUser = bean.getCanUsed();
        //canUsed : 0为可用 1为不可用
        if (!TextUtils.isEmpty(canUser) && canUser.equals("1")) {
            tvCanuser.setVisibility(View.VISIBLE);
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, AirportServiceTravelAdapter.class);
                    ToastUtils.Toast_default("该行程不可用");
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            tvCanuser.setVisibility(View.GONE);
            llContent.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, AirportServiceTravelAdapter.class);
                    // Reuses the host activity's launching intent as the result, so the bean under
                    // the key bean is added to the extras that intent already carries.
                    Intent intent = context.getIntent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    intent.putExtras(bundle);
                    // setResult must run before finish so that the calling screen receives
                    // RESULT_OK with the chosen bean.
                    context.setResult(Activity.RESULT_OK, intent);
                    context.finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        return cvh.convertView;
    }

    /**
     * Must be an Activity because taps call getIntent, setResult and finish on it.
     */
    Activity context;
}
