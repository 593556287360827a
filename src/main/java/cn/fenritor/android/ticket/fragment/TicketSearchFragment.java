/*
 * Runs a live scenery search from a text box inside TicketSearchActivity, which it casts to in
 * several places. Each change to the keyword text switches the activity between its history view
 * and its search view. Non-blank text is also sent as a search request. A successful reply passes
 * the results and the keyword to the activity's seachScenicFragment, both to its adapter and to
 * its view.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSearchActivity;
import cn.fenritor.android.ticket.request.TicketSearchRequest;
import cn.fenritor.android.ticket.response.TicketSearchResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TicketSearchFragment extends BaseFragment {
    /**
     * Keeps the inflated root so onActivityCreated can find et_keyword in it.
     */
    private View view;
    private ClearEditText et_keyword;
    private TicketSearchResponse response;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_search, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        et_keyword = (ClearEditText) view.findViewById(R.id.et_keyword);
        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // The before-change and on-change callbacks only write log lines. All real work
                // happens in afterTextChanged.
                LogUtils.e("测试", "执行的是================》beforeTextChanged");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                LogUtils.e("测试", "执行的是================》onTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text made only of spaces counts as blank: the history view is shown and no
                // request is sent.
                if (StringUtils.isNotBlank(s.toString())) {
                    ((TicketSearchActivity) getActivity()).setHistoryVisiable(false);
                    ((TicketSearchActivity) getActivity()).setSearchVisiable(true);
                    // A request goes out on every non-blank edit, so typing "abc" sends three
                    // searches, for "a", "ab" and "abc".
                    searchRequest(s.toString());
                } else {
                    ((TicketSearchActivity) getActivity()).setSearchVisiable(false);
                    ((TicketSearchActivity) getActivity()).setHistoryVisiable(true);
                }
                Log.e("测试", "执行的是================》afterTextChanged");
            }
        });
    }

    /**
     * keyValue is final so the callback can pass the keyword along with the results.
     */
    public void searchRequest(final String keyValue) {
        TicketSearchRequest request = new TicketSearchRequest();
        request.setValue(keyValue);
        ProgressDialog progressDialog = new ProgressDialog(getActivity(), false, false);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_querySceneryScenic(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, TicketSearchResponse.class);
                // The reply's list and the keyword go to seachScenicFragment's adapter first, then
                // the keyword also goes to its refreshView.
                if (response.isSuccess()) {
                    ((TicketSearchActivity) getActivity()).seachScenicFragment.sAdapter.refreshDataView(response.getJqjh(), keyValue);
                    ((TicketSearchActivity) getActivity()).seachScenicFragment.refreshView(keyValue);
                } else {
                    // On a failure flag, the server's rtp text is shown as the toast.
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog tillToast) {
                ToastUtils.Toast_default(msg);
            }
        });
    }
}
