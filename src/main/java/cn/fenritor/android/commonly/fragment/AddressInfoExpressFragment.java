/*
 * Shows the express company currently checked in a list owned by the hosting AddressInfoActivity,
 * with its name and fee, and lets the user pick another one from a bottom dialog. The list is
 * taken by reference from the activity, so a checked flag set here is the same object the activity
 * reads. On view creation, initChooseExpressData makes sure some entry is checked by checking the
 * first one if none is. refreshViewShow then copies the first checked entry into
 * currentexpressinfo and the two text views. Picking a different row in the dialog clears every
 * flag, checks that row and runs refreshViewShow again.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.flight.adapter.FlightAddressExpressInfoAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 选择快递页面
 * @类名 AddressInfoExpressFragment
 */
@Instrumented
public class AddressInfoExpressFragment extends BaseFragment implements View.OnClickListener{

	/**
	 * The three view fields are filled by the injection call in onCreateView from the inflated
	 * layout, and stay null until then.
	 */
	@ViewInject(R.id.addressinfoexpressfragment_layout_expressname)
	TextView expressname;// 快递公司名称
	@ViewInject(R.id.addressinfoexpressfragment_layout_price)
	TextView layout_price;// 选中快递价格
	@ViewInject(R.id.addressinfoexpressfragment_layout_chooseexpresslineral)
	LinearLayout chooseexpresslineral;// 选择物流公司

	public ArrayList<FlightExpressInfo> expressinfolist;// 快递公司列表
	/**
	 * Only refreshViewShow sets this; if no entry is checked it keeps its previous value, which
	 * may be null.
	 */
	public FlightExpressInfo currentexpressinfo;// 当前选中快递公司

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.addressinfoexpressfragment_layout, container, false);
		// Injection must happen before onViewCreated, which reads the injected views through
		// refreshViewShow and setOnClickListener.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		initChooseExpressData();
		chooseexpresslineral.setOnClickListener(this);
		super.onViewCreated(view, savedInstanceState);
	}
	/**
	 * 获取快递公司列表,确定默认快递公司
	 */
	private void initChooseExpressData() {
		// The cast throws ClassCastException if the fragment is hosted by any other activity type.
		expressinfolist=((AddressInfoActivity)getActivity()).expressinfolist;;
		boolean isexistschecked=false;
		if (expressinfolist!=null&&!expressinfolist.isEmpty()) 
			for (int i = 0; i < expressinfolist.size(); i++)
				if (expressinfolist.get(i).ischecked()) {
					isexistschecked=true;
					break;
				}
		// With entries A, B, C and none checked, A is checked here; an existing check, even on C,
		// is left alone.
		if (!isexistschecked) 
			// 默认选择快递公司
			if (expressinfolist!=null&&!expressinfolist.isEmpty()&&expressinfolist.size()>0) 
				expressinfolist.get(0).setIschecked(true);
		// Runs even for a null or empty list, in which case the views keep whatever the layout
		// gave them.
		refreshViewShow();
	}
	/**
	 * 根据选中的快递公司，刷新展现内容
	 */
	private void refreshViewShow() {
		// 页面展现选中的快递公司信息
		if (expressinfolist!=null&&!expressinfolist.isEmpty()) 
			for (int i = 0; i < expressinfolist.size(); i++) {
				FlightExpressInfo expressinfo = expressinfolist.get(i);
				// Only the first checked entry is shown because of the break, so the display
				// depends on at most one flag being true.
				if (expressinfo.ischecked()) {
					currentexpressinfo = expressinfo;
					SetViewUtils.setView(expressname, expressinfo.getKdgsmc());
					// The fee is shown after a yuan sign and a space, so a getKdf value of 12
					// shows as "¥ 12".
					SetViewUtils.setView(layout_price, "¥ "+expressinfo.getKdf());
					break;
				}
			}
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, AddressInfoExpressFragment.class);
		if (v.getId() == R.id.addressinfoexpressfragment_layout_chooseexpresslineral) {
			// An absent or empty list gets a toast instead of an empty dialog.
			if (expressinfolist==null||expressinfolist.isEmpty()) { 
				ToastUtils.Toast_default("暂无物流公司!");
			}else {
				showExpressDialog();
			}
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	/**
	 * 物流公司展示dialog
	 */
    private void showExpressDialog() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.flight_expressinfo_choose_dialog, null);
        TextView titlename = (TextView) contentView.findViewById(R.id.dialog_titlename);
        ListView expresslv = (ListView) contentView.findViewById(R.id.flight_express_lv);
        SetViewUtils.setView(titlename, "请选择快递公司");

        final FlightAddressExpressInfoAdapter infoadapter = new FlightAddressExpressInfoAdapter(getActivity());
        expresslv.setAdapter(infoadapter);
        infoadapter.updateData(expressinfolist);
        expresslv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, AddressInfoExpressFragment.class);
                // The position indexes expressinfolist directly, which relies on the adapter rows
                // being in the same order as the list.
                FlightExpressInfo info = expressinfolist.get(position);
                // Tapping the row that is already checked only closes the dialog and skips the
                // refresh.
                if (info.ischecked()) 
                   dialog.dismiss();
                else {
                    // 取消选中
                    for (int i = 0; i < expressinfolist.size(); i++) {
                        FlightExpressInfo oinfo = expressinfolist.get(i);
                        if (oinfo.ischecked()) {
                            oinfo.setIschecked(false);
                        }
                    }
                    info.setIschecked(true);// 选中current info
                    infoadapter.notifyDataSetChanged();
                    dialog.dismiss();
                    // Runs after the flags change so the fragment's name, fee and
                    // currentexpressinfo follow the new choice.
                    refreshViewShow();
                }
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        infoadapter.updateData(expressinfolist);
        dialog.setType(CustomDialog.TYPE_FULL);
        dialog.showDialogBottom();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(contentView);
    }
	/**
	 * 判断是否有选择物流公司
	 */
	public boolean booleanExpressHasChoosed() {
		// Returns false for a null or empty list and true as soon as any entry is checked.
		if (expressinfolist!=null&&!expressinfolist.isEmpty())
			for (int i = 0; i < expressinfolist.size(); i++)
				if (expressinfolist.get(i).ischecked())
					return true;
		return false;
	}
}
