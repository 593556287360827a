/*
 * Drives the 常用信息 screen, opened from the member centre through SignedIn, and its add and edit
 * screens against the fake backend. Each test registers the list answers, waits for a fragment's
 * list to show, then opens a child screen from the intent the list screen started. It fills fields
 * by hint, saves, and reads the tagged data of the last save call to check what was sent. Results
 * go back through receiveResult, and a reload is seen when the list service's call count passes
 * its count from before the save.
 */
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
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.commonly.activity.RegularPassengerEditActivity;
import cn.fenritor.android.member.activity.CommonInfoActivity;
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

import java.util.List;

/** 常用信息 (CommonInfoActivity from the member centre): passengers, outside persons, addresses, invoice titles. */
@RunWith(RobolectricTestRunner.class)
public class CommonInfoTest {

    /**
     * Two invoice titles with sjzts 2 as the total: T1 has a tax number and lists as a (公司) row,
     * and T2 lists as a (个人) row.
     */
    private static final String TWO_TITLES = "{\"sts\":\"0\",\"sjzts\":2,\"fpttjh\":["
            + "{\"ttbh\":\"T1\",\"fplx\":\"1\",\"fptt\":\"某某科技有限公司\",\"nsrsbh\":\"9131000011112222X\"},"
            + "{\"ttbh\":\"T2\",\"fplx\":\"2\",\"fptt\":\"张三\"}]}";

    @Test
    public void anOutsidePersonIsAddedAndTheListReloads() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Two outside persons give the list rows to wait for; the wait is on the second name.
            backend.answer("COMM_B2G_PassengerSearch", "{\"sts\":\"0\",\"clksjjh\":[{\"clkid\":\"P1\",\"clkxm\":\"李四\"},{\"clkid\":\"P2\",\"clkxm\":\"王五\"}]}");
            backend.answer("COMM_B2G_frequentPassengerAddOrModify", "{\"sts\":\"0\"}");
            final CommonInfoActivity info = SignedIn.open(SignedIn.centre(backend), "常用信息", CommonInfoActivity.class);
            Views.click(info, "外部人员");
            // The fragment loads its list on its own, so the test waits on the outside fragment's
            // view rather than the activity's.
            FakeBackend.waitUntil(() -> Views.allTexts(info.conInfoOutFragment.getView()).contains("王五"));
            Views.click(info.conInfoOutFragment.getView(), "添加外部人员");
            Intent addIntent = Shadows.shadowOf(info).getNextStartedActivity();
            final RegularPassengerEditActivity add = Robolectric.buildActivity(RegularPassengerEditActivity.class, addIntent).setup().get();
            assertTrue(Views.texts(add).contains("新增外部人员"));
            ((EditText) add.findViewById(R.id.regular_passenger_base_info_fragment_name)).setText("赵六");
            ((EditText) add.findViewById(R.id.regular_passenger_base_info_fragment_surname)).setText("ZHAO");
            ((EditText) add.findViewById(R.id.regular_passenger_base_info_fragment_supname)).setText("LIU");
            // The ID field gets focus before its text is set, and the birthday is read from the
            // ID: digits 7 to 14, 19900307, become 1990-03-07, and the same number gives the sex M
            // that is checked after saving.
            EditText card = add.findViewById(R.id.regular_passenger_card_item_number);
            card.requestFocus();
            card.setText("110105199003070017");
            assertEquals("1990-03-07", ((TextView) add.findViewById(R.id.regular_passenger_order_info_birthday)).getText().toString());
            ((EditText) add.findViewById(R.id.regular_passenger_order_info_phone)).setText("13955556666");
            // The search count before saving, so the reload after the result is told apart from
            // the searches that built the list.
            int listed = SignedIn.count(backend, "COMM_B2G_PassengerSearch");
            Views.click(add, "保存");
            // Saving waits for the backend, so the add screen finishes only after the answer
            // arrives.
            FakeBackend.waitUntil(add::isFinishing);

