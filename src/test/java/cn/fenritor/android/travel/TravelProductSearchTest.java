package cn.fenritor.android.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.Category;
import cn.fenritor.android.travel.entity.TravelRouteScreenCacheData;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;

import com.google.gson.Gson;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Travel products: a search on the key word screen leads to the product list, which the backend fills. */
@RunWith(RobolectricTestRunner.class)
public class TravelProductSearchTest {

    static final String TWO_PRODUCTS = "{\"sts\":\"0\",\"zts\":2,\"cpjh\":["
            + "{\"xlbh\":\"X1\",\"xlmc\":\"三亚五日游\",\"zdjg\":\"2999\",\"lxmc\":\"跟团游\"},"
            + "{\"xlbh\":\"X2\",\"xlmc\":\"三亚自由行\",\"zdjg\":\"1999\",\"lxmc\":\"自由行\"}]}";

    static final String NO_PRODUCTS = "{\"sts\":\"0\",\"zts\":0,\"cpjh\":[]}";

    @Before
    public void freshTravelCache() throws Exception {
        Field instance = TravelCache.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        CityContent shanghai = new CityContent();
        shanghai.setCityId("SHA");
        shanghai.setCityName("上海");
        TravelCache.getInstance().cityContent = shanghai;
    }

    @Test
    public void keywordSearchLeadsToTheListOfMatchingProducts() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("TRAVEL_B2G_searchTrip", "{\"sts\":\"0\",\"lxjh\":[{\"lxbh\":\"100101\",\"lxmc\":\"三亚跟团游\"}]}");
            backend.answer("TRAVEL_B2G_getTripProductList", TWO_PRODUCTS);
            TravelKeywordSearchActivity search = Robolectric.buildActivity(TravelKeywordSearchActivity.class, new Intent()).setup().get();
            ((EditText) search.findViewById(R.id.travel_keyword_search_editview)).setText("三亚");
            final GridView kinds = search.findViewById(R.id.travel_keyword_grid_view);
            FakeBackend.waitUntil(() -> kinds.getAdapter().getCount() > 0);
            String asked = backend.lastCall("TRAVEL_B2G_searchTrip").get("data");
            assertTrue(asked, asked.contains("三亚") && asked.contains("SHA"));

            View kind = kinds.getAdapter().getView(0, null, kinds);
            assertEquals("三亚跟团游", ((TextView) kind).getText().toString());
            kind.performClick();
            Intent next = Shadows.shadowOf(search).getNextStartedActivity();
            assertEquals(TravelProductListActivity.class.getName(), next.getComponent().getClassName());

            TravelProductListActivity list = Robolectric.buildActivity(TravelProductListActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> titles(list).size() == 2);
            assertEquals("三亚五日游", titles(list).get(0));
            assertNotNull(find(list.getWindow().getDecorView(), "共2条"));
            String sent = backend.lastCall("TRAVEL_B2G_getTripProductList").get("data");
            assertTrue(sent, sent.contains("<xllx>100101</xllx>") && sent.contains("<cfcs>SHA</cfcs>"));
        }
    }

    @Test
    public void filterChoicesAreSentAndAnEmptyFilteredResultOffersNoQueryAll() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("TRAVEL_B2G_getTripProductList", TWO_PRODUCTS);
            final TravelProductListActivity list = Robolectric.buildActivity(TravelProductListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> titles(list).size() == 2);

            TravelCache.getInstance().tripBasicDataResponse = new Gson().fromJson("{\"jgqjjh\":[{\"zdjg\":\"0\",\"zgjg\":\"499\"},"
                    + "{\"zdjg\":\"500\",\"zgjg\":\"2999\"}]}", TravelGetTripBasicDataResponse.class);
            TravelRouteScreenCacheData choices = new TravelRouteScreenCacheData();
            choices.setList(new ArrayList<>(Arrays.asList(new Category("1", "飞机", true), new Category("2", "火车", false))));
            choices.setBudgetCount(2);
            TravelCache.getInstance().travelRouteScreenCacheData = choices;
            backend.answer("TRAVEL_B2G_getTripProductList", NO_PRODUCTS);
            list.onActivityResult(0, 30, null);
            FakeBackend.waitUntil(() -> find(list.getWindow().getDecorView(), "未找到满足条件的旅游产品") != null);

            String sent = backend.lastCall("TRAVEL_B2G_getTripProductList").get("data");
            assertTrue(sent, sent.contains("<jgfws>500</jgfws>") && sent.contains("<jgfwz>2999</jgfwz>")
                    && sent.contains("<jtgj>1,2,</jtgj>") && sent.contains("<start>0</start>"));
            assertTrue(titles(list).isEmpty());
            assertNull(find(list.getWindow().getDecorView(), "查看所有旅游产品"));
        }
    }

    @Test
    public void anEmptyUnfilteredResultOffersToQueryAll() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("TRAVEL_B2G_getTripProductList", NO_PRODUCTS);
            final TravelProductListActivity list = Robolectric.buildActivity(TravelProductListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> find(list.getWindow().getDecorView(), "未找到满足条件的旅游产品") != null);

            View queryAll = find(list.getWindow().getDecorView(), "查看所有旅游产品");
            assertEquals(View.VISIBLE, queryAll.getVisibility());
            int asked = backend.calls.size();
            queryAll.performClick();
            FakeBackend.waitUntil(() -> backend.calls.size() > asked);
            assertEquals("TRAVEL_B2G_getTripProductList", backend.calls.get(asked).get("service"));
        }
    }

    @Test
    public void aFailedSearchShowsTheNetworkError() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            final TravelProductListActivity list = Robolectric.buildActivity(TravelProductListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> find(list.getWindow().getDecorView(), "网络异常，请稍后重试") != null);
            assertTrue(titles(list).isEmpty());
        }
    }


    /** The titles of the rows that the list's own adapter makes. */
    static List<String> titles(TravelProductListActivity activity) {
        List<String> titles = new ArrayList<>();
        ListView list = (ListView) find(activity.getWindow().getDecorView(), ListView.class);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            TextView title = row == null ? null : row.findViewById(R.id.travel_product_list_titel);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }

    static View find(View view, Object what) {
        if (what instanceof Class ? ((Class<?>) what).isInstance(view)
                : view instanceof TextView && ((String) what).contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
