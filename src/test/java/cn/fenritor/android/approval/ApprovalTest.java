/*
 * Robolectric tests that drive the approval screens against a FakeBackend. Each test scripts
 * service replies with answer before the screen asks for them, builds each activity by hand, and
 * waits for the expected texts before it checks the request bodies recorded in backend.calls.
 * Robolectric does not launch a screen that another screen starts, so each test takes the started
 * intent from the opener's shadow and builds the next activity from it, handing results back with
 * receiveResult. The page helper builds list replies for the paging test, and pickApprover with
 * parcelled carries an approver choice from the picker back to a form.
 */
package cn.fenritor.android.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.fenritor.android.approval.activity.ApprovalMyApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Job 24, approvals: home 单据审批 lists the forms waiting for me; a form approved there leaves the list when it reloads. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {

    @Test
    public void anApprovedFormLeavesTheWaitingList() throws Exception {
        // try-with-resources closes the backend when the test ends, including when an assertion
        // fails.
        try (FakeBackend backend = FakeBackend.start()) {
            // The waiting list holds two forms under one day. Only the first carries a bpmsprid,
            // and the approval request must later send it back as bpmid (see the assertion on
            // bpmid B31).
            backend.answer("COMM_B2G_getMyApproveList", "{\"sts\":\"0\",\"totalcount\":\"2\",\"ddfzjh\":[{\"sstime\":\"2026-12-01\",\"ddjh\":["
                    + "{\"ddbh\":\"SQ301\",\"ddlx\":\"99001\",\"ssr\":\"李四\",\"je\":\"2000\",\"bpmsprid\":\"B31\"},"
                    + "{\"ddbh\":\"H001\",\"ddlx\":\"03001\",\"ssr\":\"王五\",\"je\":\"300\"}]}]}");
            backend.answer("COMM_B2G_validataWorktiem", "{\"sts\":\"0\",\"sfysp\":\"0\"}");
            // The first detail reply has spzt 1, the state in which the form is expected to offer
            // its approve button.
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ301\",\"spzt\":\"1\",\"sqr\":\"李四\",\"ccsy\":\"客户培训\"}");
            ActivityController<ApprovalMyApprovalListActivity> controller = Robolectric.buildActivity(ApprovalMyApprovalListActivity.class, new Intent()).setup();
            final ApprovalMyApprovalListActivity list = controller.get();
            // The list loads after the request returns, so the test waits for the row instead of
            // checking at once.
            FakeBackend.waitUntil(() -> Views.texts(list).contains("李四的出差申请单"));
            // The list request must filter on spzt 1. The failure message prints every recorded
            // call.
            assertTrue(String.valueOf(backend.calls), backend.calls.stream().anyMatch(c -> "COMM_B2G_getMyApproveList".equals(c.get("service")) && c.get("data").contains("<spzt>1</spzt>")));
            // The count in the heading follows totalcount, which is 2 here and 1 in the reload at
            // the end.
            assertTrue(Views.texts(list).contains("待我审批(2)"));

            Views.click(list, "李四的出差申请单");
            // The click only records an intent. The form is built from it on the next line, and
            // getNextStartedActivity consumes it.
            FakeBackend.waitUntil(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null);
            final Activity form = Robolectric.buildActivity(TravelAndApprovalApplyDeatilActivity.class, Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(form).contains("通过"));
            // These replies are scripted before the click. After the decision the form reloads its
            // detail, gets spzt 2, and the buttons go away.
            backend.answer("COMM_B2G_approveOrder", "{\"sts\":\"0\"}");
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ301\",\"spzt\":\"2\",\"sqr\":\"李四\",\"ccsy\":\"客户培训\"}");
            Views.click(form, "通过");
            // Approving asks for confirmation in a dialog first.
            Views.click(Views.dialog(), "确定");
            FakeBackend.waitUntil(() -> !Views.texts(form).contains("通过"));
            assertEquals("审批通过", ShadowToast.getTextOfLatestToast());
            String decision = backend.lastCall("COMM_B2G_approveOrder").get("data");
            // The decision carries the form's number, its ddlx and the bpmsprid from the list row,
            // all passed through the started intent.
            assertTrue(decision, decision.contains("<spzt>1</spzt>") && decision.contains("<ddbh>SQ301</ddbh>") && decision.contains("<ddlx>99001</ddlx>") && decision.contains("<bpmid>B31</bpmid>"));
            assertFalse(Views.texts(form).contains("不通过"));
            // Two detail requests are expected: one when the form opened and one for the reload
            // after approving.
            assertEquals(2, backend.calls.stream().filter(c -> "COMM_B2G_getApplyOrderDetail".equals(c.get("service"))).count());

            // Back on the list, it asks again and no longer holds the approved form.
            backend.answer("COMM_B2G_getMyApproveList", "{\"sts\":\"0\",\"totalcount\":\"1\",\"ddfzjh\":[{\"sstime\":\"2026-12-01\",\"ddjh\":["
                    + "{\"ddbh\":\"H001\",\"ddlx\":\"03001\",\"ssr\":\"王五\",\"je\":\"300\"}]}]}");
            // Finishing the form and cycling the list through stop and restart stands in for
            // returning to it. The list is expected to ask again on the way back and get the
            // one-form reply scripted above.
            form.finish();
            controller.pause().stop().restart().start().resume();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("待我审批(1)"));
            assertFalse(Views.texts(list).contains("李四的出差申请单"));
            assertTrue(Views.texts(list).contains("王五的酒店正常单"));
        }
    }

    @Test
    public void aPullUpAfterAPullDownAsksForTheSecondPageAgain() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // page(0) gives 20 rows with totalcount 100, so more pages exist.
            backend.answer("COMM_B2G_getMyApproveList", page(0));
            final ApprovalMyApprovalListActivity list = Robolectric.buildActivity(ApprovalMyApprovalListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("员工0的酒店正常单"));
            cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView forms =
                    Views.find(list.getWindow().getDecorView(), cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView.class);

            // The second page (from 50) under the first, then back to the first page by a pull down.
            backend.answer("COMM_B2G_getMyApproveList", page(20));
            // pull with false is a pull up, which asks for the next page. The pull with true
            // further down is a pull down.
            Views.pull(forms, false);
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("员工39的酒店正常单"));
            // The second page must start at 50, not at 20, the number of rows received.
            assertTrue(backend.lastCall("COMM_B2G_getMyApproveList").get("data").contains("<start>50</start>"));
            backend.answer("COMM_B2G_getMyApproveList", page(0));
            // asks records the call count, so the wait below needs a new request and not only the
            // second page's rows vanishing.
            int asks = backend.calls.size();
            Views.pull(forms, true);
            // The pull down replaces the list rather than appending to it, so the second page's
            // last row must disappear.
            FakeBackend.waitUntil(() -> backend.calls.size() > asks && !Views.allTexts(list).contains("员工39的酒店正常单"));
            assertTrue(backend.lastCall("COMM_B2G_getMyApproveList").get("data").contains("<start>0</start>"));

            // A pull up asks for the second page again, not for the one after it.
            backend.answer("COMM_B2G_getMyApproveList", page(20));
            Views.pull(forms, false);
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("员工39的酒店正常单"));
            String asked = backend.lastCall("COMM_B2G_getMyApproveList").get("data");
            // Once the pull down has reset the paging, this pull up must again ask from 50.
            assertTrue(asked, asked.contains("<start>50</start>"));
        }
    }

    @Test
    public void aPendingFlightOrderOpensItsDetailWhichAsksForThatOrder() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // One pending flight order is offered, and its number is shown as a row.
            backend.answer("approvalListBPM", "{\"sts\":\"0\",\"ods\":[{\"ord\":\"F1001\",\"ost\":\"1\",\"osn\":\"机票\",\"tit\":\"北京-上海\",\"ast\":\"1\"}]}");
            Activity approvals = Robolectric.buildActivity(cn.fenritor.android.approval.activity.ApprovalInfActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(approvals).contains("F1001"));
            Views.click(approvals, "F1001");
            // The detail is built from the intent the click recorded. Its first request must be
            // for the order that was tapped.
            Robolectric.buildActivity(cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity.class, Shadows.shadowOf(approvals).getNextStartedActivity()).setup();
            FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_getOrderInfo") != null);
            String asked = backend.lastCall("DTICK_B2G_getOrderInfo").get("data");
            assertTrue(asked, asked.contains("<ddbh>F1001</ddbh>"));
        }
    }

    @Test
    public void anApproverAddedInTheAddApproversDialogIsSentWithHisOpinion() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ001\",\"spzt\":\"1\"}");
            // Two approvers are offered in the picker, so each pick can take one by name.
            backend.answer("COMM_B2G_getCompApprover", "{\"sts\":\"0\",\"sjzts\":2,\"sprjh\":["
                    + "{\"ygbh\":\"E5\",\"yggh\":\"E5\",\"ygxm\":\"周经理\",\"bmmc\":\"财务部\"},"
                    + "{\"ygbh\":\"E6\",\"yggh\":\"E6\",\"ygxm\":\"吴总\",\"bmmc\":\"总经办\"}]}");
            // These extras open the form on SQ001 with BPM id B9 in the pending state, so it
            // offers 追加审批人.
            Intent intent = new Intent().putExtra("MODEL", 2).putExtra("ddbh", "SQ001").putExtra("BPMID", "B9").putExtra("IS_PEND", true);
            final Activity form = Robolectric.buildActivity(TravelAndApprovalApplyDeatilActivity.class, intent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(form).contains("追加审批人"));

            // 周经理 is picked, then 添加审批人 in the dialog adds 吴总, whose opinion is typed in his row.
            Views.click(form, "追加审批人");
            // The first pick fills the add-approvers dialog with its first row.
            pickApprover(form, "周经理");
            final View dialog = Views.dialog();
            FakeBackend.waitUntil(() -> Views.texts(dialog).contains("周经理"));
            // 添加审批人 in the dialog opens a second picker, whose pick adds a row beneath the first.
            Views.click(dialog, "添加审批人");
            pickApprover(form, "吴总");
            FakeBackend.waitUntil(() -> Views.texts(dialog).contains("吴总"));
            ((EditText) ((View) Views.find(dialog, "吴总").getParent()).findViewById(R.id.approvalzjsppeopledialogadapter_item_yyedit)).setText("请核实预算");
            backend.answer("COMM_B2G_approveOrder", "{\"sts\":\"0\"}");
            Views.click(dialog, "确定");
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_approveOrder") != null);

            String sent = backend.lastCall("COMM_B2G_approveOrder").get("data");
            // Both picks go into sprids, joined by a comma in pick order, and each also goes as
            // its own sprid. The text typed in the second row goes as zjyj.
            assertTrue(sent, sent.contains("<sprids>E5,E6</sprids>") && sent.contains("<sprid>E5</sprid>") && sent.contains("<sprid>E6</sprid>")
                    && sent.contains("<zjyj>请核实预算</zjyj>") && sent.contains("<zjfs>0</zjfs>") && sent.contains("<ddbh>SQ001</ddbh>"));
        }
    }

    /**
     * In the approver picker that the form started last, ticks the approver and confirms; the form gets the picked approvers back.
     * Both intents are passed as a device passes them between screens, parcelled, so each screen has its own copy of the lists.
     */
    private static void pickApprover(Activity form, String name) throws Exception {
        // getNextStartedActivityForResult consumes the intent, so each call reaches the picker
        // that was started after the previous one.
        Intent started = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        final ColleagueApproveListActivity picker = Robolectric.buildActivity(ColleagueApproveListActivity.class, parcelled(started)).setup().get();
        FakeBackend.waitUntil(() -> Views.texts(picker).contains(name));
        Views.click(picker, name);
        Views.tap(picker.findViewById(R.id.common_contact_bootom_sure));
        // receiveResult delivers the picker's code and data to the form as if the picker had
        // returned.
        Shadows.shadowOf(form).receiveResult(started, Shadows.shadowOf(picker).getResultCode(), parcelled(Shadows.shadowOf(picker).getResultIntent()));
    }

    /**
     * Round-trips an intent through a Parcel, so its extras are rebuilt as new objects and not
     * shared with the sender.
     */
    private static Intent parcelled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            // The read must start where the write began. Without the rewind, reading would start
            // past the written data.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            // recycle returns the parcel even when reading throws.
            parcel.recycle();
        }
    }

    /** A page of 20 days with one hotel form each, of 员工first to 员工first+19. */
    private static String page(int first) {
        // For page(20), i runs from 20 to 39, giving order numbers H20 to H39 and names 员工20 to
        // 员工39. The day of the month, 10 + i % 20, runs from 10 to 29 on every page.
        StringBuilder days = new StringBuilder();
        for (int i = first; i < first + 20; i++) {
            // The first row gets no leading comma, which keeps the JSON array valid.
            days.append(i == first ? "" : ",").append("{\"sstime\":\"2026-11-").append(10 + i % 20).append("\",\"ddjh\":[{\"ddbh\":\"H").append(i)
                    .append("\",\"ddlx\":\"03001\",\"ssr\":\"员工").append(i).append("\",\"je\":\"300\"}]}");
        }
        // totalcount is 100 on every page, so the list always has more pages to ask for.
        return "{\"sts\":\"0\",\"totalcount\":\"100\",\"ddfzjh\":[" + days + "]}";
    }
}
