/*
 * Drives the travel-application screens end to end in Robolectric against a FakeBackend, and
 * asserts on the screens' texts and on the XML bodies the app sends. Each test signs in, then
 * registers a canned JSON answer for each backend method before the action that calls it. Each
 * next screen is built from the intent the previous one started, and results go back through
 * receiveResult so the caller reacts as it would to a real return. Registering a method's answer
 * again before a later step changes what the next reload shows. openForChange holds the
 * detail-then-修改 route that two tests share.
 */
package cn.fenritor.android.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalListActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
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

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

/** Job 23, travel applications: a new application with a flight leg (a second leg is added and deleted again) is sent and then sent for approval to the chosen approvers. */
@RunWith(RobolectricTestRunner.class)
public class TravelApplicationJobTest {

    @Test
    public void newApplicationWithAFlightLegIsSentThenSentForApprovalToTheChosenApprovers() throws Exception {
        // try-with-resources closes the backend at the end, so no answers or recorded calls carry
        // over into the next test.
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            // An empty intent opens the form as a new application; openForChange instead passes
            // the intent the detail screen started, which opens the form with a saved application.
            TravelAndApprovalAddApplyActivity apply = Robolectric.buildActivity(TravelAndApprovalAddApplyActivity.class, new Intent()).setup().get();
            // The shadow records the activities this form starts and delivers their results back
            // to it; every later step on the form goes through it.
            ShadowActivity shadow = Shadows.shadowOf(apply);
            ((EditText) apply.findViewById(R.id.travelandapproval_addapply_travelreason_edit)).setText("拜访客户");
            // Pressing the trip type opens a dialog; the row chosen from it is checked only
            // through the <cllx> value in the body sent at the end.
            Views.click(apply, "公务出差");
            Views.clickRow(Views.dialog(), "培训");

            Views.tap(apply.findViewById(R.id.travelandapproval_addapply_arrivecity_content_tv));
            // The city screen is started for a result, so its intent is kept to match the
            // receiveResult call that follows.
            Intent cityIntent = shadow.getNextStartedActivityForResult().intent;
            CityListActivity cities = Robolectric.buildActivity(CityListActivity.class, cityIntent).setup().get();
            Views.click(cities, "上海");
            Views.click(cities, "确定");
            // Without this hand-back the form never learns the chosen city, and the <mdd>上海</mdd>
            // check on the sent body would fail.
            shadow.receiveResult(cityIntent, Shadows.shadowOf(cities).getResultCode(), Shadows.shadowOf(cities).getResultIntent());

            // A flight leg: 交通 in the leg types, its budget, then the leg list's 确定.
            Views.click(apply, "添加行程");
            // Choosing 交通 in the leg-type dialog starts the traffic screen for a result from the
            // form.
            Views.clickRow(Views.dialog(), "交通");
            Intent trafficIntent = shadow.getNextStartedActivityForResult().intent;
            TravelAndApprovalAddTrafficActivity traffic = Robolectric.buildActivity(TravelAndApprovalAddTrafficActivity.class, trafficIntent).setup().get();
            ((EditText) traffic.findViewById(R.id.travelandapproval_othertraffic_search_budget_edit)).setText("1200");
            // 添加 on the first leg starts the leg list with a plain start (getNextStartedActivity),
            // not for a result, unlike the second leg below, whose result is handed back by hand.
            Views.click(traffic, "添加");
            TravelAndApprovalAddTravelActivity legs = Robolectric.buildActivity(TravelAndApprovalAddTravelActivity.class,
                    Shadows.shadowOf(traffic).getNextStartedActivity()).setup().get();
            // The list of all texts is the failure message, so a missing leg field shows what the
            // screen did show.
            assertTrue(Views.texts(legs).toString(), Views.texts(legs).containsAll(Arrays.asList("机票订单", "¥1200", "北京", "上海")));
            // A second leg (¥800) through 继续添加, then deleted again: its row's delete image, 确定.
            Views.click(legs, "继续添加");
            Views.clickRow(Views.dialog(), "交通");
            // This start comes from the leg list, not the form, so it is read from the list's own
            // shadow.
            Intent moreIntent = Shadows.shadowOf(legs).getNextStartedActivityForResult().intent;
            TravelAndApprovalAddTrafficActivity more = Robolectric.buildActivity(TravelAndApprovalAddTrafficActivity.class, moreIntent).setup().get();
            ((EditText) more.findViewById(R.id.travelandapproval_othertraffic_search_budget_edit)).setText("800");
            Views.click(more, "添加");
            // Handing the traffic result back is what adds the ¥800 row to the list.
            Shadows.shadowOf(legs).receiveResult(moreIntent, Shadows.shadowOf(more).getResultCode(), Shadows.shadowOf(more).getResultIntent());
            // inRow looks for the delete image inside the row showing ¥800, so the first leg's
            // identical delete image is not hit.
            Views.tap(Views.inRow(legs, "¥800", R.id.travelandapproval_edit_layout_deleteimg));
            Views.click(Views.dialog(), "确定");
            // Polls until the deletion has gone through: the ¥1200 leg stays and the ¥800 one is
            // gone.
            FakeBackend.waitUntil(() -> Views.texts(legs).contains("¥1200") && !Views.texts(legs).contains("¥800"));
            Views.click(legs, "确定");
            // The form's leg count reads 1, which shows the deleted leg was not passed back with
            // the list's 确定.
            FakeBackend.waitUntil(() -> Views.texts(apply).contains("已添加1段行程"));

            // All four answers are registered before 立即送审, because that single press runs the
            // check, the save, the detail load and the approver lookup; the save answers with
            // SQ100, the number the approval request must carry.
            backend.answer("COMM_B2G_ysCheck", "{\"sts\":\"0\",\"yzjg\":\"1\"}");
            backend.answer("COMM_B2G_modifyCcsqd", "{\"sts\":\"0\",\"sqdh\":\"SQ100\"}");
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ100\",\"spzt\":\"4\",\"sfkss\":\"1\",\"ccsy\":\"拜访客户\"}");
            // Three approvers come back, two of them at the same level; the dialog later offers
            // all three for the user to remove from.
            backend.answer("COMM_B2G_getApprover", "{\"sts\":\"0\",\"dddxjh\":[{\"sprjh\":["
                    + "{\"sprid\":\"E1\",\"xm\":\"李经理\",\"spjb\":\"1\",\"bmpid\":\"P1\"},"
                    + "{\"sprid\":\"E2\",\"xm\":\"王总监\",\"spjb\":\"2\",\"bmpid\":\"P2\"},"
                    + "{\"sprid\":\"E3\",\"xm\":\"赵总\",\"spjb\":\"2\",\"bmpid\":\"P3\"}]}]}");
            Views.click(apply, "立即送审");
            // The form finishing is the sign that the send went through.
            FakeBackend.waitUntil(apply::isFinishing);
            // lastCall gives the recorded request of that method; its "data" entry is the XML body
            // the app sent.
            String sent = backend.lastCall("COMM_B2G_modifyCcsqd").get("data");
            // The absence of <xxfyhj>800</xxfyhj> proves that the leg deleted in the list was not
            // sent with the application.
            assertTrue(sent, sent.contains("<czlx>I</czlx>") && sent.contains("<clsx>拜访客户</clsx>") && sent.contains("<cllx>3120161502</cllx>")
                    && sent.contains("<mdd>上海</mdd>") && sent.contains("<cxrid>C001</cxrid>")
                    && sent.contains("<xccfd>北京</xccfd>") && sent.contains("<xcddd>上海</xcddd>") && sent.contains("<xxfyhj>1200</xxfyhj>") && !sent.contains("<xxfyhj>800</xxfyhj>"));

