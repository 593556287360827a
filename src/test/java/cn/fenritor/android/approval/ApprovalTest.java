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
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Approvals: the waiting-for-my-approval list loads from the backend, and a decision on a form is sent. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    @Test
    public void anApprovedFormLeavesTheWaitingList() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getMyApproveList", "{\"sts\":\"0\",\"totalcount\":\"2\",\"ddfzjh\":[{\"sstime\":\"2026-12-01\",\"ddjh\":["
                    + "{\"ddbh\":\"SQ301\",\"ddlx\":\"99001\",\"ssr\":\"李四\",\"je\":\"2000\",\"bpmsprid\":\"B31\"},"
                    + "{\"ddbh\":\"H001\",\"ddlx\":\"03001\",\"ssr\":\"王五\",\"je\":\"300\"}]}]}");
            backend.answer("COMM_B2G_validataWorktiem", "{\"sts\":\"0\",\"sfysp\":\"0\"}");
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ301\",\"spzt\":\"1\",\"sqr\":\"李四\",\"ccsy\":\"客户培训\"}");
            ActivityController<ApprovalMyApprovalListActivity> controller = Robolectric.buildActivity(ApprovalMyApprovalListActivity.class, new Intent()).setup();
            final ApprovalMyApprovalListActivity list = controller.get();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("李四的出差申请单"));
            assertTrue(String.valueOf(backend.calls), backend.calls.stream().anyMatch(c -> "COMM_B2G_getMyApproveList".equals(c.get("service")) && c.get("data").contains("<spzt>1</spzt>")));
            assertTrue(Views.texts(list).contains("待我审批(2)"));

            Views.click(list, "李四的出差申请单");
            FakeBackend.waitUntil(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
            final Activity form = Robolectric.buildActivity(TravelAndApprovalApplyDeatilActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(form).contains("通过"));
            backend.answer("COMM_B2G_approveOrder", "{\"sts\":\"0\"}");
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ301\",\"spzt\":\"2\",\"sqr\":\"李四\",\"ccsy\":\"客户培训\"}");
            Views.click(form, "通过");
            Views.click(ApprovalSteps.dialog(), "确定");
            FakeBackend.waitUntil(() -> !Views.texts(form).contains("通过"));
            assertEquals("审批通过", ShadowToast.getTextOfLatestToast());
            String decision = backend.lastCall("COMM_B2G_approveOrder").get("data");
            assertTrue(decision, decision.contains("<spzt>1</spzt>") && decision.contains("<ddbh>SQ301</ddbh>") && decision.contains("<ddlx>99001</ddlx>") && decision.contains("<bpmid>B31</bpmid>"));
            assertFalse(Views.texts(form).contains("不通过"));
            assertEquals(2, backend.calls.stream().filter(c -> "COMM_B2G_getApplyOrderDetail".equals(c.get("service"))).count());

            // Back on the list, it asks again and no longer holds the approved form.
            backend.answer("COMM_B2G_getMyApproveList", "{\"sts\":\"0\",\"totalcount\":\"1\",\"ddfzjh\":[{\"sstime\":\"2026-12-01\",\"ddjh\":["
                    + "{\"ddbh\":\"H001\",\"ddlx\":\"03001\",\"ssr\":\"王五\",\"je\":\"300\"}]}]}");
            form.finish();
            controller.pause().stop().restart().start().resume();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("待我审批(1)"));
            assertFalse(Views.texts(list).contains("李四的出差申请单"));
            assertTrue(Views.texts(list).contains("王五的酒店正常单"));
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
