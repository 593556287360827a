/*
 * Shows a swipeable image carousel in a fragment, with a mode number choosing how the carousel and
 * an optional bottom info panel behave. onCreateView inflates the layout, restores mode and URL
 * list after recreation, builds an info panel from the cached chosen hotel for modes 2, 4 and 5,
 * and then hands the URLs to initImgView. initImgView and initImgViewNew turn a list into slides,
 * wire click handling and set the counter or indicator for the mode. The second takes
 * advertisement entries and, in mode 1, reports banner clicks to the SensorsDataAPI tracker before
 * opening JSWebActivity. The mode and URL list are saved in onSaveInstanceState so the no-argument
 * constructor can rebuild the same state.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.JSWebActivity;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.adv.BaseSliderView;
import cn.fenritor.android.libary.customview.adv.PagerIndicator;
import cn.fenritor.android.libary.customview.adv.SliderLayout;
import cn.fenritor.android.libary.customview.adv.TextSliderView;
import cn.fenritor.android.libary.customview.adv.ViewPagerEx;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureInfoActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;

/**
 * Lint's ValidFragment check is suppressed because of the two-argument constructor; the system
 * recreates fragments through the no-argument one, so model and urllist then come back from the
 * saved bundle instead.
 */
@SuppressLint("ValidFragment")
public class AdvFragment extends BaseFragment{
    public static final String TAG = AdvFragment.class.getSimpleName();
    private SliderLayout sliderLayout;
    private LinearLayout bottom_layout;
    private TextView hotelNumber;
    /**
     * Display mode: 2 builds the hotel star panel, 4 the hotel name panel, 5 a page counter, and
     * any other value the plain auto-cycling banner with a centered indicator.
     */
    private int model = 1;
    private ImageView close;
    /**
     * Kept for saving state; stays null with the no-argument constructor until restored, and
     * initImgView treats null like an empty list.
     */
    private ArrayList<String> urllist;
    /**
     * Passed to every TextSliderView; initImgView and initImgViewNew set it to false for modes 2,
     * 4 and 5, and only setShowBottom sets it again.
     */
    private boolean isShowBottom = true;


    public AdvFragment(){

    }

    public AdvFragment(int model, ArrayList<String> urllist){
        this.model = model;
        // Copied so later changes to the caller's list do not alter the slides or saved state; a
        // null argument throws NullPointerException here.
        this.urllist = new ArrayList<>(urllist);
    }
    
