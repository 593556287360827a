/*
 * A fragment with no members of its own; everything comes from BaseFragment.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import cn.fenritor.android.commonly.fragment.BaseFragment;

public class TrainInsuranceInfoFragment extends BaseFragment {

}
