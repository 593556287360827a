/*
 * Shows the complaint and suggestion history of the past month as a pull-to-refresh list grouped
 * by day. initWidget wires the title bar, the error layout and the pull listeners, and binds an
 * adapter to an empty map. onResume calls refreshView, and the pull listeners call doRequest with
 * a start offset. doRequest sends one paged request, and its callback regroups the returned page
 * with assembleDatas and hands the map to the adapter along with the isadd flag. The fields start,
 * count and total carry paging state between pull-up calls and replies.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.os.Handler;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MembercentSuggestDateListAdapter;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;
import cn.fenritor.android.index.request.GetAdviseListRequest;
import cn.fenritor.android.index.response.MemberCentSuggestListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//投诉建议历史记录
@ContentView(R.layout.member_cent_fragment_searchhistroy_layout)
 public class MembercentSuggestListActivity extends BaseActivity {
	
	@ViewInject(R.id.member_cent_fargment_searchhistory_errorlayout)
	ContentErrorLayout errorlayout;
	@ViewInject(R.id.member_cent_fargment_searchhistory_listview)
	PullToRefreshListView listView;
	@ViewInject(R.id.member_cent_fargment_searchhistory_topview)
    TopView topView;
	int start = 0;
	int count = 20;
	int total;
	LinkedHashMap<String,List<MemberCentSuggestListinfos>> map;
	List<MemberCentSuggestListinfos> list;
	MembercentSuggestDateListAdapter adapter;
	
 
    @Override
    public void initWidget() {
    	initTopView();
        // Ties the error layout to the list so that success and failure states swap between them.
        // Its button starts the suggestion form and closes this screen, unlike the title-bar
        // button, which leaves this screen open under the form.
        errorlayout.init(listView, 1);
        errorlayout.setErrorXianShow(false);
        errorlayout.setCommonLeftButtonLayout("新增记录", null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
            	startActivity(new Intent(MembercentSuggestListActivity.this, MemberCentSuggestActivity.class));
            	finish();
            }
        }, null);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				//执行下拉刷新的网络请求
				start = 0;
				// The field is reset to 0 as well, so a later pull-up continues from the first
				// page rather than from where paging had stopped.
				doRequest(0, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				//执行上加载更多网络请求
				start = start + count;
				// start is advanced before the check, so with total 45 and count 20 pages load at
				// 20 and 40, then 60 stops further loading. total is set from each loaded page in
				// doRequest.
				if(total > start) {
					doRequest(start, true);
				} else {
					ToastUtils.Toast_default("数据已加载完成");
					// Dropping pull-up mode stops further load-more gestures until refreshView or
					// the next doRequest sets the mode back to BOTH.
					listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					new Handler().postAtTime(new Runnable() {
						
						@Override
						public void run() {
							listView.onRefreshComplete();
						}
					}, 1000);
				}
			}
		});
        list = new ArrayList<MemberCentSuggestListinfos>();
        assembleDatas(list);
        adapter = new MembercentSuggestDateListAdapter(this, map);
        listView.setAdapter(adapter);
        setTitleDoButton(true);
    }
    /**
     * Rebuilds the map field from scratch on every call, so it holds only the given page, and
     * LinkedHashMap keeps day keys in the order their first item appears. The key is the first 10
     * characters of getTssj, or the whole value if it is 10 or shorter, so items whose values
     * share those first 10 characters land in one list. A null list gives an empty map.
     */
    private void assembleDatas(List<MemberCentSuggestListinfos> list){
    	map = new LinkedHashMap<String,List<MemberCentSuggestListinfos>>();
    	if(list != null) {
    		for (int i = 0; i < list.size(); i++) {
    			MemberCentSuggestListinfos tss = list.get(i);
    			String tssj;
    			if(tss.getTssj().length()>10){
    				tssj = tss.getTssj().substring(0, 10);
    			}else{
    				tssj = tss.getTssj();
    			}
    			List<MemberCentSuggestListinfos> value = map.get(tssj);
    			if(value == null) {
    				value = new ArrayList<MemberCentSuggestListinfos>();
    				value.add(tss);
    			}else {
    				value.add(tss);
				}
    			map.put(tssj, value);
			}
    	}
    }
    
    @Override
	public void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		// Each return to this screen, such as coming back from the suggestion form, puts the list
		// back into both pull modes and into the refreshing state.
		refreshView(false);
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	public void refreshView(boolean isLoadMore) {
		if(!isLoadMore){
			listView.setMode(PullToRefreshBase.Mode.BOTH);
	    	errorlayout.setSuccessViewShow();
			
		}
		listView.setRefreshing();
	}
	private void doRequest(int start,final boolean isadd){
		GetAdviseListRequest request = new GetAdviseListRequest();
		// The query covers one month: from the date one month before today to today, both as short
		// date strings from VeDate.
		String nowMonth = VeDate.getStringDateShort();
		String lastMonth = VeDate.getNextMonthShort(nowMonth, -1);
		request.setKssj(lastMonth);
		request.setJssj(nowMonth);
		request.setStart(start);
		request.setCount(count);
	    
	    // Both pull modes are re-enabled on every request, undoing the pull-from-start-only mode
	    // set when paging ran out.
	    listView.setMode(PullToRefreshBase.Mode.BOTH);
	    errorlayout.setSuccessViewShow();
	    
	    new ProgressDialog(this,false,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdviseList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl(){

			@Override
			public String onSuccess(String response) {
				listView.onRefreshComplete();
				MemberCentSuggestListResponse list = PraseUtils.parseJson(response, MemberCentSuggestListResponse.class); 
		    	if(list.isSuccess()){
		    		// The answer has no record count: a full page means more may follow.
		    		total = list.getTsjyjh() == null || list.getTsjyjh().size() < count ? start : start + count + 1;
		    		// An empty page still goes on to assembleDatas and the adapter below, so the
		    		// adapter receives an empty map alongside the no-data view and its add-record
		    		// button.
		    		if(list.getTsjyjh() == null || list.getTsjyjh().isEmpty())
		    		{
		    			errorlayout.setButtonsVisible(true);
		    			errorlayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容\n\r请提出您的建议，我们将不断改进！");
		    			setTitleDoButton(false);
		    		}
		    		assembleDatas(list.getTsjyjh());
		    		// isadd is false for pull-down and true for pull-up, so the adapter is told
		    		// whether this page joins the rows already shown.
		    		adapter.update(map,isadd);
			    }else {
			    	setTitleDoButton(false);
			    	errorlayout.setButtonsVisible(false);
				errorlayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
		    	}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String msg, ProgressDialog dialog) {
				// Load-more failures are silent so already shown pages stay on screen; the refresh
				// indicator is completed on either path.
				listView.onRefreshComplete();
				if(!isadd)
				{
					setTitleDoButton(false);
					errorlayout.setButtonsVisible(false);
					if(CommonlyLogic.isNetworkConnected(MembercentSuggestListActivity.this))
					{
						errorlayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data, msg);
					}
					else
					{
						errorlayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
					}
				}
			}
	    });
	}
	
	/**
	 * true sets the title bar's right button to open the suggestion form. false blanks its text
	 * and gives it an action that does nothing, which is used whenever an error or no-data view is
	 * shown.
	 */
	private void setTitleDoButton(boolean needcard){
        if(needcard)
        {
        	topView.setRightButtontext("新增记录");
        	topView.setDobutton(new TopView.Dobutton() {

				@Override
				public void execute() {

					startActivity(new Intent(MembercentSuggestListActivity.this, MemberCentSuggestActivity.class));
				}
			});
        }else {
        	topView.setRightButtontext("");
        	topView.setDobutton(new TopView.Dobutton() {

				@Override
				public void execute() {
				}
			});
		}
	}
	private void initTopView(){
		topView.setTitle("投诉建议记录");
		topView.setGoBackbutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				finish();
			}
		});
	}
}
