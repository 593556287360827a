/*
 * Drives the member info screen against a stubbed backend. Each test signs in, opens the info
 * screen from the member centre through the row labelled with the member's name, optionally edits
 * fields, presses 保存, and then reads the memberModify request that the backend recorded. The tests
 * cover a normal save that also updates the cached member, the local English-name format check,
 * and document details taken from sign-in that must be sent back unchanged.
 */
package cn.fenritor.android.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.member.activity.UserInfoActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Member info: the member centre's name row opens 个人资料 (UserInfoActivity), whose 保存 sends memberModify. */
@RunWith(RobolectricTestRunner.class)
public class MemberInfoTest {

    @Test
    public void editedInfoIsSentAndKept() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Status 0 is the answer this screen treats as a successful save, which lets it close
            // afterwards.
            backend.answer("COMM_B2G_memberModify", "{\"sts\":\"0\"}");
            // The info screen is opened from a signed-in member centre built on the same backend,
            // so it starts from that sign-in's cached member.
            final UserInfoActivity info = SignedIn.open(SignedIn.centre(backend), "张三", UserInfoActivity.class);
            // Checks that the screen was filled from the cached member before anything is edited.
            assertTrue(Views.texts(info).contains("张三"));
            ((EditText) info.findViewById(R.id.member_info_userename)).setText("ZHANG/SANFENG");
            ((EditText) info.findViewById(R.id.member_info_address)).setText("上海市浦东新区世纪大道100号");
            Views.click(info, "保存");
            // Saving completes asynchronously, so the assertions wait until the screen is
            // finishing instead of running right after the click.
            FakeBackend.waitUntil(info::isFinishing);

            String sent = backend.lastCall("COMM_B2G_memberModify").get("data");
            // The untouched name and psgid are checked as well, so a save must send the whole
            // record and not only the edited fields.
            assertTrue(sent, sent.contains("<psgid>C001</psgid>") && sent.contains("<ygxm>张三</ygxm>")
                    && sent.contains("<ywm>ZHANG/SANFENG</ywm>") && sent.contains("<lxdz>上海市浦东新区世纪大道100号</lxdz>"));
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
            // A successful answer must also write the edited English name back to the locally
            // cached member.
            assertEquals("ZHANG/SANFENG", CacheLoginMemberInfo.getVipMember().getYwxm());
        }
    }

    @Test
    public void anEnglishNameWithoutItsSlashIsRefused() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_memberModify", "{\"sts\":\"0\"}");
            UserInfoActivity info = SignedIn.open(SignedIn.centre(backend), "张三", UserInfoActivity.class);
            ((EditText) info.findViewById(R.id.member_info_userename)).setText("ZHANG SAN");
            Views.click(info, "保存");

            assertEquals("英文姓名格式应为姓/名", ShadowToast.getTextOfLatestToast());
            // Both checks show the refusal happens locally: no memberModify call was recorded and
            // the screen stays open.
            assertNull(backend.lastCall("COMM_B2G_memberModify"));
            assertFalse(info.isFinishing());
        }
    }

    @Test
    public void aPassportKeepsItsIssuingCountryWhenTheInfoIsSaved() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_memberModify", "{\"sts\":\"0\"}");
            backend.answer("COMM_B2G_getMemberCRMInfo", "{\"sts\":\"0\",\"kyjf\":\"1200\",\"kykq\":\"3\",\"yckye\":\"500\"}");
            // Signs in with an answer whose zjjh list holds one document entry with a number,
            // issuing country and nationality, so there is a document for the info screen to carry
            // through a save.
            android.content.Intent home = cn.fenritor.android.testsupport.Steps.signIn(backend, "{\"sts\":\"0\",\"clkid\":\"C001\",\"hyid\":\"H001\","
                    + "\"xm\":\"张三\",\"ywxm\":\"ZHANG/SAN\",\"sjh\":\"13800138000\",\"yggh\":\"E007\","
                    + "\"zjjh\":[{\"zjlx\":\"1003402\",\"zjhm\":\"E12345678\",\"zjqfgdh\":\"CN\",\"gjzw\":\"中国\",\"zjyxq\":\"2035-01-01\"}]}");
            cn.fenritor.android.index.activity.IndexActivity index = org.robolectric.Robolectric
                    .buildActivity(cn.fenritor.android.index.activity.IndexActivity.class, home).setup().get();
            Views.tap(index.findViewById(R.id.index_bottom_menu_vip_layout));
            final android.widget.TextView cards = index.vipFragment.getView().findViewById(R.id.member_cent_fargment_card_tv);
            // Waiting until the card label reads 3张, the kykq value from the CRM answer, shows the
            // member centre has finished loading before the info screen is opened from it.
            FakeBackend.waitUntil(() -> "3张".contentEquals(cards.getText()));
            final UserInfoActivity info = SignedIn.open(index, "张三", UserInfoActivity.class);
            // Nothing is edited, so the document fields must come through exactly as sign-in
            // supplied them.
            Views.click(info, "保存");
            FakeBackend.waitUntil(info::isFinishing);

            String sent = backend.lastCall("COMM_B2G_memberModify").get("data");
            assertTrue(sent, sent.contains("<zjhm>E12345678</zjhm>") && sent.contains("<zjqfgdh>CN</zjqfgdh>")
                    && sent.contains("<gjzw>中国</gjzw>"));
        }
    }
}
