/*
 * Loads every saved browse-history row from the local xUtils database, groups the rows by their
 * formatted ccsj value and passes the grouped map to TravelBrowseHitoryDataAdapter for the list.
 * onCreateView runs first: it injects listView and reads the CPLX intent extra into cplx.
 * onViewCreated then queries, groups and binds, in that order.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.travel.adapter.TravelBrowseHitoryDataAdapter;
import cn.fenritor.android.travel.entity.TravelProductHistory;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelBrowseHistoryDataFragment extends BaseFragment{

	@ViewInject(R.id.travel_browse_history_data_listview)
	ListViewForScrollView listView;

	TravelBrowseHitoryDataAdapter adapter;
	/**
	 * Grouped rows keyed by formatted ccsj. assembleHistoryDatas rebuilds it and the adapter is
	 * handed this same object, so it must be assigned before the adapter is built.
	 */
	HashMap<String, ArrayList<TravelProductHistory>> map;
	ArrayList<TravelProductHistory> productHistories;

	/**
	 * Product type read from the launching activity's intent. getProductTypeHistoryDatas compares
	 * it with each row's getCplx.
	 */
	private String cplx;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_browse_history_data_fragment,container,false);
		x.view().inject(this, view);

		cplx = getActivity().getIntent().getStringExtra("CPLX");

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		assembleHistoryDatas(getProductHistory());
		adapter = new TravelBrowseHitoryDataAdapter(getActivity(),map);
		listView.setAdapter(adapter);

		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * 取得浏览记录数据
	 */
	public ArrayList<TravelProductHistory> getProductHistory() {
		DbManager dbManeger = VeApplication.getXDbManager(2);
		ArrayList<TravelProductHistory> datas = new ArrayList<>() ;
		try {
			Selector wc = dbManeger.selector(TravelProductHistory.class);
			// The true flag asks xUtils for descending order, so rows with the largest ccsj come
			// first.
			wc.orderBy("ccsj",true);
			// A null result leaves datas empty, and a DbException is only printed, so the caller
			// never gets null back.
			if(wc.findAll()!=null){
				datas.addAll(wc.findAll());
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
		return datas;
	}

	/**
	 * 取得与当前产品类型相同的数据
	 */
	private ArrayList<TravelProductHistory> getProductTypeHistoryDatas(ArrayList<TravelProductHistory> historyDatas){
		ArrayList<TravelProductHistory> datas = new ArrayList<>();
		if(historyDatas != null){
			for(int i =0;i < historyDatas.size();i++){
				TravelProductHistory productHistory = historyDatas.get(i);
				if(cplx.equals(productHistory.getCplx())){
					datas.add(productHistory);
				}
			}
		}
		return datas;
	}

	/**
	 * 组装数据成map
	 */
	private void assembleHistoryDatas(ArrayList<TravelProductHistory> productHistories){
		map = new HashMap<>();
		for(int i = 0;i < productHistories.size();i++){
			TravelProductHistory productHistory  = productHistories.get(i);
			// Rewrites ccsj on the entity itself, so each row now carries the formatted value used
			// as its key, and rows whose raw values format alike share one group.
			productHistory.setCcsj(VeDate.format(productHistory.getCcsj()));
			ArrayList<TravelProductHistory> histories = map.get(productHistory.getCcsj());
			if(histories == null){
				histories = new ArrayList<>();
				histories.add(productHistory);
			}else{
				histories.add(productHistory);
			}
			// HashMap keeps no key order, so the query's ccsj ordering survives only inside each
			// group's list.
			map.put(productHistory.getCcsj(), histories);
		}
	}
}
