package cn.fenritor.android.hotel.fragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class HotelOrderEditTsYqFragment extends BaseFragment {
    public String isopen;
    public String layout_edittext;
}
