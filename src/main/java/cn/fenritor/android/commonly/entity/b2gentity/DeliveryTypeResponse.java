/*
 * A Serializable response that can only be read. It holds a success flag, a psfsjh list of Dlv
 * entries and an rtp string. success is false unless the incoming data sets it.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.Dlv;
import java.util.List;
import java.io.Serializable;

public class DeliveryTypeResponse implements Serializable {
    private boolean success;
    private List<Dlv> psfsjh;
    private String rtp;

    public boolean isSuccess() {
        return success;
    }

    public List<Dlv> getPsfsjh() {
        return psfsjh;
    }

    public String getRtp() {
        return rtp;
    }
}
