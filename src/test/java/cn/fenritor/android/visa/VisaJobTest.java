/*
 * One end-to-end visa booking against FakeBackend, with every service answered before the first
 * screen is built. Each screen is built from the intent its predecessor started, so extras flow as
 * in the app. The contacts and address pickers are started for a result, and their result is
 * handed back to the order screen by hand. The order request is checked to carry the product, both
 * applicants, the chosen carrier and the chosen address, and the success screen is checked to load
 * the new order. Sign-in before and sign-out after each test keep the signed-in user from leaking
 * into other test classes.
 */
package cn.fenritor.android.visa;

import static cn.fenritor.android.testsupport.Views.nextStarted;
import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.clickRow;
import static cn.fenritor.android.testsupport.Views.texts;
import static cn.fenritor.android.testsupport.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaInfoDetailActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.activity.VisaReserveSuccessActivity;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The visa job: a hot country, its products, a product's detail, the order with two applicants picked from the contacts and an address from the frequent addresses sent, the success screen. */
@RunWith(RobolectricTestRunner.class)
public class VisaJobTest {

    @Before
    public void signIn() {
        // The signed-in user 张三 counts as the first applicant, which is why the order sent later
        // holds 张三 as well as the picked 李四 with qzrs 2.
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"sjh\":\"13800000001\",\"sfydr\":\"1\"}");
    }

    @After
    public void signOut() {
        // Runs even when the test fails, so the signed-in state never carries into later tests.
        Steps.signOut();
    }

    @Test
    public void countryProductDetailOrderSentAndSuccessShown() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // All answers are set up front, so each screen finds its reply whatever order the
            // calls are made in.
            backend.answer("VISA_B2G_getHotVisaCountry", "{\"sts\":\"0\",\"dzjh\":[{\"sszm\":\"亚洲\",\"gjjh\":["
                    + "{\"gjdm\":\"JP\",\"gjmc\":\"日本\",\"zdjg\":\"300\"},{\"gjdm\":\"KR\",\"gjmc\":\"韩国\",\"zdjg\":\"200\"}]}]}");
            backend.answer("VISA_B2G_searchProductList", "{\"sts\":\"0\",\"zts\":2,\"fzjh\":["
                    + "{\"fzmc\":\"日本--旅游签证(上海)\",\"qzlx\":\"10025001\",\"lqhf\":\"上海\",\"xsj\":\"350\",\"qzjh\":["
                    + "{\"qzid\":\"Q1\",\"qzmc\":\"日本单次旅游签证\",\"scj\":\"350\",\"gy_shbh\":\"G1\"},"
                    + "{\"qzid\":\"Q2\",\"qzmc\":\"日本三年多次签证\",\"scj\":\"900\",\"gy_shbh\":\"G1\"}]},"
                    + "{\"fzmc\":\"日本--商务签证(北京)\",\"qzlx\":\"10025002\",\"lqhf\":\"北京\",\"xsj\":\"500\",\"qzjh\":[]}]}");
            backend.answer("VISA_B2G_queryProductDetail", "{\"sts\":\"0\",\"qzid\":\"Q2\",\"qzmc\":\"日本三年多次签证\",\"gjmc\":\"日本\","
                    + "\"qzlxmc\":\"旅游签证\",\"lqhf\":\"上海\",\"scj\":\"900\",\"gy_shbh\":\"G1\",\"ygfwf\":\"20\",\"ysfwf\":\"30\"}");
            // K2 is the second carrier, which the item click at index 1 below picks.
            backend.answer("VISA_B2G_queryExpressInfo", "{\"sts\":\"0\",\"kdjh\":[{\"kdid\":\"K1\",\"kdmc\":\"顺丰快递\",\"kdf\":10},"
                    + "{\"kdid\":\"K2\",\"kdmc\":\"EMS\",\"kdf\":16}]}");
            backend.answer("COMM_B2G_frequentPassengerSearch", "{\"sts\":\"0\",\"clksjjh\":["
                    + "{\"clkid\":\"C002\",\"clkxm\":\"李四\",\"sjh\":\"13800000002\",\"cjrlx\":\"2\"}]}");
            backend.answer("COMM_B2G_getFrequentlyAddress", "{\"sts\":\"0\",\"total\":2,\"dzjh\":["
                    + "{\"dzbh\":\"D1\",\"sjr\":\"李四\",\"sjh\":\"13911112222\",\"xxdz\":\"朝阳路1号\"},"
                    + "{\"dzbh\":\"D2\",\"sjr\":\"王五\",\"sjh\":\"13933334444\",\"xxdz\":\"南京路2号\"}]}");
            backend.answer("COMM_B2G_ysCheck", "{\"sts\":\"0\",\"yzjg\":\"1\"}");
            backend.answer("VISA_B2G_createOrder", "{\"sts\":\"0\",\"ddbh\":\"V20260001\"}");
            backend.answer("VISA_B2G_queryOrderDetail", "{\"sts\":\"0\",\"ddbh\":\"V20260001\",\"qzmc\":\"日本三年多次签证\",\"ttf\":\"900\","
                    + "\"qzrs\":\"2\",\"pszj\":\"16\",\"ddje\":\"1856\",\"kzf\":\"1\",\"sfkss\":\"0\",\"psdx\":{\"psf\":\"16\"}}");

            Activity main = Robolectric.buildActivity(VisaMainActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> texts(main).contains("日本"));
            click(main, "日本");
            Activity list = Steps.next(main, VisaListActivity.class);
            FakeBackend.waitUntil(() -> texts(list).contains("日本--旅游签证(上海)"));
            // JP is the code the hot-country answer gives 日本, so the product search was asked for
            // the tapped country.
            assertTrue(backend.lastCall("VISA_B2G_searchProductList").get("data").contains("JP"));
            // Tapping the group reveals its products, so the product row must be waited for before
            // it can be tapped.
            click(list, "日本--旅游签证(上海)");
            FakeBackend.waitUntil(() -> texts(list).contains("日本三年多次签证"));
            click(list, "日本三年多次签证");

            Activity detail = Steps.next(list, VisaInfoDetailActivity.class);
            // The detail request is awaited first so the assert on its data never meets a null
            // call.
            FakeBackend.waitUntil(() -> backend.lastCall("VISA_B2G_queryProductDetail") != null);
            assertTrue(backend.lastCall("VISA_B2G_queryProductDetail").get("data").contains("Q2"));
            FakeBackend.waitUntil(() -> texts(detail).contains("日本-旅游签证"));
            tap(detail.findViewById(R.id.visainfodetailbootomfragment_submitbutton));

            Activity order = Steps.next(detail, VisaEditOrderinfoActivity.class);
            FakeBackend.waitUntil(() -> backend.lastCall("VISA_B2G_queryExpressInfo") != null);
            ShadowActivity orderShadow = Shadows.shadowOf(order);
            click(order, "添加申请人");
            // The picker is built from the intent the order screen started for a result, and its
            // result is passed back by hand with receiveResult on the next lines.
            ShadowActivity.IntentForResult contacts = orderShadow.getNextStartedActivityForResult();
            Activity picker = Robolectric.buildActivity(SelectCommonContactsActivity.class, contacts.intent).setup().get();
            FakeBackend.waitUntil(() -> texts(picker).contains("李四"));
            click(picker, "李四");
            click(picker, "确定");
            orderShadow.receiveResult(contacts.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());

            click(order, "配送方式");
            ListView carriers = ShadowDialog.getLatestDialog().findViewById(R.id.dispatch_info_listview);
            // Choosing the carrier at index 1 makes the order screen start the address list for a
            // result.
            Shadows.shadowOf(carriers).performItemClick(1);
            ShadowActivity.IntentForResult addresses = orderShadow.getNextStartedActivityForResult();
            Activity addressList = Robolectric.buildActivity(AddressInfoListActivity.class, addresses.intent).setup().get();
            // Choosing 王五 is what puts 王五, 13933334444 and 南京路2号 into the order sent below.
            clickRow(addressList, "王五");
            orderShadow.receiveResult(addresses.intent, Shadows.shadowOf(addressList).getResultCode(), Shadows.shadowOf(addressList).getResultIntent());

            // The pickers, started for their results and answered above, are no screens still to come.
            while (orderShadow.getNextStartedActivity() != null) {
            }
            // The queue of started screens was emptied above so that nextStarted after this submit
            // returns the success screen and not a picker.
            click(order, "提交订单");
            FakeBackend.waitUntil(() -> backend.lastCall("VISA_B2G_createOrder") != null);
            String sent = backend.lastCall("VISA_B2G_createOrder").get("data");
            // Each part traces to a step: Q2 from the product tapped, 2 applicants from sign-in
            // plus 李四, K2 from the carrier, and the contact, phone and address from the 王五 row.
            assertTrue(sent, sent.contains("Q2") && sent.contains("<qzrs>2</qzrs>") && sent.contains("张三") && sent.contains("李四")
                    && sent.contains("K2") && sent.contains("<lxr>王五</lxr>") && sent.contains("<lxdh>13933334444</lxdh>") && sent.contains("南京路2号"));

            Intent success = nextStarted(order);
            assertEquals(VisaReserveSuccessActivity.class.getName(), success.getComponent().getClassName());
            // The success screen gets the order number from the createOrder answer.
            assertEquals("V20260001", success.getStringExtra("ddbh"));
            Activity done = Robolectric.buildActivity(VisaReserveSuccessActivity.class, success).setup().get();
            FakeBackend.waitUntil(() -> texts(done).contains("去支付"));
            // The success screen's load asks for the detail of that same number.
            assertTrue(backend.lastCall("VISA_B2G_queryOrderDetail").get("data").contains("V20260001"));
        }
    }
}
