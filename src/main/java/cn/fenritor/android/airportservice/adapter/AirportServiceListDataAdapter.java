/*
 * Fills a list with airport service products, each row showing a picture, a type name, the product
 * name, a price, business hours, and either a security-check and usage-duration block or a service
 * address, chosen by the product's type code. Callers pass rows in through refreshData, which
 * either replaces or appends to the list the adapter owns, and getView reads that list by
 * position. Tapping a row stores its product in the AirportServiceCache singleton and then opens
 * AirportServiceProductDetailsActivity, so the detail screen relies on the cache being set before
 * the activity starts.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceProductDetailsActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.entity.AirportServiceProductPicture;
import cn.fenritor.android.airportservice.logic.AirportServiceLogic;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 机场服务列表数据填充
 */
public class AirportServiceListDataAdapter extends BaseAdapter {

    /**
     * Used both to inflate rows and to start the details activity when a row is clicked.
     */
    Context context;
    /**
     * Created once in the constructor and never reassigned, so a reference obtained through
     * getList stays valid; the list is only cleared and refilled.
     */
    ArrayList<AirportServiceProduct> list;
    public AirportServiceListDataAdapter(Context context) {
        this.context = context;
        list = new ArrayList<AirportServiceProduct>();
    }

    /**
     * Returns the live backing list rather than a copy; changes made through it only appear after
     * refreshAdapter or another notifyDataSetChanged call.
     */
    public ArrayList<AirportServiceProduct> getList() {
        return list;
    }

