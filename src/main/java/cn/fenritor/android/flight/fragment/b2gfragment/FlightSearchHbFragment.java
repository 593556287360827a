/*
 * Shows one or two flight-number input rows, depending on the cached trip type, and reads back
 * what the user typed. Each BarButton gets its own inflated edit layout, and its ClearEditText is
 * kept so the getters can read its trimmed text. The edit fields exist only after onViewCreated
 * has run initView, so the getters must not be called before the view is created.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightSearchHbFragment extends BaseFragment {
    @ViewInject(R.id.tv_go_hb)
    BarButton tvGoHb;
    @ViewInject(R.id.tv_back_hb)
    BarButton tvBackHb;

    ClearEditText goEditText;
    ClearEditText backEditText;

    String goHbNo;
    String backHbNo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_hb, container, false);
        // Fills the @ViewInject fields tvGoHb and tvBackHb, which initView and showGoBackHb use in
        // onViewCreated.
        x.view().inject(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView must run before showGoBackHb and before any getter, because it creates the edit
        // fields the getters read.
        initView();
        showGoBackHb();
    }

    private void initView() {
        View goEditView = View.inflate(getActivity(), R.layout.item_search_hb_edit, null);
        View backEditView = View.inflate(getActivity(), R.layout.item_search_hb_edit, null);
        tvGoHb.setCustomevalueviewShow(goEditView);
        tvBackHb.setCustomevalueviewShow(backEditView);
        goEditText = (ClearEditText) goEditView.findViewById(R.id.ed_content);
        backEditText = (ClearEditText) backEditView.findViewById(R.id.ed_content);
    }

    public void showGoBackHb() {
        // Trip type 1 shows only the outbound row, titled as a plain flight number. Type 2 shows
        // both rows with outbound and return titles. Any other value hides both rows.
        if (CacheFlightCommonData.flighttravle_type == 1) {
            tvBackHb.setVisibility(View.GONE);
            tvGoHb.setVisibility(View.VISIBLE);
            tvGoHb.setTitle("航班号");

        } else if (CacheFlightCommonData.flighttravle_type == 2) {
            tvGoHb.setTitle("去程航班号");
            tvGoHb.setVisibility(View.VISIBLE);
            tvBackHb.setTitle("回程航班号");
            tvBackHb.setVisibility(View.VISIBLE);
        } else {
            tvGoHb.setVisibility(View.GONE);
            tvBackHb.setVisibility(View.GONE);
        }
    }

    public String getGoHbNo() {
        // The field is read again on each call, so a value passed to setGoHbNo is replaced by the
        // current text on the next get.
        goHbNo = goEditText.getTextTrim();
        return goHbNo;
    }

    public void setGoHbNo(String goHbNo) {
        this.goHbNo = goHbNo;
    }

    public String getBackHbNo() {
        backHbNo = backEditText.getTextTrim();
        return backHbNo;
    }

    public void setBackHbNo(String backHbNo) {
        this.backHbNo = backHbNo;
    }
}
