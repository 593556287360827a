package cn.fenritor.android.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.ApprovalMyApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Approvals: the waiting-for-my-approval list loads from the backend, and a decision on a form is sent. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    @Test
    public void waitingListAsksForPendingFormsAndShowsThem() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getMyApproveList", "{\"sts\":\"0\",\"totalcount\":\"2\",\"ddfzjh\":[{\"sstime\":\"2026-12-01\",\"ddjh\":["
                    + "{\"ddbh\":\"H001\",\"ddlx\":\"03001\",\"ssr\":\"李四\",\"je\":\"300\"},"
                    + "{\"ddbh\":\"F001\",\"ddlx\":\"01001\",\"ssr\":\"王五\",\"je\":\"800\"}]}]}");
            final ApprovalMyApprovalListActivity list = Robolectric.buildActivity(ApprovalMyApprovalListActivity.class, new Intent()).setup().get();
            final View pending = list.getSupportFragmentManager().getFragments().get(0).getView();
            FakeBackend.waitUntil(() -> rows(pending).contains("李四的酒店正常单"));

            assertTrue(rows(pending).contains("王五的国内机票正常单"));
            assertNotNull(find(list.getWindow().getDecorView(), "待我审批(2)"));
            String sent = backend.calls.stream().filter(c -> "COMM_B2G_getMyApproveList".equals(c.get("service")))
                    .map(c -> c.get("data")).filter(d -> d.contains("<spzt>1</spzt>")).findFirst().orElse(null);
            assertNotNull(String.valueOf(backend.calls), sent);
        }
    }

    @Test
    public void rejectingAFormSendsTheDecisionWithTheRemark() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ001\",\"spzt\":\"1\"}");
            backend.answer("COMM_B2G_approveOrder", "{\"sts\":\"0\"}");
            Intent intent = new Intent().putExtra("MODEL", 2).putExtra("ddbh", "SQ001").putExtra("BPMID", "B9").putExtra("IS_PEND", true);
            final Activity form = Robolectric.buildActivity(TravelAndApprovalApplyDeatilActivity.class, intent).setup().get();
            FakeBackend.waitUntil(() -> find(form.getWindow().getDecorView(), "不通过") != null);
            find(form.getWindow().getDecorView(), "不通过").performClick();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();

            dialog.findViewById(R.id.approval_addapprovalpeople_dialog_submit).performClick();
            assertEquals("请输入审批意见!", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("COMM_B2G_approveOrder"));

            ((EditText) dialog.findViewById(R.id.eit)).setText("行程不合理");
            dialog.findViewById(R.id.approval_addapprovalpeople_dialog_submit).performClick();
            FakeBackend.waitUntil(() -> "审批不通过".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            String data = backend.lastCall("COMM_B2G_approveOrder").get("data");
            assertTrue(data, data.contains("<spzt>0</spzt>") && data.contains("<ddbh>SQ001</ddbh>")
                    && data.contains("<spsm>行程不合理</spsm>") && data.contains("<bpmid>B9</bpmid>"));
        }
    }

    @Test
    public void aRefusedListShowsTheBackendsReasonAndNoCount() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getMyApproveList", "{\"sts\":\"2\",\"rtp\":\"审批服务暂不可用\"}");
            final ApprovalMyApprovalListActivity list = Robolectric.buildActivity(ApprovalMyApprovalListActivity.class, new Intent()).setup().get();
            final View pending = list.getSupportFragmentManager().getFragments().get(0).getView();
            FakeBackend.waitUntil(() -> find(pending, "审批服务暂不可用") != null);

            assertTrue(rows(pending).isEmpty());
            assertNotNull(find(list.getWindow().getDecorView(), "待我审批(0)"));
        }
    }

    @Test
    public void listRequestStartsUnfilteredAndResetsToTheLastThirtyDays() {
        TravelAndApprovalWaitApprovalRequest request = new TravelAndApprovalWaitApprovalRequest();
        assertTrue(request.isNoConditions());
        assertEquals(VeDate.getStringDateShort(), request.getJsrq());
        assertEquals(VeDate.getNextDay(VeDate.getStringDateShort(), "-30"), request.getKsrq());

        request.setDdlx("03001");
        assertFalse(request.isNoConditions());
        request.clean_seccing();
        assertTrue(request.isNoConditions());

        request.setKsrq("2020-01-01");
        assertFalse(request.isNoConditions());
        request.setStart(50);
        request.clean_seccing();
        assertTrue(request.isNoConditions());
        assertTrue(request.toXML(), request.toXML().contains("<start>0</start>"));
    }

    /** The texts of the rows that the list's own adapter makes for each form. */
    private static List<String> rows(View fragmentView) {
        List<String> texts = new ArrayList<>();
        ExpandableListView list = (ExpandableListView) find(fragmentView, ExpandableListView.class);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        for (int g = 0; g < adapter.getGroupCount(); g++) {
            for (int c = 0; c < adapter.getChildrenCount(g); c++) {
                texts.add(((TextView) adapter.getChildView(g, c, false, null, list).findViewById(R.id.approval_myapprovallist_childitem_title_tv)).getText().toString());
            }
        }
        return texts;
    }

    /** The first view that is of the given class, or a text view showing the given text. */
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
