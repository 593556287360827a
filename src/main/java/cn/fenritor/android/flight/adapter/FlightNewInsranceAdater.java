/*
 * An expandable list of insurance products: each group is one CommonInsuranceProductInfo from
 * list, and its children are the entries of that product's getCpjh() list. Group rows show
 * getXzmc() with an arrow that follows the expanded state, and child rows show bxmc, the price
 * bxjg and a checkbox. Tapping tv_info opens a PromotDialog with bxmc and bxsm. When the user
 * presses a checkbox, the entry's checked flag and count are written into the shared list, then
 * every cpjh entry of every product is gathered and handed to insuranceInterface together with
 * contacts.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.fragment.newfragment.FlightNewInsuranceFragement;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能:保险列表的adapter*
 */
public class FlightNewInsranceAdater extends BaseExpandableListAdapter {
    /**
     * Group data. It is held by reference, so checkbox changes land in the caller's own objects.
     * getGroupCount treats null as zero groups.
     */
    List<CommonInsuranceProductInfo> list;
    Context context;
    /**
     * Never read here, only passed along to insuranceInterface with each selection change.
     */
    List<Contact> contacts;//乘机人信息
    /**
     * May be null, in which case checkbox changes still update the entries but nothing is
     * reported.
     */
    FlightNewInsuranceFragement.EditInsuranceInterface insuranceInterface;//修改保险选择的接口

    public FlightNewInsranceAdater(List<Contact> contacts, FlightNewInsuranceFragement.EditInsuranceInterface insuranceInterface,
                                   List<CommonInsuranceProductInfo> list, Context context) {
        super();
        this.list = list;
        this.context = context;
        this.contacts = contacts;
        this.insuranceInterface = insuranceInterface;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null product or a null cpjh list both count as zero children, so such a group expands
        // to nothing.
        CommonInsuranceProductInfo productInfo = list.get(groupPosition);
        if (productInfo == null) {
            return 0;
        }
        List<CommonInsuranceTypeInfo> cpjhlist = productInfo.getCpjh();
        if (cpjhlist == null) {
            return 0;
        }
        return cpjhlist.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        cn.fenritor.android.commonly.utils.CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.insrance_group_layout);
        TextView tv_group_name = (TextView) cvh.getView(R.id.tv_group_name);
        ImageView img = (ImageView) cvh.getView(R.id.img);
        // The empty-string prefix makes a null getXzmc() show as the text "null" rather than
        // throw.
        tv_group_name.setText("" + list.get(groupPosition).getXzmc());
        Log.e("--isExpanded--", "" + isExpanded);
        // Expanded groups get arrrow_dowm_icon and collapsed ones arrrow_up_icon; both branches
        // set the image because group rows can be recycled.
        if(isExpanded){
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrrow_dowm_icon));
        }else {
            img.setImageDrawable(context.getResources().getDrawable(R.mipmap.arrrow_up_icon));
        }
        return cvh.convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        // Declared final so the click and check listeners below can capture this row's entry.
        final CommonInsuranceTypeInfo infoBean = list.get(groupPosition).getCpjh().get(childPosition);
        String bxmc = infoBean.getBxmc();
        String bxjg = infoBean.getBxjg();
        cn.fenritor.android.commonly.utils.CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.lv_item_insurance);
        CheckBox cb_content = (CheckBox) cvh.getView(R.id.cb_content);
        TextView tv_name = (TextView) cvh.getView(R.id.tv_name);
        TextView tv_info = (TextView) cvh.getView(R.id.tv_info);
        TextView tv_count = (TextView) cvh.getView(R.id.tv_count);
        tv_name.setText("" + bxmc);
        // Price text, e.g. bxjg "30" gives "￥30/人".
        tv_count.setText("￥" + bxjg + "/人");
        // A new listener is attached on every bind, so a recycled row always opens the dialog for
        // the entry it now shows.
        tv_info.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightNewInsranceAdater.class);
                String bxsm = infoBean.getBxsm();
                // A null or empty bxsm becomes "", and the title falls back to "" the same way, so
                // the dialog never receives null.
                if (TextUtils.isEmpty(bxsm)) {
                    bxsm = "";
                }
                new PromotDialog(context).showDialog(TextUtils.isEmpty(infoBean.getBxmc()) ? "" : infoBean.getBxmc(), bxsm);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // Only runs the tracking hooks; tapping the name changes no state.
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightNewInsranceAdater.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // The checkbox state is set from infoBean.ischecked() during binding. A recycled
        // row therefore shows this plan's state.
        cb_content.setChecked(infoBean.ischecked());
        // Attached after setChecked above, so binding itself cannot trigger this new listener; it
        // captures this row's groupPosition and childPosition.
        cb_content.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only while the user is touching the box. A setChecked during
                // binding on a recycled row can fire the previous row's listener, and this check
                // stops that call from writing into the data.
                if (buttonView.isPressed()) {//人为点击时候执行
                    //改变当前保险选择的状态信息
                    list.get(groupPosition).getCpjh().get(childPosition).setIschecked(isChecked);
                    // Count follows the box: checked sets 1, unchecked sets 0.
                    if (isChecked) {//设置购买数量为1
                        list.get(groupPosition).getCpjh().get(childPosition).setInsurancechooseCount(1);
                    } else {
                        list.get(groupPosition).getCpjh().get(childPosition).setInsurancechooseCount(0);
                    }

                    if (insuranceInterface != null) {
                        // Collects every plan of every product, checked or not. For example, two
                        // products with 2 and 3 plans give a 5-item list, and the receiver sees
                        // each entry's ischecked flag.
                        List<CommonInsuranceTypeInfo> hasChooseinfolist = new ArrayList<CommonInsuranceTypeInfo>();
                        hasChooseinfolist.clear();
                        //将类型保险与产品保险做整理；
                        for (CommonInsuranceProductInfo productlist : list) {
                            if (productlist != null && productlist.getCpjh() != null) {
                                hasChooseinfolist.addAll(productlist.getCpjh());
                            }
                        }
                        insuranceInterface.refreshhasChooseInsuranceInfoList(hasChooseinfolist, contacts);
                    }
                }
                // Tracking runs for every state change, including ones not made by the user.
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        return cvh.convertView;
    }

}
