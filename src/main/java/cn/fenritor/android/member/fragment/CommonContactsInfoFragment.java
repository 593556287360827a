/*
 * Lists frequent passengers or contacts page by page in a pull-to-refresh list, with a search box
 * and an add entry. Fragment arguments set lb and isOne, which decide whether the add row shows,
 * the label text, and the flags passed to the adapter. Pull-down resets the start offset to 0 and
 * replaces the rows; pull-up moves the offset forward by one page and appends. refreshView(int,
 * boolean) builds the search request from the current search text and the app travel type, then
 * its callback updates the list, the paging mode and the empty or error views. Deleting an entry
 * sends a type-specific request and reloads on success.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.commonly.entity.ClksjdxBen;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CommonContactRequest;
import cn.fenritor.android.commonly.request.FrequentPassengerAddOrModifyRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.response.CommonContactResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SoftKeyBoardListener;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.member.adapter.CommonContactsInfoAdapter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

@Instrumented
public class CommonContactsInfoFragment extends BaseFragment implements View.OnClickListener{
	private RelativeLayout							search_layouts;
	private TextView								contact_search_btn_t;
	private ClearEditText							contact_search_edit_t;
	private LinearLayout 							add_layout;
	private ContentErrorLayout 						contentLayout;
	private PullToRefreshListView 					listView;
	private LinearLayout 							fragment_layout;
	private CommonContactsInfoAdapter 				adapter;
	private TextView 								add_tv;
	/**
	 * A single request object, created in initBundData, is reused for every page, so fields set by
	 * one call stay set for later ones.
	 */
	private CommonContactRequest					request;
	/**
	 * Offset of the page most recently requested. count is the page size and matches the step of
	 * 20 used by pull-up.
	 */
	private int 									start=0;
	int 											count = 20;
	String 											lb;
	/**
	 * When isOne is true, the add row is shown and both adapter flags are on whatever lb says.
	 */
	boolean											isOne;
	/**
	 * Stays true until the first response, so the search bar is hidden only when the very first
	 * load comes back empty.
	 */
	boolean isFirst = true;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Must run before the views are set up, because the visibility, adapter and label choices
		// below read lb and isOne.
		initBundData();
		View view = inflater.inflate(R.layout. act_common_contacts_info_fragment, container,false);
		search_layouts = (RelativeLayout) view.findViewById(R.id.search_layouts);
		contact_search_btn_t = (TextView) view.findViewById(R.id. contact_search_btn_t);
		contact_search_edit_t = (ClearEditText) view.findViewById(R.id.contact_search_edit_t);
		add_layout = (LinearLayout) view.findViewById(R.id. common_contacts_info_fragment_add_layout);
		add_tv = (TextView) view.findViewById(R.id. common_contacts_info_fragment_add_tv);
		contentLayout = (ContentErrorLayout) view.findViewById(R.id. common_contacts_info_fragment_contentlayout);
		fragment_layout = (LinearLayout) view.findViewById(R.id. common_contacts_info_fragment_layout);
		listView = (PullToRefreshListView) view.findViewById(R.id. common_contacts_info_fragment_listview);
		if(isOne){
			SetViewUtils.setVisible(add_layout,isOne);
			adapter = new CommonContactsInfoAdapter(getActivity(),isOne,isOne);
		}else{
			SetViewUtils.setVisible(add_layout,"2".equals(lb));
			adapter = new CommonContactsInfoAdapter(getActivity(),"2".equals(lb),"2".equals(lb));
		}
		listView.setAdapter(adapter);
		contentLayout.init(fragment_layout,1);
		// lb "3" and lb "2" each get their own label and an empty-state add button. Any other lb
		// gets no left button on contentLayout.
		if("3".equals(lb)){
			SetViewUtils.setView(add_tv, "添加常用旅客");
			contentLayout.setCommonLeftButtonLayout("添加常用旅客", null, new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					Contact contact = new Contact();
					contact.setLx(lb);
					Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
					intent.putExtra("TYPE", 0);
					intent.putExtra("JUMP_CLASS", getActivity().getClass().getSimpleName());
					intent.putExtra("Contact", contact);
					getActivity().startActivityForResult(intent, CommonInfoActivity.ADD_REQUEST_CODE);
				}
			}, null);
		}else if("2".equals(lb)){
			SetViewUtils.setView(add_tv, "添加外部人员");
			contentLayout.setCommonLeftButtonLayout("添加外部人员", null, new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
					Contact contact = new Contact();
					contact.setLx(lb);
					Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
					intent.putExtra("TYPE", 0);
					intent.putExtra("JUMP_CLASS", getActivity().getClass().getSimpleName());
					intent.putExtra("Contact", contact);
					getActivity().startActivityForResult(intent, CommonInfoActivity.ADD_REQUEST_CODE);
				}
			}, null);
		}
		contentLayout.setErrorXianShow(false);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			// Pull-down starts again from offset 0 and replaces the rows (isAdd false).
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				start = 0;
				refreshView(start,false);
			}
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Pull-up moves forward one page. For example, 0 becomes 20, and the rows returned
				// are appended.
				start+=20;
				refreshView(start,true);
			}
		});
		contact_search_btn_t.setOnClickListener(this);
		add_layout.setOnClickListener(this);
		// The search button is visible only while the soft keyboard is up. The isFinishing checks
		// skip view updates while the activity is closing.
		SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

			@Override
			public void keyBoardShow(int height) {
				if(getActivity().isFinishing()){
					return;
				}
				SetViewUtils.setVisible(contact_search_btn_t, true);
			}

			@Override
			public void keyBoardHide(int height) {
				if(getActivity().isFinishing()){
					return;
				}
				SetViewUtils.setVisible(contact_search_btn_t, false);
			}
		});
		return view;
	}
	private void initBundData() {
		request = new CommonContactRequest();
		if(getArguments() !=null){
			// lb defaults to "1" when the TYPE argument is missing. If there are no arguments at
			// all, lb stays null and isOne stays false, so every "2" and "3" check is false.
			lb = getArguments().getString("TYPE", "1");
			isOne = getArguments().getBoolean("isOne", false);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		refreshView(false);
	}

	public void refreshView(boolean isBackground) {
		if(!isBackground){
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			contentLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}

	/**
	 * The search text is read afresh from the edit field on every call. B2C sends it as Cxtj and
	 * B2G sends it as Lkxm.
	 */
	public void refreshView(int start,final boolean isAdd) {
		request.setStart(start);
		request.setCount(count);
		if("B2C".equals(VeApplication.getAppTravelType())){
			request.setCxtj(contact_search_edit_t.getTextTrim());
		}else if("B2G".equals(VeApplication.getAppTravelType())){
			request.setLkxm(contact_search_edit_t.getTextTrim());
		}
		// Only B2G sends Lb: "2" for lb "2", and "1" for everything else, including "3" and null.
		if("B2G".equals(VeApplication.getAppTravelType())){
			if("2".equals(lb)){
				request.setLb("2");
			}else {
				request.setLb("1");
			}
		}
		new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).frequentPassengerSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			public String onSuccess(String result) {
				contentLayout.setSuccessViewShow();
				listView.onRefreshComplete();
				CommonContactResponse resultResponse = PraseUtils.parseJson(result, CommonContactResponse.class);
				if(resultResponse.isSuccess()){
					List<ClksjdxBen> mlist = resultResponse.getClksjjh();
					// An empty page while appending means there is nothing past the current
					// offset, so pull-up is turned off.
					if(mlist==null||mlist.isEmpty()){
						if(isAdd)
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						if(isFirst){
							SetViewUtils.setVisible(search_layouts,false);
							isFirst = false;
						}else{
							SetViewUtils.setVisible(search_layouts,true);
						}
						// The add button is shown on the empty view for B2C, or for lb "2";
						// otherwise it is hidden.
						if("B2C".equals(apptraveltype)){
							contentLayout.setButtonsVisible(true);
						}else if("2".equals(lb)){
							contentLayout.setButtonsVisible(true);
						}else{
							contentLayout.setButtonsVisible(false);
						}
						// A non-blank search text gets a no-match message that quotes the text;
						// otherwise a generic empty message is shown.
						if(StringUtils.isNotBlank(contact_search_edit_t.getTextTrim())){
							contentLayout.setFailViewShowMesage(R.mipmap.no_data,"未搜索到与“"+contact_search_edit_t.getTextTrim()+"”相关的联系人");
						}else{
							contentLayout.setFailViewShowMesage(R.mipmap.no_data,"暂时没有相关内容\n\r添加之后买票出游更便捷");
						}
					}else{
						isFirst = false;
						// A short page marks the end of the list. For example, 13 rows returned is
						// fewer than 20, so only pull-down stays enabled and a completion toast is
						// shown.
						if(mlist.size()<20){
							listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
							ToastUtils.Toast_default("数据已加载完成");
						}else{
							listView.setMode(PullToRefreshBase.Mode.BOTH);
						}
						// isAdd tells the adapter whether to append this page or replace what it
						// holds.
						adapter.refreshAdapter(resultResponse.getClksjjh(),isAdd);
					}
				}else{
					isFirst = false;
					contentLayout.setButtonsVisible(false);
					contentLayout.setFailViewShowMesage(R.mipmap.system_wrong,"访问中断，努力修复中~\n\r请稍后尝试访问");
				}
				return null;
			}

			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				// A failed pull-up rolls the offset back by one page so the next pull-up asks for
				// the same page. For example, a request at start 20 fails and the field goes back
				// to 0, so the next pull-up sends 20 again.
				if(isAdd){
					CommonContactsInfoFragment.this.start = start - count;
				}
				isFirst = false;
				contentLayout.setButtonsVisible(false);
				if(CommonlyLogic.isNetworkConnected(getActivity())){
					contentLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
				}else{
					contentLayout.setFailViewShowMesage(R.mipmap.no_net,"",msg);
					contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

						@Override
						public void doButtonOnclick() {
							CommonlyLogic.jumpActivity(getActivity());
						}
					});

				}
			}
		});
	}
	public void daleteRequestForjson(ClksjdxBen clksjdxBen){
		RequestParams request ;
		// B2G deletes through the add-or-modify call with Xglx "D" and the entry's Clkid as Psgid.
		// Other types use the dedicated delete call keyed by Clkid.
		if("B2G".equals(apptraveltype)){
			FrequentPassengerAddOrModifyRequest clk = new FrequentPassengerAddOrModifyRequest();
			clk.setXglx("D");
			clk.setPsgid(clksjdxBen.getClkid());
			request = new RequestForJson(VeApplication.getAppTravelType()).frequentPassengerAddOrModify(clk.toXML());
		}else{
			ModifyCommonContactRequest clk = new ModifyCommonContactRequest();
			clk.setClkid(clksjdxBen.getClkid());
			request = new RequestForJson(apptraveltype).deleteFrequentPassenger(clk.toXML());
		}
		new ProgressDialog(getActivity(),true).startNetWork(request,new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				BaseResponse bResponse = PraseUtils.parseJson(result,BaseResponse.class);
				// On success, a toast is shown and the list reloads; otherwise the server's getRtp
				// text is shown as a toast.
				if(bResponse.isSuccess()){
					ToastUtils.Toast_default("删除成功");
					refreshView(false);
				}else{
					ToastUtils.Toast_default(bResponse.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
			}
		});
	}
	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, CommonContactsInfoFragment.class);
		switch (v.getId()) {
		// Opens the passenger editor in add mode (TYPE 0) with a Contact whose Lx is the current
		// lb. The result goes to the host activity under ADD_REQUEST_CODE.
		case R.id.common_contacts_info_fragment_add_layout:
				Contact contact = new Contact();
				contact.setLx(lb);
				Intent intent = new Intent(getActivity(), RegularPassengerEditActivity.class);
				intent.putExtra("TYPE", 0);
				intent.putExtra("JUMP_CLASS", getActivity().getClass().getSimpleName());
				intent.putExtra("Contact", contact);
				getActivity().startActivityForResult(intent, CommonInfoActivity.ADD_REQUEST_CODE);
			break;
		case R.id.contact_search_btn_t:
			// Searching runs the normal refresh cycle; the next page request reads the search text
			// from the edit field.
			refreshView(false);
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
}
