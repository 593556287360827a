/*
 * Lists saved passengers for choosing, in two modes set by selecttype. With 1, tapping a row adds
 * that contact to the chosen list, returns the list to the caller with result code 301 and
 * finishes the Activity. With any other value, taps toggle the contact in choosedcontactlist,
 * which is shared with the caller and limited to maxcount; a SelectCommonContactsActivity host may
 * refuse a contact, and each toggle runs the RangeCallBack and redraws. In that mode, a contact
 * whose getSfgp is "0" cannot be toggled and leads to the editor instead. getView recomputes each
 * contact's check flag from the chosen list on every bind, and refreshAdapter loads the rows.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 处理常旅客乘机人选择ListView
 */
public class CommonContact12306Adapter extends BaseAdapter {
    /**
     * Rows start empty until refreshAdapter fills them. choosedcontactlist is kept by reference,
     * so additions and removals made here show up in the caller's list.
     */
    public CommonContact12306Adapter(Activity context, int selecttype, int maxcount, ArrayList<Contact> choosedcontactlist, ToBookRangeAdapter.RangeCallBack callback) {
        this.context = context;
        this.datas=new ArrayList<Contact>();
        this.choosedcontactlist = choosedcontactlist;
        this.selecttype=selecttype;
        this.maxcount=maxcount;
        this.callback=callback;
    }

    /**
     * Rows shown, in the order refreshAdapter added them.
     */
    private ArrayList<Contact> datas;
    private Activity context;
    /**
     * Contacts currently chosen; membership in this list, not each row's own flag, decides the
     * check mark.
     */
    private ArrayList<Contact> choosedcontactlist;
    /**
     * 1 picks a single contact and closes the screen; any other value toggles rows.
     */
    private int selecttype;
    private ToBookRangeAdapter.RangeCallBack callback;
    /**
     * Upper bound on the chosen list's size when a contact is added by toggling.
     */
    private int maxcount;

    @Override
    public int getCount() {
        return datas==null?0:datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, and ids are always 0; rows are bound straight from datas by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses or inflates the row through CommonViewHolder, then looks up each child view by
        // id.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.common_people_layout_item_canchoose);
        final Contact contactMx = datas.get(position);
        ImageView contact_check_img = cvh.getView(R.id.contact_check_img, ImageView.class);
        ImageView contact_check_noticeimg = cvh.getView(R.id.contact_check_noticeimg, ImageView.class);
        LinearLayout contact_edit_lineral = cvh.getView(R.id.contact_edit_lineral, LinearLayout.class);
        TextView contact_name = cvh.getView(R.id.contact_name, TextView.class);
        TextView contact_Id = cvh.getView(R.id.contact_Id, TextView.class);
        TextView contact_phone = cvh.getView(R.id.contact_phone, TextView.class);
        TextView common_contact_cert_name = cvh.getView(R.id.common_contact_cert_name, TextView.class);
        ImageView contact_typeimage=cvh.getView(R.id.contact_typeimage,ImageView.class);
        ImageView contact_out = cvh.getView(R.id.contact_out, ImageView.class);
        // Sfgp "0" shows the notice mark instead of the check box and the passenger type image.
        if ("0".equals(contactMx.getSfgp())) {
            contact_check_noticeimg.setVisibility(View.VISIBLE);
            contact_typeimage.setVisibility(View.GONE);
            SetViewUtils.setVisible(contact_check_img, false);
        } else {
            SetViewUtils.setVisible(contact_check_noticeimg, false);
            contact_typeimage.setVisibility(View.VISIBLE);
            // Ticket types "1", "2" and "3" pick the adult, child and infant images; any other
            // value, null included, falls back to the adult image.
            if("1".equals(contactMx.getTicketType())){//成人
                contact_typeimage.setBackgroundResource(R.mipmap.adult_img);
            }else if("2".equals(contactMx.getTicketType())){//儿童
                contact_typeimage.setBackgroundResource(R.mipmap.child_img);
            }else if("3".equals(contactMx.getTicketType())){//婴儿
                contact_typeimage.setBackgroundResource(R.mipmap.babyimg);
            }else{
                contact_typeimage.setBackgroundResource(R.mipmap.adult_img);//默认成人
            }
            SetViewUtils.setVisible(contact_check_img, true);
            // The row's check flag is rewritten from the chosen list on every bind; the row click
            // handler reads this flag to decide between removing and adding.
            if (isChoosed(contactMx)) {
                contact_check_img.setImageResource(R.mipmap.approval_checked);
                contactMx.setCheck(true);
            }else {
                contact_check_img.setImageResource(R.mipmap.checkbox_unchecked_new);
                contactMx.setCheck(false);
            }
        }
        SetViewUtils.setView(contact_phone, CommonlyLogic.formatPhonejiamiShow(contactMx.getPhone()));
        // 编辑资料
        contact_edit_lineral.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CommonContact12306Adapter.class);

