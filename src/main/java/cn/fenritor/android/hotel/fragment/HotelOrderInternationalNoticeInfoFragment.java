/*
 * Shows the cancel/guarantee notice for the first rate plan of the first room chosen in the cached
 * hotel. xUtils injects the title and content views in onCreateView, and onViewCreated fills them.
 * The title comes from HotelLogic.getRoomGzShow(sfdb); when that is empty, the whole view is
 * hidden. The content text is picked by the plan's zflx.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HotelOrderInternationalNoticeInfoFragment extends BaseFragment {
    private View allview;
    @ViewInject(R.id.hotelorderinternationalnoticeinfofragment_layout_noticecontent)
    TextView layout_noticecontent;
    @ViewInject(R.id.hotelorderinternationalnoticeinfofragment_layout_noticetitle)
    TextView layout_noticetitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.hotelorderinternationalnoticeinfofragment_layout, container, false);
        // Binds the @ViewInject fields; this must run before onViewCreated writes to them.
        x.view().inject(this,allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Any exception, such as from a null chosen hotel, is caught and ignored. The view then
        // stays as inflated.
        try {
            HotelCache instance = HotelCache.getInstance();
            Hotel chooseHotel = instance.getChooseHotelCache();
            ArrayList<HotelRoom> chooseRms  = chooseHotel.getChooseRms();
            // If there are no chosen rooms or no rate plans, visibility and text are left
            // untouched.
            if(chooseRms!=null&&!chooseRms.isEmpty()){
                HotelRoom selectroom=chooseRms.get(0);
                ArrayList<RoomRatePlan> choosedRp = selectroom.getChoosedRp();
                if(choosedRp!=null&&!choosedRp.isEmpty()){
                    RoomRatePlan selectplan=choosedRp.get(0);
                    String roomGzShow = HotelLogic.getRoomGzShow(selectplan.getSfdb());
                    if(TextUtils.isEmpty(roomGzShow)){
                        // 8 is the value of Android's View.GONE, so the whole notice block is
                        // removed from layout.
                        SetViewUtils.setVisible(allview,8);
                    }else {
                        SetViewUtils.setVisible(allview,true);
                        SetViewUtils.setView(layout_noticetitle,roomGzShow);
                        // zflx "1" shows qxgz; any other value, including null, shows dbgzms.
                        if("1".equals(selectplan.getZflx())){
                            SetViewUtils.setView(layout_noticecontent,selectplan.getQxgz());
                        }else{
                            SetViewUtils.setView(layout_noticecontent,selectplan.getDbgzms());
                        }
                    }
                }
            }
        }catch (Exception e){

        }
        // The parent callback runs after the fill, whether or not it succeeded.
        super.onViewCreated(view, savedInstanceState);
    }
}
