/*
 * Exposes two strings, yzjg and yzts, from a budget-control check; both are null when absent.
 */
package cn.fenritor.android.commonly.response;

public class CommonBudgetControlResponse extends BaseResponse {
    private String yzjg;
    private String yzts;

    public String getYzjg() {
        return yzjg;
    }

    public String getYzts() {
        return yzts;
    }
}
