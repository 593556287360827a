/*
 * Backs a multi-select list of service types in which the entry at index 0 is the "不限" choice and
 * the rest are specific types. Tapping a row edits each ServiceType's choose flag in place,
 * keeping index 0 and the specific types mutually exclusive, then calls back into the hosting
 * AirportServiceScreenActivity so it can refresh its display. getChooseServiceTypes turns the
 * current flags into a comma-separated string of ids or names, and resetScreenCondition restores
 * the default in which only index 0 is chosen.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceScreenActivity;
import cn.fenritor.android.airportservice.entity.ServiceType;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 机场服务列表筛选服务类型数据适配器
 */
public class AirportServiceListServiceTypeAdapter extends BaseAdapter {

    Context context;
    ArrayList<ServiceType> list;

    public AirportServiceListServiceTypeAdapter(Context context) {

        this.context = context;
        list = new ArrayList<ServiceType>();
    }

    /**
     * Always replaces the whole list. The ServiceType objects are kept by reference, so later
     * choose changes are written to the caller's objects.
     */
    public void refreshData(ArrayList<ServiceType> list) {

        this.list.clear();
        if (list != null) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return list.size();
    }

    @Override
    public ServiceType getItem(int position) {

        return list.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }
    /**
     * 获取已选服务类型，多个以逗号分隔
     * @param type  1 获取服务ID  2 获取名称，不限时返回"不限"
     */
    public String getChooseServiceTypes(int type){
    	// The list must hold at least one entry. If index 0 is chosen, the result is "" for type 1
    	// and "不限" for type 2. Otherwise each chosen entry from index 1 on adds its value and a
    	// comma, and the trailing comma is cut off; for example, chosen ids A and C give "A,C",
    	// and nothing chosen gives "".
    	StringBuffer sb=new StringBuffer();
    	ServiceType item = list.get(0);
        if(item.isChoose()){    //不限情况 0为不限
            if(2==type){        //获取名字按照不限处理
                sb.append("不限");
            }
            return sb.toString();
        }else{

            for(int i=1;i<list.size();i++){
                ServiceType type2=list.get(i);
                if(type2.isChoose()){
                	if(1==type){
                		sb.append(type2.getLxid());
                	}else if(2==type){
                		sb.append(type2.getLxmc());
                	}
                    sb.append(",");
                }
            }
            // The isNotBlank check keeps an empty buffer from being cut to length minus one.
            if(StringUtils.isNotBlank(sb.toString())){
                return sb.substring(0, sb.length()-1);
            }
            return sb.toString();
        }
    	
    }

    /**
     * 重置筛选条件
     */
    public void resetScreenCondition(){
        // Clears every flag from index 1 up and then chooses index 0, which gives the default
        // state; the list must not be empty.
        for(int i=1;i<list.size();i++){
            ServiceType type=list.get(i);
            if(type.isChoose()){
                type.setChoose(false);  //设置为未选择
            }
        }
        list.get(0).setChoose(true);
        notifyDataSetChanged();
    }
    
    @Override
    public View getView(final int position, View v, ViewGroup arg2) {

        HolderView holder = null;
        if (v == null) {
            holder = new HolderView();
        	v = LayoutInflater.from(context).inflate(R.layout.airport_service_list_service_type_adapter, null);
        	holder.name_tv = (TextView) v.findViewById(R.id.service_type_adapter_product_name);
            holder.choose_img = (ImageView) v.findViewById(R.id.service_type_adapter_choose_img);
            v.setTag(holder);
        } else {
            holder = (HolderView) v.getTag();
        }

        // Final so that the click listener captures this row's ServiceType.
        final ServiceType item = list.get(position);
        SetViewUtils.setView(holder.name_tv,item.getLxmc());
        if(item.isChoose()){    //是否选中
            SetViewUtils.setVisible(holder.choose_img,true);
        }else{
            SetViewUtils.setVisible(holder.choose_img,false);
        }
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AirportServiceListServiceTypeAdapter.class);

                // Tapping the chosen "不限" entry does nothing, so it cannot be turned off directly.
                // Any other chosen entry is cleared, and if no specific type is left chosen, index
                // 0 is chosen again so the list never ends up with nothing selected.
                if(item.isChoose()){    //设置为未选择
                	if(!"不限".equals(item.getLxmc())){
                		item.setChoose(false);
                        if(isAllNoChoose()){//当全部未选择时，则置为不限
                            list.get(0).setChoose(true);
                            setAllTypeNoChoose();
                        }
					}
                }else{
                	// Tapping an unchosen "不限" entry clears every specific type. Tapping an
                	// unchosen specific type clears index 0, and once every specific type is
                	// chosen the selection collapses back to index 0 alone; with types A and B,
                	// choosing A and then B ends with only "不限" chosen.
                	if("不限".equals(item.getLxmc())){		//不限选择     他和其他选择为互斥项
                		item.setChoose(true);
                		setAllTypeNoChoose();       //当点击不限  则所有选择项置为false
					}else{
                		item.setChoose(true);
						list.get(0).setChoose(false);   //当选择其他时，不限为false
                        if(isAllChoose()){      //判断是否全选 全选时 置为不限（true）
                            list.get(0).setChoose(true);
                            setAllTypeNoChoose();//其他选择项置为false
                        }
					}
                }
                ((AirportServiceScreenActivity)context).refreshProductTypeDataShow();
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return v;
    }
    
    /**
     * 服务类型是否全部未选择（不限除外）
     */
    private boolean isAllNoChoose(){
        for(int i=1;i<list.size();i++){
            ServiceType type=list.get(i);
            if(type.isChoose()){
                return false;
            }
        }
        return true;
    }
    /**
     * Returns true when every entry from index 1 on is chosen, which includes the case where there
     * are no such entries.
     */
    private boolean isAllChoose(){
        for(int i=1;i<list.size();i++){
            ServiceType type=list.get(i);
            if(!type.isChoose()){
                return false;
            }
        }
        return true;
    }

    /**
     * 服务类型全部置为未选择（不限除外）
     */
    private void setAllTypeNoChoose(){
        for(int i=1;i<list.size();i++){
            ServiceType type=list.get(i);
            type.setChoose(false);
        }
    }

    private static class HolderView {

        TextView name_tv;   //服务类型名称
        ImageView choose_img;   //选择标志
    }
}
