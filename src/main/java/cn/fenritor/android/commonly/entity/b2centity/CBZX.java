/*
 * A Serializable pair of strings, cbzxid and cbzxmc, exposed through getters only.
 */
package cn.fenritor.android.commonly.entity.b2centity;

import java.io.Serializable;

public class CBZX implements Serializable {
    private String cbzxid;
    private String cbzxmc;

    public String getCbzxid() {
        return cbzxid;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }
}
