/*
 * Lets the user view a passenger passed in through the launching intent, change its contact phone
 * and return the passenger to the caller. initWidget reads the "bean" and "index" extras and fills
 * the fields with values formatted by CommonlyLogic for display. It also attaches a watcher that
 * keeps the phone grouped as 3-4-4 and wires the confirm button. On confirm, the phone must have
 * 11 digits and is written back unless it still contains "*"; the passenger and index then become
 * the RESULT_OK data of the same intent before the activity finishes.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.PassengerBean;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_airport_service_passenger)
public class AirportServicePassengerActivity extends BaseActivity{
    @ViewInject(R.id.ed_name)
    EditText edName;
    @ViewInject(R.id.ed_phone)
    EditText edphone;
    @ViewInject(R.id.ed_card_type)
    EditText edCardType;
    @ViewInject(R.id.ed_cardno)
    EditText edCardNo;
    @ViewInject(R.id.tv_sure)
    TextView tvSure;

    /**
     * The launching intent is reused as the result intent, so its original extras travel back
     * along with the ones added on confirm.
     */
    private Intent intent;
    private PassengerBean bean;
    /**
     * Position of the passenger in the caller's list; it stays -1 when the "index" extra is absent
     * and is returned unchanged.
     */
    private int position=-1;

    @Override
    public void initWidget() {
        intent=getIntent();
        Bundle bundle = intent.getExtras();
        bean= (PassengerBean) bundle.get("bean");
        position=bundle.getInt("index", -1);

        if(bean!=null) {
            SetViewUtils.setView(edName, bean.getCjrXm());
            SetViewUtils.setView(edphone, CommonlyLogic.formatPhonejiamiShow(bean.getSjhm()));
            String idType="";
            // Only the 身份证 type passes the code 1003401 to formatIDjiamiShow; every other type
            // passes an empty string.
            if(bean.getZjlx().equals("身份证")){
                idType="1003401";
            }
            SetViewUtils.setView(edCardNo, CommonlyLogic.formatIDjiamiShow(idType,bean.getZjhm()));
            SetViewUtils.setView(edCardType, bean.getZjlx());
        }
        edphone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence chars, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count) {
                if (chars == null || chars.length() == 0)
                    return;
                // 手机号按 3-4-4 分组，组间插入空格
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < chars.length(); i++) {
                    // Spaces are dropped except at positions 3 and 8, where a separator belongs; a
                    // space is then inserted before the 4th and 9th kept characters, so
                    // 13812345678 becomes 138 1234 5678.
                    if (i == 3 || i == 8 || chars.charAt(i) != ' ') {
                        sb.append(chars.charAt(i));
                        if (sb.length() == 4 || sb.length() == 9) {
                            if (sb.charAt(sb.length() - 1) != ' ') {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }
                // setText below fires this watcher again; on that pass the text is already grouped
                // and equal, which ends the recursion.
                if (!sb.toString().equals(chars.toString())) {
                    // Example: typing the 4th digit of 1381 gives start 3 and before 0, and
                    // rebuilds it as 138 1 with a space at 3, so index goes from 4 to 5, just
                    // after the new digit. A one-character deletion steps index back instead.
                    int index = start + 1;
                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    edphone.setText(sb.toString());
                    // Clamped because index can run past the end of the rebuilt text.
                    edphone.setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The MethodInfo event opened here is closed after the Sensors Data click report
                // on every return path below.
                MethodInfo.onClickEventEnter(v, AirportServicePassengerActivity.class);
                String phone=edphone.getText().toString();
                if(TextUtils.isEmpty(phone)){
                    ToastUtils.Toast_default("请输入联系电话");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                    return;
                }
                // Grouping spaces are ignored, so 138 1234 5678 counts as 11 digits.
                if(phone.replaceAll(" ","").length()!=11){
                    ToastUtils.Toast_default("请输入正确的手机号");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                    return;
                }
                if(bean!=null && !phone.contains("*")){
                    // The stored phone keeps its display spaces; the masked number (digits shown as
                    // "*"), grouped or not, leaves the stored one as it was.
                    bean.setSjhm(phone);
                }
                Bundle bundle=new Bundle();
                if(bean!=null){
                    bundle.putSerializable("bean", bean);
                    bundle.putInt("index",position);
                }
                // putExtras merges into the launching intent's extras, so "bean" is replaced; with
                // no bean, the original extras go back as they came.
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }
}
