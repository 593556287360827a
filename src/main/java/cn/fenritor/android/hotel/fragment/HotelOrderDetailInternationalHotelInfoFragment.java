package cn.fenritor.android.hotel.fragment;

/**
 * Hotel block of an international hotel order's detail: shown like a domestic order's.
 */
public class HotelOrderDetailInternationalHotelInfoFragment extends HotelOrderDetailHotelInfoFragment {
}
