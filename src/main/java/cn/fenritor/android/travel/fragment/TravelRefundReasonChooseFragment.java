/*
 * Lets the user pick a refund reason from a list built from cached trip basic data, with a
 * trailing "其他" option that needs free text. initView fills the list and adapter.
 * checkInRefundReason validates the choice and toasts an error, and getChooseReason and
 * getOtherReason return what the user entered.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.travel.adapter.TravelRefundReasonChooseAdapter;
import cn.fenritor.android.travel.entity.RefundReason;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelRefundReasonChooseFragment extends BaseFragment {

    @ViewInject(R.id.travel_apply_refund_reason_choose_listview)
    ListViewForScrollView listView;

    @ViewInject(R.id.travel_apply_refund_reason_orter_reason_et)
    EditText orter_reason_et;

    ArrayList<RefundReason> list;
    TravelRefundReasonChooseAdapter adapter;

    public ArrayList<RefundReason> getList() {
        return list;
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_refund_reason_choose_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    private void initView(){
        // If the cache holds no basic data, the list stays empty.
        list = new ArrayList<>();
        TravelGetTripBasicDataResponse response = TravelCache.getInstance().tripBasicDataResponse;
        if (response != null){
            list.addAll(response.getTtyyjh());
        }
        RefundReason refundReason = new RefundReason();
        refundReason.setTtyy("其他");
        // "其他" is appended only when the cache supplied at least one reason. With no cached
        // reasons, the list is shown empty and nothing can be chosen.
        if (list != null && list.size() > 0 ) {
            list.add(refundReason);
        }
        adapter = new TravelRefundReasonChooseAdapter(getActivity(),list);
        listView.setAdapter(adapter);
    }

    /**
     * 获取退团原因
     * @return
     */
    public RefundReason getChooseReason(){
        ArrayList<RefundReason> list = adapter.getList();
        for (int i = 0; i < list.size(); i++) {
            RefundReason refundReason = this.list.get(i);
            if (refundReason.isChoose()) {
                return refundReason;
            }
        }
        return null;
    }

    /**
     * 验证退团原因
     */
    public boolean checkInRefundReason(){
        RefundReason chooseReason = getChooseReason();
        if (chooseReason == null) {
            ToastUtils.Toast_default("请选择退团原因!");
            return false;
        }
        if ("其他".equals(chooseReason.getTtyy())){
            if (StringUtils.isBlank(getOtherReason())) {
                ToastUtils.Toast_default("请输入退团原因!");
                return false;
            }
        }
        return true;
    }

    /**
     * 获取其他原因
     * @return
     */
    public String getOtherReason(){
        // Leading and trailing whitespace is removed, so input made only of spaces counts as blank
        // in checkInRefundReason.
        return orter_reason_et.getText().toString().trim();
    }

    /**
     * 设置其他原因显示关闭
     * @param visible
     */
    public void setOtherReasonViewVisible(boolean visible){
        SetViewUtils.setVisible(orter_reason_et,visible);
    }
}
