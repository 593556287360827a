/*
 * Shows a grid of FlightDialogNoticeInfo items and can hide or show itself with an animation.
 * onViewCreated builds the adapter and marks the fragment shown, so refreshFragmentShow only works
 * after that. On its first call, setviewShow records the root view's height in allviewHeight, then
 * animates the root visible or gone and updates isshow.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailListDetailInfoAdapter;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaInfoDetailListDetailInfoFragment extends BaseFragment {

    @ViewInject(R.id.visainfodetaillistdetailinfofragment_gridview)
    ScrollViewForGridView gridview;

    /**
     * Last list handed to refreshFragmentShow; null until the first refresh.
     */
    public List<FlightDialogNoticeInfo> detaiinfolist;
    private VisaInfoDetailListDetailInfoAdapter infoadapter;
    public int allviewHeight;
    /**
     * Makes sure the height is read only once, on the first setviewShow call.
     */
    private boolean isfirst = true;
    private View allview;
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.visainfodetaillistdetailinfofragment,container,false);
        x.view().inject(this,allview);
        return allview;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        infoadapter = new VisaInfoDetailListDetailInfoAdapter(getActivity());
        gridview.setAdapter(infoadapter);
        // The fragment starts out shown; setviewShow updates the same inherited flag later.
        isshow = true;
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshFragmentShow(List<FlightDialogNoticeInfo> detaiinfolist){
        this.detaiinfolist = detaiinfolist;
        // infoadapter is created in onViewCreated, so calling this earlier throws.
        infoadapter.updateData(detaiinfolist);
    }

    public void setviewShow(boolean isshow){
        if(isfirst){
            // Read once and never refreshed, so if the first call comes before layout,
            // allviewHeight stays 0.
            allviewHeight = allview.getHeight();

            LogUtils.e("allviewHeight",String.valueOf(allviewHeight));
            isfirst = false;
        }
        this.isshow = isshow;
        if(isshow){
            AnimatorUtils.animateForVisableOrGone(allview,true,null);
        }else{
            AnimatorUtils.animateForVisableOrGone(allview,false,null);
        }
    }
}
