/*
 * Robolectric tests that build the visa list, filter screen, product detail and order activities
 * against a FakeBackend, which answers each service name with canned JSON and records the last
 * request made to it. Each test registers its answers, builds an activity, and waits for the
 * expected text before acting, because the answers arrive asynchronously. Intents and results pass
 * between activities by hand: they are read from one activity's shadow and used to build or feed
 * the next. Try-with-resources closes the backend after each test.
 */
package cn.fenritor.android.visa;

import static cn.fenritor.android.testsupport.Views.nextStarted;
import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.clickRow;
import static cn.fenritor.android.testsupport.Views.pull;
import static cn.fenritor.android.testsupport.Views.texts;
import static cn.fenritor.android.testsupport.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaScreenActivity;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Visa rules: the list of a country (price sort, failed or empty answer, a failed next page tried again, a filter after a next page), its filter with places but no visa types, and an order without a delivery address. */
@RunWith(RobolectricTestRunner.class)
public class VisaRulesTest {

    /**
     * Service name of the list query; the paging tests read the data field of its last request to
     * see which start offset was sent.
     */
    private static final String SERVICE = "VISA_B2G_searchProductList";

    /**
     * Builds the list activity for country id JP and runs setup(), after which each list test
     * waits for the first query's rows to appear.
     */
    private static VisaListActivity open() {
        return Robolectric.buildActivity(VisaListActivity.class, new Intent()
                .putExtra("arriveCountryId", "JP").putExtra("arriveCountryName", "日本")).setup().get();
    }

    @Test
    public void priceSortAlternatesLowToHighAndHighToLow() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Groups arrive as A, B, C with xsj 500, 120 and 350, so ascending order is B, C, A
            // and descending order is A, C, B.
            backend.answer(SERVICE, "{\"sts\":\"0\",\"zts\":3,\"fzjh\":[{\"fzmc\":\"A\",\"qzlx\":\"10025001\",\"xsj\":\"500\"},"
                    + "{\"fzmc\":\"B\",\"qzlx\":\"10025001\",\"xsj\":\"120\"},{\"fzmc\":\"C\",\"qzlx\":\"10025001\",\"xsj\":\"350\"}]}");
            VisaListActivity list = open();
            FakeBackend.waitUntil(() -> texts(list).contains("A"));
            TextView label = list.findViewById(R.id.visa_list_bottom_price);