    /**
     * With appendDataOrFreshData false, the current rows are dropped first; with true, the new
     * rows go after the existing ones. A null batch adds nothing, but a fresh load still clears
     * and the list is still notified.
     */
    public void refreshData(ArrayList<AirportServiceProduct> list,
                            boolean appendDataOrFreshData) {
        if (!appendDataOrFreshData) {
            this.list.clear();
        }
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * Redraws the list after callers have changed it directly through getList, without going
     * through refreshData.
     */
    public void refreshAdapter(){
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * getView reads the list directly and does not go through this method.
     */
    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        // Uses the view-holder pattern: a new row is inflated and its child views are looked up
        // once, then the holder is kept as the view's tag so recycled rows skip findViewById.
        HolderView holder = null;
        if (v == null) {
            holder = new HolderView();
            v = LayoutInflater.from(context).inflate(R.layout.airport_service_list_data_adapter, null);
            holder.img = (ImageView)v.findViewById(R.id.airport_service_list_data_adapter_img);
            holder.lounge = (TextView)v.findViewById(R.id.airport_service_list_data_adapter_lounge);
            holder.business_time = (TextView)v.findViewById(R.id.airport_service_list_data_adapter_business_time);
            holder.vip_hall_view = (LinearLayout)v.findViewById(R.id.airport_service_list_data_adapter_vip_hall_view);
            holder.security_check = (TextView)v.findViewById(R.id.airport_service_list_data_adapter_security_check);
            holder.use_time = (TextView)v.findViewById(R.id.airport_service_list_data_adapter_use_time);
            holder.service_address = (TextView)v.findViewById(R.id.airport_service_list_data_adapter_service_address);
            holder.price = (TextView)v.findViewById(R.id.airport_service_list_data_adapter_price);
            holder.service_info = (TextView)v.findViewById(R.id.airport_service_list_data_adapter_service_info);
            holder.type_tv=v.findViewById(R.id.airport_service_list_data_adapter_type_tv);
            v.setTag(holder);
        } else {
            holder = (HolderView) v.getTag();
        }
        // Final so that the click listener created below captures this row's product.
        final AirportServiceProduct item = list.get(position);
        String cplx = item.getCplx();
        ArrayList<AirportServiceProductPicture> tpjh = item.getTpjh();
        // Picks the fallback drawable by comparing getCplx() against fixed codes; a null or
        // unmatched code keeps airser_jckstd. For example, "05000301" selects airser_xlty.
        int image_id = R.mipmap.airser_jckstd;
        if("05000101".equals(cplx)){
        	image_id = R.mipmap.airser_gbxxs;
		}else if("05000701".equals(cplx)){
			image_id = R.mipmap.airser_jckstd;
		}else if("05000201".equals(cplx)){
			image_id = R.mipmap.airser_dddjp;
		}else if("05000301".equals(cplx)){
			image_id = R.mipmap.airser_xlty;
		}else if("05000601".equals(cplx)){
			image_id = R.mipmap.airser_ajqyl;
		}else if("05000501".equals(cplx)){
			image_id = R.mipmap.airser_qqkd;
		}else if("05000401".equals(cplx)){
			image_id = R.mipmap.airser_dkbc;
		}
        // The options built from image_id are passed to the xUtils image loader together with the
        // picture address.
        ImageOptions options_failed = TravelLogic.getFailedImage(80, 100, image_id);
        // Only the first picture's getTpdz() is loaded. When there are no pictures, the local
        // drawable is set directly, which also replaces any image left over on a recycled row.
        if(tpjh != null && tpjh.size() > 0){
            x.image().bind(holder.img, tpjh.get(0).getTpdz(), options_failed);
		}else{
			holder.img.setImageResource(image_id);
		}
        SetViewUtils.setView(holder.type_tv,AirportServiceLogic.getProductTypeName(cplx));
        SetViewUtils.setView(holder.lounge, item.getCpmc());
        // The price text is the yen sign followed by FormatUtils.formatPrice applied to getDj().
        SetViewUtils.setView(holder.price, "¥"+FormatUtils.formatPrice(item.getDj()));
        //营业时间
        StringBuffer businessHourBuff = new StringBuffer();
        if (org.apache.commons.lang.StringUtils.isNotBlank(item.getFwsj())) {

            businessHourBuff.append("营业时间:");
            businessHourBuff.append(item.getFwsj());
        }
        SetViewUtils.setView(holder.business_time,businessHourBuff.toString());
        // Each branch sets the visibility of both vip_hall_view and service_address, because
        // recycled views move between rows of different type codes.
        if("05000101".equals(cplx)){           // VIP厅才显示
        	SetViewUtils.setVisible(holder.vip_hall_view,true);
            SetViewUtils.setVisible(holder.service_address,false);  //vip厅 服务地点不显示

            //安检前后
            StringBuffer securityCheckBuff = new StringBuffer();
            securityCheckBuff.append("安检前后:").append(item.getAjqh());
            SetViewUtils.setView(holder.security_check,securityCheckBuff.toString());
            //使用时长
           SetViewUtils.setVisible(holder.use_time, StringUtils.isNotEmpty(item.getSysj()));
            SetViewUtils.setView(holder.use_time,"使用时长:"+item.getSysj());
		}else{
            SetViewUtils.setVisible(holder.vip_hall_view,false);
            //是否有服务地址
            SetViewUtils.setVisible(holder.service_address, StringUtils.isNotBlank(item.getFwdz()));

            // When the address is blank the view is hidden.
            if (org.apache.commons.lang.StringUtils.isNotBlank(item.getFwdz())) {

                SetViewUtils.setView(holder.service_address,"服务地址:"+item.getFwdz());
            }

		}
        // A new listener is attached on every bind and replaces the previous one, so a recycled
        // view always opens the product it currently shows.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The MethodInfo and SensorsDataAutoTrackHelper calls wrap the handler for click
                // tracking, and the navigation runs between them.
                MethodInfo.onClickEventEnter(v, AirportServiceListDataAdapter.class);
                Intent i = new Intent(context, AirportServiceProductDetailsActivity.class);//贵宾厅产品详情
                // The product is handed to the detail screen through the shared cache rather than
                // the Intent, so this assignment must come before startActivity.
                AirportServiceCache.getInstance().product = item;
                context.startActivity(i);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return v;
    }
    /**
     * Holds one row's child views and is stored as that row view's tag.
     */
    private static class HolderView {
        ImageView img;
        TextView lounge;//贵宾厅名称
        TextView price;//价格
        TextView business_time;//营业时间
        LinearLayout vip_hall_view;//VIP厅显示
        TextView security_check;//安检前安检后
        TextView use_time;//使用时长
        TextView service_address;//服务地址
        TextView service_info;//服务类型
        TextView type_tv;//服务类型
    }
}
