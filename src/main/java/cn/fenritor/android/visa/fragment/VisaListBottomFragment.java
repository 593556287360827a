/*
 * Bottom bar of the visa list with two controls: a filter button and a price sort toggle. The
 * filter button opens VisaScreenActivity for a result. The sort works on the product response and
 * expandable adapter supplied through setData, or through setResponseData and setAdapter. Each
 * price tap sorts the group list in the current direction, refreshes the adapter and flips
 * targetPrice between 1 and 2. When the filter screen returns, the price button resets and the
 * chosen qzlx and sqd go into filterRequest, with "不限" stored as null. The filter marker image
 * shows only when some choice differs from "不限".
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.android.visa.adapter.VisaListExpandableAdapter;
import cn.fenritor.android.visa.request.VisaListProductRequest;
import cn.fenritor.android.visa.response.VisaListProductResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class VisaListBottomFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.visa_list_bottom_filter_layout)
    RelativeLayout filter_layout;
    @ViewInject(R.id.visa_list_bottom_filter_img)
    ImageView filter_img;
    @ViewInject(R.id.visa_list_bottom_filter)
    TextView fiter_tv;
    @ViewInject(R.id.visa_list_price_sort_linear)
    RelativeLayout price_sort_linear;

    /**
     * Set to true in onActivityResult whenever data comes back; when true, sorting prefers
     * productResponsenew1 over response.
     */
    public boolean screenFlag;
    @ViewInject(R.id.visa_list_bottom_price)
    TextView sortByPrice;//排序价格按钮
    /**
     * Read only while screenFlag is true; a null value makes sorting fall back to response.
     */
    public VisaListProductResponse productResponsenew1;

    /**
     * Created in onViewCreated, so it is null before the view exists; onActivityResult fills in
     * the country, qzlx and lqhf fields.
     */
    public VisaListProductRequest filterRequest;
    private int targetPrice = 1 ;// 价格排序的默认是从低到高，1从低到高，2从高到低

    private VisaListProductResponse response;
    private VisaListExpandableAdapter adapter;

    /**
     * The last values returned by the filter screen; they stay null until the first result and are
     * sent back to the screen on its next opening.
     */
    String qzlx = null;
    String sqd = null;
    String qzlxmc = null;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_list_bottom_fragment,container,false);
        x.view().inject(this,view);
        return view;
        
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        filterRequest = new VisaListProductRequest();
        price_sort_linear.setOnClickListener(this);
        filter_layout.setOnClickListener(this);
        filter_img.setVisibility(View.GONE);
    }

    /**
     * Casts the host to VisaListActivity and reads its listFragment.listView, so it needs an
     * attached fragment whose host list fragment already has its list view; getFzjh supplies the
     * groups.
     */
    public void setData(VisaListProductResponse response) {
        this.response = response;
        adapter = new VisaListExpandableAdapter(getActivity(),response.getFzjh(),((VisaListActivity)getActivity()).listFragment.listView,apptraveltype);
    }

    /**
     * Restores the neutral label and colour and sets direction 1, so the next tap sorts low to
     * high.
     */
    public void initPriceBtn(){//默认不根据价格排序，按照返回的顺序展示
        sortByPrice.setTextColor(getActivity().getResources().getColor(R.color.white));
        sortByPrice.setText("价格");
        targetPrice = 1;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter call here pairs with onClickEventEnd at the end of the method; both run for
        // every click, including ids the switch does not handle.
        MethodInfo.onClickEventEnter(v, VisaListBottomFragment.class);
        switch (v.getId()){
            case R.id.visa_list_bottom_filter_layout:
                //条件筛选布局
                Intent intent = new Intent(getActivity(), VisaScreenActivity.class);
                intent.putExtra("countryId", ((VisaListActivity)getActivity()).countryId);

                // With no earlier filter both extras are null. Otherwise, when qzlx is "不限" that
                // literal is sent as qzlxmc in place of the display name; for any other qzlx the
                // saved qzlxmc is sent.
                if (qzlx == null && sqd == null){
                    intent.putExtra("qzlxmc", qzlx);
                    intent.putExtra("sqd", sqd);
                }else {
                    if ("不限".equals(qzlx)) {
                        intent.putExtra("qzlxmc", qzlx);
                    } else {
                        intent.putExtra("qzlxmc", qzlxmc);
                    }
                    intent.putExtra("sqd", sqd);
                }
                intent.putExtra("style",1);
                // Request code 1; the result is handled in onActivityResult below, which does not
                // check the request code.
                startActivityForResult(intent,1);
                break;
            case R.id.visa_list_price_sort_linear:
                sortByPrice.setTextColor(getActivity().getResources().getColor(R.color.promot_text_color));
                // Trace: with targetPrice 1 the label reads low to high, the list is sorted with 1
                // and targetPrice becomes 2. The next tap sorts with 2 and sets it back to 1.
                if(targetPrice ==1){
                    sortByPrice.setText("价格从低到高");
                    // Without an adapter or response, only the label and direction change; the
                    // list is neither sorted nor refreshed.
                    if (this.adapter != null && response != null){
                        // The same list expression is sorted in place and then passed to update,
                        // so both lines must choose the same source list.
                        SortUtils.sortVisaDataByPrice(screenFlag?((productResponsenew1==null?response.getFzjh():productResponsenew1.getFzjh())):response.getFzjh(),targetPrice);
                        adapter.update(screenFlag?((productResponsenew1==null?response.getFzjh():productResponsenew1.getFzjh())):response.getFzjh(),false);
                    }
                    targetPrice =2;
                }else if(targetPrice == 2){
                    sortByPrice.setText("价格从高到低");
                    if (this.adapter != null && response != null){
                        SortUtils.sortVisaDataByPrice(screenFlag?((productResponsenew1==null?response.getFzjh():productResponsenew1.getFzjh())):response.getFzjh(),targetPrice);
                        adapter.update(screenFlag?((productResponsenew1==null?response.getFzjh():productResponsenew1.getFzjh())):response.getFzjh(),false);
                    }
                    targetPrice =1;
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs even when the screen was cancelled and data is null, so any return drops the
        // current sort label and direction.
        initPriceBtn();
        if(data!=null){
            // Set whenever data comes back, even when the result code is not SCREEB_CODE.
            screenFlag = true;
            if(resultCode == VisaScreenActivity.SCREEB_CODE){
                // The country code comes from the host VisaListActivity, so this too requires that
                // host.
                filterRequest.setGjdm(((VisaListActivity)getActivity()).countryId);
                qzlx = data.getStringExtra("qzlx");
                qzlxmc = data.getStringExtra("qzlxmc");
                sqd = data.getStringExtra("sqd");

                // A null extra leaves the matching filterRequest field as it was; "不限" clears it
                // to null.
                if (qzlx != null) {
                    if (qzlx.equals("不限")){
                        filterRequest.setQzlx(null);
                    }else {
                        filterRequest.setQzlx(qzlx);
                    }
                }
                if (sqd != null) {
                    if (sqd.equals("不限")){
                        filterRequest.setLqhf(null);
                    }else {
                        filterRequest.setLqhf(sqd);
                    }
                }
                // Pairs with the two checks below. The marker hides only when every non-null
                // choice is "不限"; for example qzlx "不限" with sqd null hides it, and both null
                // leaves it untouched.
                if (qzlx != null && sqd!= null){
                    if (qzlx.equals("不限") && sqd.equals("不限")){
                        filter_img.setVisibility(View.GONE);
                    }else {
                        filter_img.setVisibility(View.VISIBLE);
                    }
                }
                if (qzlx != null && sqd== null){
                    if (qzlx.equals("不限")){
                        filter_img.setVisibility(View.GONE);
                    }else {
                        filter_img.setVisibility(View.VISIBLE);
                    }
                }
                if (sqd != null && qzlx== null){
                    if (sqd.equals("不限")){
                        filter_img.setVisibility(View.GONE);
                    }else {
                        filter_img.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Replaces the response without building an adapter, unlike setData.
     */
    public void setResponseData(VisaListProductResponse response) {
        this.response = response;
    }

    /**
     * Lets a caller supply an adapter built elsewhere; sorting uses whichever adapter was set
     * last.
     */
    public void setAdapter(VisaListExpandableAdapter adapter) {
        this.adapter = adapter;
    }
}
