/*
 * Shows an order's info block with up to five rows: tip, order number, secondary number, state and
 * time. Each row is hidden when its text is blank. Values come from the "TIP", "ORDER", "NUMBER",
 * "STATE" and "TIME" arguments once the view exists, and refreshView can be called again later
 * with new values. The type given to the constructor decides the labels of the number and time
 * rows.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TrainOrderInfoFragment extends BaseFragment {

    @ViewInject(R.id.train_order_info_fragment_common_tip_tv)
    TextView common_tip_tv;
    @ViewInject(R.id.train_order_info_fragment_order_content_num_layout)
    RelativeLayout content_num_layout;
    @ViewInject(R.id.train_order_info_fragment_order_num_tv)
    TextView order_num_tv;
    @ViewInject(R.id.train_order_info_fragment_order_numder_layout)
    LinearLayout order_numder_layout;
    @ViewInject(R.id.train_order_info_fragment_order_numder_content_tv)
    TextView order_numder_content_tv;
    @ViewInject(R.id.train_order_info_fragment_order_numder_tv)
    TextView order_numder_tv;
    @ViewInject(R.id.train_order_info_fragment_order_state_layout)
    LinearLayout order_state_layout;
    @ViewInject(R.id.train_order_info_fragment_order_state_tv)
    TextView order_state_tv;
    @ViewInject(R.id.train_order_info_fragment_order_time_layout)
    LinearLayout order_time_layout;
    @ViewInject(R.id.train_order_info_fragment_order_time_tv)
    TextView order_time_tv;
    @ViewInject(R.id.train_order_info_fragment_order_time_content_tv)
    TextView time_content_tv;
    /**
     * Set only by the one-argument constructor and not kept in the arguments. A fragment rebuilt
     * through the no-argument constructor has type 0, which keeps the layout's own labels.
     */
    int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.train_order_info_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    /**
     * Android uses this no-argument form when it recreates the fragment.
     */
    public TrainOrderInfoFragment(){
    }
    public TrainOrderInfoFragment(int type){
        this.type = type;
    }

    /**
     * Without arguments nothing is shown or hidden, so each row keeps the visibility set in the
     * layout.
     */
    private void initData() {
        if(getArguments() != null){
            refreshView(getArguments().getString("TIP"),getArguments().getString("ORDER"),getArguments().getString("NUMBER"),getArguments().getString("STATE"),getArguments().getString("TIME"));
        }
    }

    /**
     * Must run after injection, because every target is an injected view. StringUtils.isNotBlank
     * treats null, empty and whitespace-only text as missing, and the matching row is then hidden
     * rather than left showing old text.
     */
    public void refreshView(String TIP,String ORDER,String NUMBER,String STATE,String TIME){
        if(StringUtils.isNotBlank(TIP)){
            SetViewUtils.setVisible(common_tip_tv,true);
            SetViewUtils.setView(common_tip_tv,TIP);
        } else {
            SetViewUtils.setVisible(common_tip_tv,false);
        }

        if(StringUtils.isNotBlank(ORDER)){
            SetViewUtils.setVisible(content_num_layout,true);
            SetViewUtils.setView(order_num_tv,ORDER);
        } else {
            SetViewUtils.setVisible(content_num_layout,false);
        }

        if(StringUtils.isNotBlank(NUMBER)){
            SetViewUtils.setVisible(order_numder_layout,true);
            // Type 1 changes only the number label, while types 2 and 3 also rename the time row
            // to the application time. Any other type keeps the layout's labels but still shows
            // NUMBER.
            if(1 == this.type ){
                SetViewUtils.setView(order_numder_content_tv,"取票单号:");
            } else if (2 == this.type) {
                SetViewUtils.setView(order_numder_content_tv,"退票单号:");
                SetViewUtils.setView(time_content_tv,"申请时间:");
            } else if (3 == this.type) {
                SetViewUtils.setView(order_numder_content_tv,"改签单号:");
                SetViewUtils.setView(time_content_tv,"申请时间:");
            }
            // The number is written for every type, once the label has been chosen above.
            SetViewUtils.setView(order_numder_tv,NUMBER);
        } else {
            SetViewUtils.setVisible(order_numder_layout,false);
        }

        if(StringUtils.isNotBlank(STATE)){
            SetViewUtils.setVisible(order_state_layout,true);
            SetViewUtils.setView(order_state_tv,STATE);
        } else {
            SetViewUtils.setVisible(order_state_layout,false);
        }

        if(StringUtils.isNotBlank(TIME)){
            SetViewUtils.setVisible(order_time_layout,true);
            SetViewUtils.setView(order_time_tv,TIME);
        } else {
            SetViewUtils.setVisible(order_time_layout,false);
        }
    }
}
