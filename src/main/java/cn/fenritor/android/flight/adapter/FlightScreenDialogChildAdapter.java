/*
 * Shows the options of one filter group in a screen dialog, each with its showValue and a checked
 * or unchecked image, plus an airline icon when the group's screen type is "4". Item 0 plays a
 * special role in the click handler: tapping it marks it chosen and calls cleanChoose; unchoosing
 * another item falls back to item 0 when isNotChooseAll reports true; choosing another item
 * unchooses item 0, then falls back to item 0 when isChooseAll reports true. Changes are written
 * into the shared ScreenChildBase objects and the list is redrawn. Rows appear only after
 * updateData supplies childata and sCreenGroupItem.
 */
package cn.fenritor.android.flight.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 筛选弹窗 子节点
 */
public class FlightScreenDialogChildAdapter extends BaseAdapter {

    private final Context context ;
    /**
     * Null until updateData, so getCount reports 0 and getView is not reached before the group is
     * set.
     */
    private ArrayList<ScreenChildBase> childata;
    private SCreenGroupItem  sCreenGroupItem;
    public FlightScreenDialogChildAdapter(Context context){
        this.context =context;
    }

    @Override
    public int getCount() {
        return childata==null?0:childata.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view is ignored, so no state or
        // listener carries over between rows.
        View child = LayoutInflater.from(context).inflate(R.layout.flight_item_childdialogscreen,null);
        String stitle = sCreenGroupItem.getScreenType();//标题类型
        TextView tvtitle= (TextView) child.findViewById(R.id.tvClidName_newdynamic);
        ImageView imChecTrue= (ImageView) child.findViewById(R.id.imChecTrue);
        ImageView flightscreen_hkgsimg=(ImageView) child.findViewById(R.id.flightscreen_hkgsimg);
        final ScreenChildBase child1 = childata.get(position);
        // Only screen type "4" gets an airline icon; for other types the image keeps whatever the
        // layout defines.
        if ("4".equals(stitle)){
            setHkgsImage(flightscreen_hkgsimg,child1);
        }
        tvtitle.setText(child1.getShowValue());
        if (child1.isChoose()){
            imChecTrue.setImageResource(R.mipmap.approval_checked);
        }else {
            imChecTrue.setImageResource(R.mipmap.unselected_new);
        }
        child.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, FlightScreenDialogChildAdapter.class);
                // Item 0 is read through sCreenGroupItem.getChildata(), not through childata.
                if (position==0){
                    ScreenChildBase screenChildBase = sCreenGroupItem.getChildata().get(0);
                    screenChildBase.setChoose(true);
                    sCreenGroupItem.cleanChoose();
                }else {
                    if (child1.isChoose()){//当前已选中
                        child1.setChoose(false);
                        if (sCreenGroupItem.isNotChooseAll()){//没有选中的
                            ScreenChildBase screenChildBase = sCreenGroupItem.getChildata().get(0);
                            screenChildBase.setChoose(true);
                            sCreenGroupItem.cleanChoose();
                        }
                    }else {//当前已没选中
                        child1.setChoose(true);
                        ScreenChildBase screenChildBase = sCreenGroupItem.getChildata().get(0);
                        screenChildBase.setChoose(false);
                        if (sCreenGroupItem.isChooseAll()){
                            ScreenChildBase screenChildBase1 = sCreenGroupItem.getChildata().get(0);
                            screenChildBase1.setChoose(true);
                            sCreenGroupItem.cleanChoose();
                        }
                    }
                }
               // Redraws every row, since one tap can change item 0 as well as the tapped item.
               notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        return child;
    }
    public void updateData(ArrayList<ScreenChildBase> childata,SCreenGroupItem sCreenGroupItem) {
        this.childata = childata;
        this.sCreenGroupItem=sCreenGroupItem;
        this.notifyDataSetChanged();
    }

    /**
     * 航空公司图标
     */
    private void setHkgsImage(ImageView imageView,ScreenChildBase screenChildBase){
        // The "不限" entry gets no icon. Other codes are lowercased before the lookup, e.g. "AB"
        // becomes "ab"; the context is cast to Activity here, so the adapter must be built with an
        // Activity for this path.
        if(!"不限".equals(screenChildBase.getShowValue())){
            String code = screenChildBase.getCode();//航空公司code

            SetViewUtils.set_img_icon_flight((Activity)context,imageView,code.toLowerCase());
        }

    }
}