            String sent = backend.lastCall("COMM_B2G_frequentPassengerAddOrModify").get("data");
            assertTrue(sent, sent.contains("<xglx>I</xglx>") && sent.contains("<xm>赵六</xm>") && sent.contains("<ywm>ZHAO/LIU</ywm>")
                    && sent.contains("<zjhm>110105199003070017</zjhm>") && sent.contains("<sjh>13955556666</sjh>")
                    && sent.contains("<xb>M</xb>") && sent.contains("<csrq>1990-03-07</csrq>"));
            // Robolectric does not pass a finished screen's result back on its own, so it is
            // delivered here, and the list screen is expected to search again.
            Shadows.shadowOf(info).receiveResult(addIntent, Shadows.shadowOf(add).getResultCode(), null);
            FakeBackend.waitUntil(() -> SignedIn.count(backend, "COMM_B2G_PassengerSearch") > listed);
        }
    }

    @Test
    public void anOutsidePersonSavedUnchangedKeepsHisBankName() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // A civil servant with a bank account, whose budget unit the government purchase data names.
            backend.answer("COMM_B2G_PassengerSearch", "{\"sts\":\"0\",\"clksjjh\":[{\"clkid\":\"P2\",\"clkxm\":\"王五\",\"clkxmyw\":\"WANG/WU\",\"sjh\":\"13933334444\","
                    + "\"zjjh\":[{\"zjlx\":\"1003401\",\"zjhm\":\"110105199003070017\"}],"
                    + "\"gwy\":\"1\",\"gwyh\":\"6222000011112222\",\"gwyhmc\":\"中国银行\",\"gpzq_ysdwmc\":\"市财政局\"}]}");
            // The save answer has sts 0, so the edit screen finishes after saving.
            backend.answer("COMM_B2G_frequentPassengerAddOrModify", "{\"sts\":\"0\"}");
            final CommonInfoActivity info = SignedIn.open(SignedIn.centre(backend), "常用信息", CommonInfoActivity.class);
            Views.click(info, "外部人员");
            FakeBackend.waitUntil(() -> Views.allTexts(info.conInfoOutFragment.getView()).contains("王五"));
            View row = Views.find(info.conInfoOutFragment.getView(), "王五");
            // The arrow sits somewhere above the name in the row's view tree, so the loop climbs
            // parents from the name until one holds it.
            while (row.findViewById(R.id.lxr_arrowss) == null) {
                row = (View) row.getParent();
            }
            Views.tap(row.findViewById(R.id.lxr_arrowss));
            final RegularPassengerEditActivity edit = Robolectric.buildActivity(RegularPassengerEditActivity.class,
                    Shadows.shadowOf(info).getNextStartedActivity()).setup().get();
            // Saving without touching any field must still send the bank name and budget unit the
            // person was loaded with.
            Views.click(edit, "保存");
            FakeBackend.waitUntil(edit::isFinishing);

            String sent = backend.lastCall("COMM_B2G_frequentPassengerAddOrModify").get("data");
            // gwyhmc comes back as khyhmc and gpzq_ysdwmc as ysdw, while xglx U marks the edit.
            assertTrue(sent, sent.contains("<xglx>U</xglx>") && sent.contains("<khyhmc>中国银行</khyhmc>") && sent.contains("<ysdw>市财政局</ysdw>"));
        }
    }

    @Test
    public void passengersOutsidePersonsAndAddressesAreListed() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Only the first passenger has an ID, which the list is expected to show masked,
            // keeping the first four and last four characters with ten stars between.
            backend.answer("COMM_B2G_PassengerSearch", "{\"sts\":\"0\",\"clksjjh\":["
                    + "{\"clkid\":\"P1\",\"clkxm\":\"李四\",\"sjh\":\"13911112222\",\"zjjh\":[{\"zjlx\":\"1003401\",\"zjhm\":\"11010519491231002X\"}]},"
                    + "{\"clkid\":\"P2\",\"clkxm\":\"王五\",\"sjh\":\"13933334444\"}]}");
            backend.answer("COMM_B2G_getFrequentlyAddress", "{\"sts\":\"0\",\"total\":2,\"dzjh\":["
                    + "{\"dzbh\":\"D1\",\"sjr\":\"李四\",\"sjh\":\"13911112222\",\"xxdz\":\"朝阳路1号\"},"
                    + "{\"dzbh\":\"D2\",\"sjr\":\"王五\",\"sjh\":\"13933334444\",\"xxdz\":\"南京路2号\"}]}");
            final CommonInfoActivity info = SignedIn.open(SignedIn.centre(backend), "常用信息", CommonInfoActivity.class);
            // One search answer serves both person lists; the address fragment, filled from its
            // own answer, is waited for first.
            FakeBackend.waitUntil(() -> Views.allTexts(info.addressInfoFragment.getView()).contains("南京路2号"));
            FakeBackend.waitUntil(() -> Views.allTexts(info.conInfoFragment.getView()).contains("王五")
                    && Views.allTexts(info.conInfoOutFragment.getView()).contains("王五"));

            List<String> passengers = Views.allTexts(info.conInfoFragment.getView());
            assertTrue(passengers.toString(), passengers.contains("李四") && passengers.contains("1101**********002X"));
            assertTrue(Views.allTexts(info.conInfoOutFragment.getView()).contains("李四"));
            List<String> addresses = Views.allTexts(info.addressInfoFragment.getView());
            assertTrue(addresses.toString(), addresses.containsAll(java.util.Arrays.asList("朝阳路1号", "李四", "王五")));
            List<String> kinds = new java.util.ArrayList<>();
            // Gathers the lb value of every search sent; finding both 1 and 2 shows the two person
            // fragments each searched with their own value.
            for (java.util.Map<String, String> call : backend.calls) {
                if ("COMM_B2G_PassengerSearch".equals(call.get("service"))) {
                    // (?s) lets the pattern cross lines, and data without lb tags passes through
                    // unchanged.
                    kinds.add(call.get("data").replaceAll("(?s).*<lb>(.*)</lb>.*", "$1"));
                }
            }
            assertTrue(kinds.toString(), kinds.contains("1") && kinds.contains("2"));
            // Only outside persons can be added here.
            assertEquals(View.GONE, info.conInfoFragment.getView().findViewById(R.id.common_contacts_info_fragment_add_layout).getVisibility());
            // Only the outside persons' fragment offers the add entry, which the add test taps.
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
            // Rows show the kind in parentheses, two spaces, then the title.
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
            // xglx A marks the new title, sent with the title and tax number typed.
            String added = backend.lastCall("COMM_B2G_modifyInvoiceTitle").get("data");
            assertTrue(added, added.contains("<xglx>A</xglx>") && added.contains("<fptt>另一家公司</fptt>")
                    && added.contains("<nsrsbh>91310000333344445Y</nsrsbh>"));
            // The list call count before the result goes back, so the reload is detected as a rise
            // above it.
            int listed = SignedIn.count(backend, "COMM_B2G_getInvoiceTitles");
            // Unlike the passenger case, the result intent is passed along here as well.
            Shadows.shadowOf(info).receiveResult(addIntent, Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
            // The wait needs both a new list call and the company row back on screen, because the
            // row is looked up right after.
            FakeBackend.waitUntil(() -> SignedIn.count(backend, "COMM_B2G_getInvoiceTitles") > listed
                    && SignedIn.row(info.getWindow().getDecorView(), "(公司)  某某科技有限公司") != null);

            // The company row's edit icon opens the edit screen for T1.
            SignedIn.row(info.getWindow().getDecorView(), "(公司)  某某科技有限公司")
                    .findViewById(R.id.commoninvoiceschooseadapter_item_editimg).performClick();
            Intent editIntent = Shadows.shadowOf(info).getNextStartedActivity();
            final AddOrEditInvoiceHeaderActivity edit = Robolectric.buildActivity(AddOrEditInvoiceHeaderActivity.class, editIntent).setup().get();
            assertTrue(Views.texts(edit).contains("编辑发票抬头"));
            type(edit, "公司电话", "021-66668888");
            Views.click(edit, "保存");
            FakeBackend.waitUntil(edit::isFinishing);
            String edited = backend.lastCall("COMM_B2G_modifyInvoiceTitle").get("data");
            // The edit keeps the loaded ttbh and title, adds the phone, and is sent as xglx M.
            assertTrue(edited, edited.contains("<xglx>M</xglx>") && edited.contains("<ttbh>T1</ttbh>")
                    && edited.contains("<fptt>某某科技有限公司</fptt>") && edited.contains("<gsdh>021-66668888</gsdh>"));
            // 101 is the result code the edit screen is expected to finish with after a save.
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

            // The empty title stops the save before any request, so the toast appears and no call
            // reaches the backend.
            assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("COMM_B2G_modifyInvoiceTitle"));
        }
    }

    @Test
    public void anAddressIsAddedWithARegionFromThePickerAndAnotherIsEdited() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Two addresses with region codes; the list is expected to turn each set of codes into
            // region names followed by the street.
            String two = "{\"dzbh\":\"D1\",\"sjr\":\"李四\",\"sjh\":\"13911112222\",\"yzbm\":\"210000\",\"sss\":\"320000\",\"ssc\":\"320500\",\"ssq\":\"320508\",\"xxdz\":\"人民路1号\"},"
                    + "{\"dzbh\":\"D2\",\"sjr\":\"王五\",\"sjh\":\"13933334444\",\"yzbm\":\"510000\",\"sss\":\"440000\",\"ssc\":\"440100\",\"ssq\":\"440106\",\"xxdz\":\"天河路2号\"}";
            backend.answer("COMM_B2G_getFrequentlyAddress", "{\"sts\":\"0\",\"total\":2,\"dzjh\":[" + two + "]}");
            backend.answer("COMM_B2G_modifyFrequentlyAddress", "{\"sts\":\"0\"}");
            // A controller is kept so the list screen can be stopped while the add screen is open
            // and brought back afterwards.
            ActivityController<CommonInfoActivity> controller = SignedIn.openController(SignedIn.centre(backend), "常用信息", CommonInfoActivity.class);
            final CommonInfoActivity info = controller.get();
            Views.click(info, "地址");
            FakeBackend.waitUntil(() -> Views.allTexts(info.addressInfoFragment.getView()).contains("江苏省苏州市姑苏区人民路1号"));

            Views.click(info, "添加常用地址");
            Intent addIntent = Shadows.shadowOf(info).getNextStartedActivity();
            // Stopping the list screen while the add screen runs follows the order a device uses;
            // the restart later is where the reload is awaited.
            controller.pause().stop();
            final AddressInfoActivity add = Robolectric.buildActivity(AddressInfoActivity.class, addIntent).setup().get();
            assertTrue(Views.texts(add).contains("新增地址信息"));
            type(add, "收件人", "赵六");
            type(add, "手机号码", "13955556666");
            type(add, "详细地址", "深南大道3号");
            // The region row opens the picker whose wheels are dragged next.
            clickHint(add, "所在地区");
            // Each wheel is moved by one item, province first, so the city and district wheels
            // hold the lists of the region chosen before them.
            drag(add, R.id.province, 1);
            drag(add, R.id.city, 1);
            drag(add, R.id.area, 1);
            Views.click(add, "确定");
            assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.addressinfoactivity_layout_provincecityareatv)).getText().toString());
            Views.click(add, "保存");
            FakeBackend.waitUntil(add::isFinishing);
            String added = backend.lastCall("COMM_B2G_modifyFrequentlyAddress").get("data");
            // A new address is sent as xglx I, with 000000 as yzbm since no postcode was typed,
            // and the region codes the picker chose.
            assertTrue(added, added.contains("<xglx>I</xglx>") && added.contains("<sjr>赵六</sjr>") && added.contains("<sjh>13955556666</sjh>")
                    && added.contains("<xxdz>深南大道3号</xxdz>") && added.contains("<yzbm>000000</yzbm>")
                    && added.contains("<sss>440000</sss>") && added.contains("<ssc>440300</ssc>") && added.contains("<ssq>440305</ssq>"));
            // The list answer is replaced by three addresses, so the reload shows the new one.
            backend.answer("COMM_B2G_getFrequentlyAddress", "{\"sts\":\"0\",\"total\":3,\"dzjh\":[" + two + ",{\"dzbh\":\"D3\",\"sjr\":\"赵六\","
                    + "\"sjh\":\"13955556666\",\"yzbm\":\"000000\",\"sss\":\"440000\",\"ssc\":\"440300\",\"ssq\":\"440305\",\"xxdz\":\"深南大道3号\"}]}");
            // The result is delivered before the restart and resume, the order in which a
            // returning screen sees it.
            Shadows.shadowOf(info).receiveResult(addIntent, Shadows.shadowOf(add).getResultCode(), Shadows.shadowOf(add).getResultIntent());
            controller.restart().resume();
            FakeBackend.waitUntil(() -> Views.allTexts(info.addressInfoFragment.getView()).contains("广东省深圳市南山区深南大道3号"));

            // SignedIn.row finds the row holding that text, and its update button opens the edit
            // screen for D2.
            SignedIn.row(info.addressInfoFragment.getView(), "广东省广州市天河区天河路2号")
                    .findViewById(R.id.common_address_item_update).performClick();
            Intent editIntent = Shadows.shadowOf(info).getNextStartedActivity();
            final AddressInfoActivity edit = Robolectric.buildActivity(AddressInfoActivity.class, editIntent).setup().get();
            assertTrue(Views.texts(edit).contains("修改地址信息"));
            // The edit screen is filled from the row: name, phone, postcode, region names and
            // street.
            assertTrue(Views.texts(edit).toString(), Views.texts(edit).containsAll(java.util.Arrays.asList("王五", "13933334444", "510000", "广东省广州市天河区", "天河路2号")));
            type(edit, "手机号码", "13977778888");
            Views.click(edit, "保存");
            FakeBackend.waitUntil(edit::isFinishing);
            String edited = backend.lastCall("COMM_B2G_modifyFrequentlyAddress").get("data");
            // Only the phone changed, yet the edit sends every field, D2's id and the unchanged
            // region codes included, as xglx U.
            assertTrue(edited, edited.contains("<xglx>U</xglx>") && edited.contains("<dzbh>D2</dzbh>") && edited.contains("<sjr>王五</sjr>")
                    && edited.contains("<sjh>13977778888</sjh>") && edited.contains("<xxdz>天河路2号</xxdz>") && edited.contains("<yzbm>510000</yzbm>")
                    && edited.contains("<sss>440000</sss>") && edited.contains("<ssc>440100</ssc>") && edited.contains("<ssq>440106</ssq>"));
            // The edit screen finishes with 101, the same code as the invoice edit.
            assertEquals(101, Shadows.shadowOf(edit).getResultCode());
        }
    }

    @Test
    public void anAddressIsNotSavedWithoutAPhoneNumber() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            AddressInfoActivity add = Robolectric.buildActivity(AddressInfoActivity.class,
                    new Intent().putExtra("FLAG", "0")).setup().get();
            type(add, "收件人", "赵六");
            type(add, "详细地址", "深南大道3号");
            Views.click(add, "保存");

            // The missing phone stops the save with a toast, and no call reaches the backend.
            assertEquals("请填写正确的手机号码", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("COMM_B2G_modifyFrequentlyAddress"));
        }
    }

    /** Types into the field that shows the hint. */
    private static void type(Activity screen, String hint, String text) {
        // find gives null when no field shows the hint, so a wrong hint fails here with a
        // NullPointerException.
        EditText field = find(screen.getWindow().getDecorView(), hint);
        field.setText(text);
    }

    private static EditText find(View view, String hint) {
        // The search is depth-first in child order, so the first EditText whose hint matches wins.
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
        // null tells the caller that no view in this branch shows the hint.
        return null;
    }

    /** Taps the row around the empty text view that shows the hint, as a user taps it. */
    private static void clickHint(Activity screen, String hint) {
        // The hint sits on a text view that may not be clickable itself, so the loop climbs to the
        // first ancestor with a click listener.
        View view = findHint(screen.getWindow().getDecorView(), hint);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static TextView findHint(View view, String hint) {
        // A null hint is compared as empty, so a text view without a hint never matches a
        // non-empty one.
        if (view instanceof TextView && hint.contentEquals(((TextView) view).getHint() == null ? "" : ((TextView) view).getHint())) {
            return (TextView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                TextView found = findHint(((android.view.ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Drags the picker wheel up by the given number of items with a finger, and lets it settle as the screen draws it. */
    private static void drag(Activity screen, int wheelId, int items) {
        // Idling first finishes pending layout, so the wheel has its size before the touch.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        View decor = screen.getWindow().getDecorView();
        View wheel = decor.findViewById(wheelId);
        float x = wheel.getWidth() / 2f;
        float y = wheel.getHeight() / 2f;
        // One item is taken as a seventh of the wheel's height, so the drag distance grows with
        // items.
        float step = wheel.getHeight() / 7f * items;
        long down = android.os.SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Moves 100 ms apart and an up 2 s after the down make a slow drag.
            wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 100 * i, android.view.MotionEvent.ACTION_MOVE, x, y - step * i / 10, 0));
        }
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 2000, android.view.MotionEvent.ACTION_UP, x, y - step, 0));
        // Thirty draws onto a full-size bitmap canvas, with idles between, give the wheel's
        // settling scroll the frames it advances on.
        android.graphics.Canvas frame = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            decor.draw(frame);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void pullingUpTheInvoiceTitlesAsksForTheRowsAfterThoseShown() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // sjzts is raised to 3 while two rows come back, so the list has a row left to fetch.
            backend.answer("COMM_B2G_getInvoiceTitles", TWO_TITLES.replace("\"sjzts\":2", "\"sjzts\":3"));
            final CommonInfoActivity info = SignedIn.open(SignedIn.centre(backend), "常用信息", CommonInfoActivity.class);
            Views.click(info, "发票");
            FakeBackend.waitUntil(() -> Views.allTexts(info).contains("(个人)  张三"));
            int listed = SignedIn.count(backend, "COMM_B2G_getInvoiceTitles");
            View titles = info.findViewById(R.id.commoninvoiceschooseactivity_layout_lv);
            long t = android.os.SystemClock.uptimeMillis();
            // Drags from y 400 up to 10 in ten 39-pixel steps, a pull from the list's end.
            titles.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 400, 0));
            for (int i = 1; i <= 10; i++) {
                titles.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, 10, 400 - 39 * i, 0));
            }
            titles.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
            FakeBackend.waitUntil(() -> SignedIn.count(backend, "COMM_B2G_getInvoiceTitles") > listed);

            String asked = backend.lastCall("COMM_B2G_getInvoiceTitles").get("data");
            // A start of 2 equals the two rows already shown, so the next page begins after them.
            assertTrue(asked, asked.contains("<start>2</start>"));
        }
    }
}
