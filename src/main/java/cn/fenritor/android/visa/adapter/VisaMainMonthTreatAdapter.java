/*
 * Binds a list of VisaMainMonthtreatinfos to RecyclerView rows. Each row shows a flag image, a
 * title, a price and a supplier name, plus two optional badges and an optional amount block whose
 * caption depends on apptraveltype. onCreateViewHolder inflates a row and HolderView caches its
 * child views; onBindViewHolder fills them from the item at the position and sets a click listener
 * that opens VisaInfoDetailActivity and records browse history. update swaps in the list from a
 * VisaMainMonthtreatResponse and redraws every row. The constructor's context is cast to Activity
 * while binding, so it must be an Activity.
 */
package cn.fenritor.android.visa.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.entity.VisaMainMonthtreatinfos;
import cn.fenritor.android.visa.response.VisaMainMonthtreatResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class VisaMainMonthTreatAdapter extends RecyclerView.Adapter<VisaMainMonthTreatAdapter.HolderView>{
    private List<VisaMainMonthtreatinfos> list;
    private Context context;
	String apptraveltype;//当前登录用户的模块类型  B2C,B2B,B2G
    /**
     * Holds the last response passed to update, kept alongside the list taken from it.
     */
    VisaMainMonthtreatResponse visaMainMonthtreatResponse;
    /**
     * The list is held by reference, so changes made to it elsewhere appear on the next bind or
     * notify.
     */
    public VisaMainMonthTreatAdapter(Context mcontext,List<VisaMainMonthtreatinfos> list,String apptraveltype) {
        this.context = mcontext;
        this.list = list;
		this.apptraveltype = apptraveltype;
    }


    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so the root layout params of the item layout are
        // not resolved against the RecyclerView.
        View view = View.inflate(context,R.layout.visamain_monthtreat_listview_item,null);
        return new HolderView(view);
    }

    @Override
    public void onBindViewHolder(HolderView holderView, int position) {
        final VisaMainMonthtreatinfos item = list.get(position);
        // The flag resource name is built from gjdm, so gjdm "ab" gives "visa_ab"; a null gjdm
        // falls back to "pic_visa_defalut". Both branches cast context to Activity, which throws
        // ClassCastException for any other Context.
        if (item.getGjdm()!=null) {
            String countryflag_name = "visa_"+item.getGjdm();
            SetViewUtils.set_img_BitmapCompress((Activity)context,holderView.countryflag_img,countryflag_name);
        }else{
            SetViewUtils.set_img_BitmapCompress((Activity)context,holderView.countryflag_img,"pic_visa_defalut");
        }
        // Each badge is visible only when its flag is exactly "1"; a blank, null or any other
        // value hides it.
        SetViewUtils.setVisible(holderView.visaZy_tv,StringUtils.isNotBlank(item.getSfzy())&&"1".equals(item.getSfzy()));
        SetViewUtils.setVisible(holderView.visaservice_tv,StringUtils.isNotBlank(item.getSfxsgys())&&"1".equals(item.getSfxsgys()));
        holderView.visatitle_tv.setText(item.getQzmc());
        holderView.visaprice_tv.setText("¥"+item.getScj());
        holderView.visaservice_tv.setText(item.getGymc());
        // The amount block shows only for a positive yhje. A blank value hides it; otherwise the
        // value is formatted by FormatUtils.formatPrice and parsed, so "0" or a negative amount
        // hides it while "12.5" shows it. The formatted text must parse as a double, or
        // parseDouble throws NumberFormatException.
        if(StringUtils.isNotBlank(item.getYhje())){
            if (0.0 >= Double.parseDouble(FormatUtils.formatPrice(item.getYhje()))) {
                SetViewUtils.setVisible(holderView.yhje_layout,false);
            }else{
                SetViewUtils.setVisible(holderView.yhje_layout,true);
            }
        }else{
            SetViewUtils.setVisible(holderView.yhje_layout,false);
        }

        // The amount text is set even when the block is hidden, so the view always carries this
        // item's value.
        SetViewUtils.setView(holderView.visa_yhje_tv,"¥"+ FormatUtils.formatPrice(item.getYhje()));
        // The caption follows the module type: B2C, B2B and B2G each get their own label, and any
        // other value leaves the caption's existing text as it is.
        if ("B2C".equals(apptraveltype)){
            SetViewUtils.setView(holderView.yhje_title_tv,"优惠");
        }else if ("B2B".equals(apptraveltype)){
            SetViewUtils.setView(holderView.yhje_title_tv,"返佣");
        }else if ("B2G".equals(apptraveltype)){
            SetViewUtils.setView(holderView.yhje_title_tv,"节省");
        }

        // A new listener is set on every bind, so it always closes over the item at this position
        // and not one from an earlier use of the holder.
        holderView.itemView.setOnClickListener(new View.OnClickListener(){

            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // MethodInfo's enter and end calls bracket the whole handler, with the Sensors
                // Data click tracking just before the end call.
                MethodInfo.onClickEventEnter(view, VisaMainMonthTreatAdapter.class);
                //跳转到签证信息详情页面
                Intent intent = new Intent(context, VisaInfoDetailActivity.class);
                // The detail screen receives qzid and gysid, the latter taken from gy_shbh; the
                // browse history entry is stored with type "5" after the activity is started.
                intent.putExtra("qzid",item.getQzid());
                intent.putExtra("gysid",item.getGy_shbh());
                context.startActivity(intent);
                //在这里添加收藏(或游览历史)记录
                CommonlyLogic.storeBrowseHistory("5", item.getQzid(), item.getQzmc(), item.getScj(),item.getGy_shbh());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return list!=null?list.size():0;
    }
    /**
     * The response must be non-null. Its qzjh list replaces the current one, and
     * notifyDataSetChanged rebinds all visible rows.
     */
    public  void update(VisaMainMonthtreatResponse visaMainMonthtreatResponse){
        this.visaMainMonthtreatResponse = visaMainMonthtreatResponse;
        list = 	visaMainMonthtreatResponse.getQzjh();
        notifyDataSetChanged();
    }
    /**
     * Looks up each child view once when the row is created, so binding only has to set values.
     */
    class HolderView extends RecyclerView.ViewHolder{
        ImageView countryflag_img;
        TextView visatitle_tv;
        TextView visaprice_tv;
        TextView visaservice_tv;
        TextView visaZy_tv;
        TextView visa_yhje_tv,yhje_title_tv;
        LinearLayout yhje_layout;

        public HolderView(View view) {
            super(view);
            countryflag_img = (ImageView)view.findViewById(R.id.visamain_monthtreat_countryflag_img);
            visatitle_tv = (TextView)view.findViewById(R.id.visamain_monthtreat_title_tv);
            visaprice_tv  = (TextView)view.findViewById(R.id.visamain_monthtreat_price_tv);
            visaservice_tv  = (TextView)view.findViewById(R.id.visamain_monthtreat_service_tv);
            visaZy_tv  = (TextView)view.findViewById(R.id.visamain_monthtreat_service_own_tv);
            visa_yhje_tv = (TextView)view.findViewById(R.id.visamain_monthtreat_cheap_price_tv);
            yhje_layout = (LinearLayout)view.findViewById(R.id.visamain_monthtreat_cheap_price_layout);
            yhje_title_tv = (TextView)view.findViewById(R.id.visamain_monthtreat_cheap_title_tv);
        }
    }
}
