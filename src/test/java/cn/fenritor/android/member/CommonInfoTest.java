package cn.fenritor.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.AddOrEditInvoiceHeaderActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.member.activity.CommonInfoActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** 常用信息 (CommonInfoActivity from the member centre): passengers, outside persons, addresses, invoice titles. */
@RunWith(RobolectricTestRunner.class)
public class CommonInfoTest {

    private static final String TWO_TITLES = "{\"sts\":\"0\",\"sjzts\":2,\"fpttjh\":["
            + "{\"ttbh\":\"T1\",\"fplx\":\"1\",\"fptt\":\"某某科技有限公司\",\"nsrsbh\":\"9131000011112222X\"},"
            + "{\"ttbh\":\"T2\",\"fplx\":\"2\",\"fptt\":\"张三\"}]}";

    @Test
    public void anOutsidePersonIsAddedAndTheListReloads() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_PassengerSearch", "{\"sts\":\"0\",\"clksjjh\":[{\"clkid\":\"P1\",\"clkxm\":\"李四\"},{\"clkid\":\"P2\",\"clkxm\":\"王五\"}]}");
            backend.answer("COMM_B2G_frequentPassengerAddOrModify", "{\"sts\":\"0\"}");
            final CommonInfoActivity info = SignedIn.open(SignedIn.centre(backend), "常用信息", CommonInfoActivity.class);
            Views.click(info, "外部人员");
            FakeBackend.waitUntil(() -> Views.allTexts(info.conInfoOutFragment.getView()).contains("王五"));
            Views.click(info.conInfoOutFragment.getView(), "添加外部人员");
            Intent addIntent = Shadows.shadowOf(info).getNextStartedActivity();
            final RegularPassengerEditActivity add = Robolectric.buildActivity(RegularPassengerEditActivity.class, addIntent).setup().get();
            assertTrue(Views.texts(add).contains("新增外部人员"));
            ((EditText) add.findViewById(R.id.regular_passenger_base_info_fragment_name)).setText("赵六");
            ((EditText) add.findViewById(R.id.regular_passenger_base_info_fragment_surname)).setText("ZHAO");
            ((EditText) add.findViewById(R.id.regular_passenger_base_info_fragment_supname)).setText("LIU");
            EditText card = add.findViewById(R.id.regular_passenger_card_item_number);
            card.requestFocus();
            card.setText("110105199003070017");
            assertEquals("1990-03-07", ((TextView) add.findViewById(R.id.regular_passenger_order_info_birthday)).getText().toString());
            ((EditText) add.findViewById(R.id.regular_passenger_order_info_phone)).setText("13955556666");
            int listed = count(backend, "COMM_B2G_PassengerSearch");
            Views.click(add, "保存");
            FakeBackend.waitUntil(add::isFinishing);

