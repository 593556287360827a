package cn.fenritor.android.train;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.train.activity.TrainOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The train order list job: the screen asks for the orders and lists them; a refused answer shows its reason. */
@RunWith(RobolectricTestRunner.class)
public class TrainOrderListTest {

    @Test
    public void ordersAreListedWithCount() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("TRAIN_B2G_getTrainOrder", "{\"sts\":\"0\",\"total\":1,\"ddjh\":[{\"ddbh\":\"TO1\",\"cch\":\"G1\","
                    + "\"cfzw\":\"北京南\",\"ddzmc\":\"上海虹桥\",\"ckmc\":\"张三\",\"cfrq\":\"2026-12-20\",\"cfsj\":\"09:00\",\"ddhj\":\"553\"}]}");
            TrainOrderListActivity screen = Robolectric.buildActivity(TrainOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> texts(screen).contains("北京南--上海虹桥"));
            List<String> texts = texts(screen);
            assertTrue(texts.toString(), texts.contains("普通订单(1)"));
            assertTrue(texts.toString(), texts.contains("¥553"));
        }
    }

    @Test
    public void refusedAnswerShowsItsReason() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("TRAIN_B2G_getTrainOrder", "{\"sts\":\"-1\",\"rtp\":\"会话已过期\"}");
            TrainOrderListActivity screen = Robolectric.buildActivity(TrainOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> texts(screen).toString().contains("会话已过期"));
        }
    }

    static List<String> texts(android.app.Activity activity) {
        return Views.allTexts(activity);
    }
}
