/*
 * Shows the search history stored on the device, grouped by date label. refreshView reads every
 * history row from the local database, newest first, and groups the rows into a map keyed by a
 * display date. It then hands that map to the adapter, or shows an empty message if the map is
 * empty. The first load runs synchronously inside onCreateView, and calling refreshView again
 * reloads the view.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.adapter.MemberCentSearchHistoryDateAdapter;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;

/**
 * description:历史搜索展示页面
 */

public class MemberCentSearchHistoryFragment extends BaseFragment{
	/**
	 * The inflated root is itself the error layout and is returned as the fragment's view.
	 */
	ContentErrorLayout contentErrorLayout;
	MemberCentSearchHistoryDateAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentErrorLayout=(ContentErrorLayout) inflater.inflate(R.layout.member_cent_search_history_fragment, container, false);
        PullToRefreshListView listView=(PullToRefreshListView) contentErrorLayout.findViewById(R.id.member_cent_searchhistory_fargment_listview);
        // The list is the content view; the buttons are hidden because the empty state offers no
        // actions.
        contentErrorLayout.init(listView, 1);
        contentErrorLayout.setButtonsVisible(false);
        contentErrorLayout.setErrorXianShow(false);
        adapter = new MemberCentSearchHistoryDateAdapter(getActivity(), new HashMap<String, List<MemberCentSearchHistoryListinfos>>());
        listView.setAdapter(adapter);
        refreshView();
        return contentErrorLayout;
    }

    /**
     * 刷新界面
     */
    public void refreshView()
	{
		ArrayList<MemberCentSearchHistoryListinfos> historylist=getCountryHistory();
		HashMap<String,List<MemberCentSearchHistoryListinfos>> map=assembleHistoryDatas(historylist);
		// An empty map covers three cases: a null query result, no rows, and a database error.
		if(map.isEmpty())
		{
			//为空显示错误界面
			contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容");
		}else
		{
			//不为空显示成功界面
			contentErrorLayout.setSuccessViewShow();
			adapter.update(map);
		}
	}
    /**
     * 本地数据获取
     * @return
     */
    public ArrayList<MemberCentSearchHistoryListinfos> getCountryHistory() {
    	// Opens the database with index 2 from the application's manager.
    	DbManager dbManager= VeApplication.getXDbManager(2);
    	ArrayList<MemberCentSearchHistoryListinfos> searchHistorylist=new ArrayList<MemberCentSearchHistoryListinfos>();
		try {
			Selector<MemberCentSearchHistoryListinfos> select=dbManager.selector(MemberCentSearchHistoryListinfos.class);
			// The true flag orders the rows descending by createDate, so the newest searches come
			// first.
			select.orderBy("createDate",true);
			// A null result returns null, which assembleHistoryDatas treats as empty; a
			// DbException falls through and returns the empty list.
			if(select.findAll()==null)
			{
				return null;
			}
			searchHistorylist.addAll(select.findAll());
		} catch (DbException e) {
			e.printStackTrace();
		}
		return searchHistorylist;
	}
    /**
     * 历史时间格式化
     * @param historyList
     * @return
     */
    private HashMap<String,List<MemberCentSearchHistoryListinfos>> assembleHistoryDatas(ArrayList<MemberCentSearchHistoryListinfos> historyList) {
    	HashMap<String,List<MemberCentSearchHistoryListinfos>> mps=new HashMap<String,List<MemberCentSearchHistoryListinfos>>();
    	if(historyList==null||historyList.size()==0)
    	{
    		return mps;
    	}
    	for(int i=0;i<historyList.size();i++)
    	{
    		String historyDate=null;
    		MemberCentSearchHistoryListinfos searchHistorylistinfos=historyList.get(i);
    		// createDate holds epoch milliseconds as a string; a blank value leaves the key as
    		// null, which HashMap accepts as a group of its own.
    		String date=searchHistorylistinfos.getCreateDate();
    		if(StringUtils.isNotBlank(date))
    		{
    			long ldatelong =Long.parseLong(date);
    			String time=VeDate.dateToStr(new Date(ldatelong));
    			// getHistoryDate turns the formatted time into a label; when that label is blank,
    			// the full formatted date is used as the key.
    			historyDate=VeDate.getHistoryDate(time);
    			if(StringUtils.isBlank(historyDate))
    			{
    				historyDate=VeDate.dateToStr(new Date(ldatelong));
    			}
    		}
    		// This overwrites the loaded entity's createDate with the group label, so the adapter
    		// sees the label rather than the timestamp.
    		searchHistorylistinfos.setCreateDate(historyDate);
    		List<MemberCentSearchHistoryListinfos> list=mps.get(historyDate);
    		if(list==null)
    		{
    			list=new ArrayList<MemberCentSearchHistoryListinfos>();
    			list.add(searchHistorylistinfos);
    		}else
    		{
    			list.add(searchHistorylistinfos);
    		}
    		// Re-putting the same list is harmless; for example, two rows with the same label end
    		// up in one list in query order.
    		mps.put(historyDate, list);
    	}
    	return mps;
	}
}
