/*
 * Fills an expandable list in which each group is a ticket type and its children are the products
 * returned by that type's getCplb list. Nothing is shown until refreshView supplies the list.
 * getChildView shows each product's name, optional booking and return notes, a struck-through
 * original price and the sale price. Tapping the info area stores the product in
 * SceneryDetailsCacheUtils and opens a details dialog. The booking button is enabled only when
 * canBook is "1"; it stores the same product and then calls executeJump, which picks the next
 * screen from the app travel type and the login state.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomTicketSceneryDetailsDialog;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.entity.TicketType;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TicketSceneryDetailsAdapter extends BaseExpandableListAdapter {

    Context context;
    /**
     * Group data; null until refreshView runs, and after that never null, because refreshView
     * turns null or empty input into a new empty list.
     */
    ArrayList<TicketType> listdatas;

    public TicketSceneryDetailsAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        // Reports zero groups before refreshView, so the list never calls getGroup on a null list.
        return listdatas == null?0:listdatas.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // An absent or empty group list gives no children; a type whose getCplb is null also gives
        // zero.
        if(listdatas == null||listdatas.size()==0){
            return 0;
        }
        ArrayList<SceneryDetailsProduct> sceneryDetailsProducts = listdatas.get(groupPosition).getCplb();
        return sceneryDetailsProducts==null?0:sceneryDetailsProducts.size();
    }

    @Override
    public TicketType getGroup(int groupPosition) {
        return listdatas.get(groupPosition);
    }

    @Override
    public SceneryDetailsProduct getChild(int groupPosition, int childPosition) {
        // Any failure here, such as a null getCplb or an index out of range, yields a blank
        // product, so getChildView binds empty text instead of throwing.
        try {
            return listdatas.get(groupPosition).getCplb().get(childPosition);
        }catch (Exception e){
            return new SceneryDetailsProduct();
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, so the group id equals its index and the child id equals its
        // index within its group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // View-holder pattern: a newly inflated header stores its HolderView in the view tag, and
        // a recycled convertView reuses the lookups from its tag.
        HolderView holderView = null;
        if(convertView == null){
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.ticket_scenery_details_group_adapter,null);
            holderView.ticket_type_img = (ImageView) convertView.findViewById(R.id.ticket_scenery_details_group_adapter_ticket_type_img);
            holderView.ticket_type_name = (TextView) convertView.findViewById(R.id.ticket_scenery_details_group_adapter_ticket_type_tv);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView) convertView.getTag();
        }
        // The header shows the type name (getPxmc) and, only when getPxtp is non-null, loads that
        // image with 16x16 fallback options from TravelLogic.
        TicketType ticketType = getGroup(groupPosition);
        SetViewUtils.setView(holderView.ticket_type_name,ticketType.getPxmc());
        if(ticketType.getPxtp()!=null){
            ImageOptions imageOptions = TravelLogic.getFailedImage(16,16);
            x.image().bind(holderView.ticket_type_img,ticketType.getPxtp(),imageOptions);
        }
        // Consumes clicks on the group header; only the analytics hooks run
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TicketSceneryDetailsAdapter.class);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Same holder pattern as the header, but child rows fill the product fields of HolderView
        // instead of the two header fields.
        HolderView holderView = null;
        if(convertView == null){
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.ticket_scenery_details_child_adater,null);
            holderView.info_layout = (LinearLayout) convertView.findViewById(R.id.ticket_scenery_details_child_adater_info_layout);
            holderView.ticket_name = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_name_tv);
            holderView.ticket_can_book_layout = (LinearLayout) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_can_book_layout);
            holderView.ticket_can_book_time_layout = (LinearLayout) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_can_book_time_layout);
            holderView.ticket_can_return_time_layout = (LinearLayout) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_can_return_time_layout);
            holderView.ticket_can_book_time = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_can_book_time_tv);
            holderView.ticket_can_return_time = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_ticket_can_return_time_tv);
            holderView.ticket_market_price = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_market_price_adapter);
            holderView.ticket_pay_price = (TextView) convertView.findViewById(R.id.ticket_scenery_details_child_adater_price_tv);
            holderView.ticket_book = (SubmitButton) convertView.findViewById(R.id.ticket_scenery_details_child_adater_pbook_btn);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView) convertView.getTag();
        }
        final SceneryDetailsProduct product = getChild(groupPosition,childPosition);
        SetViewUtils.setView(holderView.ticket_name,product.getCpmc());
        // marks is comma-separated: "A,B" shows A as the booking note and B in the return row; a
        // single part, or three or more, shows only the first part and hides the return row. A
        // blank marks hides the whole booking area.
        if(StringUtils.isNotBlank(product.getMarks())){
            SetViewUtils.setVisible(holderView.ticket_can_book_layout,true);
            String canBookMark = product.getMarks();
            // StringUtils.split treats adjacent separators as one and drops leading and trailing
            // ones, so "A,,B" still gives two parts.
            String[] arrays = StringUtils.split(canBookMark,",");
            if(2==arrays.length){
                SetViewUtils.setVisible(holderView.ticket_can_return_time_layout,true);
                SetViewUtils.setView(holderView.ticket_can_book_time,arrays[0]);
                SetViewUtils.setView(holderView.ticket_can_return_time,arrays[1]);
            }else{
                SetViewUtils.setVisible(holderView.ticket_can_return_time_layout,false);
                SetViewUtils.setView(holderView.ticket_can_book_time,arrays[0]);
            }
        }else {
            SetViewUtils.setVisible(holderView.ticket_can_book_layout,false);
        }
        // The original price always starts with "¥" and is struck through over the whole string;
        // for example, getPj_gpj "120" gives "¥120" with a strikethrough over all four characters,
        // and a blank value gives "¥" alone.
        String text = "¥"+(StringUtils.isNotBlank(product.getPj_gpj())?product.getPj_gpj():"");
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StrikethroughSpan(), 0, text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holderView.ticket_market_price.setText(spannableString);
        // The sale price uses the same "¥" prefix with no styling.
        text = "¥"+(StringUtils.isNotBlank(product.getPj_xsj())?product.getPj_xsj():"");
        SetViewUtils.setView(holderView.ticket_pay_price,text);
        // A new listener is set on each bind, so a recycled row always acts on the product it
        // currently shows.
        holderView.info_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TicketSceneryDetailsAdapter.class);
                SceneryDetailsCacheUtils.setProduct(product);
                CustomTicketSceneryDetailsDialog dialog = new CustomTicketSceneryDetailsDialog(context,product,0);
                dialog.showDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // When canBook is blank, the button is disabled like any value other than "1", so a
        // recycled row never keeps the booking state of the product it last showed.
        if(StringUtils.isNotBlank(product.getCanBook())){
            // Only the exact string "1" enables booking and installs the listener that stores the
            // product before executeJump reads it.
            if("1".equals(product.getCanBook())){
                holderView.ticket_book.setEnabled(true);
                holderView.ticket_book.setText("预订");
                holderView.ticket_book.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TicketSceneryDetailsAdapter.class);
                        SceneryDetailsCacheUtils.setProduct(product);
                        executeJump();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }else {
                holderView.ticket_book.setEnabled(false);
                holderView.ticket_book.setText("不可预订");
            }
        }else {
            holderView.ticket_book.setEnabled(false);
            holderView.ticket_book.setText("不可预订");
        }
        return convertView;
    }


    /**
     * Replaces the data and redraws; null or empty input gives an empty list, so the list shows no
     * rows instead of keeping the old ones.
     */
    public void refreshView(ArrayList<TicketType> listdatas){
        if(null==listdatas||listdatas.isEmpty()){
            this.listdatas = new ArrayList<>();
        }else {
            this.listdatas = listdatas;
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * In B2C mode, a logged-in member whose getZt is "0" gets the login dialog; any other
     * logged-in member goes straight to the order screen. A member who is not logged in goes to
     * B2GEntryActivity with type 1 and both target screens as extras. In B2G mode the order screen
     * opens directly. Any other travel type opens nothing.
     */
    public void executeJump(){
        // This intent is used only in the B2G branch; the B2C branch builds its own intents.
        Intent intent =new Intent(context,TicketWriteOrderActivity.class);
        if("B2C".equals(VeApplication.getAppTravelType())){
            if(CacheLoginMemberInfo.isLogin()){
                if("0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
                    MemberLoginLogic.showLoginDialog(context, TicketWriteOrderActivity.class,TicketQueryActivity.class,TicketWriteOrderActivity.class);
                }else {
                    Intent i = new Intent(context,TicketWriteOrderActivity.class);
                    context.startActivity(i);
                }
            }else{
                Intent i = new Intent(context,B2GEntryActivity.class);
                i.putExtra("type", 1);
                i.putExtra("B2C_JUMP", TicketWriteOrderActivity.class);
                i.putExtra("B2G_JUMP", TicketQueryActivity.class);
                context.startActivity(i);
            }
        }else if("B2G".equals(VeApplication.getAppTravelType())) {
            context.startActivity(intent);
        }
    }
    /**
     * One holder class serves both row kinds: headers set only the image and name fields, and
     * child rows set the rest.
     */
    private static class HolderView {
        ImageView ticket_type_img;
        TextView ticket_type_name;
        LinearLayout info_layout;
        TextView ticket_name;
        LinearLayout ticket_can_book_layout;
        LinearLayout ticket_can_book_time_layout;
        LinearLayout ticket_can_return_time_layout;
        TextView ticket_can_book_time;
        TextView ticket_can_return_time;
        TextView ticket_market_price;
        TextView ticket_pay_price;
        SubmitButton ticket_book;

    }

}
