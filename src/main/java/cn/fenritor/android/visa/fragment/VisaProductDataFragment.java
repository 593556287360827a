/*
 * Shows a product's jobs in a list built in code, fed from a VisaInfoProductResponse that may
 * arrive before or after the view exists. setResponseData always stores the response, and
 * whichever of it and onCreateView runs second hands it to the adapter, so either call order fills
 * the list.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.adapter.VisaProductDataAdapter;
import cn.fenritor.android.visa.entity.VisaApplicantJobInfo;
import cn.fenritor.android.visa.response.VisaInfoProductResponse;

import java.util.ArrayList;

/**
 * The materials tab of a visa product: the applicants' jobs with the number of materials each needs.
 */
public class VisaProductDataFragment extends BaseFragment {

    public VisaProductDataAdapter adapter;
    /**
     * Last product passed in, kept so that a view created later, or created again, can still fill
     * its list.
     */
    private VisaInfoProductResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListViewForScrollView listView = new ListViewForScrollView(getActivity());
        // A new adapter that starts empty for every view, so rows appear only through updateData.
        adapter = new VisaProductDataAdapter(getActivity(), new ArrayList<VisaApplicantJobInfo>());
        listView.setAdapter(adapter);
        // Skipped when no product has come yet or it has no jobs, which leaves the list empty.
        if (response != null && response.getJtps() != null) {
            adapter.updateData(response);
        }
        return listView;
    }

    /**
     * Keeps the product; once the list exists, it shows the product's jobs.
     */
    public void setResponseData(VisaInfoProductResponse response) {
        this.response = response;
        // Before onCreateView the adapter is null, so only the stored field changes here.
        if (adapter != null && response != null && response.getJtps() != null) {
            adapter.updateData(response);
        }
    }
}
