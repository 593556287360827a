package cn.fenritor.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentSuggestActivity;
import cn.fenritor.android.index.activity.MembercentSuggestListActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member centre (home screen's "mine" tab): the signed-in member, his figures and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    @Test
    public void memberCentreShowsTheSignedInMember() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_queryQJCouponCount", "{\"sts\":\"0\",\"totalCount\":\"2\"}");
            View centre = SignedIn.centre(backend).vipFragment.getView();
            FakeBackend.waitUntil(() -> "2张".contentEquals(((TextView) centre.findViewById(R.id.member_cent_fargment_discount_tv)).getText()));
            assertEquals("张三", ((TextView) centre.findViewById(R.id.member_cent_fragment_vip_name)).getText().toString());
            assertEquals("差旅会员", ((TextView) centre.findViewById(R.id.member_cent_fragment_vip_membergrade)).getText().toString());
            assertEquals("1200分", ((TextView) centre.findViewById(R.id.member_cent_fargment_intagral_tv)).getText().toString());
            assertEquals(View.VISIBLE, centre.findViewById(R.id.member_cent_fragment_haslogin_layout).getVisibility());
            assertEquals(View.GONE, centre.findViewById(R.id.member_cent_fragment_unlogin_layout).getVisibility());
        }
    }

    @Test
    public void aFailedCouponCountLeavesTheCentreShowing() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            View centre = SignedIn.centre(backend).vipFragment.getView();
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_queryQJCouponCount") != null);
            assertEquals("张三", ((TextView) centre.findViewById(R.id.member_cent_fragment_vip_name)).getText().toString());
        }
    }

    @Test
    public void aSuggestionIsSentThenListed() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getAdviseList", "{\"sts\":\"0\"}");
            backend.answer("COMM_B2G_memberAdvise", "{\"sts\":\"0\"}");
            IndexActivity index = SignedIn.centre(backend);
            final MemberCentSuggestActivity suggest = SignedIn.open(index, "投诉建议", MemberCentSuggestActivity.class);
            ((EditText) suggest.findViewById(R.id.membercent_suggest_title_edit)).setText("改签太慢");
            ((EditText) suggest.findViewById(R.id.membercent_suggest_clearedit)).setText("希望改签能当场确认");
            suggest.findViewById(R.id.membercent_suggest_selecttype_tv).performClick();
            View kinds = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ListView list = kinds.findViewById(R.id.visa_order_state_listview);
            list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
            Views.click(kinds, "确定");
            assertEquals("建议", ((TextView) suggest.findViewById(R.id.membercent_suggest_selecttype_tv)).getText().toString());
            backend.answer("COMM_B2G_getAdviseList", "{\"sts\":\"0\",\"tsjyjh\":["
                    + "{\"tsbt\":\"改签太慢\",\"lx\":\"2\",\"tsnr\":\"希望改签能当场确认\",\"lxr\":\"张三\",\"lxdh\":\"13800138000\",\"tssj\":\"2026-12-13 10:00\"},"
                    + "{\"tsbt\":\"酒店发票\",\"lx\":\"1\",\"tsnr\":\"发票迟迟未寄出\",\"lxr\":\"张三\",\"lxdh\":\"13800138000\",\"tssj\":\"2026-12-01 09:00\"}]}");
            Views.click(suggest, "提交");
            FakeBackend.waitUntil(suggest::isFinishing);

            String sent = backend.lastCall("COMM_B2G_memberAdvise").get("data");
            assertTrue(sent, sent.contains("<tsbt>改签太慢</tsbt>") && sent.contains("<tslr>希望改签能当场确认</tslr>")
                    && sent.contains("<lb>2</lb>") && sent.contains("<lxr>张三</lxr>") && sent.contains("<lxdh>13800138000</lxdh>"));
            assertEquals("您的投诉建议已提交成功！", ShadowToast.getTextOfLatestToast());
            Intent next = Shadows.shadowOf(suggest).getNextStartedActivity();
            final MembercentSuggestListActivity listed = Robolectric.buildActivity(MembercentSuggestListActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(listed).contains("酒店发票"));
            assertTrue(Views.allTexts(listed).contains("改签太慢"));
            assertTrue(Views.allTexts(listed).contains("发票迟迟未寄出"));
        }
    }

    @Test
    public void aSuggestionWithoutContentIsNotSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getAdviseList", "{\"sts\":\"0\"}");
            backend.answer("COMM_B2G_memberAdvise", "{\"sts\":\"0\"}");
            MemberCentSuggestActivity suggest = SignedIn.open(SignedIn.centre(backend), "投诉建议", MemberCentSuggestActivity.class);
            ((EditText) suggest.findViewById(R.id.membercent_suggest_title_edit)).setText("改签太慢");
            Views.click(suggest, "提交");

            assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("COMM_B2G_memberAdvise"));
        }
    }
}
