/*
 * Robolectric tests of the reimbursement, loan and application forms, each run against a
 * FakeBackend whose replies are scripted before the screen that asks for them. All tests but the
 * one for the applications list run ApprovalSteps.signIn first, and the assertions expect C001 as
 * traveller or borrower in the requests. Screens opened for a result are built from the intent the
 * opener recorded, and their result is handed back with receiveResult, so each test walks the
 * chain of screens by hand. The assertions read the XML request bodies the backend recorded, with
 * the body as the failure message.
 */
package cn.fenritor.android.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddBorrowActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNWEAddExpenseActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementApplyListActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

/** Job 25, reimbursement and borrowing. */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementJobTest {

    @Test
    public void reimbursementOfAnApplicationIsSentThenSentForApproval() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            // Two applications are offered. Only the first is ticked, so the save must not mention
            // the second.
            backend.answer("COMM_B2G_getExpenseAccountOrder", "{\"sts\":\"0\",\"sjzts\":\"2\",\"ddjh\":["
                    + "{\"ddbh\":\"SQ401\",\"ddlx\":\"99001\",\"ywlx\":\"99001\",\"pj\":\"800\",\"xcxx\":\"北京-上海\",\"ccsy\":\"参加展会\",\"ccry\":\"张三\","
                    + "\"fyys\":\"3000\",\"cxrq\":\"2026-11-02\",\"ccrqz\":\"2026-11-04\",\"sqddjh\":[{\"sqdh\":\"SQ401\",\"ywdh\":\"Y1\",\"fyje\":\"800\",\"ywlx\":\"01001\",\"cxrq\":\"2026-11-02\"}]},"
                    + "{\"ddbh\":\"SQ402\",\"ddlx\":\"99001\",\"ywlx\":\"99001\",\"pj\":\"600\",\"xcxx\":\"北京-广州\",\"ccsy\":\"项目验收\",\"ccry\":\"张三\","
                    + "\"fyys\":\"1500\",\"cxrq\":\"2026-11-09\",\"ccrqz\":\"2026-11-10\",\"sqddjh\":[{\"sqdh\":\"SQ402\",\"ywdh\":\"Y2\",\"fyje\":\"600\",\"ywlx\":\"06001\",\"cxrq\":\"2026-11-09\"}]}]}");
            TravelAndApprovalNWEAddExpenseActivity expense = Robolectric.buildActivity(TravelAndApprovalNWEAddExpenseActivity.class, new Intent()).setup().get();
            ShadowActivity shadow = Shadows.shadowOf(expense);
            Views.click(expense, "选择出差申请单");
            // listIntent is kept so that the list's result can be delivered against it further
            // down.
            Intent listIntent = shadow.getNextStartedActivityForResult().intent;
            TravelAndApprovalNewReimbursementApplyListActivity applications = Robolectric.buildActivity(TravelAndApprovalNewReimbursementApplyListActivity.class, listIntent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(applications).contains("参加展会"));

            // The application is ticked (the bottom total shows its ¥800), its detail gets the amount to reimburse, and 确定 brings it to the form.
            Views.click(applications, "参加展会");
            // The bottom total shows 800, the amount of the one ticked application.
            assertEquals("800", ((TextView) applications.findViewById(R.id.priceshow_tv)).getText().toString());
            Views.click(applications, "确定");
            // The detail screen opens for a result from the list, not from the expense form.
            Intent generateIntent = Shadows.shadowOf(applications).getNextStartedActivityForResult().intent;
            TravelAndApprovalGenerateDetailActivity generate = Robolectric.buildActivity(TravelAndApprovalGenerateDetailActivity.class, generateIntent).setup().get();
            ((EditText) generate.findViewById(R.id.travel_approval_reimbursement_price_content)).setText("750");
            // Confirming finishes both the detail and the list, and the list carries the choice
            // back in its result.
            Views.click(generate, "确定");
            assertTrue(generate.isFinishing() && applications.isFinishing());
            shadow.receiveResult(listIntent, Shadows.shadowOf(applications).getResultCode(), Shadows.shadowOf(applications).getResultIntent());
            // The form shows the typed 750 rather than the application's 800, and one travel row.
            assertTrue(Views.texts(expense).toString(), Views.texts(expense).containsAll(Arrays.asList("¥750", "差旅明细(1)")));

            // Sending saves first. The save returns BX501, and the detail loaded for it offers the
            // two approvers scripted here.
            backend.answer("COMM_B2G_modifyExpenseAccount", "{\"sts\":\"0\",\"bxdbh\":\"BX501\"}");
            backend.answer("COMM_B2G_getExpenseAccountDetail", "{\"sts\":\"0\",\"bxdh\":\"BX501\",\"bxlx\":\"99004\",\"spzt\":\"4\",\"sfkss\":\"1\"}");
            backend.answer("COMM_B2G_getApprover", "{\"sts\":\"0\",\"dddxjh\":[{\"sprjh\":["
                    + "{\"sprid\":\"E1\",\"xm\":\"李经理\",\"spjb\":\"1\",\"bmpid\":\"P1\"},{\"sprid\":\"E2\",\"xm\":\"王总监\",\"spjb\":\"2\",\"bmpid\":\"P2\"}]}]}");
            Views.click(expense, "立即送审");
            // The save finishes the form and starts the detail for BX501, picked up a few lines
            // down.
            FakeBackend.waitUntil(expense::isFinishing);
            String sent = backend.lastCall("COMM_B2G_modifyExpenseAccount").get("data");
            assertTrue(sent, sent.contains("<czlx>I</czlx>") && sent.contains("<bxlx>99004</bxlx>") && sent.contains("<ywdh>SQ401</ywdh>")
                    && sent.contains("<bxje>750</bxje>") && sent.contains("<sqbxzje>750.0</sqbxzje>") && sent.contains("<cxr>C001</cxr>") && !sent.contains("SQ402"));

            // The new reimbursement's detail offers its approvers; 提交 sends it to them.
            TravelAndApprovalExpenseDetailActivity detail = Robolectric.buildActivity(TravelAndApprovalExpenseDetailActivity.class, shadow.getNextStartedActivity()).setup().get();
            // The detail opens with the approver dialog, filled from getApprover.
            FakeBackend.waitUntil(() -> Views.texts(Views.dialog()).contains("王总监"));
            // After sending, the detail reloads and now gets spzt 1.
            backend.answer("COMM_B2G_senApprove", "{\"sts\":\"0\"}");
            backend.answer("COMM_B2G_getExpenseAccountDetail", "{\"sts\":\"0\",\"bxdh\":\"BX501\",\"bxlx\":\"99004\",\"spzt\":\"1\",\"sfkss\":\"1\"}");
            Views.click(Views.dialog(), "提交");
            FakeBackend.waitUntil(() -> "订单送审成功!".equals(ShadowToast.getTextOfLatestToast()));
            String approvers = backend.lastCall("COMM_B2G_senApprove").get("data");
            // The number returned by the save goes as ddbh and bxlx 99004 as ddlx, with each
            // approver as its own sprid.
            assertTrue(approvers, approvers.contains("<ddbh>BX501</ddbh>") && approvers.contains("<ddlx>99004</ddlx>")
                    && approvers.contains("<sprid>E1</sprid>") && approvers.contains("<sprid>E2</sprid>"));
            // The form reloads into its tabs, which cover the first form.
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("审批记录"));
            // BX501 must occur once among the texts Views.seen returns, so the reloaded tabs do
            // not leave the first layout showing beside them.
            assertEquals(Views.seen(detail).toString(), 1, Collections.frequency(Views.seen(detail), "BX501"));
        }
    }

    @Test
    public void loanRequestFromMyApplicationsIsSentThenSentForApproval() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            // The list of my applications is the entry point, and 新增 asks in a dialog which kind
            // of document to add.
            TravelAndApprovalListActivity mine = Robolectric.buildActivity(TravelAndApprovalListActivity.class, new Intent()).setup().get();
            Views.click(mine, "新增");
            Views.click(Views.dialog(), "借款单");
            TravelAndApprovalAddBorrowActivity loan = Robolectric.buildActivity(TravelAndApprovalAddBorrowActivity.class, Shadows.shadowOf(mine).getNextStartedActivity()).setup().get();
            // 借款事由 offers the reasons of the base data; 备用金 is taken.
            Views.click(loan, "借款事由");
            // clickRow picks the reason by its row in the dialog.
            Views.clickRow(Views.dialog(), "备用金");
            ((EditText) loan.findViewById(R.id.travelandapproval_addnewborrow_borrowmoney_edit)).setText("2000");
            ((EditText) loan.findViewById(R.id.travelandapproval_addnewborrow_borrownote_edit)).setText("展会押金");
            // Save, detail and approver replies are all scripted before 立即送审, which chains through
            // all three.
            backend.answer("COMM_B2G_modifyAdvanceRequest", "{\"sts\":\"0\",\"jzid\":\"JZ601\"}");
            backend.answer("COMM_B2G_getAdvanceRequestDetail", "{\"sts\":\"0\",\"jzid\":\"JZ601\",\"jzlx\":\"99003\",\"spzt\":\"4\",\"sfkss\":\"1\",\"jkje\":\"2000\"}");
            backend.answer("COMM_B2G_getApprover", "{\"sts\":\"0\",\"dddxjh\":[{\"sprjh\":["
                    + "{\"sprid\":\"E1\",\"xm\":\"李经理\",\"spjb\":\"1\",\"bmpid\":\"P1\"},{\"sprid\":\"E4\",\"xm\":\"财务孙\",\"spjb\":\"2\",\"bmpid\":\"P4\"}]}]}");
            Views.click(loan, "立即送审");
            FakeBackend.waitUntil(loan::isFinishing);
            String sent = backend.lastCall("COMM_B2G_modifyAdvanceRequest").get("data");
            // The reason is sent as jzsy, a code taken from the base data, not the text 备用金 that
            // was picked. The typed amount and note go as jkje and jzsm.
            assertTrue(sent, sent.contains("<czlx>I</czlx>") && sent.contains("<jzlx>99003</jzlx>") && sent.contains("<jzsy>3120163102</jzsy>")
                    && sent.contains("<jkje>2000</jkje>") && sent.contains("<jzsm>展会押金</jzsm>") && sent.contains("<jkr>C001</jkr>"));
            // The loan form finishes and starts the detail for the id JZ601 returned by the save.
            TravalAndApprovalBorrowDetailActivity detail = Robolectric.buildActivity(TravalAndApprovalBorrowDetailActivity.class, Shadows.shadowOf(loan).getNextStartedActivity()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(Views.dialog()).contains("财务孙"));
            backend.answer("COMM_B2G_senApprove", "{\"sts\":\"0\"}");
            backend.answer("COMM_B2G_getAdvanceRequestDetail", "{\"sts\":\"0\",\"jzid\":\"JZ601\",\"jzlx\":\"99003\",\"spzt\":\"1\",\"sfkss\":\"1\",\"jkje\":\"2000\"}");
            Views.click(Views.dialog(), "提交");
            FakeBackend.waitUntil(() -> "订单送审成功!".equals(ShadowToast.getTextOfLatestToast()));
            String approvers = backend.lastCall("COMM_B2G_senApprove").get("data");
            assertTrue(approvers, approvers.contains("<ddbh>JZ601</ddbh>") && approvers.contains("<ddlx>99003</ddlx>")
                    && approvers.contains("<sprid>E1</sprid>") && approvers.contains("<sprid>E4</sprid>"));
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("审批记录"));
            // The amount must show once after the reload, so the tabs cover the first layout.
            assertEquals(Views.seen(detail).toString(), 1, Collections.frequency(Views.seen(detail), "¥2000"));
        }
    }

    @Test
    public void aLoanChangedFromItsDetailIsSentWithItsAmount() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            // The detail reply carries every field the form needs, because editing copies them
            // from the detail into the form.
            backend.answer("COMM_B2G_getAdvanceRequestDetail", "{\"sts\":\"0\",\"jzid\":\"JZ602\",\"jzlx\":\"99003\",\"spzt\":\"0\",\"sfkxg\":\"1\",\"jkje\":\"2000\","
                    + "\"jzsy\":\"3120163102\",\"jzsymc\":\"备用金\",\"jzsm\":\"展会押金\",\"jkr\":\"C001\",\"jkrxm\":\"张三\",\"sqdh\":\"SQ401\",\"fyys\":\"3000\"}");
            // The detail is opened with only the jzid extra and loads the rest from the reply
            // above.
            TravalAndApprovalBorrowDetailActivity detail = Robolectric.buildActivity(TravalAndApprovalBorrowDetailActivity.class, new Intent().putExtra("jzid", "JZ602")).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("修改"));
            // 修改 opens the loan's form; it is saved unchanged (its ¥2000 is within the application's ¥3000 budget).
            Views.click(detail, "修改");
            // The form opens for a result from the detail, already filled from it.
            TravelAndApprovalAddBorrowActivity edit = Robolectric.buildActivity(TravelAndApprovalAddBorrowActivity.class,
                    Shadows.shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
            backend.answer("COMM_B2G_modifyAdvanceRequest", "{\"sts\":\"0\",\"jzid\":\"JZ602\"}");
            Views.click(edit, "存为草稿");
            FakeBackend.waitUntil(edit::isFinishing);
            String sent = backend.lastCall("COMM_B2G_modifyAdvanceRequest").get("data");
            // The unchanged save sends czlx U with the existing jzid and the amount copied from
            // the detail.
            assertTrue(sent, sent.contains("<czlx>U</czlx>") && sent.contains("<jzid>JZ602</jzid>") && sent.contains("<jkje>2000</jkje>"));
        }
    }

    @Test
    public void costCentreAndProjectChosenForAnApplicationAreSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            // Two cost centres and two projects, so picking the second of each proves the choice
            // is sent and not the default.
            backend.answer("COMM_B2G_getCostCenter", "{\"sts\":\"0\",\"cbzxjh\":[{\"id\":\"CB1\",\"bh\":\"C-01\",\"mc\":\"研发部\"},{\"id\":\"CB2\",\"bh\":\"C-02\",\"mc\":\"市场部\"}]}");
            backend.answer("COMM_B2G_getProject", "{\"sts\":\"0\",\"xmjh\":[{\"id\":\"XM1\",\"bh\":\"P-01\",\"mc\":\"智慧园区\"},{\"id\":\"XM2\",\"bh\":\"P-02\",\"mc\":\"城市大脑\"}]}");
            TravelAndApprovalAddApplyActivity apply = Robolectric.buildActivity(TravelAndApprovalAddApplyActivity.class, new Intent()).setup().get();
            ShadowActivity shadow = Shadows.shadowOf(apply);

            // The traveller's cost centre: 研发部 opens the cost centres, 市场部 is taken.
            Views.click(apply, "研发部");
            // The cost centre row shows 研发部 before any pick, and tapping it opens the cost centre
            // picker for a result.
            Intent costIntent = shadow.getNextStartedActivityForResult().intent;
            TravelCostProjectCenterActivity costs = Robolectric.buildActivity(TravelCostProjectCenterActivity.class, costIntent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(costs).contains("市场部"));
            Views.click(costs, "市场部");
            // Picking a row is expected to set the picker's result, which is then delivered to the
            // application form.
            shadow.receiveResult(costIntent, Shadows.shadowOf(costs).getResultCode(), Shadows.shadowOf(costs).getResultIntent());

            // The project: its row opens the projects, 城市大脑 is taken.
            Views.tap(apply.findViewById(R.id.travelandapproval_addapply_travelitem_content_tv));
            // The same picker activity serves projects, opened from the project row.
            Intent projectIntent = shadow.getNextStartedActivityForResult().intent;
            TravelCostProjectCenterActivity projects = Robolectric.buildActivity(TravelCostProjectCenterActivity.class, projectIntent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(projects).contains("城市大脑"));
            Views.click(projects, "城市大脑");
            shadow.receiveResult(projectIntent, Shadows.shadowOf(projects).getResultCode(), Shadows.shadowOf(projects).getResultIntent());
            // Both picks must show on the form before it is saved.
            assertTrue(Views.texts(apply).toString(), Views.texts(apply).containsAll(Arrays.asList("市场部", "城市大脑")));

            ((EditText) apply.findViewById(R.id.travelandapproval_addapply_travelreason_edit)).setText("市场调研");
            // A destination is set before the save, and the city list returns it on 确定.
            Views.tap(apply.findViewById(R.id.travelandapproval_addapply_arrivecity_content_tv));
            Intent cityIntent = shadow.getNextStartedActivityForResult().intent;
            CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, cityIntent).setup().get();
            Views.click(cities, "广州");
            Views.click(cities, "确定");
            shadow.receiveResult(cityIntent, Shadows.shadowOf(cities).getResultCode(), Shadows.shadowOf(cities).getResultIntent());
            // Saving runs a budget check first, so both replies are scripted before the click.
            backend.answer("COMM_B2G_ysCheck", "{\"sts\":\"0\",\"yzjg\":\"1\"}");
            backend.answer("COMM_B2G_modifyCcsqd", "{\"sts\":\"0\",\"sqdh\":\"SQ701\"}");
            Views.click(apply, "存为草稿");
            // 存为草稿 asks again in a dialog before saving.
            Views.click(Views.dialog(), "存为草稿");
            FakeBackend.waitUntil(apply::isFinishing);
            String sent = backend.lastCall("COMM_B2G_modifyCcsqd").get("data");
            // The save sends the picked ids, CB2 as cbzxid and XM2 as xmdh, and the city by name
            // as mdd.
            assertTrue(sent, sent.contains("<cbzxid>CB2</cbzxid>") && sent.contains("<xmdh>XM2</xmdh>") && sent.contains("<mdd>广州</mdd>"));
            String budget = backend.lastCall("COMM_B2G_ysCheck").get("data");
            // The budget check gets the same picks, with the project as xmid.
            assertTrue(budget, budget.contains("<xmid>XM2</xmid>") && budget.contains("<cbzxid>CB2</cbzxid>"));
        }
    }

    @Test
    public void anAmountToReimburseMayBeTypedFromItsDecimalPoint() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            backend.answer("COMM_B2G_getExpenseAccountOrder", "{\"sts\":\"0\",\"sjzts\":\"1\",\"ddjh\":["
                    + "{\"ddbh\":\"SQ403\",\"ddlx\":\"99001\",\"ywlx\":\"99001\",\"pj\":\"80\",\"xcxx\":\"北京-天津\",\"ccsy\":\"客户回访\",\"ccry\":\"张三\","
                    + "\"fyys\":\"100\",\"cxrq\":\"2026-11-12\",\"ccrqz\":\"2026-11-12\",\"sqddjh\":[{\"sqdh\":\"SQ403\",\"ywdh\":\"Y3\",\"fyje\":\"80\",\"ywlx\":\"06001\",\"cxrq\":\"2026-11-12\"}]}]}");
            TravelAndApprovalNWEAddExpenseActivity expense = Robolectric.buildActivity(TravelAndApprovalNWEAddExpenseActivity.class, new Intent()).setup().get();
            Views.click(expense, "选择出差申请单");
            TravelAndApprovalNewReimbursementApplyListActivity applications = Robolectric.buildActivity(TravelAndApprovalNewReimbursementApplyListActivity.class,
                    Shadows.shadowOf(expense).getNextStartedActivityForResult().intent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(applications).contains("客户回访"));
            Views.click(applications, "客户回访");
            Views.click(applications, "确定");
            TravelAndApprovalGenerateDetailActivity generate = Robolectric.buildActivity(TravelAndApprovalGenerateDetailActivity.class,
                    Shadows.shadowOf(applications).getNextStartedActivityForResult().intent).setup().get();
            // The amount field of the detail screen, reached as in the first test.
            EditText amount = generate.findViewById(R.id.travel_approval_reimbursement_price_content);
            // ¥0.5 typed as ".5": its first key leaves a lone point in the field.
            amount.setText(".");
            amount.setText(".5");
            // The field must keep .5 as typed.
            assertEquals(".5", amount.getText().toString());
        }
    }

    /**
     * This test does not sign in first.
     */
    @Test
    public void theApplicationsListToReimburseShowsTheApplicationsFound() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getExpenseAccountOrder", "{\"sts\":\"0\",\"sjzts\":\"1\",\"ddjh\":["
                    + "{\"ddbh\":\"SQ404\",\"ddlx\":\"99001\",\"ccsy\":\"客户回访\",\"ccry\":\"张三\",\"fyys\":\"100\",\"cxrq\":\"2026-11-12\",\"ccrqz\":\"2026-11-12\","
                    + "\"sqddjh\":[{\"sqdh\":\"SQ404\",\"ywdh\":\"Y4\",\"fyje\":\"80\",\"ywlx\":\"06001\",\"cxrq\":\"2026-11-12\"}]}]}");
            // This list is opened with an empty intent and loads its applications from the reply
            // above.
            TravelAndApprovalReimbursementApplyListActivity applications = Robolectric.buildActivity(TravelAndApprovalReimbursementApplyListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(applications).contains("客户回访"));
            // A tap ticks the application and opens its orders; a tap on its order unticks it again.
            Views.click(applications, "客户回访");
            // Ticking opens the application's orders, shown by business type.
            FakeBackend.waitUntil(() -> Views.texts(applications).contains("火车票"));
            // There is no assertion, so the test fails only if a tap or wait throws.
            Views.click(applications, "火车票");
        }
    }

    @Test
    public void reimbursementsScreenedByTheirStateSendItAndShowItAgain() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            // An empty list reply is enough, since only the request's filter is checked.
            backend.answer("COMM_B2G_getExpenseAccountList", "{\"sts\":\"0\",\"sjzts\":\"0\",\"bxdjh\":[]}");
            org.robolectric.android.controller.ActivityController<cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementListActivity> controller =
                    Robolectric.buildActivity(cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementListActivity.class, new Intent()).setup();
            cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementListActivity list = controller.get();
            Views.click(list, "筛选");
            // The screening intent is kept so that its result can be delivered to the list.
            ShadowActivity.IntentForResult screening = Shadows.shadowOf(list).getNextStartedActivityForResult();
            // The list is paused and stopped while the screening screen is in front, as a device
            // would, so that the restart below can trigger its reload.
            controller.pause().stop();
            android.app.Activity screen = Robolectric.buildActivity(cn.fenritor.android.commonly.activity.OrderListScreenActivity.class, screening.intent).setup().get();
            Views.click(screen, "单据状态");
            // clickRow picks the state by its row in the state dialog.
            Views.clickRow(Views.dialog(), "已通过");
            Views.click(screen, "查询");
            // The result is delivered before the restart, so the list has the chosen state when it
            // resumes.
            Shadows.shadowOf(list).receiveResult(screening.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
            controller.restart().start().resume();
            // The list is asked for the documents in that state (单据状态, djzt) ...
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_getExpenseAccountList").get("data").contains("<djzt>2</djzt>"));

            // ... and the screening, opened again, shows the state chosen.
            Views.click(list, "筛选");
            android.app.Activity again = Robolectric.buildActivity(cn.fenritor.android.commonly.activity.OrderListScreenActivity.class,
                    Shadows.shadowOf(list).getNextStartedActivityForResult().intent).setup().get();
            // The screening screen, opened again, must show 已通过, so the list has passed the chosen
            // state back into the new intent.
            assertTrue(Views.texts(again).toString(), Views.texts(again).contains("已通过"));
        }
    }
}
