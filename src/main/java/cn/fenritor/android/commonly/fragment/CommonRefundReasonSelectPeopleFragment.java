/*
 * Lets the user choose which travellers, or how many tickets, a refund covers, depending on the
 * "RealName" argument. With "1", the CommonOrderDetailInfo entries are listed in a grid for
 * picking. With "0", a counter runs from 1 to "TotalCount" and every change is pushed to the host
 * CommonRefundReasonActivity's refreshRefundPrice. With any other or blank value, nothing is set
 * up. getRetireNum and getAllChooseData read the result according to the same mode.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.adapter.CommonOrderSelectPersonDialogAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 公共退款原因选择乘机人
 */
public class CommonRefundReasonSelectPeopleFragment extends BaseFragment{

    @ViewInject(R.id.ticket_refund_reason_select_people_fragment_tv)
    TextView select_people_fragment_tv;
    @ViewInject(R.id.ticket_refund_reason_select_people_fragment_person_grid_view)
    GridView grid_view;
    @ViewInject(R.id.ticket_refund_reason_select_people_fragment_buy_num_data_add_btn)
    AddAndReduceLinearLayout buy_num_data_add_btn;

    CommonOrderSelectPersonDialogAdapter adapter;
    String realName;
    ArrayList<CommonOrderDetailInfo> arrayList;
    int totalCount;
    /**
     * Last counter value in the "0" mode; getRetireNum overwrites it with the picked-person count
     * in the "1" mode.
     */
    private int num;
    int type;

    /**
     * initData must run before refreshTitle, which branches on the values it reads.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_refund_reason_select_people_fragment, container, false);
        x.view().inject(this, view);
        initData();
        refreshTitle();
        return view;
    }

    public void initData(){
        // Arguments are required here; type and TotalCount default to 1 when absent.
        type = getArguments().getInt("TYPE",1);
        realName = getArguments().getString("RealName");
        totalCount = getArguments().getInt("TotalCount",1);
        arrayList = (ArrayList<CommonOrderDetailInfo>) getArguments().getSerializable("CommonOrderDetailInfo");
    }

    private void refreshTitle(){
        if(StringUtils.isNotBlank(realName)){
            if("1".equals(realName)){
                // In this mode, type 1 sets no title text; only types 2 and 3 do.
                if(2 == type){
                    SetViewUtils.setView(select_people_fragment_tv,"请选择需要退票的人");
                } else if(3 == type){
                    SetViewUtils.setView(select_people_fragment_tv,"请选择需要退款的人");
                }
                SetViewUtils.setVisible(grid_view,true);
                refreshRealNameView();
            }else if("0".equals(realName)){
                // This mode uses the same title for every type.
                SetViewUtils.setView(select_people_fragment_tv,"请选择需要退票的数量");
                SetViewUtils.setVisible(buy_num_data_add_btn,true);
                refreshNotRealNameView();
            }
        }
    }

    private void refreshRealNameView(){
        // The adapter exists only in the "1" mode, and the read methods touch it only in that
        // mode.
        adapter = new CommonOrderSelectPersonDialogAdapter(getActivity());
        grid_view.setAdapter(adapter);
        adapter.refreshCommonOrderSelectPersonDialogAdapter(arrayList);
    }

    private void refreshNotRealNameView(){
        buy_num_data_add_btn.setMaxNumber(totalCount);
        buy_num_data_add_btn.setMinNumber(1);
        // The price is refreshed once right away with the counter's starting value, then again on
        // each add or reduce. The host activity must be a CommonRefundReasonActivity for these
        // casts.
        num = buy_num_data_add_btn.getCurrentNumber();
        ((CommonRefundReasonActivity) getActivity()).refreshRefundPrice(num);
        buy_num_data_add_btn.setDoReducebutton(new AddAndReduceLinearLayout.DoReducebutton() {
            @Override
            public void execute(int currentnum) {
                num = currentnum;
                ((CommonRefundReasonActivity)getActivity()).refreshRefundPrice(num);
            }
        });
        buy_num_data_add_btn.setDoAddbutton(new AddAndReduceLinearLayout.DoAddbutton() {
            @Override
            public void execute(int currentnum) {
                num = currentnum;
                ((CommonRefundReasonActivity)getActivity()).refreshRefundPrice(num);
            }
        });
    }

    /**
     * 获取需要退票的数量
     * 如果是按实名 为选择的乘客人数,如果否则为选择的数量
     */
    public int getRetireNum(){
        // Example: in the "1" mode with two people ticked, num becomes 2 and is returned. In the
        // "0" mode the last counter value is returned. When neither mode was set up, the result is
        // 0.
        if (StringUtils.isNotBlank(realName)) {
            if ("1".equals(realName)) {
                num = adapter.getAllChooseData().size();
            }
        }
        return num;
    }

    /**
     * In the "1" mode an empty selection gives null rather than an empty list. The "0" mode
     * returns the whole order list, not a subset sized to the counter. Any other realName gives
     * null.
     */
    public ArrayList<CommonOrderDetailInfo> getAllChooseData(){
        if(StringUtils.isNotBlank(realName)){
            if("1".equals(realName)){
                if(adapter.getAllChooseData().size()!=0){
                    return adapter.getAllChooseData();
                }
            }else if("0".equals(realName)){
                return arrayList;
            }
        }
        return null;
    }

}
