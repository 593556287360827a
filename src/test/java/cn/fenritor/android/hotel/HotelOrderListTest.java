package cn.fenritor.android.hotel;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The hotel order list job: the screen asks for the orders and lists them; a refused answer shows its reason. */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderListTest {

    @Test
    public void ordersAreListedWithCount() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("HOTEL_B2G_getHoteOrderList", "{\"sts\":\"0\",\"tct\":1,\"ddjh\":[{\"ddbh\":\"HO1\","
                    + "\"jdmc\":\"外滩饭店\",\"rzr\":\"张三\",\"ddzj\":\"960\",\"ddmc\":\"已确认\",\"ddzt\":\"3\",\"zflx\":\"0\","
                    + "\"fjsl\":\"1\",\"ddjys\":\"2\",\"rzrq\":\"2026-12-20\",\"ldrq\":\"2026-12-22\"}]}");
            HotelOrderListActivity screen = Robolectric.buildActivity(HotelOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(screen).contains("外滩饭店"));
            List<String> texts = Views.allTexts(screen);
            assertTrue(texts.toString(), texts.contains("普通订单(1)"));
            assertTrue(texts.toString(), texts.contains("到店付"));
            assertTrue(texts.toString(), texts.contains("1间房/2间夜"));
        }
    }

    @Test
    public void refusedAnswerShowsItsReason() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("HOTEL_B2G_getHoteOrderList", "{\"sts\":\"-1\",\"rtp\":\"会话已过期\"}");
            HotelOrderListActivity screen = Robolectric.buildActivity(HotelOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(screen).toString().contains("会话已过期"));
        }
    }
}
