/*
 * Shows an empty, padded TextView built in code, and nothing in this class ever sets its text.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;

/**
 * The country choice of the visa filter.
 */
public class VisaSreenSelectCountryFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        // 12 dp in pixels, truncated by the cast: density 1.5 gives 18 and density 2.0 gives 24.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setText("");
        return textView;
    }
}
