/*
 * Drives the signed-in home screen against a fake backend and checks which address each web screen
 * ends up loading. Each test starts a FakeBackend in try-with-resources and registers canned JSON
 * answers per service name. It then signs in through HomeJobTest.signInHome, taps views, and reads
 * the intent that the Robolectric shadow of the activity recorded. The helper loaded builds the
 * started JSWebActivity from that intent and returns the last URL its web view loaded.
 * getNextStartedActivity hands back recorded intents oldest first and removes each one it returns,
 * so every navigation must be read exactly once and in the order it happened.
 */
package cn.fenritor.android.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import cn.fenritor.android.flight.activity.JSPdfActivity;
import cn.fenritor.android.flight.activity.JSWebActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.member.activity.VipRegisterNewActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Collections;
import java.util.Map;

/** Web pages: the home screen's advert, notice and 出行秘书, and the member agreement, each load their page in the web view. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesJobTest {

    /**
     * Four entry points are checked in one session, and the order matters: each call to loaded
     * takes the next intent recorded by the activity passed to it.
     */
    @Test
    public void advertNoticeSecretaryAndAgreementLoadTheirPages() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The advert's tpljdz value is the address the web screen must load after the tap, and
            // its ggbt value is the title that screen must show.
            backend.answer("COMM_B2G_getBuyAdvertisement", "{\"sts\":\"0\",\"ggjh\":[{\"ggbt\":\"春季特惠\",\"ggtpdz\":\"http://img.invalid/a.png\","
                    + "\"tpljdz\":\"http://ad.invalid/spring.html\"}]}");
            // A notice of reviewType links: its h5Link value is what the web view must load once
            // the notice's title is clicked.
            backend.answer("COMM_B2G_getExternalNotice", "{\"sts\":\"0\",\"externalNotices\":[{\"title\":\"系统升级公告\",\"reviewType\":\"links\","
                    + "\"h5Link\":\"http://notice.invalid/upgrade.html\"}]}");
            IndexActivity index = HomeJobTest.signInHome(backend);
            // The advert is tapped once it is laid out on the screen.
            FakeBackend.waitUntil(() -> index.findViewById(R.id.text_slider_image) != null && index.findViewById(R.id.text_slider_image).getHeight() > 0
                    && Views.texts(index).contains("系统升级公告"));

            Views.tap(index.findViewById(R.id.text_slider_image));
            assertEquals("http://ad.invalid/spring.html", loaded(index, "春季特惠"));

            Views.click(index, "系统升级公告");
            // A null title skips the heading check, so only the loaded address of the notice
            // screen is compared.
            assertEquals("http://notice.invalid/upgrade.html", loaded(index, null));

            // The 出行秘书 label and its image share a parent, so the image is reached by id through
            // the label's parent view.
            Views.tap(((View) Views.find(index.getWindow().getDecorView(), "出行秘书").getParent()).findViewById(R.id.b2g_product_recommend_adapter_iv));
            assertEquals("http://portal.example/static/images/lb_indexNew.html?indexPage=cxms", loaded(index, "出行秘书"));

            Views.tap(Views.find(index.getWindow().getDecorView(), "张三，"));
            // Robolectric records started activities without launching them, so the sign-up screen
            // is built by hand from this intent.
            Intent register = Shadows.shadowOf(index).getNextStartedActivity();
            assertEquals(VipRegisterNewActivity.class.getName(), register.getComponent().getClassName());
            Activity agreements = Robolectric.buildActivity(VipRegisterNewActivity.class, register).setup().get();
            Views.click(agreements, "会员注册协议");
            assertEquals("http://tmc.carrier.example/static/demo/provision/memberRegistration.html", loaded(agreements, "蓝天会员注册协议"));
        }
    }

    /**
     * The advert has no tpljdz value, so tapping it must start no screen at all.
     */
    @Test
    public void anAdvertWithoutALinkOpensNothing() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getBuyAdvertisement", "{\"sts\":\"0\",\"ggjh\":[{\"ggbt\":\"品牌展示\",\"ggtpdz\":\"http://img.invalid/b.png\"}]}");
            IndexActivity index = HomeJobTest.signInHome(backend);
            // Only the view's existence is awaited here, not a laid-out height as in the first
            // test.
            FakeBackend.waitUntil(() -> index.findViewById(R.id.text_slider_image) != null);
            Views.tap(index.findViewById(R.id.text_slider_image));
            assertNull(Shadows.shadowOf(index).getNextStartedActivity());
        }
    }

    /**
     * A notice of reviewType pdf opens JSPdfActivity, whose web view loads a bundled viewer page
     * with the relative path from pdfFiles, resolved to a full address, as its query.
     */
    @Test
    public void aLinkTappedInAPdfNoticeIsFollowed() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getExternalNotice", "{\"sts\":\"0\",\"externalNotices\":[{\"title\":\"差旅制度\",\"reviewType\":\"pdf\","
                    + "\"pdfFiles\":[\"/static/notice/rules.pdf\"]}]}");
            IndexActivity index = HomeJobTest.signInHome(backend);
            FakeBackend.waitUntil(() -> Views.texts(index).contains("差旅制度"));
            Views.click(index, "差旅制度");
            // setup runs the activity through create, start and resume, so the web view has loaded
            // its page before it is read.
            Activity pdf = Robolectric.buildActivity(JSPdfActivity.class, Shadows.shadowOf(index).getNextStartedActivity()).setup().get();
            WebView page = pdf.findViewById(R.id.web);
            assertEquals("file:///android_asset/show_pdf.html?http://tmc.carrier.example/static/notice/rules.pdf", Shadows.shadowOf(page).getLastLoadedUrl());
            // A link in the page is tapped: the web view asks its client about the link's address.
            Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tapped("http://notice.invalid/rules.html"));
            // The client must load the tapped address in the same web view, rather than hand it
            // elsewhere.
            assertEquals("http://notice.invalid/rules.html", Shadows.shadowOf(page).getLastLoadedUrl());
        }
    }

    /** The request of a tap on a link to the address. */
    private static WebResourceRequest tapped(String url) {
        // Only what a WebViewClient reads about a tap is supplied: a main-frame GET with a user
        // gesture, no redirect and no headers.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /** Opens the web page screen that the activity started and gives the URL its web view loaded; checks its title. */
    static String loaded(Activity from, String title) {
        // Takes the oldest intent the activity has started and not yet handed out, so callers use
        // this once per navigation.
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        assertEquals(JSWebActivity.class.getName(), intent.getComponent().getClassName());
        Activity web = Robolectric.buildActivity(JSWebActivity.class, intent).setup().get();
        // Null means the caller does not know or check the screen's heading.
        if (title != null) {
            assertEquals(true, Views.texts(web).contains(title));
        }
        // In this screen the id web names a container whose first child is the WebView, unlike
        // JSPdfActivity, where the id names the WebView itself.
        WebView page = (WebView) ((ViewGroup) web.findViewById(R.id.web)).getChildAt(0);
        return Shadows.shadowOf(page).getLastLoadedUrl();
    }
}
