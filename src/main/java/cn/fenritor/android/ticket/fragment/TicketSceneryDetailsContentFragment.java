/*
 * Summary card for a scenic spot: score, grade, address, first picture with a picture count, and
 * rows that open the introduction, gallery and map screens. onViewCreated wires the click
 * listeners and copies SceneryDetailsCacheUtils.response into a field in initDate, then
 * refreshView fills the views from that field. A later refreshView call still reads the same field
 * unless it is reassigned. onClick uses the same field to build the extras for the gallery and map
 * screens.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.ticket.activity.TicketDetailsIntroduceActivity;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureInfoActivity;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 门票Fragment
 */
@Instrumented
public class TicketSceneryDetailsContentFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Copy of the cached response taken in initDate; while it is null, refreshView leaves every
     * view untouched.
     */
    SceneryDetailsResponse response;
    @ViewInject(R.id.scenery_details_picture_layout)
    RelativeLayout picture_layout;
    @ViewInject(R.id.scenery_details_introduce_layout)
    RelativeLayout scenery_details_introduce_layout;
    @ViewInject(R.id.scenery_details_score_layout)
    RelativeLayout scenery_details_score_layout;
    @ViewInject(R.id.scenery_details_address_layout)
    RelativeLayout scenery_details_address_layout;
    @ViewInject(R.id.scenery_details_picture_img)
    ImageView scenery_details_picture_img;
    @ViewInject(R.id.scenery_details_picture_number_tv)
    TextView scenery_details_picture_number_tv;
    @ViewInject(R.id.scenery_details_score_rating_bar)
    RatingBar scenery_details_score_rating_bar;
    @ViewInject(R.id.scenery_details_score_rating_tv)
    TextView scenery_details_score_rating_tv;
    @ViewInject(R.id.scenery_details_score_tv)
    TextView scenery_details_score_tv;
    @ViewInject(R.id.scenery_details_address_tv)
    TextView scenery_details_address_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_scenery_details_content_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initDate();
        refreshView();
    }

    /**
     * Must run before refreshView, since it is what sets response.
     */
    private void initDate() {
        picture_layout.setOnClickListener(this);
        scenery_details_introduce_layout.setOnClickListener(this);
        scenery_details_score_layout.setOnClickListener(this);
        scenery_details_address_layout.setOnClickListener(this);
        response = SceneryDetailsCacheUtils.response;
    }

    public void refreshView() {
        if (response != null) {
            // A non-blank score shows with a points suffix; a blank one shows the fixed no-score
            // message.
            if (StringUtils.isNotBlank(response.getJdpf())) {
                SetViewUtils.setView(scenery_details_score_tv, response.getJdpf() + "分");
            } else {
                SetViewUtils.setView(scenery_details_score_tv, "该景区暂无评分");
            }
            // The grade label is hidden when the grade is blank or exactly "0"; otherwise, e.g.
            // "5", it shows "5" followed by the A-grade suffix.
            if (StringUtils.isNotBlank(response.getJqdj()) && !"0".equals(response.getJqdj())) {
                SetViewUtils.setVisible(scenery_details_score_rating_tv, true);
                SetViewUtils.setView(scenery_details_score_rating_tv, response.getJqdj() + "A景区");
            } else {
                SetViewUtils.setVisible(scenery_details_score_rating_tv, false);
            }
            // The rating bar is considered only for a non-blank score; a blank score leaves the
            // bar's visibility as laid out.
            if (StringUtils.isNotBlank(response.getJdpf())) {
                try {
                    // A score that parses to 0 hides the bar. A non-numeric score throws
                    // NumberFormatException, which is caught and printed, and the bar stays as it
                    // was.
                    if (0 == Float.parseFloat(response.getJdpf())) {
                        SetViewUtils.setVisible(scenery_details_score_rating_bar, false);
                    } else {
                        SetViewUtils.setVisible(scenery_details_score_rating_bar, true);
                        int i = 10;
                        // The score times 10 is cut to an int before the 0.5 is added, and the
                        // outer cast cuts it again. For example, "4.56" becomes 45.6, then 45,
                        // then 45.5, and ends as progress 45.
                        scenery_details_score_rating_bar.setProgress((int) ((int) (Float.parseFloat(response.getJdpf()) * i) + 0.5));
                        // A touch listener that consumes every event makes the bar display-only,
                        // so the user cannot drag it.
                        scenery_details_score_rating_bar.setOnTouchListener(new View.OnTouchListener() {
                            @Override
                            public boolean onTouch(View view, MotionEvent motionEvent) {
                                return true;
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            SetViewUtils.setView(scenery_details_address_tv, response.getJqdz());
            // The image and count change only when the picture list is non-empty. The first
            // entry's tpdz is bound with TravelLogic's 100 by 90 failure-image options.
            if (response.getTplb() != null && !response.getTplb().isEmpty()) {
                int width = 100;
                int height = 90;
                ImageOptions imageOptions = TravelLogic.getFailedImage(width, height);
                x.image().bind(scenery_details_picture_img, response.getTplb().get(0).getTpdz(), imageOptions);
                SetViewUtils.setView(scenery_details_picture_number_tv, response.getTplb().size() + "张");
                scenery_details_picture_number_tv.setBackgroundResource(R.color.color_black);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TicketSceneryDetailsContentFragment.class);
        Intent intent = new Intent();
        // Taps on the score row match no case, so they reach only the tracking calls.
        switch (v.getId()) {
            case R.id.scenery_details_introduce_layout:
                intent.setClass(getActivity(), TicketDetailsIntroduceActivity.class);
                startActivity(intent);
                break;
            case R.id.scenery_details_picture_layout:
                // The gallery opens only when there is at least one picture, and it gets the
                // picture list and the spot name as extras.
                if (response != null && response.getTplb() != null && !response.getTplb().isEmpty()) {
                    intent.setClass(getActivity(), TicketDetailsPictureInfoActivity.class);
                    intent.putExtra("SceneryDetailsPictures", response.getTplb());
                    intent.putExtra("TOP_VALUE", response.getJqmc());
                    startActivity(intent);
                }
                break;
            case R.id.scenery_details_address_layout:
                // The map screen gets TYPE 4 and a Hotel object carrying the spot's data. With no
                // response, that Hotel stays empty.
                Intent intent1 = new Intent(getActivity(), HotelMapActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("TYPE", 4);
                Hotel hotel = new Hotel();
                if (response != null) {
                    // Blank coordinates fall back to the app's current longitude and latitude. A
                    // non-numeric coordinate throws NumberFormatException, which is not caught
                    // here.
                    hotel.setBdjd(StringUtils.isNotBlank(response.getJqjd()) ? Double.parseDouble(response.getJqjd()) : VeApplication.mlontitude);
                    hotel.setBdwd(StringUtils.isNotBlank(response.getJqwd()) ? Double.parseDouble(response.getJqwd()) : VeApplication.mlatitude);
                    hotel.setJdzwmc(response.getJqmc());
                    hotel.setZdj(response.getPj_jqxsj());
                    hotel.setJddz(response.getJqdz());
                    hotel.setXjmc(response.getJdpf() + "分");
                }
                bundle.putSerializable("HOTEL",  hotel);
                intent1.putExtras(bundle);
                // For the B2G travel type, the shared HotelCache list request gets its cllx from
                // CacheB2GData's search type before the map opens.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    HotelCache.getInstance().getHotelListRequest().setCllx(CacheB2GData.getSearchType() + "");
                }
                getActivity().startActivity(intent1);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
}
