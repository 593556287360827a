/*
 * Helpers shared by the member tests. centre drives a stored sign-in through Steps.signIn, builds
 * the home screen from the intent that returns, taps the bottom menu's member tab, and holds until
 * the card count from the queued CRM answer shows, so callers start from a filled member centre.
 * row finds a list row by its text and scrolls the ListView so the row has a real child view. open
 * and openController click an entry and build the screen that the click started, and count tallies
 * the recorded backend calls for one service.
 */
package cn.fenritor.android.member;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

/** Test support for the member tests: the start with a stored sign-in, the home screen and its member centre tab. */
final class SignedIn {

    private SignedIn() {
    }

    /** Signs 张三 in through the start, opens the home screen's "mine" tab and waits for the member's figures. */
    static IndexActivity centre(FakeBackend backend) throws Exception {
        // Queued before any screen exists, because the member tab asks for it once shown. Its kykq
        // of 3 is the figure the wait below reads back as 3张.
        backend.answer("COMM_B2G_getMemberCRMInfo", "{\"sts\":\"0\",\"kyjf\":\"1200\",\"kykq\":\"3\",\"yckye\":\"500\"}");
        Intent home = Steps.signIn(backend, "{\"sts\":\"0\",\"clkid\":\"C001\",\"hyid\":\"H001\",\"xm\":\"张三\",\"sjh\":\"13800138000\",\"yggh\":\"E007\"}");

        // setup() runs the activity through create, start and resume, so the bottom menu is laid
        // out and can be tapped.
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class, home).setup().get();
        // The tap must come before the next line, because vipFragment only has a view once the
        // member tab is shown.
        Views.tap(index.findViewById(R.id.index_bottom_menu_vip_layout));
        final TextView cards = index.vipFragment.getView().findViewById(R.id.member_cent_fargment_card_tv);
        // The card count is used as the sign that the CRM answer arrived and was bound; the local
        // is final so the lambda can read it.
        FakeBackend.waitUntil(() -> "3张".contentEquals(cards.getText()));
        return index;
    }

    /** The row of a list under the view that shows the first item showing the text, scrolled on screen as a swipe would. */
    static View row(View root, String text) {
        // Only a ListView with an adapter is searched by item. A ListView without an adapter is
        // still a ViewGroup, so it falls to the branch below and its children are searched
        // instead.
        if (root instanceof ListView && ((ListView) root).getAdapter() != null) {
            ListView list = (ListView) root;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // getView with a null convertView builds a detached view for every item, so items
                // off screen can match too. The first matching item wins.
                if (Views.allTexts(list.getAdapter().getView(i, null, list)).contains(text)) {
                    // setSelection only takes effect on layout, which runs when the main looper is
                    // idled. After that, item i is on screen, and i minus the first visible
                    // position is its child index: item 12 with first visible 10 gives child 2.
                    list.setSelection(i);
                    Shadows.shadowOf(Looper.getMainLooper()).idle();
                    return list.getChildAt(i - list.getFirstVisiblePosition());
                }
            }
        } else if (root instanceof ViewGroup) {
            // Depth first in child order, and the first list under root holding the text wins. A
            // list with no matching item returns null from its own call, so the search goes on
            // with the next sibling.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View row = row(((ViewGroup) root).getChildAt(i), text);
                if (row != null) {
                    return row;
                }
            }
        }
        // Also reached when root is a plain view, or when a list has an adapter but no item shows
        // the text.
        return null;
    }

    /** Taps the entry that shows the text on the screen and builds the screen it starts. */
    static <T extends Activity> T open(Activity screen, String entry, Class<T> expected) throws Exception {
        // get() hands back the built activity and drops the controller, so callers that need to
        // pause or resume later use openController instead.
        return openController(screen, entry, expected).get();
    }

    /** As open, with the controller that runs the screen's life cycle (leaving and coming back). */
    static <T extends Activity> ActivityController<T> openController(Activity screen, String entry, Class<T> expected) throws Exception {
        // The click comes first so the start it causes is recorded before Steps.open looks for the
        // screen to build.
        Views.click(screen, entry);
        return Steps.open(screen, expected);
    }

    /** How many times the service was called. */
    static int count(FakeBackend backend, String service) {
        // Only calls whose "service" entry equals the name are counted, so calls without that
        // entry never match. The long count is cast to int.
        return (int) backend.calls.stream().filter(c -> service.equals(c.get("service"))).count();
    }
}
