/*
 * Fragment whose entire view is a GroupButton built in code and filled from a BottomPriceInfo.
 * Every call stores the info in bottomPriceInfo, so info set before onCreateView is applied again
 * in onViewCreated. The same holds for info set while the view is torn down. Once onDestroyView
 * clears the view reference, updates are only stored until a new view is created.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.button.GroupButton;

/**
 * Bar of action buttons at the bottom of the approval screens. The screen hands in a
 * BottomPriceInfo whose buttons are shown and whose listener (getOscl) is called back with the
 * button pressed. Info given before the view exists is shown once it is created.
 */
public class CommonBottomButtonsFragment extends BaseFragment {

    private GroupButton groupButton;
    private BottomPriceInfo bottomPriceInfo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        groupButton = new GroupButton(getActivity(), null);
        // WRAP_CONTENT height keeps the bar only as tall as its buttons, while it spans the full
        // width.
        groupButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return groupButton;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Replays the stored info; if none was set it is null and the bar is left as created.
        refreshBootomPriceViewShow(bottomPriceInfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference means refreshBootomPriceViewShow only stores new info while no
        // view exists.
        groupButton = null;
    }

    /**
     * Takes the same path as refreshBootomPriceViewShow, so the info is stored even when the view
     * does not exist yet.
     */
    public void setBottomPriceInfo(BottomPriceInfo bottomPriceInfo) {
        refreshBootomPriceViewShow(bottomPriceInfo);
    }

    public BottomPriceInfo getBottomPriceInfo() {
        return bottomPriceInfo;
    }

    /**
     * Shows the buttons of the info and routes their clicks to its listener; with no button the
     * bar is hidden.
     */
    public void refreshBootomPriceViewShow(BottomPriceInfo priceInfo) {
        // Stored before the null checks so a later onViewCreated can apply it; passing null also
        // clears the stored info.
        bottomPriceInfo = priceInfo;
        if (groupButton == null || priceInfo == null) {
            return;
        }
        // A null button list and an empty one are treated alike: the bar is hidden with GONE and
        // frees its space.
        if (priceInfo.getButtons() != null && !priceInfo.getButtons().isEmpty()) {
            groupButton.setButtonConfigs(priceInfo.getButtons());
            groupButton.notifyChangeData();
            // The click listener is replaced on each refresh that has buttons, so clicks always
            // reach the listener of the latest info.
            groupButton.setOnItemsClickListener(priceInfo.getOscl());
            groupButton.setVisibility(View.VISIBLE);
        } else {
            groupButton.setVisibility(View.GONE);
        }
    }
}
