package cn.fenritor.android.pay.fragment;

/** The pay-way list of the WeChat pay entry screen: the same list as {@link PayListSubjectFragment}. */
public class PayListSubjectNewFragment extends PayListSubjectFragment {
}
