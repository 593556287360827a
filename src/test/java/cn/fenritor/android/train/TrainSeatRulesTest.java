/*
 * Calls TrainAssembleListData directly on hand-built seat and train entities to pin down three
 * rules: the order of a train's seats, which trains count as bookable, and which seats are shown.
 * The helpers fill only seat name, price and tickets left, and train number and seat list. The
 * service-time flag lives in the CacheTrainB2GData singleton and is shared by every test in the
 * process. One test turns it off, and the @After sets it back to true so no later test inherits
 * the off state.
 */
package cn.fenritor.android.train;

import static org.junit.Assert.assertEquals;

import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The seat rules behind each train row: which seats count as bookable, their order, and which are shown. */
@RunWith(RobolectricTestRunner.class)
public class TrainSeatRulesTest {

    /**
     * JUnit makes a new test instance per method, so each test gets its own rules object.
     */
    private final TrainAssembleListData rules = new TrainAssembleListData();

    @After
    public void inServiceTime() {
        // Runs after every test, including a failed one, so the singleton's flag is always left
        // on.
        CacheTrainB2GData.getInstance().setServiceTime(true);
    }

    @Test
    public void seatsWithTicketsComeFirstCheapestFirst() {
        List<TrainZwdx> seats = Arrays.asList(seat("硬卧", "300", "无"), seat("一等座", "933", "5"),
                seat("商务座", "1748", "0"), seat("二等座", "553", "12"));
        // Traced: 二等座 (12 left) and 一等座 (5 left) have tickets and come first, 553 before 933; 硬卧
        // (无) and 商务座 (0) have none and follow, 300 before 1748.
        assertEquals(Arrays.asList("二等座", "一等座", "硬卧", "商务座"), names(rules.totalSeat(seats)));
    }

    @Test
    public void onlyTrainsWithAPricedSeatLeftAreBookable() {
        // G1 stays bookable because 一等座 has a price and 3 left, even though its 二等座 shows "--".
        TrainCcdx open = train("G1", seat("二等座", "553", "--"), seat("一等座", "933", "3"));
        // G3's seats show "*" and "0", so none has tickets; D5 has 20 left but an empty price; the
        // last train has no seat list or number at all.
        TrainCcdx soldOut = train("G3", seat("二等座", "553", "*"), seat("无座", "553", "0"));
        TrainCcdx unpriced = train("D5", seat("硬卧", "", "20"));
        TrainCcdx suspended = new TrainCcdx();
        ArrayList<TrainCcdx> kept = rules.getHaveTicket(new ArrayList<>(Arrays.asList(open, soldOut, unpriced, suspended)));
        assertEquals(1, kept.size());
        assertEquals("G1", kept.get(0).getCch());
    }

    @Test
    public void standingOnlyShowsWhileItHasTicketsAndUnpricedSeatsNever() {
        // 二等座 has 0 left but a price, 无座 has 8 left, and 一等座 has tickets but no price.
        List<TrainZwdx> seats = Arrays.asList(seat("二等座", "553", "0"), seat("无座", "553", "8"), seat("一等座", "", "3"));
        // Shown while in service time: 二等座 despite having no tickets, and 无座 because it has some;
        // 一等座 is dropped for its empty price.
        assertEquals(Arrays.asList("二等座", "无座"), names(rules.screenDisplayData(seats)));
        CacheTrainB2GData.getInstance().setServiceTime(false);
        // Outside service time 无座 is dropped as well, though its tickets are unchanged.
        assertEquals(Arrays.asList("二等座"), names(rules.screenDisplayData(seats)));
    }

    private static TrainZwdx seat(String name, String price, String left) {
        TrainZwdx seat = new TrainZwdx();
        seat.setZwmc(name);
        seat.setCpjg(price);
        seat.setYpsl(left);
        return seat;
    }

    private static TrainCcdx train(String number, TrainZwdx... seats) {
        TrainCcdx train = new TrainCcdx();
        train.setCch(number);
        train.setZwjh(new ArrayList<>(Arrays.asList(seats)));
        return train;
    }

    /**
     * Reduces seats to their names so a list compare checks both which seats remain and their
     * order.
     */
    private static List<String> names(List<TrainZwdx> seats) {
        List<String> names = new ArrayList<>();
        for (TrainZwdx seat : seats) {
            names.add(seat.getZwmc());
        }
        return names;
    }
}
