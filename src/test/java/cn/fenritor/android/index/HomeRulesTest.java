/*
 * Checks three home-screen rules, using a signed-in IndexActivity from HomeJobTest and a benefits
 * screen built over the static CacheData.hyqy list. The first two tests set FakeBackend replies
 * and inspect the next started activity and the latest toast. The third swaps hyqy, restores it in
 * finally, and compares view positions after layout.
 */
package cn.fenritor.android.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.VipQyInfoNewActivity;
import cn.fenritor.android.member.entity.VipRightInfo;
import cn.fenritor.android.member.entity.VipRights;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The home screen's rules: a member without trips is offered a flight search; orders of a product not open stay closed; a member level's benefits show whole. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Test
    public void noTripsOffersAFlightSearch() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getTourInfo", "{\"sts\":\"0\",\"sjzts\":0,\"rqjh\":[]}");
            IndexActivity index = HomeJobTest.signInHome(backend);
            Views.click(index, "行程");
            // The empty-trips message shows only after the trip reply is in.
            FakeBackend.waitUntil(() -> Views.texts(index).contains("您还没有计划的行程！"));
            assertTrue(Views.texts(index).contains("共0条"));
            // This button leads to the flight search, checked through the started intent's class.
            Views.click(index, "开启您的行程");
            Intent next = Shadows.shadowOf(index).getNextStartedActivity();
            assertEquals(FlightTicketSearchActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void ordersOfAProductNotOpenForTheCompanyStayClosed() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getAvailableProducts", "{\"sts\":\"0\",\"cpjh\":[{\"cpbh\":\"0100\"},{\"cpbh\":\"0300\"}]}");
            IndexActivity index = HomeJobTest.signInHome(backend);
            // The company's products are known once the sign-in's request for them is answered.
            FakeBackend.waitUntil(() -> "0100,0300".equals(CacheData.getCpbh()));
            Views.click(index, "订单");
            Views.click(index, "旅游订单");
            // Tapping the travel order entry gives only this toast.
            assertEquals("该产品尚未开通，请联系客服！！！", ShadowToast.getTextOfLatestToast());
            // No screen is started for the product that is not open.
            assertNull(Shadows.shadowOf(index).getNextStartedActivity());
        }
    }

    @Test
    public void theBenefitsOfTheLevelOpenedAreShownWhole() throws Exception {
        // hyqy is static and shared, so it is saved here and restored in finally whatever the
        // outcome.
        List<VipRightInfo> before = CacheData.hyqy;
        try {
            // The opened level 金卡 has six benefits, the most of the three levels, and the view for
            // its last one, 金卡权益6, is the one measured.
            CacheData.hyqy = Arrays.asList(level("普卡", 1), level("银卡", 2), level("金卡", 6));
            VipQyInfoNewActivity benefits = Robolectric.buildActivity(VipQyInfoNewActivity.class,
                    new Intent().putExtra("type", "金卡")).setup().get();
            // Runs the main looper's posted work so the pager has laid out its pages before
            // positions are read.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            View pages = benefits.findViewById(R.id.vp);
            View last = Views.find(benefits.getWindow().getDecorView(), "金卡权益6");
            assertNotNull(last);
            int[] pagesAt = new int[2];
            int[] lastAt = new int[2];
            pages.getLocationInWindow(pagesAt);
            last.getLocationInWindow(lastAt);
            // The bottom of the last benefit (its y plus its height) must not pass the bottom of
            // the pager. The failure message shows both values.
            assertTrue(lastAt[1] + last.getHeight() + " > " + (pagesAt[1] + pages.getHeight()),
                    lastAt[1] + last.getHeight() <= pagesAt[1] + pages.getHeight());
        } finally {
            CacheData.hyqy = before;
        }
    }

    private static VipRightInfo level(String name, int rights) {
        // Builds a level whose benefits are named by level and index; level("银卡", 2) gives 银卡权益1
        // and 银卡权益2.
        List<VipRights> list = new ArrayList<>();
        for (int i = 1; i <= rights; i++) {
            VipRights right = new VipRights();
            right.setName(name + "权益" + i);
            list.add(right);
        }
        VipRightInfo level = new VipRightInfo();
        level.setVipLevelName(name);
        level.setVipRightList(list);
        return level;
    }
}
