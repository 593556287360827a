/*
 * Groups the callback interfaces that hotel code passes around to receive results and user
 * actions, such as a finished request, a chosen room rate plan, a checked city or vouch response,
 * and a picked arrival time. HotelInter itself holds no state and no methods. Each nested
 * interface is only a contract, so whichever code holds an implementation decides when, and in
 * what order, its methods are called.
 */
package cn.fenritor.android.hotel.inter;

import cn.fenritor.android.commonly.response.B2GResponse.LocateCityResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.response.ValideVouchResponse;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;

import java.util.ArrayList;

public class HotelInter {
	/**
	 * Covers the three stages of one request: loading, success with a BaseResponse, and failure
	 * with no response at all. Nothing here enforces that order.
	 */
	public interface LocationCallBack{
		public void requestSuccess(BaseResponse response);
		public void requestFail();
		public void loading();
	}
	public interface LocationCityCallBack{
		public void execut(boolean isVail, LocateCityResponse locationCityResponse);
	}
	public interface ChooseRoomCallBack{
		public void execute( RoomRatePlan ratePlan);
	}
	public interface HotelInflCallBack{
		public void doSubmit();
		public void callPhone();
	}
	public interface BootomCallClick{
		public void showPrice();
		public void doSubmit();
	}
	public interface UpRoomNumberCallBack{
		public void execute(int start, String arriveTime);
	}
	public interface HotelVailCallBack{
		public void B2CExecut(boolean isVail, ValideVouchResponse valideVouchResponse);
		public void B2GExecut(boolean isVail, ValideVouchResponse valideVouchResponse);
	}
	public interface OrderDetalBottomCallClick{
		public void showPrice();
		public void pay();
		public void appory();
		public void cancel();
	}
	public interface CheckAgainTravelStandardCallBack{
		public void execut(boolean isVailSuccess,ArrayList<AgainStandardHotel> againStandardHotels);
	}
	public interface HotelOrderArriveTimeCallBack{
		public void refreshArrive(ArriveTime arriveTime);
	}
	public interface SimpleDialogCallBack{
		public void execut(CustomDialog customDialog);
	}
}
