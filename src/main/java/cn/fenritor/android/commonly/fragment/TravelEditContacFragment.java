/*
 * Edits a single contact handed over in the hosting activity's intent and returns it to the
 * caller. onActivityCreated loads the contact, binds the views and pre-fills the form. Taps on the
 * ID-type and passenger-type labels open single-choice dialogs that only rewrite the tapped label.
 * On submit, validateInput must pass before collectContact writes the form back into the same
 * Contact, which is set as the activity result before the activity finishes. The labels' text is
 * the shared state: the dialogs, getDefaValue and collectContact all compare it against the two
 * arrays.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.EditContacLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class TravelEditContacFragment extends BaseFragment implements View.OnClickListener {

   private View view;
   private TextView tv_travel_ticktype, tv_travel_idtype;
   private ClearEditText cl_travel_name, cl_travel_idNo, cl_travel_phone;
   private SubmitButton sub_travel;
   /**
    * Snapshot of the label text taken when a dialog opens, used only to pick the row shown as
    * checked.
    */
   private String idTypeValue = "", tickValue = "";
   /**
    * Order matters: index 1 is the passport entry that getDefaValue and collectContact test
    * against, and index 0 is the fallback for every other cert type.
    */
   private String[] idTypeArr = {"身份证", "护照"};
   private String[] tickArr = {"成人", "儿童"};
   /**
    * Loaded from the intent by initData; it is both the source of the pre-filled values and the
    * object returned, changed in place, on submit.
    */
   private Contact choose;

   @Override
   public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      view = inflater.inflate(R.layout.fragment_edit_contac_travel, container, false);
      return view;
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // initData runs before getDefaValue at the end of this method, which reads choose without a
      // null check, so the extra must be present.
      initData();
      cl_travel_name = (ClearEditText) view.findViewById(R.id.cl_travel_name);
      cl_travel_idNo = (ClearEditText) view.findViewById(R.id.cl_travel_idNo);
      cl_travel_phone = (ClearEditText) view.findViewById(R.id.cl_travel_phone);
      tv_travel_ticktype = (TextView) view.findViewById(R.id.tv_travel_ticktype);
      tv_travel_idtype = (TextView) view.findViewById(R.id.tv_travel_idtype);
      sub_travel = (SubmitButton) view.findViewById(R.id.sub_travel);
      tv_travel_ticktype.setOnClickListener(this);
      tv_travel_idtype.setOnClickListener(this);
      sub_travel.setOnClickListener(this);
      getDefaValue();
   }

   private void initData() {
      choose = (Contact) getActivity().getIntent().getSerializableExtra("trainWriteEdite");
   }

   /**
    * Fills the form from choose. The ID type label follows the contact's stored type; the
    * passenger type label always starts at the first entry (adult).
    */
   private void getDefaValue() {
      SetViewUtils.setView(cl_travel_name, choose.getName());
      SetViewUtils.setView(cl_travel_phone, choose.getPhone());
      // String.equals tolerates a null cert type, so any type other than PP, null included, shows
      // the ID card label.
      SetViewUtils.setView(tv_travel_idtype, "PP".equals(choose.getCertType()) ? idTypeArr[1] : idTypeArr[0]);
      SetViewUtils.setView(tv_travel_ticktype, tickArr[0]);
      if ("PP".equals(choose.getCertType())) // 若证件为护照
      {
         SetViewUtils.setView(cl_travel_idNo, choose.getPassport());
      } else
         SetViewUtils.setView(cl_travel_idNo, choose.getCertNo());
   }

   public void IdTypePop() {
      idTypeValue = tv_travel_idtype.getText().toString();
      final CustomDialog dialog = new CustomDialog(getActivity());
      dialog.setTitle("证件类型");
      // The checked row is the index GetArraySubscript gives for the label text saved just above.
      dialog.setSingleItems(idTypeArr, EditContacLogic.getInstance().GetArraySubscript(idTypeArr, idTypeValue),
         new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The Enter and End tracking calls bracket the handler; picking a row only changes
               // the label, and the contact is untouched until submit.
               MethodInfo.onItemClickEnter(view, position, TravelEditContacFragment.class);
               SetViewUtils.setView(tv_travel_idtype, idTypeArr[position]);
               dialog.dismiss();
               SensorsDataAutoTrackHelper.trackListView(parent, view, position);
               MethodInfo.onItemClickEnd();
            }
         });
      dialog.show();
   }

   public void TicktypePop() {
      tickValue = tv_travel_ticktype.getText().toString();
      final CustomDialog dialog = new CustomDialog(getActivity());
      dialog.setTitle("旅客类型");
      dialog.setSingleItems(tickArr, EditContacLogic.getInstance().GetArraySubscript(tickArr, tickValue),
         new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               MethodInfo.onItemClickEnter(view, position, TravelEditContacFragment.class);
               // The passenger type is only shown and reselected; collectContact does not copy it
               // into the contact.
               SetViewUtils.setView(tv_travel_ticktype, tickArr[position]);
               dialog.dismiss();
               SensorsDataAutoTrackHelper.trackListView(parent, view, position);
               MethodInfo.onItemClickEnd();
            }
         });
      dialog.show();
   }

   @Override
   @SensorsDataInstrumented
   public void onClick(View v) {
      // The tracking hooks wrap the whole switch, so they run for every click, including a submit
      // that fails validation.
      MethodInfo.onClickEventEnter(v, TravelEditContacFragment.class);
      switch (v.getId()) {
         case R.id.tv_travel_idtype:
            IdTypePop();
            break;
         case R.id.tv_travel_ticktype:
            TicktypePop();
            break;
         case R.id.sub_travel:
            if (validateInput()) // 验证通过后，返回编辑后的联系人数据
            {
               Intent intent = new Intent();
               intent.putExtra("traveEdit", collectContact());
               // The caller gets the edited contact under the key traveEdit with result code 123,
               // delivered once finish closes the activity.
               getActivity().setResult(123, intent);
               getActivity().finish();
            }
            break;
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      MethodInfo.onClickEventEnd();
   }

   /**
    * Mutates choose in place rather than copying it. A passport number is saved as passport and
    * any other number as certNo, where getDefaValue reads them.
    */
   private Contact collectContact() {
      choose.setPhone(cl_travel_phone.getTextTrim());
      // The branch is chosen by the label text, so switching a contact to passport leaves its old
      // certNo as it was, and switching away leaves the old passport.
      if (idTypeArr[1].equals(tv_travel_idtype.getText().toString())) // 若证件为护照
         choose.setPassport(cl_travel_idNo.getTextTrim());
      else
         choose.setCertNo(cl_travel_idNo.getTextTrim());
      choose.setName(cl_travel_name.getTextTrim());

      // The cert type is recomputed from the ID-type label on every submit rather than kept from
      // the loaded contact.
      choose.setCertType(EditContacLogic.getInstance().getTickCode(
         tv_travel_idtype.getText().toString()));
      return choose;
   }

   /**
    * Checks phone, then ID number, then name; the first blank one shows its own toast and stops.
    * Trimmed text is tested and isBlank also treats null as blank, so whitespace-only input fails.
    */
   private boolean validateInput() {
      if (StringUtils.isBlank(cl_travel_phone.getTextTrim())) {
         ToastUtils.Toast_default("手机号码不能为空！");
         return false;
      }
      if (StringUtils.isBlank(cl_travel_idNo.getTextTrim())) {
         ToastUtils.Toast_default("身份证不能为空！");
         return false;
      }
      if (StringUtils.isBlank(cl_travel_name.getTextTrim())) {
         ToastUtils.Toast_default("姓名不能为空！");
         return false;
      }

      return true;
   }
}
