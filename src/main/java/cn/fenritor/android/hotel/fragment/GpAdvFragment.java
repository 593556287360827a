/*
 * Shows a swipeable image carousel with an optional info bar over its bottom edge, whose content
 * depends on an integer model chosen at construction. onCreateView inflates the layout and
 * restores the model and URL list after recreation. For models 2, 4 and 5 it builds the bottom
 * bar: hotel name, star rating and phone; hotel names in two languages; or a page counter. It then
 * calls initImgView to fill the slides. initImgView and initImgViewNew can be called again later
 * to replace the slides, and slide clicks open a picture viewer or a web page. View fields stay
 * null until onCreateView has run, so the public view methods must be called after it.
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

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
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

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

@SuppressLint("ValidFragment")
public class GpAdvFragment extends BaseFragment {
    /** 广告轮播类型 */
    private int model = 1;
    private SliderLayout sliderLayout;
    /**
     * Only the constructor and state restore set this list, and onSaveInstanceState saves it, so
     * slides later supplied through initImgView or initImgViewNew are not what gets restored.
     */
    private ArrayList<String> urllist;
    /** 是否展示轮播内容 */
    private boolean isShowBottom = true;
    private LinearLayout bottom_layout;
    private ImageView close;

    public static final String TAG = "GpAdvFragment";

    /**
     * 图片数量
     */
    private TextView hotelNumber;

    /**
     * Needed when the system recreates the fragment; model and URLs then come from the saved
     * Bundle in onCreateView.
     */
    public GpAdvFragment() {
    }

    public GpAdvFragment(int model, ArrayList<String> urls) {
        super();
        this.model = model;
        // Copies the caller's list, so later changes to it do not alter the slides or the saved
        // state.
        urllist = new ArrayList<>(urls);
    }

    public void setShowBottom(boolean isShowBottom) {
        this.isShowBottom = isShowBottom;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // A recreated fragment was built with the no-arg constructor, so without this it would
        // fall back to model 1 and a null list. A missing "URLS" entry becomes an empty list,
        // which initImgView shows as the placeholder background.
        if (savedInstanceState != null) {
            model = savedInstanceState.getInt("MODEL", 1);
            urllist = savedInstanceState.getStringArrayList("URLS");
            if (urllist == null) {
                urllist = new ArrayList<String>();
            }
        }

        View contentView = inflater.inflate(R.layout.gpadv_fragment_layout, container,
                false);
        sliderLayout = contentView.findViewById(R.id.adv_fragment_slider);
        bottom_layout = contentView.findViewById(R.id.adv_fragment_bottom_layout);
        close = contentView.findViewById(R.id.adv_fragment_close);
        // Model 3 also makes the bar visible, but it takes the final else branch below, so no
        // bottom view is added to it.
        SetViewUtils.setVisible(bottom_layout, 2 == model || 3 == model
                || 4 == model || 5 == model);

        if (2 == model) {
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            Hotel chooseHotel = HotelCache.getInstance().getChooseHotelCache();
            View dialog_hotel = LayoutInflater.from(getActivity()).inflate(
                    R.layout.tuijian_adv_hotel_room_star_item, null);
            TextView tipView = dialog_hotel
                    .findViewById(R.id.adv_hotel_room_phone);
            // Stays null if no hotel is cached. Each of the four star branches below assigns it,
            // so it is set before the touch listener is attached.
            RatingBar mHotelRatingBar = null;
            RatingBar hotel_ratingbar;
            hotelNumber = dialog_hotel
                    .findViewById(R.id.adv_hotel_room_img_number);
            TextView textView = dialog_hotel
                    .findViewById(R.id.adv_hotel_room_name);
            LinearLayout xingjilineral = dialog_hotel
                    .findViewById(R.id.adv_hotel_room_xingjilineral);

            xingjilineral.removeAllViews();
            tipView.setVisibility(View.GONE);
            if (chooseHotel != null) {
                float hotelStar = HotelLogic.getHotelStarF(chooseHotel.getXj());

                // Two star styles. When the hotel code is 0, istjxj "1" picks the recommended
                // layout and any other value picks the plain one, both with 5 stars. Otherwise "0"
                // picks the recommended layout and any other value picks the new layout, both with
                // one star per whole star level.
                if (VeApplication.getInstance().getHotelCode() == 0) {
                    //新版星级(是否推荐星级 0否,1是)
                    if ("1".equals(chooseHotel.getIstjxj())) {
                        View tuijianRatingLayout = LayoutInflater.from(getActivity()).inflate(R.layout.tuijianratingbar_layout,null);
                        hotel_ratingbar = tuijianRatingLayout.findViewById(R.id.hotel_ratingbar);
                        mHotelRatingBar = hotel_ratingbar;
                        xingjilineral.addView(tuijianRatingLayout);
                        hotel_ratingbar.setRating(hotelStar);
                        hotel_ratingbar.setNumStars(5);
                    }else{
                        View rating = LayoutInflater.from(getActivity()).inflate(R.layout.guapairatingbar_layout,null);
                        hotel_ratingbar = rating.findViewById(R.id.hotel_ratingbar);
                        mHotelRatingBar = hotel_ratingbar;
                        xingjilineral.addView(rating);
                        hotel_ratingbar.setRating(hotelStar);
                        hotel_ratingbar.setNumStars(5);
                    }
                } else {
                    //老版星级
                    if ("0".equals(chooseHotel.getIstjxj())) {
                        View tuijianRatingLayout = LayoutInflater.from(getActivity()).inflate(R.layout.tuijianratingbar_layout,null);
                        hotel_ratingbar = tuijianRatingLayout.findViewById(R.id.hotel_ratingbar);
                        mHotelRatingBar = hotel_ratingbar;
                        xingjilineral.addView(tuijianRatingLayout);
                        // The star count comes from truncating the float, so a level of 4.0 draws
                        // four stars, all filled.
                        hotel_ratingbar.setNumStars((int) hotelStar);
                        hotel_ratingbar.setRating(hotelStar);
                    } else {
                        // This branch hides the text star label and shows only the bar.
                        SetViewUtils.setVisible(dialog_hotel.findViewById(R.id.adv_hotel_room_star), false);
                        View rating = LayoutInflater.from(getActivity()).inflate(R.layout.tuijianratingbar_new_layout,null);
                        hotel_ratingbar = rating.findViewById(R.id.hotel_ratingbar);
                        mHotelRatingBar = hotel_ratingbar;
                        xingjilineral.addView(rating);
                        hotel_ratingbar.setNumStars((int) hotelStar);
                        hotel_ratingbar.setRating(hotelStar);
                    }
                }

                SetViewUtils.setView((TextView) dialog_hotel.findViewById(R.id.adv_hotel_room_star), chooseHotel.getXjmc());

                // 星级仅展示，屏蔽触摸
                mHotelRatingBar.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Returning true consumes every touch, so the user cannot change the
                        // displayed rating.
                        return true;
                    }
                });
                SetViewUtils.setView(textView, chooseHotel.getJdzwmc());
                // Shows "客服:" followed by the hotel phone, or just the prefix when the number is
                // blank.
                SetViewUtils.setView(tipView, "客服:" + (StringUtils.isNotBlank(chooseHotel.getJddh()) ? chooseHotel.getJddh() : ""));

                tipView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // Each click is wrapped in enter/end tracking calls around the real
                        // action. The dial call receives the label text as displayed.
                        MethodInfo.onClickEventEnter(v, GpAdvFragment.class);
                        AppInfoUtils.call(tipView.getText().toString(),getActivity());
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }

            // Added even when no hotel is cached, in which case the bar keeps its inflated
            // defaults.
            addBottomView(dialog_hotel);
            initImgView(model, urllist);
        } else if (4 == model) {// 国际酒店图片轮播样式
            // Stopped here, but onResume restarts cycling for every model except 2, so this takes
            // effect only until the first resume.
            sliderLayout.stopAutoCycle();
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            // 获得选择的酒店
            Hotel chooseHotel = HotelCache.getInstance().getChooseHotelCache();
            View dialog_hotel = LayoutInflater.from(getActivity()).inflate(R.layout.tuijian_adv_internationalhotel_room_star_item, null);
            TextView zwmcText = dialog_hotel.findViewById(R.id.tuijian_adv_internationalhotel_room_star_item_zwmc);
            TextView ywmcText = dialog_hotel.findViewById(R.id.tuijian_adv_internationalhotel_room_star_item_ywmc);
            if (chooseHotel != null) {
                SetViewUtils.setView(zwmcText, chooseHotel.getJdzwmc());
                SetViewUtils.setView(ywmcText, chooseHotel.getJdywmc());
            }
            // Half-transparent so the image shows through beneath the names.
            dialog_hotel.setAlpha(0.5f);
            addBottomView(dialog_hotel);
            initImgView(model, urllist);
        } else if (5 == model) {// 酒店房型详情轮播图片样式
            sliderLayout.stopAutoCycle();
            sliderLayout.setIndicatorVisibility(PagerIndicator.IndicatorVisibility.Invisible);
            HotelCache.getInstance().getChooseHotelCache();
            View internationalhotel_room_detaildialog_item = LayoutInflater.from(getActivity()).inflate(R.layout.internationalhotel_room_detaildialog_item, null);
            //当前位置
            hotelNumber = internationalhotel_room_detaildialog_item.findViewById(R.id.internationalhotel_room_detaildialog_item_count);
            addBottomView(internationalhotel_room_detaildialog_item);
            initImgView(model, urllist);
        } else {
            initImgView(model, urllist);
        }
        return contentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Model 2 is the only one never auto-cycled. All others restart on every resume, including
        // 4 and 5.
        if (2 != model) {
            sliderLayout.startAutoCycle();
        }
    }

    /**
     * Replaces all slides with one per URL. The click listener reads the model parameter, not the
     * field, so it keeps the value passed in this call.
     */
    public void initImgView(int model, ArrayList<String> gpImgUrls) {
        sliderLayout.removeAllSliders();
        if (model == 5) {
            hotelNumber.setVisibility(View.GONE);
        }
        // Null or empty input leaves no slides, only the placeholder drawable as background.
        if (gpImgUrls == null || gpImgUrls.isEmpty()) {
            sliderLayout.setBackgroundResource(R.mipmap.loading_default);
        } else {
            // Slides need an Activity context. Exiting here leaves the old slides removed and sets
            // no placeholder.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            // The full picture list handed to the viewer, so clicking any slide opens the viewer
            // with every image.
            final List<SceneryDetailsPicture> tplb = new ArrayList<>();
            for (String gpImgUrl : gpImgUrls) {
                SceneryDetailsPicture sceneryDetailsPicture = new SceneryDetailsPicture();
                sceneryDetailsPicture.setTpdz(gpImgUrl);
                tplb.add(sceneryDetailsPicture);
            }
            for (String url : gpImgUrls) {
                if (2 == model || 4 == model || 5 == model) {
                    isShowBottom = false;
                }
                TextSliderView textSliderView = new TextSliderView(getActivity(),
                        isShowBottom);
                textSliderView.image(url).setScaleType(BaseSliderView.ScaleType.Fit).error(R.mipmap.loading_default);
                sliderLayout.addSlider(textSliderView);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {

                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        // Only models 2 and 4 open the picture viewer; clicks in other models do
                        // nothing.
                        if (2 == model || model == 4) {
                            Intent mIntent = new Intent(getActivity(),
                                    TicketDetailsPictureInfoActivity.class);
                            mIntent.putExtra("SceneryDetailsPictures", (Serializable) tplb);
                            mIntent.putExtra("TOP_VALUE", "酒店图片");
                            startActivity(mIntent);
                        }
                    }
                });
            }
            if (2 == model) {//设置数量
            	// Total count only; for 6 URLs the label reads "6张".
            	SetViewUtils.setView(hotelNumber, gpImgUrls.size() + "张");
            } else if (4 == model) {
                // 不做任何处理
            } else if (5 == model) {// 国际酒店详情的图片
                hotelNumber.setVisibility(View.VISIBLE);
                final int imgSize = gpImgUrls.size();
                sliderLayout.getmViewPager().setOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Uses the slider's current position rather than the callback argument. On
                        // the third of 6 pages it shows "3/6".
                        int position_new = sliderLayout.getCurrentPosition() + 1;
                        SetViewUtils.setView(hotelNumber, String.valueOf(position_new) + "/" + imgSize);
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });
                // Sets the initial label, since onPageSelected does not fire for the first page.
                SetViewUtils.setView(hotelNumber, "1/" + imgSize);
            } else {
                sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                // The indicator, transformer and duration are set only for models other than 2, 4
                // and 5.
                sliderLayout.setDuration(5000);
            }
            // 酒店图片轮播，如果只有一张图片则不可滑动
            sliderLayout.setIntercept(gpImgUrls.size() == 1);
        }
    }

    /**
     * Same flow as initImgView, but each slide's image comes from getGgtpdz and a click opens the
     * web activity with getTpljdz as url and getGgbt as name. Clicks with an empty link do
     * nothing, and every model gets this click action.
     */
    public void initImgViewNew(int model, List<VisaAdavitiseinfos> gpImgUrls) {
        sliderLayout.removeAllSliders();
        if (model == 5) {
            hotelNumber.setVisibility(View.GONE);
        }
        if (gpImgUrls == null || gpImgUrls.isEmpty()) {
            sliderLayout.setBackgroundResource(R.mipmap.loading_default);
        } else {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            final List<SceneryDetailsPicture> tplb = new ArrayList<>();
            for (VisaAdavitiseinfos gpImgUrl : gpImgUrls) {
                SceneryDetailsPicture sceneryDetailsPicture = new SceneryDetailsPicture();
                sceneryDetailsPicture.setTpdz(gpImgUrl.getGgtpdz());
                tplb.add(sceneryDetailsPicture);
            }
            for (VisaAdavitiseinfos url : gpImgUrls) {
                if (2 == model || 4 == model || 5 == model) {
                    isShowBottom = false;
                }
                TextSliderView textSliderView = new TextSliderView(getActivity(),
                        isShowBottom);
                textSliderView.image(url.getGgtpdz()).setScaleType(BaseSliderView.ScaleType.Fit).error(R.mipmap.loading_default);
                textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {

                    @Override
                    public void onSliderClick(BaseSliderView slider) {
                        Intent mIntent = new Intent(getActivity(), JSWebActivity.class);
                        String tpljdz = url.getTpljdz();
                        LogUtils.i(TAG, "点击获取到的  tpljdz-->" + tpljdz);
                        if (!TextUtils.isEmpty(tpljdz)) {
                            mIntent.putExtra("url", tpljdz);
                            mIntent.putExtra("name", "" + url.getGgbt());
                            startActivity(mIntent);
                        }
                    }
                });

                // Added after its listener is set, unlike initImgView; the slides behave the same.
                sliderLayout.addSlider(textSliderView);
            }

            // With exactly one entry, the container also gets a click listener running the same
            // action as the slide click for entry 0.
            if (gpImgUrls != null && gpImgUrls.size() == 1) {
                sliderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, GpAdvFragment.class);
                        Intent mIntent = new Intent(getActivity(), JSWebActivity.class);
                        String tpljdz = gpImgUrls.get(0).getTpljdz();
                        LogUtils.i(TAG, "点击获取到的  tpljdz-->" + tpljdz);
                        if (!TextUtils.isEmpty(tpljdz)) {
                            mIntent.putExtra("url", tpljdz);
                            mIntent.putExtra("name", "" + gpImgUrls.get(0).getGgbt());
                            startActivity(mIntent);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }

            // Counter handling matches initImgView: "N张" for model 2, a live "i/N" for model 5,
            // and indicator settings for the rest.
            if (2 == model) {//设置数量
                SetViewUtils.setView(hotelNumber, gpImgUrls.size() + "张");
            } else if (4 == model) {
                // 不做任何处理
            } else if (5 == model) {// 国际酒店详情的图片
                hotelNumber.setVisibility(View.VISIBLE);
                final int imgSize = gpImgUrls.size();
                sliderLayout.getmViewPager().setOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        int position_new = sliderLayout.getCurrentPosition() + 1;
                        SetViewUtils.setView(hotelNumber, String.valueOf(position_new) + "/" + imgSize);
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {
                    }
                });
                SetViewUtils.setView(hotelNumber, "1/" + imgSize);
            } else {
                sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
                sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
                sliderLayout.setDuration(5000);
            }
            // 酒店图片轮播，如果只有一张图片则不可滑动
            sliderLayout.setIntercept(gpImgUrls.size() == 1);
        }
    }

    //添加默认的图片
    public void initDefaultImgResView(int defaultImgRes) {
        // Clears slides so only the given drawable shows as background. The saved URL list is not
        // changed.
        sliderLayout.removeAllSliders();
        sliderLayout.setBackgroundResource(defaultImgRes);
    }

    public void addBottomView(View view) {
        // Appends rather than replaces, so a second call stacks another view in the bar.
        bottom_layout.addView(view);
    }

    public void doClose(View.OnClickListener listener) {
        // A null listener leaves the close button as the layout inflated it.
        if (listener != null) {
            close.setVisibility(View.VISIBLE);
            close.setOnClickListener(listener);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys "MODEL" and "URLS" must match the reads in onCreateView, or restore falls back
        // to model 1 and an empty list.
        outState.putInt("MODEL", model);// 记录类型
        // 记录标示值
        outState.putStringArrayList("URLS", urllist);
    }

}
