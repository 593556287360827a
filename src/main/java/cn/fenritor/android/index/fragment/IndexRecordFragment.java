/*
 * Builds a two-page pager whose tab strip and pages stay in step, and fills both pages from one
 * yearly consumption request. initBindFragment puts the bill page at position 0 and the record
 * list page at position 1, and hands each page the pager so it can register its view for height
 * resizing. On the first onResume only, requestYearConsumeCount shows loading images, then sends
 * records to the list page and pie data to the bill page, or an error hint to any page with
 * nothing to show.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.android.index.request.YearConsumeCountRequest;
import cn.fenritor.android.index.response.YearConsumeCountResponse;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.cake.IPieElement;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;

import org.xutils.ex.HttpException;

public class IndexRecordFragment extends BaseFragment {

    private ToolButton toolButton;
    private ViewPagerForScrollView viewPager;
    /**
     * Kept so the request callback can push results into the pages; they are null until
     * onCreateView has run initBindFragment.
     */
    private IndexBillFragment billFragment;
    private IndexRecordListFragment listFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_record_fragment, container, false);
        toolButton = (ToolButton) view.findViewById(R.id.index_record_fragment_toolbuttom);
        viewPager = (ViewPagerForScrollView) view.findViewById(R.id.index_record_fragment_viewpager);
        initBindFragment();
        return view;
    }

    private void initBindFragment() {
        toolButton.addTextTab("年度差旅消费");
        toolButton.addTextTab("年度标准执行情况", R.color.topview_bg);
        toolButton.setTextWarpContent(true);
        ArrayList<Fragment> arrayList = new ArrayList<Fragment>();
        // The index argument is the position the page registers its view under, so it must match
        // the order the pages are added to the list below.
        billFragment = new IndexBillFragment(viewPager, 0);
        listFragment = new IndexRecordListFragment(viewPager, 1);
        arrayList.add(billFragment);
        arrayList.add(listFragment);
        CommonFragmentAdapter adapter = new CommonFragmentAdapter(getFragmentManager(), arrayList);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Resizes the pager to the page at this position, which works through the view
                // each page registered with setObjectForPosition.
                viewPager.resetHeight(position);
            }

            @Override
            public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, IndexRecordFragment.class);
                // Keeps the highlighted tab on the page the user swiped to.
                toolButton.setCurrentItem(position);
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, IndexRecordFragment.class);
                // Moves the pager to whichever tab the strip reports as current; together with
                // onPageSelected this keeps tabs and pages in step in both directions.
                viewPager.setCurrentItem(toolButton.getCurrentPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        toolButton.setCurrentItem(0);
        viewPager.setCurrentItem(0);
    }

    /**
     * Limits the load to the first onResume of this instance, so coming back to the fragment does
     * not fetch again.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
            // Both pages exist as objects by now, since onCreateView ran first; if a page's view
            // is not created yet, its calls do nothing because each checks its layout for null.
            requestYearConsumeCount();
        }
    }

    public void requestYearConsumeCount() {
        YearConsumeCountRequest request = new YearConsumeCountRequest();
        // The year filter is the current calendar year on the device, as a plain number string.
        request.setCxnd(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));
        // Both pages show a 30 by 30 loading image until the callback replaces it with data or an
        // error hint.
        billFragment.showRequestimg(R.mipmap.requestlittleimg, 30, 30, true);
        listFragment.showRequestimg(R.mipmap.requestlittleimg, 30, 30, true);
        new ProgressDialog(getActivity(), false).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).yearConsumeCount(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {

            }

            @Override
            public String onSuccess(String result) {
                YearConsumeCountResponse response = PraseUtils.parseJson(result, YearConsumeCountResponse.class);
                if (response.isSuccess()) {
                    ArrayList<Cpdx> cpjh = response.getCpjh();
                    // A null or empty record list counts as no data: neither page is refreshed and
                    // each shows its own hint.
                    if (cpjh == null || cpjh.isEmpty()) {
                        billFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_error_hint));
                        listFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_list_error_hint));
                    } else {
                        listFragment.refreshFragment(cpjh);
                        // The pie elements are derived separately from the records, so they can be
                        // empty even when records exist; only the bill page then shows a hint.
                        ArrayList<IPieElement> iPieElements = response.formatData(getActivity());
                        if (!iPieElements.isEmpty()) {
                            billFragment.refreshFragment(iPieElements);
                        } else {
                            billFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_list_error_hint));
                        }
                    }
                } else {
                    // An unsuccessful response is handled the same way as an empty list.
                    billFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_error_hint));
                    listFragment.shwoErrorRight(getActivity().getString(R.string.index_bill_list_error_hint));
                }
                return null;
            }
        });

    }

}
