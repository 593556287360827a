/*
 * Keeps one process-wide instance, made on first use; getInstance is synchronized so two threads
 * can't each create one, while ffgz itself is a plain field with no locking.
 */
package cn.fenritor.android.pay.logic;

/** What the pay flow keeps between its screens. */
public class PayCache {

    private static PayCache instance;

    /** Pay rule of the order being paid ("0": the pay result screen follows at once) */
    public String ffgz;

    private PayCache() {
    }

    public static synchronized PayCache getInstance() {
        if (instance == null) {
            instance = new PayCache();
        }
        return instance;
    }
}
