/*
 * Shows one text value from a refund detail response in a padded TextView built in code. setData
 * may run before or after onCreateView, because it always stores the value in tsyq and
 * onCreateView applies tsyq when it builds the view. Whichever comes first, the view ends up with
 * the latest value.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;

/**
 * The other information (special requests) of a visa refund order.
 */
public class VisaOrderRefundOtherFragment extends BaseFragment {

    private TextView request;
    private String tsyq;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        request = new TextView(getActivity());
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        request.setPadding(padding, padding, padding, padding);
        request.setText(tsyq);
        return request;
    }

    /**
     * Shows the order's special requests; before the view exists they are kept until it is made.
     */
    public void setData(VisaOrderRefundDetailResponse response) {
        // A null response stores null instead of throwing, and the TextView then shows no text.
        tsyq = response != null ? response.getTsyq() : null;
        // request is null until onCreateView runs, so the view is updated only once it exists.
        if (request != null) {
            request.setText(tsyq);
        }
    }
}