    /**
     * Only matters if called before initImgView or initImgViewNew, since the flag is read when
     * each slide is created.
     */
    public void setShowBottom(boolean isShowBottom){
        this.isShowBottom = isShowBottom;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A non-null bundle means recreation: mode falls back to 1 and a missing list becomes
        // empty, so initImgView shows the placeholder background.
        if(null!=savedInstanceState){
            model = savedInstanceState.getInt("MODEL", 1);
            urllist = savedInstanceState.getStringArrayList("URLS");
            if(null == urllist){
                urllist = new ArrayList<String>();
            }
        }
        View view = inflater.inflate(R.layout.adv_fragment_layout, container,false);
        sliderLayout = (SliderLayout) view.findViewById(R.id.adv_fragment_slider);
        bottom_layout = (LinearLayout) view.findViewById(R.id.adv_fragment_bottom_layout);
        close = (ImageView) view.findViewById(R.id.adv_fragment_close);
        // The bottom panel is visible for modes 2 to 5, though mode 3 adds no view to it and takes
        // the default branch below.
        SetViewUtils.setVisible(bottom_layout, 2 == model || 3 == model||4 == model||5 == model);
        if(2 == model){
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            Hotel tmphotel = HotelCache.getInstance().getChooseHotelCache();
            View infoview = LayoutInflater.from(getActivity()).inflate(R.layout.tuijian_adv_hotel_room_star_item, null);
            TextView hotelPhone = (TextView) infoview.findViewById(R.id.adv_hotel_room_phone);
            hotelNumber = (TextView) infoview.findViewById(R.id.adv_hotel_room_img_number);
            TextView hotelname = (TextView) infoview.findViewById(R.id.adv_hotel_room_name);
            LinearLayout hotel_ratingbar_LinearLayout=(LinearLayout) infoview.findViewById(R.id.adv_hotel_room_xingjilineral);
            hotel_ratingbar_LinearLayout.removeAllViews();
            hotelPhone.setVisibility(View.GONE);
            if(null != tmphotel){
                // Used both as the rating and, for hotel codes other than 0, as the number of
                // stars drawn.
                float star =	HotelLogic.getHotelStarF(tmphotel.getXj());
                RatingBar mRatingBar;
                // Hotel code 0 always draws five stars and picks one of two layouts by Istjxj
                // being "1"; other codes choose by Istjxj being "0" and size the bar to the star
                // value.
                if(0== VeApplication.getInstance().getHotelCode()){
                    if("1".equals(tmphotel.getIstjxj())){
                        View hotel_ratingbar_qt=LayoutInflater.from(getActivity()).inflate(R.layout.tuijianratingbar_layout, null);
                        mRatingBar=(RatingBar) hotel_ratingbar_qt.findViewById(R.id.hotel_ratingbar);
                        hotel_ratingbar_LinearLayout.addView(hotel_ratingbar_qt);
                        mRatingBar.setRating(star);
                        mRatingBar.setNumStars(5);
                    }else{
                        View hotel_ratingbar_qt=LayoutInflater.from(getActivity()).inflate(R.layout.guapairatingbar_layout, null);
                        mRatingBar=(RatingBar) hotel_ratingbar_qt.findViewById(R.id.hotel_ratingbar);
                        hotel_ratingbar_LinearLayout.addView(hotel_ratingbar_qt);
                        mRatingBar.setRating(star);
                        mRatingBar.setNumStars(5);
                    }
                }else{
                    if("0".equals(tmphotel.getIstjxj())){
                        View hotel_ratingbar_qt=LayoutInflater.from(getActivity()).inflate(R.layout.tuijianratingbar_layout, null);
                        mRatingBar=(RatingBar) hotel_ratingbar_qt.findViewById(R.id.hotel_ratingbar);
                        hotel_ratingbar_LinearLayout.addView(hotel_ratingbar_qt);
                        // The cast truncates, so a star value of 3.5 draws three stars with a
                        // rating of 3.5.
                        mRatingBar.setNumStars((int)star);
                        mRatingBar.setRating(star);
                    }else{
                        // This branch hides the star name view; the setView call below still
                        // writes Xjmc into it.
                        SetViewUtils.setVisible(infoview.findViewById(R.id.adv_hotel_room_star), false);
                        View hotel_ratingbar_qt=LayoutInflater.from(getActivity()).inflate(R.layout.tuijianratingbar_new_layout, null);
                        mRatingBar=(RatingBar) hotel_ratingbar_qt.findViewById(R.id.hotel_ratingbar);
                        hotel_ratingbar_LinearLayout.addView(hotel_ratingbar_qt);
                        mRatingBar.setNumStars((int)star);
                        mRatingBar.setRating(star);
                    }
                }
                SetViewUtils.setView((TextView) infoview.findViewById(R.id.adv_hotel_room_star), tmphotel.getXjmc());
                // consume touches so the rating bar stays read-only
                mRatingBar.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                SetViewUtils.setView(hotelname, tmphotel.getJdzwmc());
                // A blank Jddh still yields the fixed prefix alone, and the click handler passes
                // whatever text is shown to AppInfoUtils.call.
                SetViewUtils.setView(hotelPhone, "客服:"+(StringUtils.isNotBlank(tmphotel.getJddh())?tmphotel.getJddh():""));
                hotelPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppInfoUtils.call(hotelPhone.getText().toString(), getActivity());
                    }
                });
            }
            // The panel is added whether or not a hotel is cached, so it appears empty when the
            // cache returns null.
            addBottomView(infoview);
            initImgView(model, urllist);
        }else if(model == 4){
            // Modes 4 and 5 stop automatic cycling and hide the indicator, leaving the user to
            // swipe.
            sliderLayout.stopAutoCycle();
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            Hotel tmphotel = HotelCache.getInstance().getChooseHotelCache();
            View infoview = LayoutInflater.from(getActivity()).inflate(R.layout.tuijian_adv_internationalhotel_room_star_item, null);
            TextView zwmc = (TextView) infoview.findViewById(R.id.tuijian_adv_internationalhotel_room_star_item_zwmc);
            TextView ywmc = (TextView) infoview.findViewById(R.id.tuijian_adv_internationalhotel_room_star_item_ywmc);
            if(null != tmphotel){
                SetViewUtils.setView(zwmc, tmphotel.getJdzwmc());
                SetViewUtils.setView(ywmc, tmphotel.getJdywmc());
            }
            // Half transparency lets the image show through the name panel.
            infoview.setAlpha((float) 0.5);
            addBottomView(infoview);
            initImgView(model, urllist);
        }else if(model == 5){
            sliderLayout.stopAutoCycle();
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            HotelCache.getInstance().getChooseHotelCache();
            View infoview = LayoutInflater.from(getActivity()).inflate(R.layout.internationalhotel_room_detaildialog_item, null);
            // hotelNumber must be set here before initImgView, which hides it at the start and
            // fills it with the page counter at the end.
            hotelNumber = (TextView) infoview.findViewById(R.id.internationalhotel_room_detaildialog_item_count);
            addBottomView(infoview);
            initImgView(model, urllist);
        }else{
            initImgView(model, urllist);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every mode except 2 starts cycling here, including 4 and 5, which stop it in
        // onCreateView, because onResume runs after the view is created.
        if(2 != model){
            sliderLayout.startAutoCycle();
        }
    }

    /**
     * Rebuilds all slides from scratch for the given mode; the model parameter shadows the field,
     * so clicks and counters follow the value passed in. A null or empty list shows the
     * placeholder background, and a missing or finishing activity leaves the slider empty.
     */
    public void initImgView(int model, final ArrayList<String> list){
        sliderLayout.removeAllSliders();
        if(model == 5){
            // Hidden first so an early return leaves no stale counter; it is made visible again
            // once the slides exist.
            hotelNumber.setVisibility(View.GONE);
        }
        if(null == list || list.isEmpty()){
            sliderLayout.setBackgroundResource(R.mipmap.loading_default);
            return;
        }
        if(null == getActivity() || getActivity().isFinishing()){
            return;
        }
        // The full picture list is built before the slides, so a tap on any slide opens the viewer
        // with every picture rather than only the tapped one.
        final ArrayList<SceneryDetailsPicture> tplb = new ArrayList<>();
        for (String str : list) {
            SceneryDetailsPicture sceneryDetialsPicture = new SceneryDetailsPicture();
            sceneryDetialsPicture.setTpdz(str);
            tplb.add(sceneryDetialsPicture);
        }
        for (String str : list) {
            if(2 == model || 4 == model || 5 == model){
                isShowBottom = false;
            }
            TextSliderView textSliderView = new TextSliderView(getActivity(), isShowBottom);
            textSliderView.image(str).setScaleType(BaseSliderView.ScaleType.Fit).error(R.mipmap.loading_default);
            sliderLayout.addSlider(textSliderView);
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    // Only modes 2 and 4 react to taps; other modes ignore the click.
                    if(2 == model || 4 == model){
                        Intent intent = new Intent(getActivity(), TicketDetailsPictureInfoActivity.class);
                        intent.putExtra("SceneryDetailsPictures", tplb);
                        intent.putExtra("TOP_VALUE","酒店图片");
                        startActivity(intent);
                    }
                }
            });
        }
        if(2 == model){
            // Mode 2 shows the image total followed by a fixed suffix character.
            SetViewUtils.setView(hotelNumber, list.size() + "张");
        }else if(4 == model){

        }else if(5 == model){
            hotelNumber.setVisibility(View.VISIBLE);
            sliderLayout.getmViewPager().setOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Reads the slider's current position rather than the callback argument and
                    // adds one, so position 1 in a list of three shows 2/3.
                    int i = sliderLayout.getCurrentPosition() + 1;
                    SetViewUtils.setView(hotelNumber, String.valueOf(i) + "/" + list.size());
                }
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
                @Override
                public void onPageScrollStateChanged(int state) { }
            });
            // Seeds the counter for the first page before any page change is reported.
            SetViewUtils.setView(hotelNumber, "1/" + list.size());
        }else{
            // The default mode gets a centered bottom indicator, the default transformer and a
            // duration of 4000.
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            sliderLayout.setDuration(4000);
        }
        // The flag is true only when there is exactly one image.
        sliderLayout.setIntercept(1 == list.size());
    }

    /**
     * Same flow as initImgView but over advertisement entries, taking each picture address from
     * Ggtpdz; in mode 1 each slide also becomes a tracked link to Tpljdz.
     */
    public void initImgViewNew(int model, final List<VisaAdavitiseinfos> list){
        sliderLayout.removeAllSliders();
        if(model == 5){
            hotelNumber.setVisibility(View.GONE);
        }
        if(null == list || list.isEmpty()){
            sliderLayout.setBackgroundResource(R.mipmap.loading_default);
            return;
        }
        if(null == getActivity() || getActivity().isFinishing()){
            return;
        }
        final ArrayList<SceneryDetailsPicture> tplb = new ArrayList<>();
        for (VisaAdavitiseinfos vi : list) {
            SceneryDetailsPicture sceneryDetialsPicture = new SceneryDetailsPicture();
            sceneryDetialsPicture.setTpdz(vi.getGgtpdz());
            tplb.add(sceneryDetialsPicture);
        }
        int i = 0;
        for (final VisaAdavitiseinfos vi : list) {
            if(2 == model || 4 == model || 5 == model){
                isShowBottom = false;
            }
            // Captures the zero-based index before incrementing, so the first banner reports 0 as
            // advertisement_number.
            final int size = i++;
            TextSliderView textSliderView = new TextSliderView(getActivity(), isShowBottom);
            textSliderView.image(vi.getGgtpdz()).setScaleType(BaseSliderView.ScaleType.Fit).error(R.mipmap.loading_default);
            sliderLayout.addSlider(textSliderView);
            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    if(2 == model || 4 == model){
                        Intent intent = new Intent(getActivity(), TicketDetailsPictureInfoActivity.class);
                        intent.putExtra("SceneryDetailsPictures", tplb);
                        intent.putExtra("TOP_VALUE","酒店图片");
                        startActivity(intent);
                    }
                    if(1 == model){
                        Intent intent = new Intent(getActivity(), JSWebActivity.class);
                        String tpljdz = vi.getTpljdz();
                        LogUtils.i(TAG, "点击获取到的  tpljdz-->" + tpljdz);

                        try {
                            // Tracking sits in a try block so a JSON or analytics failure is only
                            // printed and the click still goes on to open the link.
                            JSONObject properties = new JSONObject();
                            properties.put("advertisement_title",vi.getGgbt());
                            properties.put("advertisement_number",size);
                            properties.put("_user_id", CacheData._user_id);
                            properties.put("platform_type","Android");
                            properties.put("Version_number", CommonUtils.getCurrentVersion(getContext()));
                            properties.put("UNIONID", CacheData.openId);
                            properties.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());

                            SensorsDataAPI.sharedInstance().track("banner_click", properties);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // The event is sent even when Tpljdz is empty; only the navigation is
                        // skipped then.
                        if (!TextUtils.isEmpty(tpljdz)) {
                            intent.putExtra("url",tpljdz);
                            String ggbt = vi.getGgbt();
                            // String concatenation turns a null Ggbt into the text "null" rather
                            // than passing null.
                            intent.putExtra("name",ggbt+"");
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        if(2 == model){
            SetViewUtils.setView(hotelNumber, list.size() + "张");
        }else if(4 == model){

        }else if(5 == model){
            hotelNumber.setVisibility(View.VISIBLE);
            sliderLayout.getmViewPager().setOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    int i = sliderLayout.getCurrentPosition() + 1;
                    SetViewUtils.setView(hotelNumber, String.valueOf(i) + "/" + list.size());
                }
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
                @Override
                public void onPageScrollStateChanged(int state) { }
            });
            SetViewUtils.setView(hotelNumber, "1/" + list.size());
        }else{
            sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            sliderLayout.setDuration(4000);
        }
        sliderLayout.setIntercept(1 == list.size());
    }

    /**
     * Replaces all slides with a single static background resource.
     */
    public void initDefaultImgResView(int resid){
        sliderLayout.removeAllSliders();
        sliderLayout.setBackgroundResource(resid);
    }

    /**
     * Appends to the bottom container, which onCreateView shows only for modes 2 to 5; calling
     * this before onCreateView throws because the container is still null.
     */
    public void addBottomView(View view){
        bottom_layout.addView(view);
    }

    /**
     * A null listener leaves the close button as the layout defines it; a non-null one makes it
     * visible and replaces any earlier listener.
     */
    public void doClose(View.OnClickListener listener){
        if(null != listener){
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(listener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys match those read in onCreateView; urllist may be null with the no-argument
        // constructor, which restoration turns into an empty list.
        outState.putInt("MODEL", model);
        outState.putStringArrayList("URLS", urllist);
    }

}
