package cn.fenritor.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The train query job: the query screen's default trip is sent by the list screen, which shows the trains found. */
@RunWith(RobolectricTestRunner.class)
public class TrainQueryToListTest {

    @Test
    public void queryOpensListThatShowsTheTrains() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("TRAIN_B2G_getTrainList", "{\"sts\":\"0\",\"ccjh\":["
                    + "{\"cch\":\"G1\",\"cfsj\":\"09:00\",\"ddsj\":\"13:28\",\"cfzw\":\"北京南\",\"ddzw\":\"上海虹桥\",\"yxsj\":\"268\","
                    + "\"pxjg\":\"553\",\"zwjh\":[{\"zwmc\":\"二等座\",\"zwlx\":\"O\",\"cpjg\":\"553\",\"ypsl\":\"20\"}]}]}");
            TrainQueryActivity query = Robolectric.buildActivity(TrainQueryActivity.class,
                    new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
            query.findViewById(R.id.trainquerysub).performClick();
            Intent next = Shadows.shadowOf(query).getNextStartedActivity();
            assertEquals(TrainListActivity.class.getName(), next.getComponent().getClassName());

            final TrainListActivity list = Robolectric.buildActivity(TrainListActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> backend.lastCall("TRAIN_B2G_getTrainList") != null);
            Map<String, String> call = backend.lastCall("TRAIN_B2G_getTrainList");
            assertTrue(call.get("data"), call.get("data").contains("<cfzd>BJP</cfzd>"));
            assertTrue(call.get("data"), call.get("data").contains("<ddzd>SHH</ddzd>"));
            assertTrue(call.get("data"), call.get("data").contains("<ccrq>" + VeDate.getNextDay(VeDate.getStringDateShort(), "1") + "</ccrq>"));
            FakeBackend.waitUntil(() -> list.findViewById(R.id.tv_haoshi) != null);
            assertEquals("G1", ((TextView) list.findViewById(R.id.tvCheci)).getText().toString());
            assertEquals("4时28分", ((TextView) list.findViewById(R.id.tv_haoshi)).getText().toString());
            List<String> texts = Views.allTexts(list);
            assertTrue(texts.toString(), texts.contains("共1条"));
            assertTrue(texts.toString(), texts.contains("¥553起"));
        }
    }

}
