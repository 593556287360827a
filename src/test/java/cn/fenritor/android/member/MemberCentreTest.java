/*
 * Exercises the member centre tab and each screen it opens against a FakeBackend that returns
 * canned JSON per service name and records every request. Most tests sign in and open the centre
 * with SignedIn.centre, then reach a sub-screen by its label with SignedIn.open. They poll with
 * FakeBackend.waitUntil until the answered data shows, then inspect what was sent through
 * backend.lastCall or the sent helper, which scans backend.calls. Each request keeps its payload
 * as a tagged string under the data key, so checks search it for tags such as <start> or <lb>.
 * Screens started by a tap are built by hand from the intent the shadow activity recorded.
 */
package cn.fenritor.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.flight.activity.FlightTicketCabinListActivity;
import cn.fenritor.android.index.HomeJobTest;
import cn.fenritor.android.index.activity.CouponActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.activity.MemberCentCouponsActivity;
import cn.fenritor.android.index.activity.MemberCentMessageActivity;
import cn.fenritor.android.index.activity.MemberCentMyFavorateActivity;
import cn.fenritor.android.index.activity.MemberCentMyMoneybagActivity;
import cn.fenritor.android.index.activity.MemberCentNoticeListActivity;
import cn.fenritor.android.index.activity.MemberCentPreDepositActivity;
import cn.fenritor.android.index.activity.MemberCentRewardListAcivity;
import cn.fenritor.android.index.activity.MemberCentWalletListActivity;
import cn.fenritor.android.index.activity.MembercentAgreementListActivity;
import cn.fenritor.android.index.activity.MembercentApprovalActivity;
import cn.fenritor.android.index.activity.MembercentMessageListActivity;
import cn.fenritor.android.index.activity.MembercentMyorderListActivity;
import cn.fenritor.android.member.activity.MemberCentCreditsDetailsActivity;
import cn.fenritor.android.member.activity.MemberCentMyCreditsActivity;
import cn.fenritor.android.member.activity.VipRegisterNewActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;
import cn.fenritor.android.index.activity.MemberCentSuggestActivity;
import cn.fenritor.android.index.activity.MembercentSuggestListActivity;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member centre (home screen's "mine" tab): the signed-in member, his figures and the lists it opens. */
@RunWith(RobolectricTestRunner.class)
public class MemberCentreTest {

    /**
     * Only the coupon count is answered here. The name, grade and points are not, so they must
     * come from the sign-in step, while the count label adds the 张 unit to totalCount.
     */
    @Test
    public void memberCentreShowsTheSignedInMember() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_queryQJCouponCount", "{\"sts\":\"0\",\"totalCount\":\"2\"}");
            View centre = SignedIn.centre(backend).vipFragment.getView();
            // Waiting on the coupon label first lets the centre's asynchronous load finish before
            // the other labels are read.
            FakeBackend.waitUntil(() -> "2张".contentEquals(((TextView) centre.findViewById(R.id.member_cent_fargment_discount_tv)).getText()));
            assertEquals("张三", ((TextView) centre.findViewById(R.id.member_cent_fragment_vip_name)).getText().toString());
            assertEquals("差旅会员", ((TextView) centre.findViewById(R.id.member_cent_fragment_vip_membergrade)).getText().toString());
            assertEquals("1200分", ((TextView) centre.findViewById(R.id.member_cent_fargment_intagral_tv)).getText().toString());
            // Both layouts are checked: the signed-in one must be visible and the signed-out one
            // gone.
            assertEquals(View.VISIBLE, centre.findViewById(R.id.member_cent_fragment_haslogin_layout).getVisibility());
            assertEquals(View.GONE, centre.findViewById(R.id.member_cent_fragment_unlogin_layout).getVisibility());
        }
    }

    /**
     * No answer is registered for the coupon count, so that request fails; the name must still
     * show afterwards.
     */
    @Test
    public void aFailedCouponCountLeavesTheCentreShowing() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            View centre = SignedIn.centre(backend).vipFragment.getView();
            // A recorded call is the sign that the failing request has been made, even though it
            // got no answer.
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_queryQJCouponCount") != null);
            assertEquals("张三", ((TextView) centre.findViewById(R.id.member_cent_fragment_vip_name)).getText().toString());
        }
    }

    @Test
    public void aSuggestionIsSentThenListed() throws Exception {
        // As on a device, a screen that the manifest lacks is not started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Sends a suggestion, then checks that the finished screen opened the list. With activity
        // checks on, that list screen must be declared for the start to succeed.
        try (FakeBackend backend = FakeBackend.start()) {
            final MemberCentSuggestActivity suggest = writeASuggestion(backend);
            // writeASuggestion picked the second row of the kind dialog, whose label is 建议.
            assertEquals("建议", ((TextView) suggest.findViewById(R.id.membercent_suggest_selecttype_tv)).getText().toString());
            // Replaces the bare list answer set by writeASuggestion, so the list opened after
            // submission shows these two rows.
            backend.answer("COMM_B2G_getAdviseList", "{\"sts\":\"0\",\"tsjyjh\":["
                    + "{\"tsbt\":\"改签太慢\",\"lx\":\"2\",\"tsnr\":\"希望改签能当场确认\",\"lxr\":\"张三\",\"lxdh\":\"13800138000\",\"tssj\":\"2026-12-13 10:00\"},"
                    + "{\"tsbt\":\"酒店发票\",\"lx\":\"1\",\"tsnr\":\"发票迟迟未寄出\",\"lxr\":\"张三\",\"lxdh\":\"13800138000\",\"tssj\":\"2026-12-01 09:00\"}]}");
            Views.click(suggest, "提交");
            // The screen finishes itself after a successful submission, and waiting on that orders
            // the request before the checks.
            FakeBackend.waitUntil(suggest::isFinishing);

            String sent = backend.lastCall("COMM_B2G_memberAdvise").get("data");
            // The title goes in tsbt, the text in tslr and the chosen kind's code 2 in lb. The
            // contact name and phone are not typed by this test, yet they must be in the data too.
            assertTrue(sent, sent.contains("<tsbt>改签太慢</tsbt>") && sent.contains("<tslr>希望改签能当场确认</tslr>")
                    && sent.contains("<lb>2</lb>") && sent.contains("<lxr>张三</lxr>") && sent.contains("<lxdh>13800138000</lxdh>"));
            assertEquals("您的投诉建议已提交成功！", ShadowToast.getTextOfLatestToast());
            // After finishing, the suggestion screen must have started the list, which is built
            // from that intent.
            Intent next = Shadows.shadowOf(suggest).getNextStartedActivity();
            final MembercentSuggestListActivity listed = Robolectric.buildActivity(MembercentSuggestListActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(listed).contains("酒店发票"));
            assertTrue(Views.allTexts(listed).contains("改签太慢"));
            assertTrue(Views.allTexts(listed).contains("发票迟迟未寄出"));
        }
    }

    @Test
    public void aSuggestionListThatFailsToLoadSaysSoOnTheScreen() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.signIn(backend);
            // The backend does not answer the list, so its request fails.
            MembercentSuggestListActivity list = Robolectric.buildActivity(MembercentSuggestListActivity.class, new Intent()).setup().get();
            // The error text arrives asynchronously, so it is polled. getGlobalVisibleRect then
            // confirms the message is really on screen and not only set on a hidden view.
            final TextView message = list.findViewById(R.id.error_view_layout_errortv);
            FakeBackend.waitUntil(() -> "服务器开小差了，请稍后重试".contentEquals(message.getText()));
            assertTrue(message.getGlobalVisibleRect(new android.graphics.Rect()));
        }
    }

    /**
     * A pull down must reset paging: after a refresh, the next pull up asks again from record 20
     * rather than carrying on from 25.
     */
    @Test
    public void aPullUpOnTheSuggestionsLoadsTheNextPageAlsoAfterAPullDown() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.signIn(backend);
            backend.answer("COMM_B2G_getAdviseList", suggestions(0, 20));
            MembercentSuggestListActivity list = Robolectric.buildActivity(MembercentSuggestListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("建议19"));
            // Both pull directions are driven on this list view through Views.pull.
            PullToRefreshListView rows = list.findViewById(R.id.member_cent_fargment_searchhistory_listview);

            // A full first page: a pull up asks for the records after it and lists them under it.
            backend.answer("COMM_B2G_getAdviseList", suggestions(20, 5));
            // A pull up with a full first page of 20 rows must ask for the records from 20 onward.
            Views.pull(rows, false);
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("建议24"));
            assertTrue(backend.lastCall("COMM_B2G_getAdviseList").get("data").contains("<start>20</start>"));
            // Row 0 still showing means the new page was appended under the first rather than
            // replacing it.
            assertTrue(Views.allTexts(list).contains("建议0"));

            // Back to the first page by a pull down; a pull up then asks for the second page again.
            backend.answer("COMM_B2G_getAdviseList", suggestions(0, 20));
            Views.pull(rows, true);
            // The refresh drops the appended rows, so the disappearance of 建议24 marks its
            // completion.
            FakeBackend.waitUntil(() -> !Views.allTexts(list).contains("建议24"));
            backend.answer("COMM_B2G_getAdviseList", suggestions(20, 5));
            Views.pull(rows, false);
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("建议24"));
            // The second pull up asks from 20 again, which proves the refresh reset the page
            // offset.
            assertTrue(backend.lastCall("COMM_B2G_getAdviseList").get("data").contains("<start>20</start>"));
        }
    }

    /** n suggestions 建议from ..., one a day from the from+1st of November on. */
    private static String suggestions(int from, int n) {
        StringBuilder rows = new StringBuilder();
        for (int i = from; i < from + n; i++) {
            // A comma goes before every row except the first, so the array stays valid JSON.
            rows.append(i > from ? "," : "").append("{\"tsbt\":\"建议").append(i).append("\",\"lx\":\"2\",\"tsnr\":\"内容").append(i)
                    .append("\",\"tssj\":\"").append(String.format("2026-11-%02d", i + 1)).append(" 10:00\"}");
        }
        return "{\"sts\":\"0\",\"tsjyjh\":[" + rows + "]}";
    }

    /**
     * Reopening the kind dialog and cancelling must leave the earlier choice in both the label and
     * the lb tag that is sent.
     */
    @Test
    public void aCategoryDialogReopenedAndCancelledKeepsTheChosenCategory() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            final MemberCentSuggestActivity suggest = writeASuggestion(backend);
            Views.tap(suggest.findViewById(R.id.membercent_suggest_selecttype_tv));
            Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
            Views.click(suggest, "提交");
            FakeBackend.waitUntil(suggest::isFinishing);

            assertEquals("建议", ((TextView) suggest.findViewById(R.id.membercent_suggest_selecttype_tv)).getText().toString());
            String sent = backend.lastCall("COMM_B2G_memberAdvise").get("data");
            assertTrue(sent, sent.contains("<lb>2</lb>"));
        }
    }

    /** Opens 投诉建议 from the member centre, writes a title and a text and picks the kind 建议 (the list's second row). */
    private static MemberCentSuggestActivity writeASuggestion(FakeBackend backend) throws Exception {
        // Both services get a bare success: an empty list and an accepted submission. Callers may
        // replace the list answer before they submit.
        backend.answer("COMM_B2G_getAdviseList", "{\"sts\":\"0\"}");
        backend.answer("COMM_B2G_memberAdvise", "{\"sts\":\"0\"}");
        // The suggestion screen is opened from the centre by its label.
        MemberCentSuggestActivity suggest = SignedIn.open(SignedIn.centre(backend), "投诉建议", MemberCentSuggestActivity.class);
        ((EditText) suggest.findViewById(R.id.membercent_suggest_title_edit)).setText("改签太慢");
        ((EditText) suggest.findViewById(R.id.membercent_suggest_clearedit)).setText("希望改签能当场确认");
        Views.tap(suggest.findViewById(R.id.membercent_suggest_selecttype_tv));
        View kinds = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ListView list = kinds.findViewById(R.id.visa_order_state_listview);
        // performItemClick needs a row view, so one is made from the adapter for position 1, the
        // second kind, and 1 is also passed as its id.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        // The chosen kind applies only once 确定 closes the dialog.
        Views.click(kinds, "确定");
        return suggest;
    }

    /**
     * Only a title is typed, so the missing text must raise a toast and send no memberAdvise
     * request.
     */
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

    /**
     * The unused coupons are requested first: that request must carry cplx 999 and zt 6. Switching
     * to the 已使用 tab must then issue a request with zt 7.
     */
    @Test
    public void couponsAreListedUnusedFirstThenUsed() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_queryQJCoupons", "{\"sts\":\"0\",\"totalCount\":\"2\",\"yhjjh\":["
                    + "{\"coupon_name\":\"机票立减券\",\"coupon_no\":\"Q1\",\"offset_amount\":\"50\",\"status\":\"1\",\"product_type\":\"1\"},"
                    + "{\"coupon_name\":\"酒店满减券\",\"coupon_no\":\"Q2\",\"offset_amount\":\"30\",\"status\":\"1\",\"product_type\":\"3\"}]}");
            final CouponActivity coupons = SignedIn.open(SignedIn.centre(backend), "优惠券", CouponActivity.class);
            // The coupon rows live in the first fragment of the coupon screen, so texts are read
            // from that fragment's view.
            final View all = coupons.getSupportFragmentManager().getFragments().get(0).getView();
            FakeBackend.waitUntil(() -> Views.allTexts(all).contains("酒店满减券"));

            assertTrue(Views.allTexts(all).contains("机票立减券"));
            // sent scans every recorded request, so these tags count even if a later request was
            // made.
            assertTrue(sent(backend, "COMM_B2G_queryQJCoupons", "<cplx>999</cplx>") && sent(backend, "COMM_B2G_queryQJCoupons", "<zt>6</zt>"));

            Views.click(all, "已使用");
            FakeBackend.waitUntil(() -> sent(backend, "COMM_B2G_queryQJCoupons", "<zt>7</zt>"));
        }
    }

    /**
     * After sign-in, the home screen shows a dialog of shareable coupons from queryShareCouponLot.
     * Its button leads to the coupon list, where tapping a row opens a dialog with the coupon
     * number, its name and an image set from coupon_image.
     */
    @Test
    public void homeCouponsLeadToTheCouponListWhoseRowShowsItsCode() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_queryShareCouponLot", "{\"sts\":\"0\",\"yhjjh\":["
                    + "{\"bh\":\"Y1\",\"mc\":\"机票立减券\",\"je\":\"50\",\"yxq\":\"2030-06-30\",\"sycp\":\"0100\",\"kjlx\":\"1\"}]}");
            backend.answer("COMM_B2G_queryQJCoupons", "{\"sts\":\"0\",\"totalCount\":\"1\",\"yhjjh\":["
                    + "{\"coupon_name\":\"机票立减券\",\"coupon_no\":\"Q1\",\"coupon_type\":\"1\",\"offset_amount\":\"50\",\"status\":\"0\","
                    + "\"product_type\":\"1\",\"reserve_day_begin\":\"2030-05-01 00:00:00\",\"reserve_day_end\":\"2030-06-30 23:59:59\","
                    + "\"coupon_image\":\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAUAAAAFCAAAAACoBHk5AAAAEUlEQVR42mNg+A+EYAJKIbMBs2oL9VK0y+kAAAAASUVORK5CYII=\"}]}");
            IndexActivity index = HomeJobTest.signInHome(backend);
            // Both a dialog and its coupon text are awaited, since the dialog holds the shared
            // coupon only after that answer arrives.
            FakeBackend.waitUntil(() -> ShadowDialog.getLatestDialog() != null && Views.texts(Views.dialog()).contains("机票立减券"));
            Views.click(Views.dialog(), "查看优惠券");
            final MemberCentCouponsActivity coupons = Steps.next(index, MemberCentCouponsActivity.class);
            FakeBackend.waitUntil(() -> Views.texts(coupons).contains("机票立减券"));

            // Views.inRow finds the rl_content view inside the row that holds the coupon name, so
            // the tap lands on that row.
            Views.tap(Views.inRow(coupons, "机票立减券", R.id.rl_content));
            View code = Views.dialog();
            assertTrue(Views.texts(code).toString(), Views.texts(code).containsAll(Arrays.asList("券号", "Q1", "机票立减券")));
            // A non-null drawable shows the image was built from the coupon_image data.
            assertTrue(((ImageView) code.findViewById(R.id.iv_img)).getDrawable() != null);
        }
    }

    /**
     * The points total is not answered here, so it comes from the sign-in step. The details screen
     * must list every entry's note and signed change.
     */
    @Test
    public void pointsAndTheirDetailsAreListed() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_pointsDetailsSearch", "{\"sts\":\"0\",\"sjzts\":\"2\",\"jfjh\":["
                    + "{\"bz\":\"机票消费\",\"xfrq\":\"2026-11-01\",\"csjf\":\"+120\"},{\"bz\":\"兑换礼品\",\"xfrq\":\"2026-11-05\",\"csjf\":\"-300\"}]}");
            MemberCentMyCreditsActivity points = SignedIn.open(SignedIn.centre(backend), "我的积分", MemberCentMyCreditsActivity.class);
            assertTrue(Views.texts(points).contains("1200"));
            // SignedIn.open is given the points screen this time, following 累计积分 from there rather
            // than from the centre.
            final MemberCentCreditsDetailsActivity details = SignedIn.open(points, "累计积分", MemberCentCreditsDetailsActivity.class);
            FakeBackend.waitUntil(() -> Views.allTexts(details).contains("兑换礼品"));

            assertTrue(Views.allTexts(details).contains("机票消费"));
            assertTrue(Views.allTexts(details).contains("-300"));
            assertTrue(backend.lastCall("COMM_B2G_pointsDetailsSearch") != null);
        }
    }

    /**
     * The rows come from jljh, and the total ljjlje is shown with a ¥ prefix.
     */
    @Test
    public void rewardsAreListed() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_rewardList", "{\"sts\":\"0\",\"zts\":2,\"ljjlje\":30,\"jljh\":["
                    + "{\"jlje\":\"10\",\"jlsj\":\"2026-11-01\",\"jlsm\":\"北京-上海机票奖励\",\"jyzt\":\"1\"},"
                    + "{\"jlje\":\"20\",\"jlsj\":\"2026-11-02\",\"jlsm\":\"上海酒店奖励\",\"jyzt\":\"1\"}]}");
            final MemberCentRewardListAcivity rewards = SignedIn.open(SignedIn.centre(backend), "赏阅奖励", MemberCentRewardListAcivity.class);
            FakeBackend.waitUntil(() -> Views.allTexts(rewards).contains("上海酒店奖励"));

            assertTrue(Views.allTexts(rewards).contains("北京-上海机票奖励"));
            assertTrue(Views.texts(rewards).contains("¥30"));
        }
    }

    /**
     * The wallet shows the balance before any list loads. The details screen lists bills first and
     * fetches recharges only when its 充值记录 tab is clicked. A typed recharge then goes to the pay
     * screen.
     */
    @Test
    public void walletBillsAndRechargesAreListedAndARechargeGoesToPay() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_preDepositBill", "{\"sts\":\"0\",\"zdjh\":["
                    + "{\"je\":\"100\",\"lx\":\"1\",\"sj\":\"2026-11-01\",\"ms\":\"账户充值\",\"zhye\":\"500\",\"lsh\":\"L1\"},"
                    + "{\"je\":\"80\",\"lx\":\"2\",\"sj\":\"2026-11-03\",\"ms\":\"机票消费\",\"zhye\":\"420\",\"lsh\":\"L2\"}]}");
            backend.answer("COMM_B2G_rechargeRecord", "{\"sts\":\"0\",\"zts\":2,\"yckye\":\"500\",\"czjh\":["
                    + "{\"czfs\":\"1\",\"czje\":\"100\",\"czsj\":\"2026-11-01\",\"czzt\":\"1\",\"lsh\":\"R1\"},"
                    + "{\"czfs\":\"2\",\"czje\":\"200\",\"czsj\":\"2026-11-02\",\"czzt\":\"1\",\"lsh\":\"R2\"}]}");
            MemberCentMyMoneybagActivity wallet = SignedIn.open(SignedIn.centre(backend), "我的钱包", MemberCentMyMoneybagActivity.class);
            assertTrue(Views.texts(wallet).toString(), Views.texts(wallet).contains("500"));

            final MemberCentWalletListActivity bills = SignedIn.open(wallet, "明细", MemberCentWalletListActivity.class);
            // Advances the main looper by half a second so delayed work on the bills screen runs
            // before polling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            FakeBackend.waitUntil(() -> Views.allTexts(bills).contains("机票消费"));
            assertTrue(Views.allTexts(bills).contains("账户充值"));
            Views.click(bills, "充值记录");
            // The request and the 200 row are awaited separately, because the tab's list fills
            // only after the answer arrives.
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_rechargeRecord") != null);
            FakeBackend.waitUntil(() -> Views.allTexts(bills).contains("200"));

            // The recharge screen is opened from the wallet screen, which the test still holds
            // after visiting the bills.
            MemberCentPreDepositActivity recharge = SignedIn.open(wallet, "充值", MemberCentPreDepositActivity.class);
            ((EditText) recharge.findViewById(R.id.member_cent_per_depoeit_price_et)).setText("300");
            Views.click(recharge, "下一步");
            // 下一步 goes straight to the pay screen without a backend call.
            Intent pay = Shadows.shadowOf(recharge).getNextStartedActivity();
            assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
            // The OrderInfos extra is a serializable list, and its first entry's getDdje must be
            // the typed amount as text.
            assertEquals("300", ((OrderInfo) ((java.util.List<?>) pay.getSerializableExtra("OrderInfos")).get(0)).getDdje());
        }
    }

    /**
     * With no amount typed, a toast asks for one and no screen is started.
     */
    @Test
    public void aRechargeWithoutAnAmountIsRefused() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            MemberCentMyMoneybagActivity wallet = SignedIn.open(SignedIn.centre(backend), "我的钱包", MemberCentMyMoneybagActivity.class);
            MemberCentPreDepositActivity recharge = SignedIn.open(wallet, "充值", MemberCentPreDepositActivity.class);
            Views.click(recharge, "下一步");

            assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
            assertNull(Shadows.shadowOf(recharge).getNextStartedActivity());
        }
    }

    /**
     * Kinds come from messageType. Clicking a kind opens the message list, which must request
     * messageSearch with that kind's lbbh and show the kind's name.
     */
    @Test
    public void messagesAreListedByKind() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_messageType", "{\"sts\":\"0\",\"xxjh\":[{\"lbbh\":\"1\",\"lbmc\":\"审批消息\",\"azwdsl\":1},{\"lbbh\":\"2\",\"lbmc\":\"行程消息\"}]}");
            backend.answer("COMM_B2G_messageSearch", "{\"sts\":\"0\",\"xxjh\":[{\"fssj\":\"2026-12-01 10:00:00\",\"xxlxjh\":["
                    + "{\"xxnr\":\"您的出差申请已通过\",\"sfyd\":\"0\"},{\"xxnr\":\"您的报销单待审批\",\"sfyd\":\"1\"}]}]}");
            IndexActivity index = SignedIn.centre(backend);
            // The message icon on the centre is tapped by id, and the kinds screen is built from
            // the intent it records.
            Views.tap(index.vipFragment.getView().findViewById(R.id.member_cent_fragment_message_img));
            Intent next = Shadows.shadowOf(index).getNextStartedActivity();
            final MemberCentMessageActivity kinds = Robolectric.buildActivity(MemberCentMessageActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(kinds).contains("行程消息"));
            // SignedIn.row gives the row around the text, so the row's own click handling runs.
            SignedIn.row(kinds.getWindow().getDecorView(), "审批消息").performClick();
            Intent listIntent = Shadows.shadowOf(kinds).getNextStartedActivity();
            final MembercentMessageListActivity list = Robolectric.buildActivity(MembercentMessageListActivity.class, listIntent).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("您的报销单待审批"));

            assertTrue(Views.allTexts(list).contains("您的出差申请已通过"));
            assertTrue(Views.texts(list).contains("审批消息"));
            assertTrue(sent(backend, "COMM_B2G_messageSearch", "<lbbh>1</lbbh>"));
        }
    }

    @Test
    public void noticesAreListed() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getNoticeList", "{\"sts\":\"0\",\"total\":2,\"ggjh\":["
                    + "{\"bh\":\"N1\",\"bt\":\"春节服务安排\",\"fbsj\":\"2026-12-01\",\"lx\":\"1\",\"nr\":\"春节期间客服照常\"},"
                    + "{\"bh\":\"N2\",\"bt\":\"系统升级通知\",\"fbsj\":\"2026-12-02\",\"lx\":\"1\",\"nr\":\"周日凌晨升级\"}]}");
            // The notice titles come from ggjh in the answer.
            final MemberCentNoticeListActivity notices = SignedIn.open(SignedIn.centre(backend), "公告", MemberCentNoticeListActivity.class);
            FakeBackend.waitUntil(() -> Views.allTexts(notices).contains("系统升级通知"));

            assertTrue(Views.allTexts(notices).contains("春节服务安排"));
        }
    }

    /**
     * Agreement products are reached through 我的差旅, and the request must contain 0100 somewhere in
     * its data.
     */
    @Test
    public void agreementProductsAreListed() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_XYCP", "{\"sts\":\"0\",\"xycpjh\":[{\"xycpsm\":\"东方航空协议价九折\"},{\"xycpsm\":\"南方航空协议价八五折\"}]}");
            MembercentApprovalActivity travel = SignedIn.open(SignedIn.centre(backend), "我的差旅", MembercentApprovalActivity.class);
            final MembercentAgreementListActivity agreements = SignedIn.open(travel, "协议产品", MembercentAgreementListActivity.class);
            FakeBackend.waitUntil(() -> Views.allTexts(agreements).contains("南方航空协议价八五折"));

            assertTrue(Views.allTexts(agreements).contains("东方航空协议价九折"));
            assertTrue(sent(backend, "COMM_B2G_XYCP", "0100"));
        }
    }

    /**
     * Both favourites must be listed, along with the 酒店 kind text. Deleting the hotel row after a
     * confirm dialog must send collectProduct with its cpbh and czlx D.
     */
    @Test
    public void favouritesAreListedAndOneIsRemoved() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getCollections", "{\"sts\":\"0\",\"scjh\":["
                    + "{\"cpbh\":\"C1\",\"cplx\":\"0300\",\"cpmc\":\"上海外滩酒店\",\"zdj\":\"699\"},"
                    + "{\"cpbh\":\"C2\",\"cplx\":\"0100\",\"cpmc\":\"北京-上海\",\"zdj\":\"980\"}]}");
            backend.answer("COMM_B2G_collectProduct", "{\"sts\":\"0\"}");
            final MemberCentMyFavorateActivity favourites = SignedIn.open(SignedIn.centre(backend), "我的收藏", MemberCentMyFavorateActivity.class);
            FakeBackend.waitUntil(() -> Views.allTexts(favourites).contains("北京-上海"));
            assertTrue(Views.allTexts(favourites).contains("上海外滩酒店"));
            assertTrue(Views.allTexts(favourites).contains("酒店"));

            // The row is kept so that its delete button can be found inside it after the swipe.
            View row = SignedIn.row(favourites.getWindow().getDecorView(), "上海外滩酒店");
            // The delete button lies beyond the row's right edge until the swipe.
            swipeLeft(row);
            Views.click(row, "删除");
            Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            // The success toast shows the delete answer was handled, and only then is the request
            // read.
            FakeBackend.waitUntil(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast()));
            String sent = backend.lastCall("COMM_B2G_collectProduct").get("data");
            assertTrue(sent, sent.contains("<cpbh>C1</cpbh>") && sent.contains("<czlx>D</czlx>"));
        }
    }

    /**
     * Clicking the favourite flight must query its cabins with its cpbh as hbh. The visit also
     * puts it in the browsing history, whose row must open the cabins again.
     */
    @Test
    public void aFavouriteFlightAndItsHistoryRowOpenItsCabins() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getCollections", "{\"sts\":\"0\",\"scjh\":[{\"cpbh\":\"CZ3401\",\"cplx\":\"0100\",\"cpmc\":\"北京-上海\",\"zdj\":\"980\"}]}");
            backend.answer("DTICK_B2G_queryMoreCabin", "{\"sts\":\"0\",\"cwjh\":[{\"cwdm\":\"Y\",\"cwmc\":\"经济舱\",\"cwxsfl\":\"3001\",\"xsj\":760,\"zws\":\"A\",\"cwzk\":\"1.0\"}]}");
            final MemberCentMyFavorateActivity favourites = SignedIn.open(SignedIn.centre(backend), "我的收藏", MemberCentMyFavorateActivity.class);
            FakeBackend.waitUntil(() -> Views.allTexts(favourites).contains("北京-上海"));
            Views.click(favourites, "北京-上海");
            final FlightTicketCabinListActivity cabins = Steps.next(favourites, FlightTicketCabinListActivity.class);
            FakeBackend.waitUntil(() -> Views.texts(cabins).contains("760"));
            assertTrue(backend.lastCall("DTICK_B2G_queryMoreCabin").get("data").contains("<hbh>CZ3401</hbh>"));
            // The flight is in the browsing history now, whose row opens it again.
            Views.click(favourites, "浏览历史");
            // Runs the queued work so the history tab's list is drawn before its row is looked up.
            shadowOf(Looper.getMainLooper()).idle();
            Views.tap(favourites.findViewById(R.id.member_cent_itemlayout));
            final FlightTicketCabinListActivity again = Steps.next(favourites, FlightTicketCabinListActivity.class);
            FakeBackend.waitUntil(() -> Views.texts(again).contains("760"));
        }
    }

    /** Whether some call of the service sent data holding the text. */
    /** A finger's swipe to the left across the row (its delete button lies beyond the right edge until then). */
    private static void swipeLeft(View row) {
        // Every event shares this down time, which ties them into one gesture.
        long down = SystemClock.uptimeMillis();
        // The events run along the vertical middle of the row, so they stay inside it.
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 300, y, 0));
        // Four moves of 50 pixels, 20 ms apart, take x from 300 to 100 over 80 ms. The up at 100
        // ms ends at x 100, a 200-pixel drag to the left.
        for (int i = 1; i <= 4; i++) {
            row.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, 300 - 50 * i, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 100, y, 0));
    }

    /**
     * True if any recorded call to the service, not only the last, had data containing the text.
     */
    private static boolean sent(FakeBackend backend, String service, String text) {
        return backend.calls.stream().anyMatch(c -> service.equals(c.get("service")) && c.get("data").contains(text));
    }

    /**
     * Two subscriptions: one by discount, shown as 低于 with zk and 折, and one by price, shown as
     * 最高预算 with jg and 元. Between them, their tsfs values must produce both channel labels.
     */
    @Test
    public void subscriptionsAreListedWithTheirChannels() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_subscribeSearch", "{\"sts\":\"0\",\"dyjh\":["
                    + "{\"id\":\"D1\",\"cplx\":\"0100\",\"cfcsmc\":\"北京\",\"ddcsmc\":\"上海\",\"tsfs\":\"81051801\",\"lx\":\"1\",\"zk\":\"5\"},"
                    + "{\"id\":\"D2\",\"cplx\":\"0100\",\"cfcsmc\":\"广州\",\"ddcsmc\":\"成都\",\"tsfs\":\"8105180181051804\",\"lx\":\"0\",\"jg\":\"900\"}]}");
            final MembercentMyorderListActivity subscriptions = SignedIn.open(SignedIn.centre(backend), "我的订阅", MembercentMyorderListActivity.class);
            FakeBackend.waitUntil(() -> Views.allTexts(subscriptions).contains("成都"));
            // Each text is checked on its own, with the full text list as the failure message.
            for (String text : new String[] {"北京", "上海", "低于5折", "广州", "最高预算900元", "短信", "微信"}) {
                assertTrue(Views.allTexts(subscriptions).toString(), Views.allTexts(subscriptions).contains(text));
            }
        }
    }

    /**
     * The sign-up screen is opened without extras, as the centre opens it. Submitting without a
     * code must show the error text. After the code is typed, the second submit must send
     * COMM_FHZY_rh carrying the typed id number, phone and code.
     */
    @Test
    public void vipSignUpIsSentOnceTheMissingCodeIsTypedIn() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.signIn(backend);
            VipRegisterNewActivity signUp = Robolectric.buildActivity(VipRegisterNewActivity.class, new Intent()).setup().get();
            ((EditText) signUp.findViewById(R.id.et_company_x)).setText("张");
            ((EditText) signUp.findViewById(R.id.et_company_m)).setText("三");
            ((EditText) signUp.findViewById(R.id.et_zjhm)).setText("110101199001011237");
            ((EditText) signUp.findViewById(R.id.et_phone)).setText("13900000000");
            // The member centre opens the sign-up with no extras; its buttons take one tap a frame (ButterKnife debounces).
            Views.tap(signUp.findViewById(R.id.tv_cannext));
            // Running the looper's queued tasks between taps lets the next tap get through.
            shadowOf(Looper.getMainLooper()).idle();
            Views.click(signUp, "立即注册");
            // The error appears in tv_errtext on the screen rather than as a toast.
            assertEquals("请输入验证码", ((TextView) signUp.findViewById(R.id.tv_errtext)).getText().toString());

            ((EditText) signUp.findViewById(R.id.et_message)).setText("123456");
            // The looper runs again, so this second submit is not swallowed after the first.
            shadowOf(Looper.getMainLooper()).idle();
            Views.click(signUp, "立即注册");
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_FHZY_rh") != null);
            String sent = backend.lastCall("COMM_FHZY_rh").get("data");
            assertTrue(sent, sent.contains("110101199001011237") && sent.contains("13900000000") && sent.contains("123456"));
        }
    }
}
