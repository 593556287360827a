/*
 * Shows data, pro, know and note tabs above one shared container, and swaps in one of four child
 * fragments that are built once with this fragment and reused on every switch. onCreateView
 * highlights the data tab and commits its fragment. onViewCreated routes all four tab clicks to
 * onClick, which recolours the tabs and replaces the container content. Only the data tab pushes
 * fresh data: it reads responseNew from the host VisaProductDetailActivity into the data fragment
 * and its adapter.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.activity.VisaProductDetailActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class VisaProductHandleInfoFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.visa_product_handleinfo_data)
    TextView data_tv;
    @ViewInject(R.id.visa_product_handleinfo_pro)
    TextView pro_tv;
    @ViewInject(R.id.visa_product_handleinfo_know)
    TextView know_tv;
    @ViewInject(R.id.visa_product_handleinfo_note)
    TextView note_tv;
    @ViewInject(R.id.visa_product_handleinfo_linear)
    LinearLayout data_show_linear;
    /**
     * Held as fields, so switching back to a tab reuses the same fragment instance rather than
     * creating a new one. They are public, so code outside this class can reach them directly.
     */
    public VisaProductDataFragment dataFragment = new VisaProductDataFragment();
    public VisaProductProcedureFragment proFragment = new VisaProductProcedureFragment();
    public VisaProductKnowFragment knowFragment = new VisaProductKnowFragment();
    public VisaProductNoteFragment noteFragment = new VisaProductNoteFragment();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_product_handleinfo_fragment, container, false);
        x.view().inject(this, view);
        // The data tab starts selected, which matches the data fragment committed into the
        // container on the next line.
        data_tv.setTextColor(getActivity().getResources().getColor(R.color.price_color));
        // Uses the child fragment manager because the container is part of this fragment's own
        // inflated view.
        getChildFragmentManager().beginTransaction().replace(R.id.visa_product_handleinfo_linear, dataFragment).commit();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        data_tv.setOnClickListener(this);
        pro_tv.setOnClickListener(this);
        know_tv.setOnClickListener(this);
        note_tv.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, VisaProductHandleInfoFragment.class);
        // Each case sets the tapped tab to price_color and the other three to color_black, then
        // replaces the container. A tap on any other view reaches only the tracking calls.
        switch (v.getId()) {
            case R.id.visa_product_handleinfo_data:
                data_tv.setTextColor(getActivity().getResources().getColor(R.color.price_color));
                pro_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                know_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                note_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                // commit() only schedules the replace, so the two calls below run before it is
                // carried out. They need dataFragment and its adapter to be usable at that moment.
                getChildFragmentManager().beginTransaction().replace(R.id.visa_product_handleinfo_linear, dataFragment).commit();
                // The cast requires a VisaProductDetailActivity host. responseNew is read fresh
                // from it each time the data tab is tapped.
                dataFragment.setResponseData(((VisaProductDetailActivity)getActivity()).responseNew);
                dataFragment.adapter.updateData(((VisaProductDetailActivity)getActivity()).responseNew);
                break;
            case R.id.visa_product_handleinfo_pro:
                pro_tv.setTextColor(getActivity().getResources().getColor(R.color.price_color));
                data_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                know_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                note_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                // The other three tabs only swap fragments and push no data from the activity.
                getChildFragmentManager().beginTransaction().replace(R.id.visa_product_handleinfo_linear, proFragment).commit();
                break;
            case R.id.visa_product_handleinfo_know:
                know_tv.setTextColor(getActivity().getResources().getColor(R.color.price_color));
                data_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                pro_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                note_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                getChildFragmentManager().beginTransaction().replace(R.id.visa_product_handleinfo_linear, knowFragment).commit();
                break;
            case R.id.visa_product_handleinfo_note:
                note_tv.setTextColor(getActivity().getResources().getColor(R.color.price_color));
                data_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                know_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                pro_tv.setTextColor(getActivity().getResources().getColor(R.color.color_black));
                getChildFragmentManager().beginTransaction().replace(R.id.visa_product_handleinfo_linear, noteFragment).commit();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
}
