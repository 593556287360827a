/*
 * Shows the reasons a booking can give for breaking the travel policy and lets the user pick one,
 * inside TravelInfoSupplementActivity. onCreateView copies the mode and edit flags from the host,
 * picks a request type from model and calls refreshData. The reply is marked with earlier choices
 * taken from the static Config.reason and Config.reasonlist and from the host's saved reason. When
 * the chosen entry is the "other" reason, a text box appears. The host then calls checkChooseData
 * to validate and getHasChooseData to take the chosen Reason, whose free text is also kept in
 * CacheData.editReason.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.adapter.ContraryReasonAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2GRequest.ReasonOfContraryRequest;
import cn.fenritor.android.commonly.response.B2GResponse.ReasonOfContraryResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 违背差旅标准原因选择的Fragment
 */
@SuppressLint("ValidFragment")
public class ContraryReasonFragment extends BaseFragment {
	private LinearLayout viewlayout;
	private ListViewForScrollView listView;
	private ContentLayout comntenterrorlayout;
	private ContraryReasonAdapter adapter;
	private ArrayList<Reason> reasonlist;
	private ReasonOfContraryRequest request = new ReasonOfContraryRequest();
	private String weibeishixiang;
	/**
	 * Overwritten from the host in onCreateView, so a value passed to the constructor lasts only
	 * until the view is built.
	 */
	int model;
	/**
	 * The host's previously saved reason, matched against the list by its getYy text.
	 */
	private Reason currentRea;
	private int flag;
	private ClearEditText reasonedit;
	private LinearLayout reasoneditlineral;
	/**
	 * bh of the "other" reason. It starts as "99" and is replaced by the bh of any entry whose
	 * trimmed text equals one of the four "other" labels.
	 */
	private String qtyybh="99";
	private boolean iscanedit;// 是否可以编辑
	// The system rebuilds the fragment through this one, e.g. when the app comes back after it
	// was ended in the background.
	public ContraryReasonFragment() {
	}
	public ContraryReasonFragment(int model) {
		this.model = model;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Requires the host to be TravelInfoSupplementActivity, or the cast throws.
		flag = ((TravelInfoSupplementActivity)getActivity()).flag;
		model = ((TravelInfoSupplementActivity)getActivity()).model;
		iscanedit = ((TravelInfoSupplementActivity)getActivity()).iscanedit;
		weibeishixiang = getActivity().getIntent().getStringExtra("WEIBEISHIXIANG");
		CommonTravelInfo hastravelinfo = ((TravelInfoSupplementActivity)getActivity()).hastravelinfo;
		if(hastravelinfo != null){
			currentRea = hastravelinfo.getReason();
		}
		viewlayout = (LinearLayout) inflater.inflate(R.layout.contrary_reson_fragment_layout, container, false);
		comntenterrorlayout = (ContentLayout) viewlayout.findViewById(R.id.contraryreasonfragment_contentlayout);
		TextView weibeitv = (TextView) viewlayout.findViewById(R.id.contraryreasonfragment_weibeichailvnotice);
		reasoneditlineral = (LinearLayout) viewlayout.findViewById(R.id.contraryreasonfragment_reasoneditlineral);
		reasonedit = (ClearEditText) viewlayout.findViewById(R.id.contraryreasonfragment_reasonedit);
		// Without the intent extra the notice is hidden; otherwise it names the broken standard.
		if(TextUtils.isEmpty(weibeishixiang)) weibeitv.setVisibility(View.GONE);
		else SetViewUtils.setView(weibeitv,"违背"+weibeishixiang+"的差旅标准");
		// The list is created in code and handed to the content layout, which swaps it with its
		// error view.
		listView = new ListViewForScrollView(getActivity());
		
		comntenterrorlayout.init(listView);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MethodInfo.onItemClickEnter(view, position, ContraryReasonFragment.class);
				// Taps change the choice only when editing is allowed or model is 1; otherwise
				// only the tracking hooks run.
				if(iscanedit || model == 1){
					Reason reason = reasonlist.get(position);
					// Keeps a single choice: clears every checked entry, checks the tapped one,
					// and publishes it through the static Config fields. Re-tapping the checked
					// entry skips this block.
					if(!reason.ischeck()){
						for(int i = 0 ; i < reasonlist.size() ; i++){
							Reason checktrip = reasonlist.get(i);
							if(checktrip.ischeck()){
								checktrip.setIscheck(false);
							}
						}
						reason.setIscheck(true);
						Config.reason = reason;
						Config.reasonlist = reasonlist;
						adapter.notifyDataSetChanged();
					}
					// Choosing the "other" reason reveals the text box; any other choice hides it.
					if(qtyybh.equals(reason.getBh()))
						setQTyyShow(reason);
					else
						reasoneditlineral.setVisibility(View.GONE);
				}
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
		// Seeds the adapter with the saved reason's text, or an empty string when there is none.
		adapter = new ContraryReasonAdapter(getActivity(),currentRea!=null?currentRea.getYy():"");
		listView.setAdapter(adapter);
		// Each model maps to one type code, and models 0 and 9 share one. Any other model leaves
		// the type unset.
		if(model == 0)
			request.setType("312011602");
		else if(1 == model)
			request.setType("312011606");
		else if(2 == model)
			request.setType("312011605");
		else if(3 == model)
			request.setType("312011607");
		else if(9 == model)
			request.setType("312011602");
		refreshData();
		return viewlayout;
	}
	/**
	 * Prefills the box with the reason's stored text only while the box is empty, so text already
	 * typed is not overwritten.
	 */
	void setQTyyShow(Reason reason){
		reasoneditlineral.setVisibility(View.VISIBLE);
		String writestr = reason.getEditReason();
		String curstr = reasonedit.getTextTrim();
		if(!TextUtils.isEmpty(writestr) && TextUtils.isEmpty(curstr))
			reasonedit.setText(writestr);
	}
	/**
	 * Clears the error view, then requests the list behind a cancellable progress dialog; a
	 * network failure leaves the screen unchanged.
	 */
	public void refreshData() {
		comntenterrorlayout.hideErrorView();
		new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getReasonOfContrary(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				if(getActivity() == null || getActivity().isFinishing())
					return null;
				ReasonOfContraryResponse response = PraseUtils.parseJson(result, ReasonOfContraryResponse.class);
				if(response.isSuccess()){
					reasonlist = response.getYyjh();
					// Restores Config.reason from the checked entries of the previous list; if
					// several are checked, the last one wins.
					if(Config.reasonlist != null && !Config.reasonlist.isEmpty()){
						for (Reason reason : Config.reasonlist) {
							if(reason.ischeck())
								Config.reason = reason;
						}
					}
					if(reasonlist != null && !reasonlist.isEmpty()){
						for(int i = 0 ; i < reasonlist.size() ; i++){
							Reason temp = reasonlist.get(i);
							if(Config.reason.getYy().equals(temp.getYy()))
								temp.setIscheck(true);
							// This first pass settles qtyybh, which the second pass needs before
							// it compares bh values.
							if("其他原因".equals(temp.getYy().trim())||"其他".equals(temp.getYy().trim()) || "其它原因".equals(temp.getYy().trim()) || "其它".equals(temp.getYy().trim()))
								qtyybh=temp.getBh();
						}
					}
					// Marks the host's saved reason. On the "other" entry it restores the cached
					// text and opens the box if that entry ended up checked.
					if(currentRea != null && reasonlist != null){
						for(int i = 0 ; i < reasonlist.size() ; i++){
							Reason temp = reasonlist.get(i);
							if(currentRea.getYy().equals(temp.getYy()))
								temp.setIscheck(true);
							if(qtyybh.equals(temp.getBh())){
								temp.setEditReason(CacheData.editReason);
								if(temp.ischeck())
									setQTyyShow(temp);
							}
						}
					}
					adapter.refresh(reasonlist);
				}else{
					// Falls back to a fixed message when the server gives no rtp text.
					comntenterrorlayout.showErrorMessage(TextUtils.isEmpty(response.getRtp())?"暂未获取到违背原因":response.getRtp());
				}
				return null;
			}
			@Override
			public void onFailure(HttpException ex, String result, ProgressDialog progressDialog) {
			}
		});
	}
	/**
	 * The first checked entry decides the result. For "other", a blank box fails, e.g. a checked
	 * "other" with only spaces typed returns false. isremind controls only whether a toast
	 * explains the failure.
	 */
	public boolean checkChooseData(boolean isremind){
		if(reasonlist != null && reasonlist.size()>0){
			for(int i = 0 ;i<reasonlist.size() ; i++ ){
				Reason temp = reasonlist.get(i);
				if(temp.ischeck()){
					if(qtyybh.equals(temp.getBh())){
						if(TextUtils.isEmpty(reasonedit.getTextTrim())){
							if(isremind) ToastUtils.Toast_default("请填写其他原因!");
							return false;
						}
					}
					return true;
				}
			}
		}
		if(isremind)  ToastUtils.Toast_default("您本次预订违背了公司制定的差旅标准，请填写违背原因!");
		return false;
	}
	/**
	 * Returns the first checked entry, or null when none is checked. The box text is copied to the
	 * entry and to CacheData.editReason only for "other"; any other choice gets its edit text
	 * cleared.
	 */
	public Reason getHasChooseData(){
		if(reasonlist != null && reasonlist.size()>0){
			for(int i = 0 ;i<reasonlist.size() ; i++ ){
				Reason temp = reasonlist.get(i);
				if(temp.ischeck()){
					if(qtyybh.equals(temp.getBh())){
						CacheData.editReason = reasonedit.getTextTrim();
						temp.setEditReason(reasonedit.getTextTrim());
					}else
						temp.setEditReason(null);
					return temp;
				}
			}
		}
		return null;
	}
	/**
	 * A null argument is ignored, and the new value takes effect at the next refreshData.
	 */
	public void setRefreshChooseReason(Reason temp) {
		if(temp != null)
			currentRea = temp;
	}
	public String getQtyybh() {
		return qtyybh;
	}
	public void setQtyybh(String qtyybh) {
		this.qtyybh = qtyybh;
	}
	
}
