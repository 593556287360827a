/*
 * Shows a booking screen's preferential products as a list of rows, hidden until updateData has
 * something to show. updateData rebuilds the container from scratch. It adds one row per
 * FlightPreferentialCpInfo, labelled by leg when there are two or more items, and then adds an
 * optional discount row. Each row's underlined text opens a dialog: CustomDialog with getCpsmxx()
 * for a product row, or PromotDialog with zjcpsm for the discount row.
 */
package cn.fenritor.android.flight.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.FlightPreferentialCpInfo;
import cn.fenritor.android.flight.logic.FlightYudingCommonLogic;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 优惠产品信息
 */

public class FlightPreferentialInfoFragment extends BaseFragment{
    /**
     * Receives the product rows and the discount row; it is emptied at the start of each rebuild.
     */
    @ViewInject(R.id.flightpreferentialinfofragment_layout_cpxxlineral)
    LinearLayout cpxxlineral;
    /**
     * Keeps the last list passed to updateData.
     */
    private List<FlightPreferentialCpInfo> cpInfoList;

    /**
     * Kept so that updateData can make the whole section visible later.
     */
    private View allview;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.flightpreferentialinfofragment_layout, container, false);
        x.view().inject(this,allview);
        // Starts hidden, so an empty section takes no space before data arrives.
        allview.setVisibility(View.GONE);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * 预定界面刷新去程，回程优惠产品
     * @param cpInfoList
     */
    public  void  updateData(final List<FlightPreferentialCpInfo> cpInfoList,String discountName,final String zjcpsm){
       try {
           this.cpInfoList = cpInfoList;

           // The section becomes visible when either part has data, and this method never hides it
           // again. A later call with no data therefore leaves the earlier rows on screen.
           if ((cpInfoList != null && !cpInfoList.isEmpty()) || StringUtils.isNotBlank(discountName))
               allview.setVisibility(View.VISIBLE);

           // The product rows and the discount row are both built inside this block.
           if((cpInfoList!=null&&!cpInfoList.isEmpty())||StringUtils.isNotBlank(discountName)){
               // Removing the old rows means repeated calls replace the content instead of adding
               // to it.
               cpxxlineral.removeAllViews();

               // The null check sits in the loop condition, so a call that has only a discount
               // name skips the loop and builds just the discount row.
               for(int i =0;cpInfoList!=null&&i<cpInfoList.size();i++){
                   final FlightPreferentialCpInfo flightPreferentialCpInfo = cpInfoList.get(i);
                   View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightpreferentialinfofragment_layout_item, null);
                   TextView hctv = (TextView) view.findViewById(R.id.flightpreferentialinfofragment_layout_hctv);
                   TextView cptv = (TextView) view.findViewById(R.id.flightpreferentialinfofragment_layout_cptv);
                   LinearLayout yjcplineral = (LinearLayout) view.findViewById(R.id.flightpreferentialinfofragment_layout_item_yjcplineral);
                   // With one item, the leg label is made INVISIBLE, which keeps its space. With
                   // two items, index 0 and index 1 get the two fixed labels; a third item gets no
                   // text set here.
                   if(cpInfoList.size()==1){
                       hctv.setVisibility(View.INVISIBLE);
                   }else {
                       hctv.setVisibility(View.VISIBLE);
                       if(i==0){
                           hctv.setText("去程");
                       }else if(i==1){
                           hctv.setText("回程");
                       }
                   }
                   String cpsmmc = flightPreferentialCpInfo.getCpsmmc();
                   List<LinearLayout> list = new ArrayList<LinearLayout>();
                   // Only the first child of yjcplineral is passed, as a one-element list, to
                   // setYjCpshImg together with cpsmmc.
                   LinearLayout lineral = (LinearLayout) yjcplineral.getChildAt(0);
                   list.add(lineral);
                   FlightYudingCommonLogic.getInstance().setYjCpshImg(list,cpsmmc);
                   // The underline flag marks the text as a link.
                   cptv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

                   cptv.setOnClickListener(new View.OnClickListener() {
                       @Override
                       @SensorsDataInstrumented
                       public void onClick(View v) {
                           MethodInfo.onClickEventEnter(v, FlightPreferentialInfoFragment.class);
                           CustomDialog dialog = new CustomDialog(getActivity());
                           dialog.setTitle("产品说明");
                           // The dialog shows getCpsmxx() of the item captured for this row, not a
                           // value shared across rows.
                           dialog.setMessage(flightPreferentialCpInfo.getCpsmxx());
                           dialog.showDialog();
                           SensorsDataAutoTrackHelper.trackViewOnClick(v);
                           MethodInfo.onClickEventEnd();
                       }
                   });



                   cpxxlineral.addView(view);

               }

               // The discount row is always added after all product rows. It reuses the product
               // row layout, with fixed type text and discountName as its name.
               if(StringUtils.isNotBlank(discountName)){
                   View defaultview = LayoutInflater.from(getActivity()).inflate(R.layout.flightpreferentialinfofragment_layout_item, null);
                   TextView defaulthctv = (TextView) defaultview.findViewById(R.id.flightpreferentialinfofragment_layout_hctv);
                   TextView cptv = (TextView) defaultview.findViewById(R.id.flightpreferentialinfofragment_layout_cptv);
                   TextView type = (TextView) defaultview.findViewById(R.id.flight_yjcp_layout_type);
                   TextView name = (TextView) defaultview.findViewById(R.id.flight_yjcp_layout_name);

                   SetViewUtils.setView(type,"直加");
                   SetViewUtils.setView(name,discountName);

                   // The discount row never carries a leg label.
                   defaulthctv.setVisibility(View.INVISIBLE);
                   cptv.setOnClickListener(new View.OnClickListener() {
                       @Override
                       @SensorsDataInstrumented
                       public void onClick(View v) {
                           MethodInfo.onClickEventEnter(v, FlightPreferentialInfoFragment.class);

                           PromotDialog dialog = new PromotDialog(getActivity());
                           // A blank zjcpsm falls back to the fixed placeholder text, so the
                           // dialog is never empty.
                           dialog.showDialog("产品说明", StringUtils.isNotBlank(zjcpsm) ? zjcpsm : "暂无说明");

                           SensorsDataAutoTrackHelper.trackViewOnClick(v);
                           MethodInfo.onClickEventEnd();
                       }
                   });
                   cpxxlineral.addView(defaultview);
               }

           }
       }catch (Exception e){

       }

    }
}
