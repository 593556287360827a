/*
 * Sets up the state every approval test starts from. It registers the company-settings and
 * base-data answers and empties the static form cache by reflection. It then runs the shared
 * stored sign-in and blocks until both the cache's traveltype and the company-settings request are
 * in place.
 */
package cn.fenritor.android.approval;

import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;

import java.lang.reflect.Field;

/** Steps the approval tests share: the stored sign-in that loads the approval base data. */
final class ApprovalSteps {

    private ApprovalSteps() {
    }

    /** In a freshly started app, signs 张三 in through the start (stored sign-in) and waits until the base data of applications has loaded. */
    static void signIn(FakeBackend backend) throws Exception {
        backend.answer("COMM_B2G_getCompanySet", "{\"sts\":\"0\",\"issprfs\":\"3\",\"isjjsp\":\"0\"}");
        // The loan test later picks 备用金 from this data and expects its sjbh, 3120163102, in the
        // saved request rather than the name.
        backend.answer("COMM_B2G_getBaseData", "{\"sts\":\"0\",\"lbjh\":["
                + "{\"lb\":\"312011604\",\"sjjh\":[{\"sjbh\":\"31201160401\",\"sjmc\":\"机票\"}]},"
                + "{\"lb\":\"312011630\",\"sjjh\":[]},"
                + "{\"lb\":\"312011615\",\"sjjh\":[{\"sjbh\":\"3120161501\",\"sjmc\":\"公务出差\"},{\"sjbh\":\"3120161502\",\"sjmc\":\"培训\"}]},"
                + "{\"lb\":\"312011613\",\"sjjh\":[]},{\"lb\":\"312011610\",\"sjjh\":[]},"
                + "{\"lb\":\"312011631\",\"sjjh\":[{\"sjbh\":\"3120163101\",\"sjmc\":\"差旅借款\"},{\"sjbh\":\"3120163102\",\"sjmc\":\"备用金\"}]}]}");
        // As after a fresh start: the forms' cache holds nothing from an earlier test (destinations, selections, base data).
        Field cache = ApprovalCache.class.getDeclaredField("approvalCache");
        cache.setAccessible(true);
        // Field.set accepts a null target only for a static field, so this empties the shared
        // cache itself and not one instance's copy.
        cache.set(null, null);
        Steps.signIn(backend, "{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"cbzxid\":\"CB1\",\"cbzxmc\":\"研发部\",\"bmmc\":\"研发部\"}");
        // Waiting on both keeps a test from starting while either one is still pending.
        FakeBackend.waitUntil(() -> ApprovalCache.getInstance().traveltype != null && backend.lastCall("COMM_B2G_getCompanySet") != null);
    }
}
