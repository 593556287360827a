package cn.fenritor.android.rentcar;

import static cn.fenritor.android.testsupport.Views.texts;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.testsupport.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Special car search: the trip the search screen caches is sent, and the car models come back as offers. */
@RunWith(RobolectricTestRunner.class)
public class RentCarSpecialModelListTest {

    private static final String SERVICE = "CAR_B2G_searchSpecialProductList";

    private static Activity search(String ycsj) {
        SearchSpecialProductListRequest trip = SpecialCache.getInstance().getProductListRequest();
        trip.setCfcs("10458");
        trip.setCfxxdz("武汉站");
        trip.setDdxxdz("天河机场");
        trip.setYcsj(ycsj);
        return Robolectric.buildActivity(RentCarSpecialModelListActivity.class, new Intent()).setup().get();
    }

    @Test
    public void cachedTripIsSentAndOffersListedCheapestFirst() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"0\",\"xcsm\":\"约35公里\",\"cxjh\":[{\"cxzmc\":\"舒适型\",\"zdygje\":\"120\",\"gysjh\":["
                    + "{\"gysmc\":\"甲出行\",\"ygje\":\"150\"},{\"gysmc\":\"乙出行\",\"ygje\":\"120\"}]}]}");
            Activity list = search("2099-01-01 08:30");
            FakeBackend.waitUntil(() -> texts(list).contains("约35公里"));
            ExpandableListView models = find(list.getWindow().getDecorView());
            ExpandableListAdapter adapter = models.getExpandableListAdapter();
            assertTrue(texts(adapter.getGroupView(0, true, null, models)).contains("舒适型"));
            List<String> cheapest = texts(adapter.getChildView(0, 0, false, null, models));
            assertTrue(cheapest.toString(), cheapest.contains("乙出行") && cheapest.contains("预约"));
            String sent = backend.lastCall(SERVICE).get("data");
            assertTrue(sent, sent.contains("武汉站") && sent.contains("天河机场") && sent.contains("2099-01-01 08:30"));
        }
    }

    @Test
    public void noModelsShowsNoProducts() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"0\",\"cxjh\":[]}");
            Activity list = search("");
            FakeBackend.waitUntil(() -> texts(list).contains("暂无符合条件的产品"));
        }
    }

    @Test
    public void backendFailureShowsItsMessage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"-1\",\"rtp\":\"车型查询失败\"}");
            Activity list = search("");
            FakeBackend.waitUntil(() -> texts(list).contains("车型查询失败"));
            assertTrue(texts(list).contains("服务异常"));
        }
    }

    private static ExpandableListView find(View view) {
        if (view instanceof ExpandableListView) {
            return (ExpandableListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ExpandableListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
