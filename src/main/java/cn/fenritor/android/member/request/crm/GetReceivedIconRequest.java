/*
 * Request body that adds one employee account string to BaseRequest; the field stays null until
 * setEmployeeAccount is called.
 */
package cn.fenritor.android.member.request.crm;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetReceivedIconRequest extends BaseRequest {

    private String employeeAccount;

    public String getEmployeeAccount() {
        return employeeAccount;
    }

    public void setEmployeeAccount(String employeeAccount) {
        this.employeeAccount = employeeAccount;
    }
}
