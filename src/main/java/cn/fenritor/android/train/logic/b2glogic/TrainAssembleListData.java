/*
 * Filters and orders seat and train lists for display. A seat counts as available when its ypsl
 * field is non-blank and is none of "0", "无", "--" or "*", and counts as priced when cpjg is
 * non-blank. totalSeat and SeatBackList apply the availability test, getHaveTicket calls
 * SeatBackList for each train, and screenDisplayData ends by calling screenNoPriceList. Each
 * method builds and returns a new list, which is empty when the input is null.
 */
package cn.fenritor.android.train.logic.b2glogic;

import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainAssembleListData implements Serializable{
	/** 有票优先 */
	public ArrayList<TrainZwdx> totalSeat(List<TrainZwdx> trainZwdxList) {
		ArrayList<TrainZwdx> haveSeats = new ArrayList<TrainZwdx>();
		ArrayList<TrainZwdx> noSeats = new ArrayList<TrainZwdx>();
		haveSeats.clear();
		noSeats.clear();
		if (trainZwdxList != null) {
			for (int j = 0; j < trainZwdxList.size(); j++) {
				if (StringUtils.isNotBlank(trainZwdxList.get(j).getYpsl()) && !"0".equals(trainZwdxList.get(j).getYpsl()) && !"无".equals(trainZwdxList.get(j).getYpsl())
						&& !"--".equals(trainZwdxList.get(j).getYpsl()) && !"*".equals(trainZwdxList.get(j).getYpsl())) {
					haveSeats.add(trainZwdxList.get(j));
				} else {
					noSeats.add(trainZwdxList.get(j));
				}
			}
			// Only the available part is sorted, using SortUtils mode 1. Unavailable seats are
			// then appended in input order, so for ypsl values 5, "无" and 2 the result is the two
			// available seats, sorted, followed by the "无" seat.
			SortUtils.sortTrainByList(haveSeats, 1);
			haveSeats.addAll(noSeats);
		}
		return haveSeats;
	}

	/** 只保留有价格且有票的座位 */
	public ArrayList<TrainZwdx> SeatBackList(List<TrainZwdx> trainZwdxList) {
		ArrayList<TrainZwdx> havePriceAndSeat = new ArrayList<TrainZwdx>();
		havePriceAndSeat.clear();
		if (trainZwdxList != null) {
			for (int j = 0; j < trainZwdxList.size(); j++) {
				if (StringUtils.isNotBlank(trainZwdxList.get(j).getCpjg()) && StringUtils.isNotBlank(trainZwdxList.get(j).getYpsl())
						&& !"0".equals(trainZwdxList.get(j).getYpsl()) && !"无".equals(trainZwdxList.get(j).getYpsl()) && !"--".equals(trainZwdxList.get(j).getYpsl())
						&& !"*".equals(trainZwdxList.get(j).getYpsl())) {
					havePriceAndSeat.add(trainZwdxList.get(j));
				}
			}
		}
		SortUtils.sortTrainByList(havePriceAndSeat, 1);
		return havePriceAndSeat;
	}

	/**
	 * 去除无价格车次
	 * 
	 * @param trainZwdxList
	 * @return
	 */
	public ArrayList<TrainZwdx> screenNoPriceList(List<TrainZwdx> trainZwdxList) {
		ArrayList<TrainZwdx> priceZwdxList = new ArrayList<TrainZwdx>();
		priceZwdxList.clear();
		if (trainZwdxList != null) {
			for (int i = 0; i < trainZwdxList.size(); i++) {
				if (StringUtils.isNotBlank(trainZwdxList.get(i).getCpjg())) {
					priceZwdxList.add(trainZwdxList.get(i));
				}
			}
		}
		return priceZwdxList;
	}

	/**
	 * 有票过滤無
	 * 
	 * @param trainCcdxList
	 * @return
	 */
	public ArrayList<TrainCcdx> getHaveTicket(ArrayList<TrainCcdx> trainCcdxList) {
		ArrayList<TrainCcdx> trainCcdxArrayList = new ArrayList<TrainCcdx>();
		trainCcdxArrayList.clear();
		if (trainCcdxList != null) {
			for (TrainCcdx trainCcdx : trainCcdxList) {
				if (trainCcdx.getZwjh() != null) {
					// A train is kept when at least one of its seats passes both the price test
					// and the availability test. Trains with a null seat list are dropped.
					if (!SeatBackList(trainCcdx.getZwjh()).isEmpty()) {
						trainCcdxArrayList.add(trainCcdx);
					}
				}
			}
		}
		return trainCcdxArrayList;
	}

	/**
	 * 筛选出有价格带显示的舱位
	 * 
	 * @param trainZwdxList
	 * @return
	 */
	public ArrayList<TrainZwdx> screenDisplayData(List<TrainZwdx> trainZwdxList) {

		ArrayList<TrainZwdx> tickSceenResultList = new ArrayList<TrainZwdx>();

		if (trainZwdxList != null) {
			tickSceenResultList.clear();
			for (TrainZwdx trainZwdx : trainZwdxList) {
				// A seat named 无座 is kept only when TrainBookLogic.isHaveTicket accepts it. Every
				// other seat passes this step whether or not it has tickets.
				if ("无座".equals(trainZwdx.getZwmc())) {// 无座只在有票时显示
					if (TrainBookLogic.isHaveTicket(trainZwdx)) {
						tickSceenResultList.add(trainZwdx);
					}
				} else {

					tickSceenResultList.add(trainZwdx);
				}
			}

		}

		// The price filter runs last, so a seat kept above is still dropped when its cpjg is
		// blank.
		return screenNoPriceList(tickSceenResultList);// 最后去除没有价格的数据

	}
}
