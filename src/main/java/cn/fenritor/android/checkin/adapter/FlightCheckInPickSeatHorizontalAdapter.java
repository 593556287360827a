/*
 * Supplies the row of seat-number cells for a seat picking grid. Each SeatInfo in the list becomes
 * a square, centered TextView. The cell at position 0 is left blank and every other cell shows
 * that seat's getZwbh value.
 */
package cn.fenritor.android.checkin.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.checkin.entity.SeatInfo;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;

import java.util.List;

/**
 * 横戴座位数字
 *FlightCheckInPickSeatHorizontalAdapter.java
 */
public class FlightCheckInPickSeatHorizontalAdapter extends BaseAdapter{

	private Context context;
	private List<SeatInfo> listNum;
	/**
	 * Used for both width and height, so each cell is square; the dp value goes through
	 * ScreenUtils.dip2px before it is applied.
	 */
	private int columnHeightDp = 30;  //每列高度

	public FlightCheckInPickSeatHorizontalAdapter(Context context,
			List<SeatInfo> listNum) {
		super();
		this.context = context;
		this.listNum = listNum;
	}

	@Override
	public int getCount() {
		return listNum == null ? 0 : listNum.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		SeatInfo info = listNum.get(position);
		// A new TextView is built on every call and convertView is not used, so no state carries
		// over from an earlier cell.
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setWidth(ScreenUtils.dip2px(context, columnHeightDp));
		tv.setHeight(ScreenUtils.dip2px(context, columnHeightDp));
		// The first cell shows no text whatever its SeatInfo holds.
		if(position==0){
			SetViewUtils.setView(tv, "");
		}else{
			SetViewUtils.setView(tv, info.getZwbh());
		}
		return tv;
	}
}
