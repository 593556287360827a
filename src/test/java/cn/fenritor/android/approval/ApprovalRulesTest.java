/*
 * Drives the travel application, approval, supplementary form and reimbursement screens under
 * Robolectric against a FakeBackend that answers named services with canned JSON and records each
 * call with its XML data. Most tests build a screen, act through Views helpers by visible text,
 * then assert on the latest toast and on whether a service was called at all. Answers can be
 * replaced while a screen is open, which the tests use to make a later call of the same service
 * fail or bring no rows. Company settings live in the static CacheB2GData, so the one test that
 * changes them restores a blank CompanySetResponse in finally.
 */
package cn.fenritor.android.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import cn.fenritor.android.approval.activity.ApprovalMyApprovalListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNWEAddExpenseActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.response.B2GResponse.CompanySetResponse;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Rules of travel applications, approvals and reimbursements (jobs 23-25): what each form refuses, and the branches the jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalRulesTest {

    @Test
    public void anApplicationWithoutAReasonIsNotSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            TravelAndApprovalAddApplyActivity apply = Robolectric.buildActivity(TravelAndApprovalAddApplyActivity.class, new Intent()).setup().get();
            // The draft is refused on the client: neither COMM_B2G_ysCheck nor
            // COMM_B2G_modifyCcsqd may be reached.
            Views.click(apply, "存为草稿");
            assertEquals("请填写出差事由", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("COMM_B2G_ysCheck"));
            assertNull(backend.lastCall("COMM_B2G_modifyCcsqd"));
        }
    }

    @Test
    public void sendingForApprovalWithNoApproverLeftIsRefused() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ801\",\"spzt\":\"4\",\"sfkss\":\"1\"}");
            // The only approver has an empty sprid, so submitting finds no one chosen and
            // COMM_B2G_senApprove must stay uncalled.
            backend.answer("COMM_B2G_getApprover", "{\"sts\":\"0\",\"dddxjh\":[{\"sprjh\":[{\"sprid\":\"\",\"xm\":\"空缺\",\"spjb\":\"1\"}]}]}");
            Activity detail = Robolectric.buildActivity(TravelAndApprovalApplyDeatilActivity.class, new Intent().putExtra("ddbh", "SQ801")).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("送审"));
            Views.click(detail, "送审");
            FakeBackend.waitUntil(() -> Views.texts(Views.dialog()).contains("提交"));
            Views.click(Views.dialog(), "提交");
            assertEquals("请至少选择一个送审人!", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("COMM_B2G_senApprove"));
        }
    }

    @Test
    public void aRefusedReloadOfUrgentApproversLeavesTheChoiceOpen() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The company lets its members ask for urgent approval.
            backend.answer("COMM_B2G_getCompanySet", "{\"sts\":\"0\",\"isjjsp\":\"1\"}");
            Steps.signIn(backend);
            // Sign-in fills CacheB2GData; waiting on isjjsp ensures the urgent option is known
            // before the detail screen is built.
            FakeBackend.waitUntil(() -> "1".equals(CacheB2GData.getSetresponse().getIsjjsp()));
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ802\",\"spzt\":\"4\",\"sfkss\":\"1\"}");
            backend.answer("COMM_B2G_getApprover", "{\"sts\":\"0\",\"dddxjh\":[{\"sprjh\":[{\"sprid\":\"E1\",\"xm\":\"李经理\",\"spjb\":\"1\",\"bmpid\":\"P1\"}]}]}");
            Activity detail = Robolectric.buildActivity(TravelAndApprovalApplyDeatilActivity.class, new Intent().putExtra("ddbh", "SQ802")).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("送审"));
            Views.click(detail, "送审");
            FakeBackend.waitUntil(() -> Views.texts(Views.dialog()).contains("李经理"));
            // Kept because a later dialog will be on top once the refusal appears, and this first
            // one must still be checked.
            final View choice = Views.dialog();

            // Urgent approval is ticked, and the backend refuses to name urgent approvers.
            backend.answer("COMM_B2G_getApprover", "{\"sts\":\"2\",\"rtp\":\"暂无加急审批人\"}");
            // Ticking 加急审批 asks for approvers again, now getting the refusal registered just
            // above.
            Views.click(choice, "加急审批");
            FakeBackend.waitUntil(() -> Views.texts(Views.dialog()).contains("暂无加急审批人"));
            // The refusal shows in a new dialog while the first still lists 李经理, so the earlier
            // choice survives; the message argument prints the texts on failure.
            assertTrue(Views.texts(choice).toString(), Views.texts(choice).contains("李经理"));
        } finally {
            // As a fresh start, the next test knows no company settings.
            CacheB2GData.setSetresponse(new CompanySetResponse());
        }
    }

    @Test
    public void rejectingAFormNeedsARemarkAndThenSendsIt() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ001\",\"spzt\":\"1\"}");
            backend.answer("COMM_B2G_approveOrder", "{\"sts\":\"0\"}");
            // These extras open the detail screen in the mode the test waits on for 不通过; BPMID B9
            // must reappear in the sent XML.
            Intent intent = new Intent().putExtra("MODEL", 2).putExtra("ddbh", "SQ001").putExtra("BPMID", "B9").putExtra("IS_PEND", true);
            final Activity form = Robolectric.buildActivity(TravelAndApprovalApplyDeatilActivity.class, intent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(form).contains("不通过"));
            Views.click(form, "不通过");

            // A blank remark is refused with a toast and no call to COMM_B2G_approveOrder.
            Views.click(Views.dialog(), "确定");
            assertEquals("请输入审批意见!", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("COMM_B2G_approveOrder"));

            ((EditText) Views.dialog().findViewById(R.id.eit)).setText("行程不合理");
            // With a remark in the dialog's eit field, the same button now sends the rejection.
            Views.click(Views.dialog(), "确定");
            // String.valueOf keeps the comparison working while the latest toast text is still
            // null.
            FakeBackend.waitUntil(() -> "审批不通过".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            String data = backend.lastCall("COMM_B2G_approveOrder").get("data");
            // The rejection goes out as spzt 0 with the order number, the remark and the bpmid
            // taken from the intent.
            assertTrue(data, data.contains("<spzt>0</spzt>") && data.contains("<ddbh>SQ001</ddbh>")
                    && data.contains("<spsm>行程不合理</spsm>") && data.contains("<bpmid>B9</bpmid>"));
        }
    }

    @Test
    public void aRefusedWaitingListShowsTheBackendsReasonAndNoCount() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // On a refusal the list must show rtp, keep its waiting count at 0 and show no amount.
            backend.answer("COMM_B2G_getMyApproveList", "{\"sts\":\"2\",\"rtp\":\"审批服务暂不可用\"}");
            final ApprovalMyApprovalListActivity list = Robolectric.buildActivity(ApprovalMyApprovalListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("审批服务暂不可用"));
            assertTrue(Views.texts(list).contains("待我审批(0)"));
            assertFalse(Views.texts(list).contains("¥"));
        }
    }

    @Test
    public void waitingListRequestStartsUnfilteredAndResetsToTheLastThirtyDays() {
        // A new request counts as unfiltered and covers the 30 days ending today.
        TravelAndApprovalWaitApprovalRequest request = new TravelAndApprovalWaitApprovalRequest();
        assertTrue(request.isNoConditions());
        assertEquals(VeDate.getStringDateShort(), request.getJsrq());
        assertEquals(VeDate.getNextDay(VeDate.getStringDateShort(), "-30"), request.getKsrq());

        // Setting a type makes the request filtered; clean_seccing removes it again.
        request.setDdlx("03001");
        assertFalse(request.isNoConditions());
        request.clean_seccing();
        assertTrue(request.isNoConditions());

        // A start date other than the default is also a filter; clean_seccing restores the dates
        // and resets the paging start from 50 to 0, which the XML shows.
        request.setKsrq("2020-01-01");
        assertFalse(request.isNoConditions());
        request.setStart(50);
        request.clean_seccing();
        assertTrue(request.isNoConditions());
        assertTrue(request.toXML(), request.toXML().contains("<start>0</start>"));
    }

    @Test
    public void aPullUpOnSupplementaryFormsThatBringsNoRowsKeepsTheList() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // First answer: 20 rows out of 25 in all, so a next page should exist.
            backend.answer("COMM_B2G_collectionCostList", supplementaryForms());
            Activity forms = Robolectric.buildActivity(cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity.class, new Intent().putExtra("tag", 1)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(forms).contains("餐饮0"));
            // The backend has no further rows for the next page.
            backend.answer("COMM_B2G_collectionCostList", "{\"sts\":\"0\",\"sjzts\":\"25\"}");
            Views.pull(forms.findViewById(R.id.travelandapproval_bussinesstrip_list_listview), false);
            // The empty next page only gives a toast; the 20 loaded rows, down to 餐饮19, stay on
            // screen.
            FakeBackend.waitUntil(() -> "暂无更多数据！".equals(ShadowToast.getTextOfLatestToast()));
            assertTrue(Views.allTexts(forms).contains("餐饮19"));
        }
    }

    @Test
    public void aPullUpWhileTheSupplementaryFormsReloadLoadsTheFirstPage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_collectionCostList", supplementaryForms());
            ActivityController<TravelAndApprovalSupplyListActivity> controller = Robolectric.buildActivity(TravelAndApprovalSupplyListActivity.class, new Intent().putExtra("tag", 1)).setup();
            final Activity forms = controller.get();
            FakeBackend.waitUntil(() -> Views.texts(forms).contains("餐饮0"));

            // Back on the screen the list reloads over a slow network; the user closes the spinner with Back and pulls up.
            backend.answerSlowly("COMM_B2G_collectionCostList", supplementaryForms(), 3000);
            // The slow answer keeps this reload pending long enough to close its spinner and pull
            // up while it runs.
            controller.pause().stop().restart().start().resume();
            Dialog spinner = ShadowDialog.getLatestDialog();
            // Back closes the spinner without waiting for the reload to finish.
            spinner.onBackPressed();
            assertFalse(spinner.isShowing());
            Views.pull(forms.findViewById(R.id.travelandapproval_bussinesstrip_list_listview), false);
            // Three calls are expected: the first load, the reload on return, and the request made
            // by the pull.
            FakeBackend.waitUntil(() -> backend.calls.stream().filter(c -> "COMM_B2G_collectionCostList".equals(c.get("service"))).count() == 3);
            String asked = backend.lastCall("COMM_B2G_collectionCostList").get("data");
            // A pull during a reload asks for the first page, start 0 and count 20, not a next
            // page.
            assertTrue(asked, asked.contains("<start>0</start>") && asked.contains("<count>20</count>"));
            FakeBackend.waitUntil(() -> Views.allTexts(forms).contains("餐饮19"));
        }
    }

    /** The first page of 25 supplementary forms: 20 rows, 餐饮0 to 餐饮19. */
    private static String supplementaryForms() {
        // Rows are joined with a comma before every row but the first, so the array is valid JSON.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            rows.append(i == 0 ? "" : ",").append("{\"bldh\":\"BL").append(i).append("\",\"xflxmc\":\"餐饮").append(i).append("\",\"fyfsje\":\"10\"}");
        }
        return "{\"sts\":\"0\",\"sjzts\":\"25\",\"bldjh\":[" + rows + "]}";
    }

    @Test
    public void aReimbursementWithoutDetailsIsNotSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            TravelAndApprovalNWEAddExpenseActivity expense = Robolectric.buildActivity(TravelAndApprovalNWEAddExpenseActivity.class, new Intent()).setup().get();
            // An empty reimbursement is refused on the client with a toast and no call to
            // COMM_B2G_modifyExpenseAccount.
            Views.click(expense, "立即送审");
            assertEquals("请添加报销明细", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("COMM_B2G_modifyExpenseAccount"));
        }
    }

    @Test
    public void theLoanAndReimbursementSummaryShowsARefusalsReasonAndOpensNoCalendarBeforeItsRangeIsLoaded() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The backend can't be reached: no range is loaded, so the date row opens no calendar.
            Activity unreached = Robolectric.buildActivity(cn.fenritor.android.approval.activity.TravalAndApprovalBorrowReimbursementActivity.class, new Intent()).setup().get();
            // No answer is registered, so no range loads; waiting for the call ensures the load
            // was tried before the tap.
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_bxjztzlb") != null);
            Views.tap(unreached.findViewById(R.id.travel_and_approval_borrow_reimbursement_fragment_date_layout));
            // No calendar is started while the range is missing.
            assertNull(org.robolectric.Shadows.shadowOf(unreached).getNextStartedActivity());

            // A second screen gets a refusal answer and must show its rtp reason.
            backend.answer("COMM_B2G_bxjztzlb", "{\"sts\":\"2\",\"rtp\":\"汇总服务暂不可用\"}");
            Activity refused = Robolectric.buildActivity(cn.fenritor.android.approval.activity.TravalAndApprovalBorrowReimbursementActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(refused).contains("汇总服务暂不可用"));
        }
    }
}
