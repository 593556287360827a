package cn.fenritor.android.visa;

import static cn.fenritor.android.testsupport.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The visa list of a country: its price sort and what a failed or empty answer shows. */
@RunWith(RobolectricTestRunner.class)
public class VisaListTest {

    private static final String SERVICE = "VISA_B2G_searchProductList";

    private static VisaListActivity open() {
        return Robolectric.buildActivity(VisaListActivity.class, new Intent()
                .putExtra("arriveCountryId", "JP").putExtra("arriveCountryName", "日本")).setup().get();
    }

    @Test
    public void priceSortAlternatesLowToHighAndHighToLow() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"0\",\"zts\":3,\"fzjh\":[{\"fzmc\":\"A\",\"qzlx\":\"10025001\",\"xsj\":\"500\"},"
                    + "{\"fzmc\":\"B\",\"qzlx\":\"10025001\",\"xsj\":\"120\"},{\"fzmc\":\"C\",\"qzlx\":\"10025001\",\"xsj\":\"350\"}]}");
            VisaListActivity list = open();
            FakeBackend.waitUntil(() -> texts(list).contains("A"));
            TextView label = list.findViewById(R.id.visa_list_bottom_price);

            list.findViewById(R.id.visa_list_price_sort_linear).performClick();
            assertEquals("价格从低到高", label.getText().toString());
            assertEquals("BCA", order(list));
            list.findViewById(R.id.visa_list_price_sort_linear).performClick();
            assertEquals("价格从高到低", label.getText().toString());
            assertEquals("ACB", order(list));
        }
    }

    @Test
    public void backendFailureShowsItsMessage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"-1\",\"rtp\":\"签证查询失败\"}");
            Activity list = open();
            FakeBackend.waitUntil(() -> texts(list).contains("签证查询失败"));
            assertTrue(texts(list).contains("服务异常"));
        }
    }

    @Test
    public void emptyAnswerShowsNoData() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"0\",\"zts\":0,\"fzjh\":[]}");
            Activity list = open();
            FakeBackend.waitUntil(() -> texts(list).contains("暂无数据！"));
            assertTrue(texts(list).contains("共0条"));
        }
    }

    private static String order(VisaListActivity list) {
        ExpandableListAdapter groups = list.listFragment.listView.getRefreshableView().getExpandableListAdapter();
        StringBuilder order = new StringBuilder();
        for (int i = 0; i < groups.getGroupCount(); i++) {
            order.append(((VisaListTopiteminfos) groups.getGroup(i)).getFzmc());
        }
        return order.toString();
    }
}
