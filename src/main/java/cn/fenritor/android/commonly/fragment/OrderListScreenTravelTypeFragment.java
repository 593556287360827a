/*
 * Shows one single-choice filter for an order list, backed by one of two parallel value/code array
 * pairs in OrderLogic: reimbursement choices when type is 24, travel status choices otherwise.
 * Tapping anywhere on the root view opens a bottom dialog. A pick calls refreshShow, which stores
 * the index and updates the label, and getChooseChode turns the stored index back into a code.
 * refreshShowByRequest goes the other way, from a code to an index. The no-argument constructor
 * leaves type at 0, which selects the travel status arrays.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

public class OrderListScreenTravelTypeFragment extends BaseFragment{
	private TextView travle_type,title_tv;
	private CustomDialog travelTypeDialog;
	/**
	 * Index shared by the value and code arrays of the current type; it stays 0 until a pick or
	 * refreshShowByRequest changes it.
	 */
	private int choosePos;
	private int type;
	
	public OrderListScreenTravelTypeFragment() {}
	
	public OrderListScreenTravelTypeFragment(int type) {
		this.type = type;
    }

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.order_list_screen_travel_type_fragment, container, false);
		travle_type = (TextView) view.findViewById(R.id.order_list_screen_travel_type_fragment_type);
		title_tv = (TextView) view.findViewById(R.id.order_list_screen_travel_type_fragment_tv);
		
		// The listener is on the inflated root, so the whole row opens the dialog, not just the
		// text view.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, OrderListScreenTravelTypeFragment.class);
				// The dialog is built once, with its title chosen from type at that moment, and
				// later taps reuse it.
				if (null == travelTypeDialog) {
					travelTypeDialog = new CustomDialog(getActivity());
					if(type == 24){
					    travelTypeDialog.setTitle("是否需要报销");
                    }
                    else {
                        travelTypeDialog.setTitle("差旅类型选择");
                    }
					travelTypeDialog.setType(CustomDialog.TYPE_FULL);
				}
				if (travelTypeDialog != null) {
                    // Items are reset on every tap so the dialog preselects the current choosePos.
                    if (type == 24) {
                        travelTypeDialog.setSingleItems(OrderLogic.supplyIsneedReimburseValue,choosePos,
                                new AdapterView.OnItemClickListener() {
                                @Override
                                @SensorsDataInstrumented
                                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                    MethodInfo.onItemClickEnter(view, pos, OrderListScreenTravelTypeFragment.class);
                                    refreshShow(pos);
                                    travelTypeDialog.dismiss();
                                    SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                                    MethodInfo.onItemClickEnd();
                                }
                            });
                    }
                    else {
                        travelTypeDialog.setSingleItems(OrderLogic.travelstatus, choosePos,
                                new AdapterView.OnItemClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                        MethodInfo.onItemClickEnter(view, pos, OrderListScreenTravelTypeFragment.class);
                                        refreshShow(pos);
                                        travelTypeDialog.dismiss();
                                        SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
                                        MethodInfo.onItemClickEnd();
                                    }
                                });
                    }
                }
				travelTypeDialog.showDialogBottom();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});

		// Draws the label for the current index at view creation, so a view rebuilt on the same
		// instance shows the last stored choice.
		refreshShow(choosePos);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
        // Sets the heading beside the picker using the same type test that picks the arrays and
        // dialog title.
        if(type == 24){
            title_tv.setText("是否需要报销");
        }else{
            title_tv.setText("差旅类型");
        }
	}

	/**
	 * Returns the code at choosePos from the array for the current type, or an empty string when
	 * choosePos is not below that array's length.
	 */
	public String getChooseChode() {
		if(type == 24) {
		    return OrderLogic.supplyIsneedReimburseCode.length > choosePos ? OrderLogic.supplyIsneedReimburseCode[choosePos] : "";
        }
		return OrderLogic.travelstatuscodes.length > choosePos ? OrderLogic.travelstatuscodes[choosePos] : "";
	}

	/**
	 * Stores the index first, then draws the matching display text; the index must be valid for
	 * the value array of the current type.
	 */
	public void refreshShow(int choosePos) {
		this.choosePos = choosePos;
        if(type == 24) {
            SetViewUtils.setView(travle_type, OrderLogic.supplyIsneedReimburseValue[choosePos]);
        }else{
            SetViewUtils.setView(travle_type, OrderLogic.travelstatus[choosePos]);
        }
	}
	
	/**
	 * A blank code resets to index 0; otherwise the code is looked up in the code array for the
	 * current type and that position is shown.
	 */
	public void refreshShowByRequest(String value){
        if (StringUtils.isNotBlank(value)) {
            if(type == 24) {
                refreshShow(OrderLogic.getOrderTypPosByCode(OrderLogic.supplyIsneedReimburseCode,value));
            }else{
                refreshShow(OrderLogic.getOrderTypPosByCode(OrderLogic.travelstatuscodes,value));
            }
        }
        else {
            refreshShow(0);
        }
	}

}
