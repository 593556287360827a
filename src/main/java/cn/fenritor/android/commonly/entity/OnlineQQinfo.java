/*
 * A Serializable holder of a single qq string that can only be read, through its getter.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class OnlineQQinfo implements Serializable {
    private String qq;

    public String getQq() {
        return qq;
    }
}
