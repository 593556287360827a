/*
 * Three String fields, account, password and name, each stored and returned unchanged with no
 * validation; being Serializable, an instance can be written out with Java serialization.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class Account implements Serializable {
    private String account;
    private String password;
    private String name;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