            String sent = backend.lastCall("COMM_B2G_frequentPassengerAddOrModify").get("data");
            assertTrue(sent, sent.contains("<xglx>I</xglx>") && sent.contains("<xm>赵六</xm>") && sent.contains("<ywm>ZHAO/LIU</ywm>")
                    && sent.contains("<zjhm>110105199003070017</zjhm>") && sent.contains("<sjh>13955556666</sjh>")
                    && sent.contains("<xb>M</xb>") && sent.contains("<csrq>1990-03-07</csrq>"));
            Shadows.shadowOf(info).receiveResult(addIntent, Shadows.shadowOf(add).getResultCode(), null);
            FakeBackend.waitUntil(() -> count(backend, "COMM_B2G_PassengerSearch") > listed);
        }
    }

    @Test
    public void passengersOutsidePersonsAndAddressesAreListed() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_PassengerSearch", "{\"sts\":\"0\",\"clksjjh\":["
                    + "{\"clkid\":\"P1\",\"clkxm\":\"李四\",\"sjh\":\"13911112222\",\"zjjh\":[{\"zjlx\":\"1003401\",\"zjhm\":\"11010519491231002X\"}]},"
                    + "{\"clkid\":\"P2\",\"clkxm\":\"王五\",\"sjh\":\"13933334444\"}]}");
            backend.answer("COMM_B2G_getFrequentlyAddress", "{\"sts\":\"0\",\"total\":2,\"dzjh\":["
                    + "{\"dzbh\":\"D1\",\"sjr\":\"李四\",\"sjh\":\"13911112222\",\"xxdz\":\"朝阳路1号\"},"
                    + "{\"dzbh\":\"D2\",\"sjr\":\"王五\",\"sjh\":\"13933334444\",\"xxdz\":\"南京路2号\"}]}");
            final CommonInfoActivity info = SignedIn.open(SignedIn.centre(backend), "常用信息", CommonInfoActivity.class);
            FakeBackend.waitUntil(() -> Views.allTexts(info.addressInfoFragment.getView()).contains("南京路2号"));
            FakeBackend.waitUntil(() -> Views.allTexts(info.conInfoFragment.getView()).contains("王五")
                    && Views.allTexts(info.conInfoOutFragment.getView()).contains("王五"));

            List<String> passengers = Views.allTexts(info.conInfoFragment.getView());
            assertTrue(passengers.toString(), passengers.contains("李四") && passengers.contains("1101**********002X"));
            assertTrue(Views.allTexts(info.conInfoOutFragment.getView()).contains("李四"));
            assertTrue(Views.allTexts(info.addressInfoFragment.getView()).contains("朝阳路1号"));
            List<String> kinds = new java.util.ArrayList<>();
            for (java.util.Map<String, String> call : backend.calls) {
                if ("COMM_B2G_PassengerSearch".equals(call.get("service"))) {
                    kinds.add(call.get("data").replaceAll("(?s).*<lb>(.*)</lb>.*", "$1"));
                }
            }
            assertTrue(kinds.toString(), kinds.contains("1") && kinds.contains("2"));
            // Only outside persons can be added here.
            assertEquals(View.GONE, info.conInfoFragment.getView().findViewById(R.id.common_contacts_info_fragment_add_layout).getVisibility());
            assertTrue(Views.texts(info.conInfoOutFragment.getView()).contains("添加外部人员"));
        }
    }

    @Test
    public void invoiceTitlesAreListedAddedAndEdited() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_getInvoiceTitles", TWO_TITLES);
            backend.answer("COMM_B2G_modifyInvoiceTitle", "{\"sts\":\"0\"}");
            final CommonInfoActivity info = SignedIn.open(SignedIn.centre(backend), "常用信息", CommonInfoActivity.class);
            Views.click(info, "发票");
            FakeBackend.waitUntil(() -> Views.allTexts(info).contains("(个人)  张三"));
            assertTrue(Views.allTexts(info).contains("(公司)  某某科技有限公司"));

            Views.click(info, "添加发票抬头");
            Intent addIntent = Shadows.shadowOf(info).getNextStartedActivity();
            final AddOrEditInvoiceHeaderActivity add = Robolectric.buildActivity(AddOrEditInvoiceHeaderActivity.class, addIntent).setup().get();
            assertTrue(Views.texts(add).contains("添加发票抬头"));
            type(add, "发票抬头", "另一家公司");
            type(add, "纳税人识别号", "91310000333344445Y");
            Views.click(add, "保存");
            FakeBackend.waitUntil(add::isFinishing);
            String added = backend.lastCall("COMM_B2G_modifyInvoiceTitle").get("data");
            assertTrue(added, added.contains("<xglx>A</xglx>") && added.contains("<fptt>另一家公司</fptt>")
                    && added.contains("<nsrsbh>91310000333344445Y</nsrsbh>"));
            int listed = count(backend, "COMM_B2G_getInvoiceTitles");
            Shadows.shadowOf(info).receiveResult(addIntent, Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
            FakeBackend.waitUntil(() -> count(backend, "COMM_B2G_getInvoiceTitles") > listed);

            SignedIn.row(info.getWindow().getDecorView(), "(公司)  某某科技有限公司")
                    .findViewById(R.id.commoninvoiceschooseadapter_item_editimg).performClick();
            Intent editIntent = Shadows.shadowOf(info).getNextStartedActivity();
            final AddOrEditInvoiceHeaderActivity edit = Robolectric.buildActivity(AddOrEditInvoiceHeaderActivity.class, editIntent).setup().get();
            assertTrue(Views.texts(edit).contains("编辑发票抬头"));
            type(edit, "公司电话", "021-66668888");
            Views.click(edit, "保存");
            FakeBackend.waitUntil(edit::isFinishing);
            String edited = backend.lastCall("COMM_B2G_modifyInvoiceTitle").get("data");
            assertTrue(edited, edited.contains("<xglx>M</xglx>") && edited.contains("<ttbh>T1</ttbh>")
                    && edited.contains("<fptt>某某科技有限公司</fptt>") && edited.contains("<gsdh>021-66668888</gsdh>"));
            assertEquals(101, Shadows.shadowOf(edit).getResultCode());
        }
    }

    @Test
    public void anInvoiceTitleIsNotSavedWithoutItsTitle() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            AddOrEditInvoiceHeaderActivity add = Robolectric.buildActivity(AddOrEditInvoiceHeaderActivity.class,
                    new Intent().putExtra("FLAG", 0)).setup().get();
            type(add, "纳税人识别号", "91310000333344445Y");
            Views.click(add, "保存");

            assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("COMM_B2G_modifyInvoiceTitle"));
        }
    }

    /** Types into the field that shows the hint. */
    private static void type(Activity screen, String hint, String text) {
        EditText field = find(screen.getWindow().getDecorView(), hint);
        field.setText(text);
    }

    private static EditText find(View view, String hint) {
        if (view instanceof EditText && hint.contentEquals(((EditText) view).getHint())) {
            return (EditText) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((android.view.ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int count(FakeBackend backend, String service) {
        return (int) backend.calls.stream().filter(c -> service.equals(c.get("service"))).count();
    }
}