            // The new application's detail opens the choice of approvers: 赵总 is taken off, the other two are sent.
            TravelAndApprovalApplyDeatilActivity detail = Robolectric.buildActivity(TravelAndApprovalApplyDeatilActivity.class, shadow.getNextStartedActivity()).setup().get();
            // The approver dialog fills in only after the approver answer is read, so the test
            // waits for the third approver's name before touching the dialog.
            FakeBackend.waitUntil(() -> Views.texts(Views.dialog()).contains("赵总"));
            // The name's parent view is that approver's row; its delete image takes only that
            // approver off the list.
            Views.tap(((View) Views.find(Views.dialog(), "赵总").getParent()).findViewById(R.id.sendappprovechoosepeoplechild_deleteimg));
            backend.answer("COMM_B2G_senApprove", "{\"sts\":\"0\"}");
            // Registered again so that the detail's reload after submitting returns the approving
            // state, whose name the wait below looks for.
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ100\",\"spzt\":\"1\",\"spztmc\":\"审批中\",\"ccsy\":\"拜访客户\"}");
            Views.click(Views.dialog(), "提交");
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("审批中"));
            // !contains("E3") checks the whole body, so the removed approver's id must not appear
            // anywhere in it, not just in a <sprid> tag.
            String approvers = backend.lastCall("COMM_B2G_senApprove").get("data");
            assertTrue(approvers, approvers.contains("<ddbh>SQ100</ddbh>") && approvers.contains("<sprid>E1</sprid>")
                    && approvers.contains("<sprid>E2</sprid>") && !approvers.contains("E3"));
            assertEquals("订单送审成功!", ShadowToast.getTextOfLatestToast());
            // The tabs cover the first form.
            assertEquals(Views.seen(detail).toString(), 1, Collections.frequency(Views.seen(detail), "拜访客户"));
        }
    }

    /**
     * A saved application is opened from the list, changed on the form and saved as a draft, and
     * the detail then reloads with the change.
     */
    @Test
    public void myApplicationsListOpensTheDetailWhoseChangeIsSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            backend.answer("COMM_B2G_getMyApplicationList", "{\"sts\":\"0\",\"ddjh\":["
                    + "{\"ddbh\":\"SQ201\",\"ddlx\":\"99001\",\"ccsy\":\"参加展会\",\"je\":\"3000\"},"
                    + "{\"ddbh\":\"SQ202\",\"ddlx\":\"99001\",\"ccsy\":\"项目验收\",\"je\":\"1500\"}]}");
            // This detail answer fills the change form: the fields the test never types, such as
            // the dates and the destination id, must be sent back as they came.
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ201\",\"spzt\":\"0\",\"sfkxg\":\"1\",\"sfkss\":\"1\","
                    + "\"ccsy\":\"参加展会\",\"ccrqs\":\"2030-03-02\",\"ccrqz\":\"2030-03-04\",\"cfd\":\"北京\",\"cfdid\":\"0101\",\"mdd\":\"上海\",\"mddid\":\"0201\","
                    + "\"cclx\":\"3120161501\",\"cclxmc\":\"公务出差\",\"ysfy\":\"1500\",\"cxrjh\":[{\"cxrxm\":\"张三\",\"cxrid\":\"C001\"}]}");
            backend.answer("COMM_B2G_validataWorktiem", "{\"sts\":\"0\",\"sfysp\":\"1\"}");
            TravelAndApprovalListActivity list = Robolectric.buildActivity(TravelAndApprovalListActivity.class, new Intent()).setup().get();
            // Advancing the main looper clock by one second runs work the list has posted with a
            // delay, before the test waits for its rows.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            FakeBackend.waitUntil(() -> Views.texts(list).contains("参加展会"));
            Views.click(list, "参加展会");
            Intent detailIntent = Shadows.shadowOf(list).getNextStartedActivity();
            TravelAndApprovalApplyDeatilActivity detail = Robolectric.buildActivity(TravelAndApprovalApplyDeatilActivity.class, detailIntent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("修改"));
            Views.click(detail, "修改");
            // The form is started for a result from the detail, so its intent is kept for the
            // receiveResult below.
            Intent editIntent = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
            TravelAndApprovalAddApplyActivity edit = Robolectric.buildActivity(TravelAndApprovalAddApplyActivity.class, editIntent).setup().get();
            ((EditText) edit.findViewById(R.id.travelandapproval_addapply_travelreason_edit)).setText("参加展会并拜访客户");
            backend.answer("COMM_B2G_ysCheck", "{\"sts\":\"0\",\"yzjg\":\"1\"}");
            backend.answer("COMM_B2G_modifyCcsqd", "{\"sts\":\"0\",\"sqdh\":\"SQ201\"}");
            // The first 存为草稿 is the form's button, the second the confirming button in the dialog
            // it opens.
            Views.click(edit, "存为草稿");
            Views.click(Views.dialog(), "存为草稿");
            FakeBackend.waitUntil(edit::isFinishing);
            String sent = backend.lastCall("COMM_B2G_modifyCcsqd").get("data");
            // <czlx>U</czlx> together with <sqdh>SQ201</sqdh> shows the save changed the existing
            // application; the date and <mddid> values come from the detail answer unchanged.
            assertTrue(sent, sent.contains("<czlx>U</czlx>") && sent.contains("<sqdh>SQ201</sqdh>") && sent.contains("<clsx>参加展会并拜访客户</clsx>")
                    && sent.contains("<ccrqs>2030-03-02</ccrqs>") && sent.contains("<mddid>0201</mddid>"));

            // Swapped before the result is delivered, because the detail reloads when the form
            // returns and must then read the changed reason.
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ201\",\"spzt\":\"0\",\"sfkxg\":\"1\",\"sfkss\":\"1\",\"ccsy\":\"参加展会并拜访客户\"}");
            Shadows.shadowOf(detail).receiveResult(editIntent, Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("参加展会并拜访客户"));
        }
    }

    @Test
    public void theBudgetOfAChangedApplicationIsKeptWhenItsFieldIsTouched() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            backend.answer("COMM_B2G_validataWorktiem", "{\"sts\":\"0\",\"sfysp\":\"1\"}");
            // The saved application has a budget of 1500 in its ysfy field, which the form should
            // show in its budget field.
            TravelAndApprovalAddApplyActivity edit = openForChange(backend, "{\"sts\":\"0\",\"sqdh\":\"SQ203\",\"spzt\":\"0\",\"sfkxg\":\"1\",\"sfkss\":\"1\","
                    + "\"ccsy\":\"参加展会\",\"ccrqs\":\"2030-03-02\",\"ccrqz\":\"2030-03-04\",\"cfd\":\"北京\",\"cfdid\":\"0101\",\"mdd\":\"上海\",\"mddid\":\"0201\","
                    + "\"cclx\":\"3120161501\",\"cclxmc\":\"公务出差\",\"ysfy\":\"1500\",\"cxrjh\":[{\"cxrxm\":\"张三\",\"cxrid\":\"C001\"}]}");
            // The saved budget of ¥1500 stays when the field is touched, and is sent unchanged.
            EditText budget = edit.findViewById(R.id.travelandapproval_budget_edit);
            // Focusing the field stands for the user touching it; the value must still read 1500
            // right after.
            budget.requestFocus();
            assertEquals("1500", budget.getText().toString());
            backend.answer("COMM_B2G_ysCheck", "{\"sts\":\"0\",\"yzjg\":\"1\"}");
            backend.answer("COMM_B2G_modifyCcsqd", "{\"sts\":\"0\",\"sqdh\":\"SQ203\"}");
            Views.click(edit, "存为草稿");
            Views.click(Views.dialog(), "存为草稿");
            FakeBackend.waitUntil(edit::isFinishing);
            String sent = backend.lastCall("COMM_B2G_modifyCcsqd").get("data");
            // <fyyshj>1500</fyyshj> shows the saved budget was sent unchanged after the field was
            // touched.
            assertTrue(sent, sent.contains("<czlx>U</czlx>") && sent.contains("<fyyshj>1500</fyyshj>"));
        }
    }

    @Test
    public void anApplicationWithNoTravellersListedOpensForChange() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            // The detail answer has an empty cxrjh array; the form must still open and fill the
            // other fields from it.
            TravelAndApprovalAddApplyActivity edit = openForChange(backend, "{\"sts\":\"0\",\"sqdh\":\"SQ203\",\"spzt\":\"0\",\"sfkxg\":\"1\",\"sfkss\":\"1\","
                    + "\"ccsy\":\"项目验收\",\"ccrqs\":\"2030-04-02\",\"ccrqz\":\"2030-04-03\",\"cfd\":\"北京\",\"cfdid\":\"0101\",\"mdd\":\"广州\",\"mddid\":\"0301\","
                    + "\"cclx\":\"3120161501\",\"cclxmc\":\"公务出差\",\"ysfy\":\"900\",\"cxrjh\":[]}");
            assertEquals("项目验收", ((EditText) edit.findViewById(R.id.travelandapproval_addapply_travelreason_edit)).getText().toString());
            assertTrue(Views.texts(edit).toString(), Views.texts(edit).contains("广州"));
        }
    }

    @Test
    public void approvalInfoOfAnApprovedApplicationShowsItsStoppedApprover() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            ApprovalSteps.signIn(backend);
            backend.answer("COMM_B2G_getMyApplicationList", "{\"sts\":\"0\",\"ddjh\":[{\"ddbh\":\"SQ203\",\"ddlx\":\"99001\",\"ccsy\":\"客户回访\",\"je\":\"900\"}]}");
            backend.answer("COMM_B2G_getApplyOrderDetail", "{\"sts\":\"0\",\"sqdh\":\"SQ203\",\"spzt\":\"3\",\"ccsy\":\"客户回访\"}");
            backend.answer("COMM_B2G_validataWorktiem", "{\"sts\":\"0\",\"sfysp\":\"1\"}");
            // Either of the two first-level approvers could approve: 李经理 did, so 赵经理's step stopped.
            backend.answer("COMM_B2G_getOrderApprovalRecords", "{\"sts\":\"0\",\"spjljh\":["
                    + "{\"spjb\":\"1\",\"sprbmmc\":\"研发部\",\"ygxm\":\"李经理\",\"ztmc\":\"已通过\"},"
                    + "{\"spjb\":\"1\",\"sprbmmc\":\"研发部\",\"ygxm\":\"赵经理\",\"ztmc\":\"已终止\"}]}");
            TravelAndApprovalListActivity list = Robolectric.buildActivity(TravelAndApprovalListActivity.class, new Intent()).setup().get();
            // Same one-second clock advance as in the list test, so the list's delayed work runs.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            FakeBackend.waitUntil(() -> Views.texts(list).contains("客户回访"));
            Views.click(list, "客户回访");
            TravelAndApprovalApplyDeatilActivity detail = Robolectric.buildActivity(TravelAndApprovalApplyDeatilActivity.class,
                    Shadows.shadowOf(list).getNextStartedActivity()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("审批信息"));
            // The approval records are read and shown only after the 审批信息 tab is chosen, so the
            // test waits for 已终止 afterwards.
            Views.click(detail, "审批信息");
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("已终止"));
            // Each record is shown with its department and employee name joined by "/".
            assertTrue(Views.texts(detail).toString(), Views.texts(detail).containsAll(Arrays.asList("研发部/李经理", "已通过", "研发部/赵经理")));
        }
    }

    /** The change screen of application SQ203, opened with 修改 from its detail as the backend answers it. */
    private static TravelAndApprovalAddApplyActivity openForChange(FakeBackend backend, String detailAnswer) throws Exception {
        // Registered before the detail is built, because the detail loads the application as soon
        // as it is set up.
        backend.answer("COMM_B2G_getApplyOrderDetail", detailAnswer);
        // The ddbh extra gives the detail screen the number of the application it loads.
        TravelAndApprovalApplyDeatilActivity detail = Robolectric.buildActivity(TravelAndApprovalApplyDeatilActivity.class, new Intent().putExtra("ddbh", "SQ203")).setup().get();
        // 修改 is shown only once the detail answer has been read.
        FakeBackend.waitUntil(() -> Views.texts(detail).contains("修改"));
        Views.click(detail, "修改");
        // The form is built from the intent the detail started for a result; no result is handed
        // back here, and callers work on the returned form directly.
        return Robolectric.buildActivity(TravelAndApprovalAddApplyActivity.class, Shadows.shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
    }
}
