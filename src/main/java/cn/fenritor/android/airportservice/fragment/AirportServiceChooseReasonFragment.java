/*
 * Shows a selectable list of cancellation reasons and gives the chosen one to the host. When the
 * view is created, the adapter is built and a reason-list request is started. The list is then
 * filled with a single "其他原因" entry. A successful response replaces it with the server's reasons
 * followed by that same entry. checkInfo returns false, with a toast, when nothing is chosen or
 * the "其他原因" text is empty. getChooseReason swaps that entry for one named by the typed text, and
 * refreshOtherEdit shows or hides the text field.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.fenritor.android.airportservice.adapter.AirportServiceChooseReasonAdapter;
import cn.fenritor.android.airportservice.entity.CancelReason;
import cn.fenritor.android.airportservice.response.CancelReasonListResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceChooseReasonFragment extends BaseFragment {

    /**
     * Filled by the x.view().inject call in onCreateView, like the other two annotated fields; all
     * three stay null until then.
     */
    @ViewInject(R.id.airport_service_choose_reason_fragment_list_view)
    ListViewForScrollView listView;

    AirportServiceChooseReasonAdapter adapter;

    @ViewInject(R.id.airport_service_choose_otherreason_layout)
    LinearLayout otherreason_layout;

    @ViewInject(R.id.airport_service_choose_otherreason_edit)
    EditText otherreason_edit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.airport_service_choose_reason_fragment,container,false);
        // Injection must run after inflation and before onViewCreated, which calls setAdapter on
        // listView.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter must exist before requestNet and initView, since both hand lists to
        // adapter.refreshView.
        adapter = new AirportServiceChooseReasonAdapter(getActivity());
        listView.setAdapter(adapter);
        // initView fills the list with just the "其他原因" entry; whichever runs last, its refreshView
        // call or the one in a successful response, decides what the list shows.
        requestNet();
        initView();
    }

    private void initView(){
        ArrayList<CancelReason> list = new ArrayList<CancelReason>();
        CancelReason reason = new CancelReason();
        reason.setQxyymc("其他原因");
        list.add(reason);
        adapter.refreshView(list);
    }

    private void requestNet(){
        // The request body is an empty BaseRequest serialized to XML, sent with the application's
        // travel type.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelReasonList(new BaseRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                CancelReasonListResponse response = PraseUtils.parseJson(result,CancelReasonListResponse.class);
                // On an unsuccessful response, or on failure where onFailure does nothing, the
                // list keeps what initView put there.
                if(response.isSuccess()){
                    ArrayList<CancelReason> list = new ArrayList<>();
                    // Server reasons come first and "其他原因" is appended last, so three server
                    // reasons give the adapter four rows.
                    list.addAll(response.getQxyyjh());
                    CancelReason reason = new CancelReason();
                    reason.setQxyymc("其他原因");
                    list.add(reason);
                    adapter.refreshView(list);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * For the "其他原因" entry, a new entry carrying the typed text as its name is returned, so the
     * adapter's entry keeps matching "其他原因".
     */
    public CancelReason getChooseReason(){
        CancelReason reason = adapter.getChooseReason();
        // The replacement carries only the typed name, so every other field of the chosen entry is
        // dropped; an empty text field yields an empty name, which checkInfo rejects.
        if(reason != null && "其他原因".equals(adapter.getChooseReason().getQxyymc())){
            reason = new CancelReason();
            reason.setQxyymc(otherreason_edit.getText().toString());
        }
        return reason;
    }

    /**
     * Returns false with a toast when no entry is chosen, or when "其他原因" is chosen and the text
     * field is empty; otherwise returns true.
     */
    public boolean checkInfo(){
        if(adapter.getChooseReason() == null){
            ToastUtils.Toast_default("请选择退款原因");
            return false;
        }
        if("其他原因".equals(adapter.getChooseReason().getQxyymc())){
            if(TextUtils.isEmpty(otherreason_edit.getText())){
                ToastUtils.Toast_default("请先输入其他原因！");
                return false;
            }
        }
        return true;
    }

    /**
     * Only toggles visibility of the other-reason layout; typed text is kept while hidden and is
     * still returned if "其他原因" is chosen again.
     */
    public void refreshOtherEdit(boolean show){
        if(show){
            SetViewUtils.setVisible(otherreason_layout,true);
        }else{
            SetViewUtils.setVisible(otherreason_layout,false);
        }
    }

}
