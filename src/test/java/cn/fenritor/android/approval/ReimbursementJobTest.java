package cn.fenritor.android.approval;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.approval.activity.TravalAndApprovalBorrowDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddBorrowActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalExpenseDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNWEAddExpenseActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNewReimbursementApplyListActivity;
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

/** Job 25, reimbursement and borrowing. */
@RunWith(RobolectricTestRunner.class)
public class ReimbursementJobTest {

    @Test
    public void reimbursementOfAnApplicationIsSentThenSentForApproval() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            backend.answer("COMM_B2G_getExpenseAccountOrder", "{\"sts\":\"0\",\"sjzts\":\"2\",\"ddjh\":["
                    + "{\"ddbh\":\"SQ401\",\"ddlx\":\"99001\",\"ywlx\":\"99001\",\"pj\":\"800\",\"xcxx\":\"北京-上海\",\"ccsy\":\"参加展会\",\"ccry\":\"张三\","
                    + "\"fyys\":\"3000\",\"cxrq\":\"2026-11-02\",\"ccrqz\":\"2026-11-04\",\"sqddjh\":[{\"sqdh\":\"SQ401\",\"ywdh\":\"Y1\",\"fyje\":\"800\",\"ywlx\":\"01001\",\"cxrq\":\"2026-11-02\"}]},"
                    + "{\"ddbh\":\"SQ402\",\"ddlx\":\"99001\",\"ywlx\":\"99001\",\"pj\":\"600\",\"xcxx\":\"北京-广州\",\"ccsy\":\"项目验收\",\"ccry\":\"张三\","
                    + "\"fyys\":\"1500\",\"cxrq\":\"2026-11-09\",\"ccrqz\":\"2026-11-10\",\"sqddjh\":[{\"sqdh\":\"SQ402\",\"ywdh\":\"Y2\",\"fyje\":\"600\",\"ywlx\":\"06001\",\"cxrq\":\"2026-11-09\"}]}]}");
            TravelAndApprovalNWEAddExpenseActivity expense = Robolectric.buildActivity(TravelAndApprovalNWEAddExpenseActivity.class, new Intent()).setup().get();
            ShadowActivity shadow = Shadows.shadowOf(expense);
            Views.click(expense, "选择出差申请单");
            Intent listIntent = shadow.getNextStartedActivityForResult().intent;
            TravelAndApprovalNewReimbursementApplyListActivity applications = Robolectric.buildActivity(TravelAndApprovalNewReimbursementApplyListActivity.class, listIntent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(applications).contains("参加展会"));

            // The application is ticked, its detail gets the amount to reimburse, and 确定 brings it to the form.
            Views.click(applications, "参加展会");
            Views.click(applications, "确定");
            Intent generateIntent = Shadows.shadowOf(applications).getNextStartedActivityForResult().intent;
            TravelAndApprovalGenerateDetailActivity generate = Robolectric.buildActivity(TravelAndApprovalGenerateDetailActivity.class, generateIntent).setup().get();
            ((EditText) generate.findViewById(R.id.travel_approval_reimbursement_price_content)).setText("750");
            Views.click(generate, "确定");
            assertTrue(generate.isFinishing() && applications.isFinishing());
            shadow.receiveResult(listIntent, Shadows.shadowOf(applications).getResultCode(), Shadows.shadowOf(applications).getResultIntent());
            assertTrue(Views.texts(expense).toString(), Views.texts(expense).containsAll(Arrays.asList("¥750", "差旅明细(1)")));

            backend.answer("COMM_B2G_modifyExpenseAccount", "{\"sts\":\"0\",\"bxdbh\":\"BX501\"}");
            backend.answer("COMM_B2G_getExpenseAccountDetail", "{\"sts\":\"0\",\"bxdh\":\"BX501\",\"bxlx\":\"99004\",\"spzt\":\"4\",\"sfkss\":\"1\"}");
            backend.answer("COMM_B2G_getApprover", "{\"sts\":\"0\",\"dddxjh\":[{\"sprjh\":["
                    + "{\"sprid\":\"E1\",\"xm\":\"李经理\",\"spjb\":\"1\",\"bmpid\":\"P1\"},{\"sprid\":\"E2\",\"xm\":\"王总监\",\"spjb\":\"2\",\"bmpid\":\"P2\"}]}]}");
            Views.click(expense, "立即送审");
            FakeBackend.waitUntil(expense::isFinishing);
            String sent = backend.lastCall("COMM_B2G_modifyExpenseAccount").get("data");
            assertTrue(sent, sent.contains("<czlx>I</czlx>") && sent.contains("<bxlx>99004</bxlx>") && sent.contains("<ywdh>SQ401</ywdh>")
                    && sent.contains("<bxje>750</bxje>") && sent.contains("<sqbxzje>750.0</sqbxzje>") && sent.contains("<cxr>C001</cxr>") && !sent.contains("SQ402"));

