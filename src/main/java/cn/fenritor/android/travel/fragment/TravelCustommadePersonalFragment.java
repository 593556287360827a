/*
 * Hosts two child fragments in a vertical layout inside a ScrollView and acts as their facade:
 * each public method forwards to the child that owns the matching inputs. The children are created
 * with this fragment and kept for its lifetime, not rebuilt along with the view. Each container
 * gets a view id generated once, and later onCreateView calls reuse it.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.request.CreateCustomTravelDemandOrderRequest;

/**
 * One page of the custom-made travel form (personal or corporate): the travel part
 * (TravleCustommadePersonalBaseinfoFragment) above the contact part
 * (TravelCustommadePersonalRelativeFragment); checks and request filling go to the matching part.
 */
public class TravelCustommadePersonalFragment extends BaseFragment {

    private TravleCustommadePersonalBaseinfoFragment baseinfoFragment = new TravleCustommadePersonalBaseinfoFragment();
    private TravelCustommadePersonalRelativeFragment relativeFragment = new TravelCustommadePersonalRelativeFragment();
    /**
     * NO_ID means the container ids have not been generated yet. Both ids are generated together,
     * so checking baseinfoLayoutId alone is enough.
     */
    private int baseinfoLayoutId = View.NO_ID;
    private int relativeLayoutId = View.NO_ID;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Ids are generated only on the first call and reused afterwards, so every rebuilt view
        // puts its containers under the same ids the child fragments were placed in.
        if (baseinfoLayoutId == View.NO_ID) {
            // View.generateViewId needs API level 17 or later.
            baseinfoLayoutId = View.generateViewId();
            relativeLayoutId = View.generateViewId();
        }
        FrameLayout baseinfoLayout = new FrameLayout(getActivity());
        baseinfoLayout.setId(baseinfoLayoutId);
        FrameLayout relativeLayout = new FrameLayout(getActivity());
        relativeLayout.setId(relativeLayoutId);
        // Added first, so the baseinfo container sits above the relativeFragment container in the
        // vertical layout.
        layout.addView(baseinfoLayout);
        layout.addView(relativeLayout);
        scrollView.addView(layout);
        // replace puts each child into its container and drops whatever was there, so a repeated
        // onCreateView adds no duplicates. commit is asynchronous, so the children are attached
        // only once the transaction runs.
        getChildFragmentManager().beginTransaction()
                .replace(baseinfoLayout.getId(), baseinfoFragment)
                .replace(relativeLayout.getId(), relativeFragment)
                .commit();
        return scrollView;
    }

    public void refreshBudgetDataShow(String budgetType, int location) {
        baseinfoFragment.refreshBudgetDataShow(budgetType, location);
    }

    /** type 0 is a personal order, 1 a corporate one, which also asks for the company name. */
    public void refreshCorporateNameView(int type) {
        relativeFragment.refreshCorporateNameView(type);
    }

    /**
     * Checks only relativeFragment's inputs. The travel part has its own check,
     * checkTravelBasicInfo, so a caller that wants both must call both.
     */
    public boolean checkInput(boolean showToast) {
        return relativeFragment.checkInput(showToast);
    }

    public boolean checkTravelBasicInfo(boolean showToast) {
        return baseinfoFragment.checkTravelBasicInfo(showToast);
    }

    /**
     * Fills only what relativeFragment holds; call assembleRequestTravelParams as well to fill the
     * travel part of the same request.
     */
    public void assembleRequestParams(CreateCustomTravelDemandOrderRequest request) {
        relativeFragment.assembleRequestParams(request);
    }

    public void assembleRequestTravelParams(CreateCustomTravelDemandOrderRequest request) {
        baseinfoFragment.assembleRequestTravelParams(request);
    }
}
