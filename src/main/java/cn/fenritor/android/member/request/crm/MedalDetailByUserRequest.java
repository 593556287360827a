/*
 * Request body carrying one employee account string on top of BaseRequest, set and read through
 * plain accessors with no checks.
 */
package cn.fenritor.android.member.request.crm;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MedalDetailByUserRequest extends BaseRequest {

    private String employeeAccount;

    public String getEmployeeAccount() {
        return employeeAccount;
    }

    public void setEmployeeAccount(String employeeAccount) {
        this.employeeAccount = employeeAccount;
    }
}