            // The new reimbursement's detail offers its approvers; 提交 sends it to them.
            TravelAndApprovalExpenseDetailActivity detail = Robolectric.buildActivity(TravelAndApprovalExpenseDetailActivity.class, shadow.getNextStartedActivity()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(ApprovalSteps.dialog()).contains("王总监"));
            backend.answer("COMM_B2G_senApprove", "{\"sts\":\"0\"}");
            Views.click(ApprovalSteps.dialog(), "提交");
            FakeBackend.waitUntil(() -> "订单送审成功!".equals(ShadowToast.getTextOfLatestToast()));
            String approvers = backend.lastCall("COMM_B2G_senApprove").get("data");
            assertTrue(approvers, approvers.contains("<ddbh>BX501</ddbh>") && approvers.contains("<ddlx>99004</ddlx>")
                    && approvers.contains("<sprid>E1</sprid>") && approvers.contains("<sprid>E2</sprid>"));
            assertTrue(Views.texts(detail).contains("BX501"));
        }
    }

    @Test
    public void loanRequestFromMyApplicationsIsSentThenSentForApproval() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            TravelAndApprovalListActivity mine = Robolectric.buildActivity(TravelAndApprovalListActivity.class, new Intent()).setup().get();
            Views.click(mine, "新增");
            Views.click(ApprovalSteps.dialog(), "借款单");
            TravelAndApprovalAddBorrowActivity loan = Robolectric.buildActivity(TravelAndApprovalAddBorrowActivity.class, Shadows.shadowOf(mine).getNextStartedActivity()).setup().get();
            // 借款事由 offers the reasons of the base data; 备用金 is taken.
            Views.click(loan, "借款事由");
            ApprovalSteps.tapRow(ApprovalSteps.dialog(), "备用金");
            ((EditText) loan.findViewById(R.id.travelandapproval_addnewborrow_borrowmoney_edit)).setText("2000");
            ((EditText) loan.findViewById(R.id.travelandapproval_addnewborrow_borrownote_edit)).setText("展会押金");
            backend.answer("COMM_B2G_modifyAdvanceRequest", "{\"sts\":\"0\",\"jzid\":\"JZ601\"}");
            backend.answer("COMM_B2G_getAdvanceRequestDetail", "{\"sts\":\"0\",\"jzid\":\"JZ601\",\"jzlx\":\"99003\",\"spzt\":\"4\",\"sfkss\":\"1\",\"jkje\":\"2000\"}");
            backend.answer("COMM_B2G_getApprover", "{\"sts\":\"0\",\"dddxjh\":[{\"sprjh\":["
                    + "{\"sprid\":\"E1\",\"xm\":\"李经理\",\"spjb\":\"1\",\"bmpid\":\"P1\"},{\"sprid\":\"E4\",\"xm\":\"财务孙\",\"spjb\":\"2\",\"bmpid\":\"P4\"}]}]}");
            Views.click(loan, "立即送审");
            FakeBackend.waitUntil(loan::isFinishing);
            String sent = backend.lastCall("COMM_B2G_modifyAdvanceRequest").get("data");
            assertTrue(sent, sent.contains("<czlx>I</czlx>") && sent.contains("<jzlx>99003</jzlx>") && sent.contains("<jzsy>3120163102</jzsy>")
                    && sent.contains("<jkje>2000</jkje>") && sent.contains("<jzsm>展会押金</jzsm>") && sent.contains("<jkr>C001</jkr>"));
            TravalAndApprovalBorrowDetailActivity detail = Robolectric.buildActivity(TravalAndApprovalBorrowDetailActivity.class, Shadows.shadowOf(loan).getNextStartedActivity()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(ApprovalSteps.dialog()).contains("财务孙"));
            backend.answer("COMM_B2G_senApprove", "{\"sts\":\"0\"}");
            Views.click(ApprovalSteps.dialog(), "提交");
            FakeBackend.waitUntil(() -> "订单送审成功!".equals(ShadowToast.getTextOfLatestToast()));
            String approvers = backend.lastCall("COMM_B2G_senApprove").get("data");
            assertTrue(approvers, approvers.contains("<ddbh>JZ601</ddbh>") && approvers.contains("<ddlx>99003</ddlx>")
                    && approvers.contains("<sprid>E1</sprid>") && approvers.contains("<sprid>E4</sprid>"));
            assertTrue(Views.texts(detail).contains("¥2000"));
        }
    }
}
