/*
 * Lets the user pick a delivery courier and a shipping address for a visa order, and holds the
 * chosen fee, recipient and phone in public fields. On view creation it reads the starting fee
 * from the price text and asks the server for the courier list, which refreshdata turns into
 * disinfo_list with the first entry preselected. Tapping the courier row opens a bottom dialog
 * over disinfo_list. Picking an item there updates the type and price views and disprice, calls
 * the host's setBottom, and then opens the address list. The address result comes back through
 * onActivityResult, and checkInput reports whether both a courier and an address are set.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.adapter.Dispatch_info_adapter;
import cn.fenritor.android.visa.entity.VisaDispatchInfo;
import cn.fenritor.android.visa.entity.VisaQueryExpressInfo;
import cn.fenritor.android.visa.request.VisaExpressInfoRequest;
import cn.fenritor.android.visa.response.VisaQueryExpressInfoResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 配送-物流 fragment
 */

@Instrumented
public class FillInfoDispatchFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These fields are filled by xUtils injection in onCreateView and are null before that call.
     */
    @ViewInject(R.id.visa_fillinfo_dispatch_title)
    TextView title_tv;
    @ViewInject(R.id.visa_fillinfo_dispatch_type_tv)
    public TextView type_tv;
    @ViewInject(R.id.visa_fillinfo_dispatch_price_tv)
    TextView price_tv;
    @ViewInject(R.id.visa_fillinfo_dispatch_typeandname_tv)
    TextView typeandname_tv;
    @ViewInject(R.id.visa_fillinfo_dispatch_address_tv)
    public TextView address_tv;
    @ViewInject(R.id.visa_fillinfo_dispatch_address_layout)
    RelativeLayout address_layout;
    @ViewInject(R.id.visa_fillinfo_selectdispatch_layout)
    RelativeLayout dispatch_layout;
    @ViewInject(R.id.price_layout)
    LinearLayout price_layout;

    /**
     * Holds the address last returned by the address list. It is sent back as "currentaddressinfo"
     * on every launch and stays null until the first pick.
     */
    AddressInfo addressInfo;
    public String sjr;//收件人
    public String tel;//电话

    View dialogview;
    TextView dialog_cancle;
    TextView dialog_sure;
    /**
     * The fee for the current courier, as a raw double. It is seeded from price_tv in
     * onViewCreated and replaced whenever a dialog item is chosen.
     */
    public double disprice = 0.00;

    //默认的物流快递列表

    String dis_arr[] = {"顺丰快递", "圆通快递", "申通快递", "韵达快递", "EMS", "中通快递"};
    double dis_price[] = {10, 12, 13, 14, 16, 19};
    /**
     * Filled only by getFailData and never cleared, so each call appends six more entries.
     */
    List<VisaQueryExpressInfo> dis_list = new ArrayList<VisaQueryExpressInfo>();
    /**
     * The rows shown in the courier dialog. The dialog adapter is built over this same list, so
     * select flags set here are what the dialog draws.
     */
    public List<VisaDispatchInfo> disinfo_list = new ArrayList<VisaDispatchInfo>();
    VisaDispatchInfo visaDispatchInfo;


    VisaQueryExpressInfoResponse expressresponse = new VisaQueryExpressInfoResponse();

    /**
     * One request code serves both the address row and the launch after a courier is picked, so
     * onActivityResult handles both results the same way.
     */
    private static final int LOCALADDRESS = 1;

    boolean isOn = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fill_info_diapatch_fragment, container, false);
        // Injection must run before anything touches the @ViewInject fields.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's initial price text must be a plain integer, or parseInt throws
        // NumberFormatException.
        disprice = Integer.parseInt(price_tv.getText().toString());
        // The courier request is sent every time the view is created, and the click listeners are
        // attached after it.
        dorequest();
        address_layout.setOnClickListener(this);
        dispatch_layout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This call and the matching end call bracket the handler for click tracking.
        MethodInfo.onClickEventEnter(v, FillInfoDispatchFragment.class);
        switch (v.getId()) {
            case R.id.visa_fillinfo_dispatch_address_layout:
                Intent intent = new Intent(getActivity(), AddressInfoListActivity.class);
                intent.putExtra("addresstype", 0);
                intent.putExtra("currentaddressinfo", addressInfo);
                startActivityForResult(intent, LOCALADDRESS);
                break;

            case R.id.visa_fillinfo_selectdispatch_layout:

                // Puts the title back to its normal colour after shakeAnim turned it red.
                title_tv.setTextColor(getActivity().getResources().getColor(R.color.text_pale_black));
                String type = type_tv.getText().toString();
                String price = price_tv.getText().toString();
                if (!type.startsWith("")) {
                    for (int i = 0; i < disinfo_list.size(); i++) {
                        disinfo_list.get(i).setSelect(false);
                        if (disinfo_list.get(i).getName().equals(type) && String.valueOf(disinfo_list.get(i).getPrice()).equals(price)) {
                            disinfo_list.get(i).setSelect(true);
                            break;
                        }
                    }
                }

                showdispatchdialog();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is null when the picker closes without returning anything, and then nothing
        // changes. resultCode is not checked.
        if (null != data) {
            switch (requestCode) {
                case LOCALADDRESS:
                    address_layout.setVisibility(View.VISIBLE);
                    addressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
                    address_tv.setText(addressInfo.getAdd());
                    sjr = addressInfo.getNm();
                    tel = addressInfo.getTel();
                    // Shows the name, two spaces, and the phone as formatted by
                    // CommonlyLogic.formatPhonejiamiShow.
                    typeandname_tv.setText(sjr + "  " + CommonlyLogic.formatPhonejiamiShow(tel));
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Appends one VisaDispatchInfo per getKdjh entry to disinfo_list without clearing it. For a
     * three-entry response, three rows are added and only index 0 is marked selected.
     */
    public void refreshdata(VisaQueryExpressInfoResponse response) {
        for (int i = 0; i < response.getKdjh().size(); i++) {
            if (i == 0) {
                // The constructor takes getKdmc, getKdf and getKdid in that order, plus the select
                // flag.
                VisaDispatchInfo info = new VisaDispatchInfo(response.getKdjh().get(i).getKdmc(), response.getKdjh().get(i).getKdf(), response.getKdjh().get(i).getKdid(), true);
                disinfo_list.add(info);
            } else {
                VisaDispatchInfo info = new VisaDispatchInfo(response.getKdjh().get(i).getKdmc(), response.getKdjh().get(i).getKdf(), response.getKdjh().get(i).getKdid(), false);
                disinfo_list.add(info);
            }

        }
    }


    /**
     * Builds a response from the fixed arrays. Each of the six steps pairs dis_arr[i] with
     * dis_price[i], adds the result to dis_list, and then uses that list as getKdjh.
     */
    public VisaQueryExpressInfoResponse getFailData() {
        VisaQueryExpressInfoResponse response = new VisaQueryExpressInfoResponse();
        for (int i = 0; i < 6; i++) {

            VisaQueryExpressInfo info = new VisaQueryExpressInfo(dis_arr[i], dis_price[i]);
            dis_list.add(info);
        }
        response.setKdjh(dis_list);

        return response;
    }

    /**
     * The request carries the host's gysid and operate type "1". It is serialised to XML and sent
     * through RequestForJson.queryExpressInfo, with a ProgressDialog running the call.
     */
    public void dorequest() {
        VisaExpressInfoRequest request = new VisaExpressInfoRequest();
        // The host must be a VisaEditOrderinfoActivity, or this cast throws ClassCastException.
        request.setGy_shbh(((VisaEditOrderinfoActivity) getActivity()).gysid);
        request.setOperateType("1");
        String xml = request.toXML();

        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryExpressInfo(xml), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                expressresponse = PraseUtils.parseJson(result, VisaQueryExpressInfoResponse.class);
                if (expressresponse.isSuccess()) {
                    refreshdata(expressresponse);
                } else {
                    // If the server gives no getRtp message, a fixed failure text is shown
                    // instead.
                    ToastUtils.Toast_default(expressresponse.getRtp() == null ? "获取快递信息失败！" : expressresponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException exception, String result, ProgressDialog progressDialog) {
                // On a network failure disinfo_list is left as it was, which is empty on first
                // load, so the dialog would list nothing.
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });

    }


    /**
     * A new dialog and adapter are built on each call, and both read the shared disinfo_list.
     */
    public void showdispatchdialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialogview = LayoutInflater.from(getContext()).inflate(R.layout.visa_dispatch_info_dialog, null);
        dialog.setContentView(dialogview);
        dialog.setType(1);

        ListView listview = (ListView) dialogview.findViewById(R.id.dispatch_info_listview);
        final Dispatch_info_adapter adapter = new Dispatch_info_adapter(getContext(), disinfo_list);
        listview.setAdapter(adapter);

        // Records the last selected row in visaDispatchInfo. If no row is selected, the previous
        // value is kept.
        for (int i = 0; i < disinfo_list.size(); i++) {
            VisaDispatchInfo info = disinfo_list.get(i);
            if (info.isSelect()) {
                visaDispatchInfo = info;
            }
        }

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, FillInfoDispatchFragment.class);
                // Marks the tapped row selected and clears every other row, so exactly one row
                // stays selected.
                visaDispatchInfo = disinfo_list.get(position);
                visaDispatchInfo.setSelect(true);
                for (int i = 0; i < disinfo_list.size(); i++) {
                    VisaDispatchInfo info = disinfo_list.get(i);
                    if (i != position) {
                        info.setSelect(false);
                    }
                }
                // Redraws the rows so the new selection shows before the dialog closes.
                adapter.notifyDataSetChanged();
                type_tv.setText(disinfo_list.get(position).getName());
                // The view shows the formatted price, while disprice keeps the unformatted double.
                price_tv.setText(FormatUtils.formatPrice(disinfo_list.get(position).getPrice()));
                disprice = disinfo_list.get(position).getPrice();
                ((VisaEditOrderinfoActivity) getActivity()).setBottom();
                // The dialog closes before the address list opens, so returning from the address
                // list lands on the form.
                dialog.dismiss();
                /**
                 * 选择完配送方式后，弹出地址选择界面
                 */
                Intent intent = new Intent(getActivity(), AddressInfoListActivity.class);
                intent.putExtra("addresstype", 0);
                intent.putExtra("currentaddressinfo", addressInfo);
                // Reuses LOCALADDRESS so the chosen address is handled in onActivityResult.
                startActivityForResult(intent, LOCALADDRESS);
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        // showDialogBottom is called before show.
        dialog.showDialogBottom();
        dialog.show();
    }


    /**
     * Checks the courier first and the address second. A failed check shakes the row and returns
     * false, and a toast is shown only when showToast is true, so checkInput(false) fails silently
     * apart from the shake.
     */
    public boolean checkInput(boolean showToast) {
        // A type text that still starts with "不需要" counts as no courier chosen.
        if (type_tv.getText().toString().startsWith("不需要")) {
            if (showToast) {
                Toast.makeText(getActivity(), "请选择快递", Toast.LENGTH_SHORT).show();
            }
            shakeAnim();
            return false;
        }
        // An empty address text means no address has been returned yet.
        if (address_tv.getText().toString().equals("")) {
            if (showToast) {
                Toast.makeText(getActivity(), "请选择地址", Toast.LENGTH_SHORT).show();
            }
            shakeAnim();
            return false;
        }
        return true;
    }

    /**
     * Turns the title red and shakes the courier row. The colour is reset the next time the
     * courier row is tapped.
     */
    public void shakeAnim() {
        title_tv.setTextColor(getActivity().getResources().getColor(R.color.red));
        Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.text_shake);
        dispatch_layout.startAnimation(anim);
    }
}
