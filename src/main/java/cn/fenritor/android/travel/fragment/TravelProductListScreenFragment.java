/*
 * Bottom bar for a product list with two actions: the filter area opens TravelRouteScreenActivity
 * for a result, and the sort area shows a bottom single-choice dialog of three sort options.
 * Picking an option records its position in index, updates the sort label and passes the position
 * to the host TravelProductListActivity as a string. The host can toggle the small filter marker
 * with setScreenSignShow and setScreenSignGone. The click and item handlers are wrapped in
 * tracking enter/end calls.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.activity.TravelRouteScreenActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TravelProductListScreenFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.product_list_bottom_sort_tv)
    TextView sort_tv;
    @ViewInject(R.id.product_list_bottom_screen_tv)
    TextView screen_tv;
    @ViewInject(R.id.product_list_bottom_sort_lly)
    LinearLayout sort_lly;
    @ViewInject(R.id.product_list_bottom_screen_lly)
    LinearLayout screen_lly;
    @ViewInject(R.id.product_list_bottom_screen_sign)
    ImageView screen_sign;

    /**
     * Request code that tags the filter screen's result when it comes back to this fragment.
     */
    private final int SCREEN_BACK = 22;

    CustomDialog dialog;
    /**
     * Array order defines the sort index sent to the activity: 0, 1 or 2.
     */
    private final String[] sortArray = new String[]{"综合排序", "价格从低到高", "价格从高到低"};
    /**
     * Currently chosen sort position; it preselects the dialog item and indexes sortArray for the
     * label.
     */
    private int index = 0;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_product_list_screen_fragment, container, false);
        // Injection fills the @ViewInject fields, so it must run before onViewCreated touches
        // sort_lly and screen_lly.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        sort_lly.setOnClickListener(this);
        screen_lly.setOnClickListener(this);
        // One dialog is built per view creation and reused for every sort tap.
        dialog = new CustomDialog(getActivity());
        dialog.setTitleGone();
        dialog.setType(1);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The tracking enter call here pairs with onClickEventEnd at the bottom, so every branch
        // falls through to it rather than returning early.
        MethodInfo.onClickEventEnter(v, TravelProductListScreenFragment.class);
        switch (v.getId()){
            case R.id.product_list_bottom_screen_lly:
                Intent intent = new Intent(getActivity(), TravelRouteScreenActivity.class);
                // interfaceType 1 tells the filter screen which mode it was opened from.
                intent.putExtra("interfaceType", 1);
                startActivityForResult(intent, SCREEN_BACK);
                break;
            case R.id.product_list_bottom_sort_lly:
                // Items are set again on each tap with the current index so the last choice shows
                // as checked.
                dialog.setSingleItems(sortArray, index, onItemClickListener);
                dialog.showDialogBottom();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            MethodInfo.onItemClickEnter(view, position, TravelProductListScreenFragment.class);
            dialog.dismiss();
            // Example: tapping the third item sets index to 2, the label shows sortArray[2], and
            // the activity receives "2".
            index = position;
            refreshView();
            ((TravelProductListActivity)getActivity()).refreshListSortWay(index + "");
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            MethodInfo.onItemClickEnd();
        }

    };

    public void setScreenSignShow(){
        // isShown is also false when an ancestor is hidden, in which case VISIBLE is still set on
        // the marker itself.
        if (!screen_sign.isShown())
            screen_sign.setVisibility(View.VISIBLE);
    }

    public void setScreenSignGone(){
        if (screen_sign.isShown())
            screen_sign.setVisibility(View.GONE);
    }

    private void refreshView(){
        SetViewUtils.setView(sort_tv, sortArray[index]);
    }
}
