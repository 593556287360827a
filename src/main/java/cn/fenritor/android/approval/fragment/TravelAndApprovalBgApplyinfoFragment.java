/*
 * Shows the original travel application as seven title/content rows, built from the serialized
 * change-detail response passed in the "INFO" argument. onViewCreated reads that argument, and
 * initData wraps the result of formatData in an adapter for the scroll-friendly list view.
 * formatData pairs each position of titleName with one field of the response's ccsqddx object.
 * Reordering titleName therefore changes which content appears under which title.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.adapter.TravelAndApprovalBgTravelAdapter;
import cn.fenritor.android.approval.entity.BgTravelAdapterInfo;
import cn.fenritor.android.approval.entity.TravalAndApprovalCXRDXinfo;
import cn.fenritor.android.approval.response.TravelAndApprovalBgDetailResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalBgApplyinfoFragment extends BaseFragment {
    @ViewInject(R.id.travelandapproval_bgapplyinfo_fragment_listview)
    ListViewForScrollView listViewForScrollView;
    /**
     * Position matters: formatData picks each row's content by index 0–6, so a title added past
     * index 6 would produce a row with a title but no content.
     */
    String[] titleName = {"出差人员","出差日期","出差城市", "出差类型","项        目","出差事由","费用预算",};

    TravelAndApprovalBgDetailResponse response;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_bgapplyinfo_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A missing "INFO" argument leaves response null, which makes formatData return an empty
        // list.
        response = (TravelAndApprovalBgDetailResponse) getArguments().getSerializable("INFO");
        initData();
        
      
    }

    private void initData(){
        TravelAndApprovalBgTravelAdapter adapter = new TravelAndApprovalBgTravelAdapter(getActivity(), formatData());

        listViewForScrollView.setAdapter(adapter);
    }

    private ArrayList<BgTravelAdapterInfo> formatData() {
        ArrayList<BgTravelAdapterInfo> info = new ArrayList<>();
        // With a null response no rows are built at all, not even titles.
        if (response != null){
            for(int index = 0;index<titleName.length;index++){
                BgTravelAdapterInfo standardInfo = new BgTravelAdapterInfo();
                standardInfo.setTitle(titleName[index]);
                if (0 == index){
                    // With no travellers, the first row keeps its title and gets no content.
                    if (response.getCcsqddx().getCxrjh() != null && !response.getCcsqddx().getCxrjh().isEmpty()){
                        StringBuilder sb = new StringBuilder();
                        for (int position = 0;position < response.getCcsqddx().getCxrjh().size();position++){
                            // Each traveller is written as name(department) followed by 、, for
                            // example "A(X)、B(Y)、" for two people.
                            sb.append(((TravalAndApprovalCXRDXinfo) response.getCcsqddx().getCxrjh().get(position)).getCxrxm()).append("(").append(((TravalAndApprovalCXRDXinfo) response.getCcsqddx().getCxrjh().get(position)).getBmmc()).append(")").append("、");
                        }
                        // Drops the trailing 、, turning "A(X)、B(Y)、" into "A(X)、B(Y)". The
                        // non-empty check above guarantees there is at least one character to cut.
                        standardInfo.setContent(sb.substring(0,sb.length()-1));
                    }
                }else if (1 == index){
                    // The date range is start " 至 " end. setColorId receives an already resolved
                    // colour value, not a resource id.
                    standardInfo.setContent(response.getCcsqddx().getCcrqs() + " 至 " + response.getCcsqddx().getCcrqz());
                    standardInfo.setColorId(getResources().getColor(R.color.orange_color));
                }else if (2 == index){
                    // The city row is origin "到" destination.
                    standardInfo.setContent(response.getCcsqddx().getCfd() + "到" + response.getCcsqddx().getMdd());
                }else if (3 == index){
                    standardInfo.setContent(response.getCcsqddx().getCclxmc());
                }else if (4 == index){
                    standardInfo.setContent(response.getCcsqddx().getXmmc());
                }else if (5 == index){
                    standardInfo.setContent(response.getCcsqddx().getCcsy());
                }else if (6 == index){
                    // The budget is prefixed with ¥ and drawn in the same orange as the date row.
                    standardInfo.setContent("¥" + response.getCcsqddx().getYsfy());
                    standardInfo.setColorId(getResources().getColor(R.color.orange_color));
                }
                info.add(standardInfo);
            }
        }

        return  info;
    }
}