                jumpToEdit(contactMx);

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        cvh.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CommonContact12306Adapter.class);
                // Single-pick mode: the tapped contact is appended to whatever was already chosen,
                // maxcount is not consulted, and the whole list goes back as the "contacts" extra.
                if(selecttype==1){
                    Intent intent=new Intent();
                    choosedcontactlist.add(contactMx);
                    intent.putExtra("contacts",choosedcontactlist);
                    context.setResult(301,intent);
                    context.finish();
                }else{
                    // The dialog's only button opens the editor, and touching outside the dialog
                    // dismisses it.
                    if("0".equals(contactMx.getSfgp())){
                        final CustomDialog customDialog = new CustomDialog(context);
                        customDialog.setTitle("温馨提示");
                        customDialog.setMessage(context.getResources().getString(R.string.common_people_infonotcomplete));
                        customDialog.setLeftButton("确定", new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View v) {
                                MethodInfo.onClickEventEnter(v, CommonContact12306Adapter.class);
                                jumpToEdit(contactMx);
                                customDialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        customDialog.setCanceledOnTouchOutside(true);
                        customDialog.show();
                    }else{
                        // Unchecking relies on the flag set at bind time and removes every chosen
                        // entry that matches this contact.
                        if (contactMx.isCheck()) {
                            contactMx.setCheck(false);
                            removeChoose(contactMx);
                        } else {
                            // With maxcount 3 and 3 contacts already chosen, tapping a fourth
                            // contact only shows the toast and adds nothing.
                            if(choosedcontactlist.size()>=maxcount){
                                ToastUtils.Toast_default("你能选择的最大乘车人不能超过"+maxcount+"个!");
                            }else{
                                boolean isok=true;
                                // The Activity can refuse a contact only when the host is
                                // SelectCommonContactsActivity; the notice dialog is skipped when
                                // that Activity's ischaxunshouye flag is set.
                                if(context instanceof SelectCommonContactsActivity){
                                    isok=((SelectCommonContactsActivity)context).isCanChooseContact(contactMx);
                                    if (!isok&&!((SelectCommonContactsActivity)context).ischaxunshouye)
                                        InternationalFlightCommonLogic.getInstance().showInternationalChoosePassengerNoticeDialog(context);
                                }
                                if(isok){
                                    contactMx.setCheck(true);
                                    choosedcontactlist.add(contactMx);
                                }

                            }

                        }

                        // The callback runs after every toggle attempt, including refused and
                        // over-limit ones, and the redraw then recomputes all check marks.
                        if(callback!=null){
                            callback.execut();
                        }

                        notifyDataSetChanged();

                    }
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        SelectContactLogic.setIDviewShowone(common_contact_cert_name,contact_Id,contactMx,null,999);
        SetViewUtils.setView(contact_name,contactMx.getName());
        return cvh.convertView;
    }
    /**
     * A contact counts as chosen when some chosen entry has an equal name, certificate type and
     * certificate number. The certificate comes from OrderLogic.getShowZjdx, and a missing or
     * blank part becomes an empty string. The chosen entry's name is compared as it is, so a null
     * name there never matches.
     */
    private boolean isChoosed(Contact contact) {
        if(contact!=null){
            String selectName = contact.getName() == null ? "" : contact.getName();// 姓名
            ZJDX zjdx=OrderLogic.getShowZjdx(contact.getZjjh());
            String selectCertifType = zjdx !=null &&StringUtils.isNotBlank(zjdx.getZjlx()) ? zjdx.getZjlx() : "";// 证件类型
            String selectCertifNo =  zjdx !=null &&StringUtils.isNotBlank(zjdx.getZjhm()) ? zjdx.getZjhm() :  "";// 证件号码
            String selectTel = contact.getPhone() == null ? "" : contact.getPhone();// 手机号
            for(int i=0;i<choosedcontactlist.size();i++){
                Contact contanct1=choosedcontactlist.get(i);
                String certifName = contanct1.getName();// 姓名
                ZJDX zjdx1=OrderLogic.getShowZjdx(contanct1.getZjjh());
                String certifType = zjdx1 !=null &&StringUtils.isNotBlank(zjdx1.getZjlx()) ? zjdx1.getZjlx() : "";// 证件类型
                String certifNo =  zjdx1 !=null &&StringUtils.isNotBlank(zjdx1.getZjhm()) ? zjdx1.getZjhm() :  "";// 证件号码
                String certifTele = contanct1.getPhone() == null ? "" : contanct1.getPhone();// 手机号
                if (selectName.equals(certifName) && selectCertifType.equals(certifType)
                        && selectCertifNo.equals(certifNo)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Walks backwards so that removing by index does not skip the entry that moves into the freed
     * slot. An entry is removed when its name, certificate type and certificate number match, and
     * only if the tapped contact's choosetype is "1" or "4"; with any other choosetype nothing is
     * removed.
     */
    private void removeChoose(Contact contact) {
        for (int i = choosedcontactlist.size() - 1; i >= 0; i--) {
            Contact contanct1 = choosedcontactlist.get(i);
            String certifName = contanct1.getName()==null?"":contanct1.getName();// 姓名
            String selectName = contact.getName() == null ? "" : contact.getName();// 姓名
            String empid1 =contanct1.getEmpId()==null?"":contanct1.getEmpId() ;
            String empid =contact.getEmpId() == null ? "" : contact.getEmpId();
            String phone1 =contanct1.getPhone()==null?"":contanct1.getPhone() ;// 手机号
            String phone =contact.getPhone() == null ? "" : contact.getPhone();// 手机号
            String choosetype=contact.getChoosetype();
            ZJDX zjdx1=OrderLogic.getShowZjdx(contanct1.getZjjh());
            String certifType = zjdx1 !=null &&StringUtils.isNotBlank(zjdx1.getZjlx()) ? zjdx1.getZjlx() : "";// 证件类型
            String certifNo =  zjdx1 !=null &&StringUtils.isNotBlank(zjdx1.getZjhm()) ? zjdx1.getZjhm() :  "";// 证件号码
            ZJDX zjdx=OrderLogic.getShowZjdx(contact.getZjjh());
            String selectCertifType = zjdx !=null &&StringUtils.isNotBlank(zjdx.getZjlx()) ? zjdx.getZjlx() : "";// 证件类型
            String selectCertifNo =  zjdx !=null &&StringUtils.isNotBlank(zjdx.getZjhm()) ? zjdx.getZjhm() :  "";// 证件号码


            if (certifName.equals(selectName) && selectCertifType.equals(certifType)
                    && (choosetype.equals("1")||choosetype.equals("4"))//常旅客移除列表
                    && selectCertifNo.equals(certifNo)) {
                choosedcontactlist.remove(i);

            }
        }

    }

    /**
     * Opens the passenger editor for this contact with MODEL 0 and TYPE 1; the outcome comes back
     * to the hosting Activity under request code 103.
     */
    private void jumpToEdit(Contact contact){
        Intent contact_edit = new Intent(context, RegularPassengerEditActivity.class);
        contact_edit.putExtra("MODEL", 0);// 0表示编辑
        contact_edit.putExtra("Contact", contact);
        contact_edit.putExtra("TYPE", 1);
        context.startActivityForResult(contact_edit, 103);
    }

    /**
     * Returns how many entries of result have passenger type "2" or "3". With ischaxunshouye the
     * rows are replaced, otherwise they are appended; a null result changes nothing and returns 0.
     */
    public int refreshAdapter( ArrayList<Contact> result,boolean ischaxunshouye){
        int count=0;
        if (result == null) {
            return count;
        }
        if (ischaxunshouye)
            datas.clear();
        // The rows are copied in before filtering, so datas keeps the child and infant entries;
        // only the caller's result list loses them.
        datas.addAll(result);
        // The backward walk keeps removals from skipping entries. Example: a result of five
        // entries with one of type "2" and one of type "3" adds five rows, leaves three entries in
        // result and returns 2.
        for (int i=result.size()-1;i>=0;i--){//处理只能选择成人
            Contact contact = result.get(i);
            // Filtering reads getPassengertype, while the row image uses getTicketType.
            String ticketType = contact.getPassengertype();

            if("2".equals(ticketType)||"3".equals(ticketType)){
                result.remove(contact);
                count++;
            }

        }
        notifyDataSetChanged();
        return count;
    }
}
