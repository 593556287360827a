/*
 * Wraps a list of Passengerdx travellers for the check-and-get-VIP-info request and serializes it
 * with XStream in toXML.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.member.entity.Passengerdx;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class fhzyCheckAndGetVipInfoRequest extends BaseRequest {


    /**
     * 旅客集合
     */
    private List<Passengerdx> passengerjh;

    public List<Passengerdx> getPassengerjh() {
        return passengerjh;
    }

    public void setPassengerjh(List<Passengerdx> passengerjh) {
        this.passengerjh = passengerjh;
    }

    @Override
    public String toXML() {
        XStream stream = new XStream();
        // Each list entry is written as passengerdx and the root as request, instead of their
        // fully qualified class names; a null list is left out of the output.
        stream.alias("passengerdx",Passengerdx.class);
        stream.alias("request",cn.fenritor.android.member.request.fhzyCheckAndGetVipInfoRequest.class);
        return stream.toXML(this);
    }
}
