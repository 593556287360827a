/*
 * Fragment whose view is an empty vertical LinearLayout created in code, with no children and no
 * layout params. The inflater and container are not used, so anything shown here has to be added
 * to the returned layout from elsewhere.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;

/**
 * Problem-list area of the approval home screen. The screen only places it; it holds no entries
 * of its own.
 */
public class TravelAndApprovalMainProblemFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        return layout;
    }
}
