package cn.fenritor.android.commonly.fragment;

public class ChooseCardCouponsFragment extends BaseFragment {
}
