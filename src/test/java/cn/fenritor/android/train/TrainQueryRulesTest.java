/*
 * Drives the train query screen under Robolectric with two invalid trips and checks that each is
 * turned away with a toast and no next screen is started. The first test hands the trip in as
 * cached travel info in the launch intent and taps 查询. The second calls requestQuery directly with
 * a date, a code for each end and no city picking. Both launch with isShowCouponsDialog set to
 * false.
 */
package cn.fenritor.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainCacheTravelInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainQueryData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The train query screen refuses a trip to the same city and a day in the past, and opens no list. */
@RunWith(RobolectricTestRunner.class)
public class TrainQueryRulesTest {

    @Test
    public void sameDepartureAndArrivalCityIsRefused() {
        TrainQueryData trip = new TrainQueryData();
        // Both ends come from city() with the same name, code and id, so the trip is equal on
        // every field the helper sets.
        trip.setStartCity(city("北京", "BJP"));
        trip.setEndCity(city("北京", "BJP"));
        TrainCacheTravelInfo info = new TrainCacheTravelInfo();
        info.setTrainQueryData(trip);
        // The trip reaches the screen only through the TrainCacheTravelInfo extra, so the screen
        // must read it during setup for the tap below to see two equal cities.
        TrainQueryActivity query = Robolectric.buildActivity(TrainQueryActivity.class, new Intent()
                .putExtra("isShowCouponsDialog", false).putExtra("TrainCacheTravelInfo", info)).setup().get();
        Views.click(query, "查询");
        assertEquals("出发城市和到达城市不能相同", ShadowToast.getTextOfLatestToast());
        // A null next intent shows the refusal stops the query before any result screen is opened.
        assertNull(Shadows.shadowOf(query).getNextStartedActivity());
    }

    @Test
    public void dayBeforeTodayIsRefused() {
        TrainQueryActivity query = Robolectric.buildActivity(TrainQueryActivity.class,
                new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
        // The date lies years before any day the test can run, so the past-day rule applies on
        // every run.
        query.requestQuery("2020-01-01", "BJP", "SHH");
        assertEquals("日期不能早于今天", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(query).getNextStartedActivity());
    }

    private static CityContent city(String name, String code) {
        CityContent city = new CityContent();
        city.setCityName(name);
        city.setCityCode(code);
        // The code is used for both code and id.
        city.setCityId(code);
        return city;
    }
}
