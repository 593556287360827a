package cn.fenritor.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** The hotel search job: the search screen builds the list request, the list screen sends it and shows the hotels. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchToListTest {

    @Test
    public void searchOpensListThatShowsTheHotels() throws Exception {
        SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_NAME", "上海");
        SharedPreferencesUtils.put("HOTEL_CITY_SEARCHHISTORY_CODE", "0201");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("HOTEL_B2G_getHotelList", "{\"sts\":\"0\",\"total\":2,\"jdjh\":["
                    + "{\"jdid\":\"H1\",\"jdzwmc\":\"外滩饭店\",\"zdj\":\"480\"},"
                    + "{\"jdid\":\"H2\",\"jdzwmc\":\"浦东大酒店\",\"zdj\":\"900\"}]}");
            HotelSearchAcitivity search = Robolectric.buildActivity(HotelSearchAcitivity.class,
                    new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
            search.findViewById(R.id.hotel_search_destination_fragment_submitbtn).performClick();
            Intent next = Shadows.shadowOf(search).getNextStartedActivity();
            assertEquals(HotelListActivity.class.getName(), next.getComponent().getClassName());

            HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> backend.lastCall("HOTEL_B2G_getHotelList") != null);
            String sent = backend.lastCall("HOTEL_B2G_getHotelList").get("data");
            String today = VeDate.getStringDateShort();
            assertTrue(sent, sent.contains("<szcs>0201</szcs>"));
            assertTrue(sent, sent.contains("<rzrq>" + today + "</rzrq>"));
            assertTrue(sent, sent.contains("<ldrq>" + VeDate.getNextDay(today, "1") + "</ldrq>"));
            FakeBackend.waitUntil(() -> texts(list).contains("外滩饭店"));
            assertTrue(texts(list).toString(), texts(list).contains("上海酒店"));
            assertTrue(texts(list).toString(), texts(list).contains("共2家"));
        }
    }

    static List<String> texts(android.app.Activity activity) {
        return Views.allTexts(activity);
    }

}