            // The first tap sorts ascending and the second switches to descending, so the label
            // and the group order are checked after each tap.
            tap(list.findViewById(R.id.visa_list_price_sort_linear));
            assertEquals("价格从低到高", label.getText().toString());
            assertEquals("BCA", order(list));
            tap(list.findViewById(R.id.visa_list_price_sort_linear));
            assertEquals("价格从高到低", label.getText().toString());
            assertEquals("ACB", order(list));
        }
    }

    @Test
    public void backendFailureShowsItsMessage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"-1\",\"rtp\":\"签证查询失败\"}");
            Activity list = open();
            // The rtp text of the failed answer is shown beside the 服务异常 control that the retry
            // test clicks.
            FakeBackend.waitUntil(() -> texts(list).contains("签证查询失败"));
            assertTrue(texts(list).contains("服务异常"));
        }
    }

    @Test
    public void emptyAnswerShowsNoData() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // zts 0 with an empty fzjh list must show the no-data text and the count 共0条.
            backend.answer(SERVICE, "{\"sts\":\"0\",\"zts\":0,\"fzjh\":[]}");
            Activity list = open();
            FakeBackend.waitUntil(() -> texts(list).contains("暂无数据！"));
            assertTrue(texts(list).contains("共0条"));
        }
    }

    @Test
    public void retriedNextPageIsAddedToTheFirst() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // zts 25 with only one item returned leaves more to load, so the pull below asks for a
            // next page.
            backend.answer(SERVICE, "{\"sts\":\"0\",\"zts\":25,\"fzjh\":[{\"fzmc\":\"A\",\"qzlx\":\"10025001\",\"xsj\":\"500\"}]}");
            VisaListActivity list = open();
            FakeBackend.waitUntil(() -> texts(list).contains("A"));
            // The next page fails first, and the retry must send that same page again.
            backend.answer(SERVICE, "{\"sts\":\"-1\",\"rtp\":\"签证查询失败\"}");
            pull(list.listFragment.listView, false);
            FakeBackend.waitUntil(() -> texts(list).contains("签证查询失败"));
            backend.answer(SERVICE, "{\"sts\":\"0\",\"zts\":25,\"fzjh\":[{\"fzmc\":\"B\",\"qzlx\":\"10025001\",\"xsj\":\"120\"}]}");
            // Clicking the error control repeats the failed request, which now receives the answer
            // holding B.
            click(list, "服务异常");
            FakeBackend.waitUntil(() -> texts(list).contains("B"));
            // The retried request still starts at 20, one page of 20 past the first, and B is
            // appended after A instead of replacing it.
            assertTrue(backend.lastCall(SERVICE).get("data").contains("<start>20</start>"));
            assertEquals("AB", order(list));
        }
    }

    @Test
    public void filteredListPagesOnFromItsFirstPage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // zts 45 leaves room for more than one next page; the visa type and district answers
            // serve the filter screen opened later.
            backend.answer(SERVICE, "{\"sts\":\"0\",\"zts\":45,\"fzjh\":[{\"fzmc\":\"A\",\"qzlx\":\"10025001\",\"xsj\":\"500\"}]}");
            backend.answer("VISA_B2G_getVisaType", "{\"sts\":\"0\",\"qzlxjh\":[]}");
            backend.answer("VISA_B2G_queryDistrict", "{\"sts\":\"0\",\"lqhfjh\":[{\"lqhf\":\"上海\"}]}");
            VisaListActivity list = open();
            FakeBackend.waitUntil(() -> texts(list).contains("A"));
            pull(list.listFragment.listView, false);
            FakeBackend.waitUntil(() -> backend.lastCall(SERVICE).get("data").contains("<start>20</start>"));
            tap(list.findViewById(R.id.visa_list_bottom_filter_layout));
            // The filter intent comes from the list's shadow and builds the screen; the screen's
            // result code and intent are then handed back through receiveResult.
            ShadowActivity.IntentForResult filter = Shadows.shadowOf(list).getNextStartedActivityForResult();
            Activity screen = Robolectric.buildActivity(VisaScreenActivity.class, filter.intent).setup().get();
            FakeBackend.waitUntil(() -> texts(screen).contains("送签地"));
            clickRow(screen, "送签地");
            click(screen, "上海");
            tap(screen.findViewById(R.id.visa_screen_submitbtn));
            Shadows.shadowOf(list).receiveResult(filter.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
            // Applying the filter restarts the query at offset 0.
            FakeBackend.waitUntil(() -> backend.lastCall(SERVICE).get("data").contains("<start>0</start>"));
            pull(list.listFragment.listView, false);
            // Waits for the next-page request, then checks that it starts at 20, counted from the
            // filtered first page rather than continuing to 40; the data is the failure message.
            FakeBackend.waitUntil(() -> !backend.lastCall(SERVICE).get("data").contains("<start>0</start>"));
            assertTrue(backend.lastCall(SERVICE).get("data"), backend.lastCall(SERVICE).get("data").contains("<start>20</start>"));
        }
    }

    @Test
    public void filterWithPlacesButNoVisaTypesReturnsThePlace() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // There are no visa types but two places, yet the screen must still offer the 送签地 row
            // and return the chosen place.
            backend.answer("VISA_B2G_getVisaType", "{\"sts\":\"0\",\"qzlxjh\":[]}");
            backend.answer("VISA_B2G_queryDistrict", "{\"sts\":\"0\",\"lqhfjh\":[{\"lqhf\":\"上海\"},{\"lqhf\":\"北京\"}]}");
            Activity screen = Robolectric.buildActivity(VisaScreenActivity.class, new Intent()
                    .putExtra("countryId", "JP").putExtra("style", 1)).setup().get();
            FakeBackend.waitUntil(() -> texts(screen).contains("送签地"));
            clickRow(screen, "送签地");
            click(screen, "上海");
            tap(screen.findViewById(R.id.visa_screen_submitbtn));
            // Submitting sets SCREEB_CODE as the result code and puts the chosen place under the
            // sqd extra.
            assertEquals(VisaScreenActivity.SCREEB_CODE, Shadows.shadowOf(screen).getResultCode());
            assertEquals("上海", Shadows.shadowOf(screen).getResultIntent().getStringExtra("sqd"));
        }
    }

    @Test
    public void orderWithoutDeliveryAddressIsNotSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("VISA_B2G_queryProductDetail", "{\"sts\":\"0\",\"qzid\":\"Q1\",\"qzmc\":\"日本单次旅游签证\",\"gjmc\":\"日本\",\"qzlxmc\":\"旅游签证\",\"scj\":\"350\"}");
            backend.answer("VISA_B2G_createOrder", "{\"sts\":\"0\",\"ddbh\":\"V1\"}");
            Activity detail = Robolectric.buildActivity(VisaInfoDetailActivity.class, new Intent().putExtra("qzid", "Q1")).setup().get();
            // This title joins gjmc and qzlxmc from the detail answer.
            FakeBackend.waitUntil(() -> texts(detail).contains("日本-旅游签证"));
            tap(detail.findViewById(R.id.visainfodetailbootomfragment_submitbutton));
            // The submit button must start the order activity, and its intent is reused to build
            // that activity so the product data carries over.
            Intent next = nextStarted(detail);
            assertEquals(VisaEditOrderinfoActivity.class.getName(), next.getComponent().getClassName());
            Activity order = Robolectric.buildActivity(VisaEditOrderinfoActivity.class, next).setup().get();

            // With no address chosen, submitting must show the 请选择地址 toast and send nothing, so
            // lastCall for createOrder is null.
            click(order, "提交订单");
            assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("VISA_B2G_createOrder"));
        }
    }

    /**
     * Joins each group's fzmc in adapter order, for example BCA after an ascending sort, so one
     * string assertion checks the whole order.
     */
    private static String order(VisaListActivity list) {
        ExpandableListAdapter groups = list.listFragment.listView.getRefreshableView().getExpandableListAdapter();
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < groups.getGroupCount(); i++) {
            order.append(((VisaListTopiteminfos) groups.getGroup(i)).getFzmc());
        }
        return order.toString();
    }
}
