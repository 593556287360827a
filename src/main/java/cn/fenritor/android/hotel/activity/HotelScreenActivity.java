/*
 * Builds a hotel filter screen by adding one HotelScreenItemFragment per filter category into a
 * single container, choosing the categories from hotel base data. initWidget reads the
 * ISINTERNATIONAL flag and takes base data from HotelCache. When the cache has none, it requests
 * the data through HotelLogic and builds the fragments in the callback, but only if that callback
 * reports success. initBintFragment adds every chosen fragment in one transaction. The right
 * button returns result code 100 with the launching intent and closes the screen.
 */
package cn.fenritor.android.hotel.activity;

import android.support.v4.app.FragmentTransaction;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.hotel.fragment.HotelScreenItemFragment;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_screen_layout)
public class HotelScreenActivity extends BaseActivity {
    @ViewInject(R.id.hotel_screening_topview)
    private TopView topview;
    /**
     * Each fragment gets a distinct constructor argument from 0 to 6. They are created with the
     * activity, so initBintFragment adds these same instances.
     */
    private HotelScreenItemFragment priceFragment = new HotelScreenItemFragment(
            0);
    private HotelScreenItemFragment starFragment = new HotelScreenItemFragment(
            1);
    private HotelScreenItemFragment brandFragment = new HotelScreenItemFragment(
            2);
    private HotelScreenItemFragment hightFragment = new HotelScreenItemFragment(
            3);
    private HotelScreenItemFragment luxuryFragment = new HotelScreenItemFragment(
            4);

    private HotelScreenItemFragment facilitieFragment = new HotelScreenItemFragment(
            5);
    private HotelScreenItemFragment themeFragment = new HotelScreenItemFragment(
            6);
    /**
     * Set from the intent at the start of initWidget, before any fragment is added. It is read
     * again by the fetch callback and by initBintFragment.
     */
    public boolean isinternational;

    @Override
    public void initWidget() {
        isinternational = getIntent().getBooleanExtra("ISINTERNATIONAL", false);
        // A null result means nothing is cached for this domestic or international choice, so the
        // data is fetched first.
        HotelBaseDataListResponse hotelBaseDataListResponse = HotelCache.getInstance().getBaseData(isinternational);
        if (hotelBaseDataListResponse == null) {
            // The callback receives no data and re-reads HotelCache, so it depends on the fetch
            // having stored the result there. initBintFragment accepts a null response. When
            // isLogin is false, no filter fragment is added at all.
            HotelLogic.getHotelBaseData(this, true, new MemberLoginLogic.LoginCallBack() {
                @Override
                public void execut(boolean isLogin) {
                    if (isLogin) {
                        initBintFragment(HotelCache.getInstance().getBaseData(isinternational));
                    }
                }
            }, isinternational);
        } else {
            initBintFragment(hotelBaseDataListResponse);
        }
        topview.setRightButtontext("确定");
        topview.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                // Hands result code 100 back to the caller together with the unchanged launching
                // intent.
                setResult(100, getIntent());
                finish();
            }
        });

    }

    /**
     * Add order sets on-screen order: star first, then price, then the hotel-code-0 group. A
     * category is added only when its list is non-null and non-empty. For international searches,
     * only the star fragment can appear. A null response still commits an empty transaction.
     */
    private void initBintFragment(HotelBaseDataListResponse hotelBaseDataListResponse) {
        FragmentTransaction extraTransaction = getSupportFragmentManager().beginTransaction();
        if (hotelBaseDataListResponse != null) {
            if (hotelBaseDataListResponse.getXjjh() != null && !hotelBaseDataListResponse.getXjjh().isEmpty()) {
                extraTransaction.add(R.id.hotel_screening_content_layout,
                        starFragment);
            }
            if (!isinternational) {
                if (hotelBaseDataListResponse.getJgjh() != null && !hotelBaseDataListResponse.getJgjh().isEmpty()) {
                    extraTransaction.add(R.id.hotel_screening_content_layout,
                            priceFragment);
                }
                // HotelSearchAcitivity sets the hotel code to 1 for its self-run mode. With any
                // value other than 0, only the star and price fragments can appear.
                if (VeApplication.getInstance().getHotelCode() == 0) {
                    if (hotelBaseDataListResponse.getJjppjh() != null && !hotelBaseDataListResponse.getJjppjh().isEmpty()) {
                        extraTransaction.add(R.id.hotel_screening_content_layout,
                                brandFragment);
                    }
                    if (hotelBaseDataListResponse.getGjppjh() != null && !hotelBaseDataListResponse.getGjppjh().isEmpty()) {
                        extraTransaction.add(R.id.hotel_screening_content_layout,
                                hightFragment);
                    }
                    if (hotelBaseDataListResponse.getHhppjh() != null && !hotelBaseDataListResponse.getHhppjh().isEmpty()) {
                        extraTransaction.add(R.id.hotel_screening_content_layout,
                                luxuryFragment);
                    }


                    // Theme is added before facilities, so it appears above them even though its
                    // constructor index is higher.
                    if (hotelBaseDataListResponse.getZtjh() != null && !hotelBaseDataListResponse.getZtjh().isEmpty()) {
                        extraTransaction.add(R.id.hotel_screening_content_layout,
                                themeFragment);
                    }
                    if (hotelBaseDataListResponse.getSsjh() != null && !hotelBaseDataListResponse.getSsjh().isEmpty()) {
                        extraTransaction.add(R.id.hotel_screening_content_layout,
                                facilitieFragment);
                    }
                }

            }

        }

        extraTransaction.commit();
    }

}
