/*
 * Sort-and-filter bar for the train list shown in TrainListActivity. The three sort buttons each
 * flip between two directions and reset the other two. Each click records a key and a flag, then
 * calls sortList, which sorts trainCcdxes and hands the list and its count to the activity's list
 * fragment. The filter button opens a dialog over the shared items list. When the dialog confirms,
 * refershView recomputes isScreen and screenList rebuilds trainCcdxes from the response. The
 * stored response, items and the singleton cache's only-can-buy flag are the state all of these
 * methods read.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.android.train.entity.b2bentity.ScreenChildBase;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.response.TrainListResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class TrainSortFragment extends BaseFragment implements View.OnClickListener {
	private static final int TRAINSCREECODE = 89;
	private TextView iVstartTimeIco;
	private TextView iVpriceIcn;
	private TextView iVconsumingTime;
	/**
	 * Each ranking is 1 or 2: 1 means the next click sorts in the first direction, then the field
	 * becomes 2, so the click after that sorts the reverse way.
	 */
	private int priceRanking = 1;//低高
	private int timeRanking = 1;//早晚
	private int consumingRanking = 1;//短长
	/**
	 * Source of all rows; the filter button and screenList do nothing while this is null or its
	 * getCcjh() list is empty.
	 */
	private TrainListResponse response;
	/**
	 * The list currently shown; replaced by screenList, and by the ticket filter inside sortList.
	 */
	private ArrayList<TrainCcdx> trainCcdxes;
	private ImageView showchik;
	/**
	 * True when only-can-buy is on or any filter group has a chosen value, as computed by
	 * isHaveSceen.
	 */
	public boolean isScreen;
	/**
	 * Passed to the filter dialog, which changes the choices inside these group objects.
	 */
	ArrayList<SCreenGroupItem> items = new ArrayList<>();
	String keyWord;
	/**
	 * sortList skips all work while trainFlag is 0 or keyWord is blank, which is the state
	 * refreshDefaultView sets.
	 */
	int trainFlag;
	private View view;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
	                         @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Kept in a field because onActivityCreated, which runs after this method, looks up the
		// child views through it.
		view = inflater.inflate(R.layout.act_train_sort_fragment, container, false);
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		view.findViewById(R.id.ll_trainStartTime).setOnClickListener(this);
		iVstartTimeIco = (TextView) view.findViewById(R.id.iVstartTimeIco);
		view.findViewById(R.id.ll_trainPrice).setOnClickListener(this);
		iVpriceIcn = (TextView) view.findViewById(R.id.iVpriceIcn);
		view.findViewById(R.id.ll_trainTime).setOnClickListener(this);
		iVconsumingTime = (TextView) view.findViewById(R.id.iVconsumingTime);
		view.findViewById(R.id.ll_trainSelect).setOnClickListener(this);
		showchik = (ImageView) view.findViewById(R.id.showchik);
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View view) {
		// This call and the two at the end of the method bracket the handler for click tracking.
		MethodInfo.onClickEventEnter(view, TrainSortFragment.class);
		switch (view.getId()) {
			// Two price clicks in a row: the first sets trainFlag to 1, sorts and stores 2; the
			// second sets trainFlag to 2, sorts and stores 1. The other rankings reset to 1, so
			// switching to another column always starts in its first direction.
			case R.id.ll_trainPrice:
				SetViewUtils.setView(iVstartTimeIco, "出发");
				SetViewUtils.setView(iVconsumingTime, "耗时");
				timeRanking = 1;
				consumingRanking = 1;
				keyWord = "pxjg";
				if (1 == priceRanking) {
					iVpriceIcn.setText(R.string.congdidaogao);
					trainFlag = priceRanking;
					// trainFlag must be set before sortList, which reads it; the ranking flips
					// only after the sort.
					sortList();
					priceRanking = 2;
				} else if (2 == priceRanking) {
					iVpriceIcn.setText(R.string.conggaodaodi);
					trainFlag = priceRanking;
					sortList();
					priceRanking = 1;
				}
				SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.screen_color);
				SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.white);
				SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.white);

				break;
			case R.id.ll_trainStartTime:
				SetViewUtils.setView(iVpriceIcn, "价格");
				SetViewUtils.setView(iVconsumingTime, "耗时");
				priceRanking = 1;
				consumingRanking = 1;
				keyWord = "cfsj";
				if (1 == timeRanking) {
					iVstartTimeIco.setText(R.string.congzaodaowan);
					trainFlag = timeRanking;
					sortList();
					timeRanking = 2;
				} else if (2 == timeRanking) {
					iVstartTimeIco.setText(R.string.congwandaozao);
					trainFlag = timeRanking;
					sortList();
					timeRanking = 1;
				}
				SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.screen_color);

				SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.white);
				SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.white);
				break;
			case R.id.ll_trainTime:
				SetViewUtils.setView(iVpriceIcn, "价格");
				SetViewUtils.setView(iVstartTimeIco, "出发");
				timeRanking = 1;
				priceRanking = 1;
				keyWord = "yxsj";
				if (1 == consumingRanking) {
					iVconsumingTime.setText(R.string.congduandaochang);
					trainFlag = consumingRanking;
					sortList();
					consumingRanking = 2;
				} else if (2 == consumingRanking) {
					iVconsumingTime.setText(R.string.congchangdaoduan);
					trainFlag = consumingRanking;
					sortList();
					consumingRanking = 1;
				}
				SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.screen_color);

				SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.white);
				SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.white);
				break;
			case R.id.ll_trainSelect:
				// The dialog only opens once the response holds rows.
				if (response!=null&&response.getCcjh()!=null&&!response.getCcjh().isEmpty()){
					showDialog();
				}
				break;
			default:
				break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(view);
		MethodInfo.onClickEventEnd();
	}

	public void isShowChket(boolean isShow) {
		SetViewUtils.setVisible(showchik, isShow);
	}

	private void refershView() {
		// isScreen has to be recomputed first because screenList branches on it.
		isScreen = isHaveSceen(items);
		isShowChket(isScreen);
		screenList();
	}

	/**
	 * 刷新页面筛选的数据表
	 *
	 * @param items
	 */
	public void refreshData(ArrayList<SCreenGroupItem> items) {
		// On later calls, choices are carried over group by group. For group i, each new child
		// whose show value matches a chosen old child is marked chosen, and child 0 of that group
		// is unmarked. The new list needs at least as many groups as this.items, in the same
		// order, or get(i) throws.
		if (this.items == null) {
			this.items = items;
		} else {
			for (int i = 0; i < this.items.size(); i++) {
				SCreenGroupItem item = this.items.get(i);
				for (int j = 0; j < items.get(i).getChildata().size(); j++) {
					for (ScreenChildBase child : item.getChooseData()) {
						ScreenChildBase item1 = items.get(i).getChildata().get(j);
						if (item1.getShowValue().equals(child.getShowValue())) {//代表本条数据需要重新填充
							item1.setChoose(true);
							items.get(i).getChildata().get(0).setChoose(false);
						}
					}
				}
			}
			// From here on the dialog works on the new group objects.
			this.items = items;
		}
		isScreen = isHaveSceen(this.items);
	}

	/**
	 * 排序过滤
	 */
	public void sortList() {

		if (trainCcdxes != null && trainFlag != 0&& StringUtils.isNotBlank(keyWord)) {
			SortUtils.sortTrainList(trainCcdxes, trainFlag, keyWord);
			CacheTrainB2GData cache = CacheTrainB2GData.getInstance();
			boolean onlyCanBuy = cache.isOnlyCanBuy();
			// Rows without tickets are dropped after sorting, so the order is kept; trainCcdxes
			// itself is reassigned to the shorter list.
			if (onlyCanBuy) {
				trainCcdxes = new TrainAssembleListData().getHaveTicket(trainCcdxes);
			}
			((TrainListActivity) getActivity()).setTitleCount(String.valueOf(trainCcdxes.size()));
			((TrainListActivity) getActivity()).trainListFragment.refreshDate(trainCcdxes);
		}
	}

	/**
	 * 判断数据是否为筛选结果，并实施筛选
	 */
	public void screenList() {
		if (response!=null&&response.getCcjh()!=null&&!response.getCcjh().isEmpty()){
			// If the filter leaves no rows, the fail view is shown with a count of "0" and
			// trainCcdxes keeps its previous rows.
			if (isScreen) {
				ArrayList<TrainCcdx> doScreen = response.doScreen(items, CacheTrainB2GData.getInstance().isOnlyCanBuy());
				if (doScreen == null || doScreen.isEmpty()) {
					((TrainListActivity) getActivity()).trainListFragment.setFailContentView();
					// 展示空数据页面，当前数据条数为0
					isShowChket(true);
					((TrainListActivity) getActivity()).setTitleCount("0");
				} else {
					((TrainListActivity) getActivity()).trainListFragment.setSuccessViewShow();
					// The filtered rows become the current list, so the sortList below reapplies
					// the last chosen sort, if there is one, on top of the filter.
					trainCcdxes = doScreen;
					((TrainListActivity) getActivity()).trainListFragment.refreshDate(doScreen);// 填充数据
					((TrainListActivity) getActivity()).setTitleCount(String.valueOf(doScreen.size()));
					sortList();
				}
			} else if (response.getCcjh() != null && !response.getCcjh().isEmpty()) {
				// Without a filter the list is rebuilt from the full response, with only the
				// ticket check applied.
				CacheTrainB2GData cache = CacheTrainB2GData.getInstance();
				boolean onlyCanBuy = cache.isOnlyCanBuy();
				if (onlyCanBuy){
					trainCcdxes = new TrainAssembleListData().getHaveTicket(response.getCcjh());
				}else {
					trainCcdxes = response.getCcjh();
				}
				((TrainListActivity) getActivity()).trainListFragment.refreshDate(trainCcdxes);
				((TrainListActivity) getActivity()).setTitleCount(String.valueOf(trainCcdxes.size()));
				sortList();
			}
			isShowChket(isScreen);
		}
	}

	/**
	 * Returns true right away when only-can-buy is on. Otherwise it returns true at the first
	 * group with a non-empty chosen list. Groups with null or empty choices are skipped, so three
	 * groups with no choices give false.
	 */
	private boolean isHaveSceen(ArrayList<SCreenGroupItem> items) {
		CacheTrainB2GData cache = CacheTrainB2GData.getInstance();
		boolean onlyCanBuy = cache.isOnlyCanBuy();
		if (onlyCanBuy) {
			return true;
		}
		if (items == null || items.isEmpty()) {
			return false;
		}
		for (int i = 0; i < items.size(); i++) {
			ArrayList<ScreenChildBase> chooseData = items.get(i).getChooseData();
			if (chooseData == null || chooseData.isEmpty()) {
				continue;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * 刷新页面默认数据
	 */
	public void refreshDefaultView() {
		SetViewUtils.setView(iVpriceIcn, "价格");
		SetViewUtils.setView(iVconsumingTime, "耗时");
		SetViewUtils.setView(iVstartTimeIco, "出发");
		SetViewUtils.setTextColor(getActivity(), iVconsumingTime, R.color.white);
		SetViewUtils.setTextColor(getActivity(), iVpriceIcn, R.color.white);
		SetViewUtils.setTextColor(getActivity(), iVstartTimeIco, R.color.white);
		// Resetting all rankings to 1 means the next click on any column sorts in its first
		// direction.
		timeRanking = 1;
		priceRanking = 1;
		consumingRanking = 1;
		trainFlag = 0;
		keyWord = "";
	}

	private void showDialog() {
		final CacheTrainB2GData cache = CacheTrainB2GData.getInstance();

		// In the callback the view refresh runs before only-can-buy is cleared, so the isScreen
		// computed during that refresh still sees the old flag.
		TrainBookLogic.showScreenDialog(getActivity(), items, new DialogInterface() {
			@Override
			public void execute() {
				refershView();
				cache.setOnlyCanBuy(false);
			}
		});
	}

	/**
	 * 清空筛选条件
	 */
	public void cleanScreenData() {
		// Only resets the choices in items; isScreen and the shown list stay unchanged until a
		// later refresh.
		FlightYudingCommonLogic.getInstance().restoreDefaults(items);
	}

	public void setResponse(TrainListResponse response) {
		// Only stores the response; screenList must run afterwards for the rows to appear.
		this.response = response;
	}

}
