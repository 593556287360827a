package cn.fenritor.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.WelcomeActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The member centre: after sign-in, the home screen's "mine" tab shows the signed-in member and his figures. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    @Test
    public void memberCentreShowsTheSignedInMember() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_queryQJCouponCount", "{\"sts\":\"0\",\"totalCount\":\"2\"}");
            View centre = openCentre(backend);
            assertEquals("张三", ((TextView) centre.findViewById(R.id.member_cent_fragment_vip_name)).getText().toString());
            assertEquals("差旅会员", ((TextView) centre.findViewById(R.id.member_cent_fragment_vip_membergrade)).getText().toString());
            assertEquals(View.VISIBLE, centre.findViewById(R.id.member_cent_fragment_haslogin_layout).getVisibility());
        }
    }

    @Test
    public void aFailedCouponCountLeavesTheCentreShowing() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            View centre = openCentre(backend);
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_queryQJCouponCount") != null);
            assertEquals("张三", ((TextView) centre.findViewById(R.id.member_cent_fragment_vip_name)).getText().toString());
        }
    }

    /** Signs in through the start, opens the home screen's "mine" tab and waits for the member's figures. */
    private static View openCentre(FakeBackend backend) throws Exception {
        SharedPreferencesUtils.put("ISAUTOLOGIN", true);
        SharedPreferencesUtils.put("LOGINUSERNAME_B2G", "zhangsan");
        SharedPreferencesUtils.put("LOGINPASSWORD_B2G", "abc12345");
        backend.answer("COMM_B2G_memberLogin", "{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\"}");
        backend.answer("COMM_B2G_getMemberCRMInfo", "{\"sts\":\"0\",\"kyjf\":\"1200\",\"kykq\":\"3\"}");
        final Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, new Intent()).setup().get();
        FakeBackend.waitUntil(welcome::isFinishing);
        Intent home = Shadows.shadowOf(welcome).getNextStartedActivity();
        assertEquals(IndexActivity.class.getName(), home.getComponent().getClassName());

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, home).setup().get();
        index.findViewById(R.id.index_bottom_menu_vip_layout).performClick();
        final View centre = index.vipFragment.getView();
        final TextView cards = centre.findViewById(R.id.member_cent_fargment_card_tv);
        FakeBackend.waitUntil(() -> "3张".contentEquals(cards.getText()));
        assertTrue(index.vipFragment.isVisible());
        return centre;
    }
}
