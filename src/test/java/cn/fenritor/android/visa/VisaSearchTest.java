package cn.fenritor.android.visa;

import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.activity.VisaMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Visa search: a hot country on the visa home screen leads to that country's visa list. */
@RunWith(RobolectricTestRunner.class)
public class VisaSearchTest {

    @Test
    public void hotCountryOpensItsVisaList() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("VISA_B2G_getHotVisaCountry", "{\"sts\":\"0\",\"dzjh\":[{\"sszm\":\"亚洲\",\"gjjh\":["
                    + "{\"gjdm\":\"JP\",\"gjmc\":\"日本\",\"zdjg\":\"300\"},{\"gjdm\":\"KR\",\"gjmc\":\"韩国\",\"zdjg\":\"200\"}]}]}");
            backend.answer("VISA_B2G_searchProductList", "{\"sts\":\"0\",\"zts\":2,\"fzjh\":["
                    + "{\"fzmc\":\"日本--旅游签证(上海)\",\"qzlx\":\"10025001\",\"lqhf\":\"上海\",\"xsj\":\"350\"},"
                    + "{\"fzmc\":\"日本--商务签证(北京)\",\"qzlx\":\"10025002\",\"lqhf\":\"北京\",\"xsj\":\"500\"}]}");
            Activity main = Robolectric.buildActivity(VisaMainActivity.class,
                    new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
            FakeBackend.waitUntil(() -> texts(main).contains("日本"));
            click(main, "日本");

            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            assertEquals(VisaListActivity.class.getName(), next.getComponent().getClassName());
            Activity list = Robolectric.buildActivity(VisaListActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> texts(list).contains("日本--旅游签证(上海)"));
            assertTrue(texts(list).toString(), texts(list).contains("共2条"));
            assertTrue(backend.lastCall("VISA_B2G_searchProductList").get("data").contains("JP"));
        }
    }
}
