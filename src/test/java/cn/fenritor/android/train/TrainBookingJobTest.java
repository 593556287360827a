/*
 * Walks the train booking job end to end under Robolectric, with a fake backend answering each
 * TRAIN_B2G and COMM_B2G call with canned JSON. The shared writeOrder helper signs in, queries
 * tomorrow's trains, opens G3's seats and books its 二等座, returning the order screen ready for more
 * steps. Each test answers the calls it expects before the tap that makes them. Screens started
 * for a result are built from the captured intent, and their result is passed back through the
 * shadow. The request data the backend last received is then read back to check the XML fields
 * that were sent.
 */
package cn.fenritor.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.train.activity.TrainAdd12306AccountActivity;
import cn.fenritor.android.train.activity.TrainAddChildTicketActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketWriteOrderActivity;
import cn.fenritor.android.train.activity.TrainScrambleForTicketsInfoActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The train job: query, list, a train's seats, the order with two passengers, createOrder sent, and the order detail; a 12306 account signed in from the order; grabbing tickets (autoOrder). */
@RunWith(RobolectricTestRunner.class)
public class TrainBookingJobTest {

    @Test
    public void orderForTwoPassengersIsSentAndOpensItsDetail() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            TrainWriteOrderActivity write = writeOrder(backend);
            // Two frequent passengers are answered for the picker, but only the first of them is
            // chosen, so the order should then hold the signed-in passenger plus that one.
            backend.answer("COMM_B2G_frequentPassengerSearch", "{\"sts\":\"0\",\"clksjjh\":["
                    + "{\"clkid\":\"C002\",\"clkxm\":\"李四\",\"sjh\":\"13900000001\",\"cjrlx\":\"1\",\"zjjh\":[{\"zjlx\":\"1003401\",\"zjhm\":\"110101199202022346\"}]},"
                    + "{\"clkid\":\"C003\",\"clkxm\":\"王五\",\"sjh\":\"13900000002\",\"cjrlx\":\"1\",\"zjjh\":[{\"zjlx\":\"1003401\",\"zjhm\":\"110101199303033458\"}]}]}");
            Views.click(write, "添加乘客");
            // The picker is started for a result, so the test builds it from the captured intent
            // and later hands its result back to the order screen.
            ShadowActivity.IntentForResult pick = Shadows.shadowOf(write).getNextStartedActivityForResult();
            Activity picker = Robolectric.buildActivity(SelectCommonContactsActivity.class, pick.intent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(picker).contains("李四"));
            Views.click(picker, "李四");
            Views.click(picker, "确定");
            Shadows.shadowOf(write).receiveResult(pick.intent, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
            // 1106 is the total for two 二等座 at 553 each (2 × 553), which shows the added passenger
            // was priced into the order.
            assertTrue(Views.texts(write).toString(), Views.texts(write).containsAll(List.of("张三", "李四", "1106")));

            write.findViewById(R.id.activity_train_write_order_agree_clause_check_box).performClick();
            // Both answers are set before the tap, since submitting goes on to the detail call
            // with no step in between for the test to answer it.
            backend.answer("TRAIN_B2G_createOrder", "{\"sts\":\"0\",\"ddjh\":[{\"ddbh\":\"TO9\"}]}");
            backend.answer("TRAIN_B2G_getTrainOrderDetail", "{\"sts\":\"0\",\"ddxx\":{\"ddbh\":\"TO9\",\"ddzt\":\"2\",\"ddzw\":\"待支付\"},"
                    + "\"ccxx\":{\"cch\":\"G3\",\"cfzw\":\"北京南\",\"ddzw\":\"上海虹桥\",\"cfrq\":\"" + day() + "\",\"cfsj\":\"10:00\",\"ddsj\":\"14:28\"},"
                    + "\"jgxx\":{\"jg\":\"1106\"},\"lxrxx\":{\"lxr\":\"张三\",\"lxsj\":\"13900000000\"},\"clxx\":{\"cllx\":\"2\"},\"ckjh\":[{\"ckmc\":\"张三\",\"drpj\":\"553\",\"zwmc\":\"二等座\"},"
                    + "{\"ckmc\":\"李四\",\"drpj\":\"553\",\"zwmc\":\"二等座\"}]}");
            Views.click(write, "提交订单");
            FakeBackend.waitUntil(() -> backend.lastCall("TRAIN_B2G_createOrder") != null);
            // Whitespace is stripped so the expected fragments, which run adjacent tags together,
            // match however the request XML is laid out.
            String sent = backend.lastCall("TRAIN_B2G_createOrder").get("data").replaceAll("\\s", "");
            // VNP and AOH come from the chosen train's cfzd and ddzd in the list answer, not from
            // the BJP and SHH that were queried; zwlx O is the 二等座 seat's code, and each passenger
            // pairs ckmc, zjlx and zjhm, the picker's 1003401 being sent as 1.
            for (String part : new String[] {"<cch>G3</cch>", "<cfrq>" + day() + "</cfrq>", "<cfzd>VNP</cfzd>", "<ddzd>AOH</ddzd>",
                    "<ckmc>张三</ckmc><zjlx>1</zjlx><zjhm>110101199001011237</zjhm>", "<ckmc>李四</ckmc><zjlx>1</zjlx><zjhm>110101199202022346</zjhm>",
                    "<zwlx>O</zwlx>"}) {
                assertTrue(sent, sent.contains(part));
            }

            // The screen asks after the new order while 12306 takes it (the first time a second later).
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // The detail call appears only once the delayed ask has run, and its answer makes the
            // order screen start the detail with the order number.
            FakeBackend.waitUntil(() -> backend.lastCall("TRAIN_B2G_getTrainOrderDetail") != null);
            Intent next = Steps.started(write, TrainOrderDetailsActivity.class);
            // TO9 comes from the createOrder answer's ddbh and travels in the Orderid extra.
            assertEquals("TO9", next.getStringExtra("Orderid"));
            Activity detail = Robolectric.buildActivity(TrainOrderDetailsActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("TO9"));
            assertTrue(Views.texts(detail).toString(), Views.texts(detail).containsAll(List.of("G3", "北京南", "上海虹桥", "张三", "李四")));
        }
    }

    @Test
    public void refusedLastAskAfterTheOrderLeadsToIt() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            TrainWriteOrderActivity write = writeOrder(backend);
            write.findViewById(R.id.activity_train_write_order_agree_clause_check_box).performClick();
            // The order itself is accepted, while every detail call is answered with sts -1 and a
            // reason, so the screen keeps asking on its schedule.
            backend.answer("TRAIN_B2G_createOrder", "{\"sts\":\"0\",\"ddjh\":[{\"ddbh\":\"TO9\",\"ckmc\":\"张三\"}]}");
            backend.answer("TRAIN_B2G_getTrainOrderDetail", "{\"sts\":\"-1\",\"rtp\":\"系统繁忙\"}");
            Views.click(write, "提交订单");
            FakeBackend.waitUntil(() -> backend.lastCall("TRAIN_B2G_createOrder") != null);
            // The screen asks after the order at 1, 6, 11, 16, 21 and 30 seconds; the last answer is refused too.
            for (int second = 1; second <= 30; second++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                // second % 5 == 1 matches 1, 6, 11, 16, 21 and 26; with the check for 30 this
                // waits for quiet after every ask, so each refused answer is handled before more
                // looper time passes.
                if (second % 5 == 1 || second == 30) {
                    backend.waitUntilQuiet();
                }
            }
            // After the last refusal a dialog offers 查看订单, which still opens the detail of TO9.
            Views.click(Views.dialog(), "查看订单");
            assertEquals("TO9", Steps.started(write, TrainOrderDetailsActivity.class).getStringExtra("Orderid"));
        }
    }

    @Test
    public void onlyTheTappedCouponIsClaimed() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The coupons are answered before writeOrder, since the order screen asks for them as
            // it loads, which the wait for 火车票满减券 below confirms.
            backend.answer("COMM_B2G_createOrderCouponLot", "{\"sts\":\"0\",\"yhjjh\":["
                    + "{\"cpgzid\":\"Y1\",\"mc\":\"火车票立减券\",\"je\":\"10\"},{\"cpgzid\":\"Y2\",\"mc\":\"火车票满减券\",\"je\":\"20\"}]}");
            TrainWriteOrderActivity write = writeOrder(backend);
            FakeBackend.waitUntil(() -> Views.texts(write).contains("火车票满减券"));
            backend.answer("COMM_B2G_receiveSelectedCoupon", "{\"sts\":\"0\"}");
            // Taps the second 立即领取 (index 1); the request must then name Y2 and must not name Y1.
            Views.click(write, "立即领取", 1);
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_receiveSelectedCoupon") != null);
            String sent = backend.lastCall("COMM_B2G_receiveSelectedCoupon").get("data");
            assertTrue(sent, sent.contains("Y2") && !sent.contains("Y1"));
        }
    }

    @Test
    public void the12306AccountSignedInFromTheOrderIsSentWithIt() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            TrainWriteOrderActivity write = writeOrder(backend);
            // An empty stored-account list is answered; the account screen's first call carries
            // the order's passenger under ckmc.
            backend.answer("TRAIN_B2G_getTrainAccount", "{\"sts\":\"0\",\"ckjh\":[]}");
            Views.click(write, "登录12306账号(未登录)");
            ShadowActivity.IntentForResult open = Shadows.shadowOf(write).getNextStartedActivityForResult();
            Activity account = Robolectric.buildActivity(TrainAdd12306AccountActivity.class, open.intent).setup().get();
            FakeBackend.waitUntil(() -> backend.lastCall("TRAIN_B2G_getTrainAccount") != null);
            assertTrue(backend.lastCall("TRAIN_B2G_getTrainAccount").get("data").contains("<ckmc>张三</ckmc>"));
            // As a user, who types once the screen's loading dialog is gone: the stored-account answer empties the fields.
            backend.waitUntilQuiet();
            ((EditText) account.findViewById(R.id.account_12306)).setText("zhangsan12306");
            ((EditText) account.findViewById(R.id.password_12306)).setText("pw123456");
            // The account screen has its own clause box, ticked before signing in.
            account.findViewById(R.id.agree_clause_check_box).performClick();
            // The passenger is answered with sfbr 1; signing in sends the typed account under gwzh
            // and then finishes the screen, which the wait below watches for.
            backend.answer("TRAIN_B2G_queryTrainLxr", "{\"sts\":\"0\",\"ckjh\":[{\"ckmc\":\"张三\",\"sfbr\":\"1\"}]}");
            Views.click(account, "登录12306");
            FakeBackend.waitUntil(account::isFinishing);
            assertTrue(backend.lastCall("TRAIN_B2G_queryTrainLxr").get("data").contains("<gwzh>zhangsan12306</gwzh>"));
            // Handing back the account screen's result switches the order screen to the signed-in
            // account, shown by 切换账号 and 优先使用12306账号购票.
            Shadows.shadowOf(write).receiveResult(open.intent, Shadows.shadowOf(account).getResultCode(), Shadows.shadowOf(account).getResultIntent());
            assertTrue(Views.texts(write).toString(), Views.texts(write).containsAll(List.of("切换账号", "优先使用12306账号购票")));

            write.findViewById(R.id.activity_train_write_order_agree_clause_check_box).performClick();
            // The order is refused with sts -1, as only its request matters here: it must carry
            // the signed-in account under gwzh.
            backend.answer("TRAIN_B2G_createOrder", "{\"sts\":\"-1\",\"rtp\":\"余票不足\"}");
            Views.click(write, "提交订单");
            FakeBackend.waitUntil(() -> backend.lastCall("TRAIN_B2G_createOrder") != null);
            String order = backend.lastCall("TRAIN_B2G_createOrder").get("data");
            assertTrue(order, order.contains("<gwzh>zhangsan12306</gwzh>"));
        }
    }

    @Test
    public void grabbingTicketsOfASoldOutTrainIsSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getCompanySet", "{\"sts\":\"0\",\"isysyg\":\"1\"}");
            Steps.signIn(backend);
            // Both of G1's seat types have ypsl 0 and the answer sets kqqp 1; with these the list
            // is expected to show 去抢票 and the seats screen to offer 抢票.
            backend.answer("TRAIN_B2G_getTrainList", "{\"sts\":\"0\",\"sfgp\":\"1\",\"kqqp\":\"1\",\"ccjh\":["
                    + "{\"cch\":\"G1\",\"cfsj\":\"09:00\",\"ddsj\":\"13:28\",\"cfzw\":\"北京南\",\"ddzw\":\"上海虹桥\",\"cfzd\":\"VNP\",\"ddzd\":\"AOH\","
                    + "\"yxsj\":\"268\",\"yxts\":\"0\",\"zwjh\":[{\"zwmc\":\"二等座\",\"zwlx\":\"O\",\"cpjg\":\"553\",\"ypsl\":\"0\"},"
                    + "{\"zwmc\":\"一等座\",\"zwlx\":\"M\",\"cpjg\":\"933\",\"ypsl\":\"0\"}]}]}");
            // jsqp 20 in the fee answer is what the grab screen shows as 极速抢票  ¥20/份; ptqp is not
            // checked.
            backend.answer("TRAIN_B2G_matchTrainBx", "{\"sts\":\"0\",\"fyjh\":[{\"jsqp\":20,\"ptqp\":10}]}");
            TrainQueryActivity query = Robolectric.buildActivity(TrainQueryActivity.class,
                    new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
            Views.click(query, "查询");
            TrainListActivity list = Robolectric.buildActivity(TrainListActivity.class, Steps.started(query, TrainListActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("去抢票"));
            ListView trains = Views.find(list.getWindow().getDecorView(), ListView.class);
            // The adapter builds the first data row, past any header views, and clicking it runs
            // the list's row handling for G1.
            trains.getAdapter().getView(trains.getHeaderViewsCount(), null, trains).performClick();
            Activity info = Robolectric.buildActivity(TrainInfoActivity.class, Steps.started(list, TrainInfoActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(info).contains("抢票"));
            Views.click(info, "抢票");

            Activity grab = Robolectric.buildActivity(TrainScrambleForTicketsInfoActivity.class,
                    Steps.started(info, TrainScrambleForTicketsInfoActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(grab).contains("极速抢票  ¥20/份"));
            Views.click(grab, "下一步");
            Activity write = Robolectric.buildActivity(TrainScrambleForTicketWriteOrderActivity.class,
                    Steps.started(grab, TrainScrambleForTicketWriteOrderActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(write).contains("张三"));
            write.findViewById(R.id.activity_train_write_order_agree_clause_check_box).performClick();
            backend.answer("TRAIN_B2G_autoOrder", "{\"sts\":\"0\",\"ddbh\":\"TQ1\"}");
            Views.click(write, "提交订单");
            FakeBackend.waitUntil(() -> backend.lastCall("TRAIN_B2G_autoOrder") != null);
            // The qp-prefixed fields carry tomorrow's date, G1 and seat code O, and qpfs 1 is
            // expected among them, along with the passenger.
            String sent = backend.lastCall("TRAIN_B2G_autoOrder").get("data").replaceAll("\\s", "");
            for (String part : new String[] {"<qpcfrq>" + day() + "</qpcfrq>", "<qpcch>G1</qpcch>", "<qpzwlx>O</qpzwlx>", "<qpfs>1</qpfs>",
                    "<ckmc>张三</ckmc>"}) {
                assertTrue(sent, sent.contains(part));
            }
            // The autoOrder answer's ddbh, TQ1, is passed to the detail as its Orderid.
            assertEquals("TQ1", Steps.started(write, TrainOrderDetailsActivity.class).getStringExtra("Orderid"));
        }
    }

    @Test
    public void childAddedByIdCardKeepsTheBirthdayAndSexItShows() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Signing in is needed even though no backend call is answered for the child screen
            // itself.
            Steps.signIn(backend);
            // The adult is the only entry in the people extra, so the child the screen adds lands
            // at index 1 of the returned list.
            Contact adult = new Contact();
            adult.setName("张三");
            adult.setTicketType("1");
            // As the passenger list opens it with the chosen adults; the child's ID card is a girl's, born 2018-05-05.
            Activity child = Robolectric.buildActivity(TrainAddChildTicketActivity.class,
                    new Intent().putExtra("people", new ArrayList<>(List.of(adult)))).setup().get();
            ((EditText) child.findViewById(R.id.children_name_cet)).setText("张小花");
            ((EditText) child.findViewById(R.id.ev_child_cred)).setText("110101201805050020");
            Views.click(child, "确定");
            Intent result = Shadows.shadowOf(child).getResultIntent();
            // The latest toast is the failure message, so a rejected entry shows why no result
            // intent was set.
            assertTrue(ShadowToast.getTextOfLatestToast(), result != null);
            Contact added = ((List<Contact>) result.getSerializableExtra("addchild")).get(1);
            // Birthday and sex are not typed on this screen; they come from the ID card number
            // entered.
            assertEquals("2018-05-05", added.getBirthday());
            assertEquals("F", added.getSex());
        }
    }

    /**
     * Tomorrow as VeDate's short date string, today moved on by one day; trains are queried and
     * booked for it, and requests are checked against it.
     */
    static String day() {
        return VeDate.getNextDay(VeDate.getStringDateShort(), "1");
    }

    /** Signed in as 张三, queries tomorrow's trains, taps G3 in the list and books its 二等座: the order screen that opens. */
    static TrainWriteOrderActivity writeOrder(FakeBackend backend) throws Exception {
        backend.answer("COMM_B2G_getCompanySet", "{\"sts\":\"0\",\"isysyg\":\"1\"}");
        Steps.signIn(backend);
        // Two trains are answered, G1 then G3, both with the same VNP and AOH stations; G3, with
        // two seat types, is the one booked.
        backend.answer("TRAIN_B2G_getTrainList", "{\"sts\":\"0\",\"sfgp\":\"1\",\"ccjh\":["
                + "{\"cch\":\"G1\",\"cfsj\":\"09:00\",\"ddsj\":\"13:28\",\"cfzw\":\"北京南\",\"ddzw\":\"上海虹桥\",\"cfzd\":\"VNP\",\"ddzd\":\"AOH\","
                + "\"yxsj\":\"268\",\"yxts\":\"0\",\"zwjh\":[{\"zwmc\":\"二等座\",\"zwlx\":\"O\",\"cpjg\":\"553\",\"ypsl\":\"20\"}]},"
                + "{\"cch\":\"G3\",\"cfsj\":\"10:00\",\"ddsj\":\"14:28\",\"cfzw\":\"北京南\",\"ddzw\":\"上海虹桥\",\"cfzd\":\"VNP\",\"ddzd\":\"AOH\","
                + "\"yxsj\":\"268\",\"yxts\":\"0\",\"zwjh\":[{\"zwmc\":\"二等座\",\"zwlx\":\"O\",\"cpjg\":\"553\",\"ypsl\":\"20\"},"
                + "{\"zwmc\":\"一等座\",\"zwlx\":\"M\",\"cpjg\":\"933\",\"ypsl\":\"5\"}]}]}");
        TrainQueryActivity query = Robolectric.buildActivity(TrainQueryActivity.class,
                new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
        Views.click(query, "查询");
        TrainListActivity list = Robolectric.buildActivity(TrainListActivity.class, Steps.started(query, TrainListActivity.class)).setup().get();
        FakeBackend.waitUntil(() -> Views.allTexts(list).contains("G3"));
        String asked = backend.lastCall("TRAIN_B2G_getTrainList").get("data");
        // The query screen's defaults are expected in the request: BJP to SHH on tomorrow's date.
        assertTrue(asked, asked.contains("<cfzd>BJP</cfzd>") && asked.contains("<ddzd>SHH</ddzd>") && asked.contains("<ccrq>" + day() + "</ccrq>"));
        // 共2条 counts both trains, 4时28分 is yxsj 268 minutes (4 × 60 + 28), and ¥553起 is the lowest
        // seat price.
        assertTrue(Views.allTexts(list).toString(), Views.allTexts(list).containsAll(List.of("共2条", "4时28分", "¥553起")));
        ListView trains = Views.find(list.getWindow().getDecorView(), ListView.class);
        // One past the headers is the second row, G3.
        trains.getAdapter().getView(trains.getHeaderViewsCount() + 1, null, trains).performClick();

        Activity info = Robolectric.buildActivity(TrainInfoActivity.class, Steps.started(list, TrainInfoActivity.class)).setup().get();
        FakeBackend.waitUntil(() -> Views.texts(info).containsAll(List.of("二等座", "一等座")));
        // 预订 leads to an order for 二等座, which the submitting test sees as zwlx O.
        Views.click(info, "预订");
        TrainWriteOrderActivity write = Robolectric.buildActivity(TrainWriteOrderActivity.class, Steps.started(info, TrainWriteOrderActivity.class)).setup().get();
        // The order screen is taken as ready once the signed-in passenger's name shows.
        FakeBackend.waitUntil(() -> Views.texts(write).contains("张三"));
        return write;
    }
}
