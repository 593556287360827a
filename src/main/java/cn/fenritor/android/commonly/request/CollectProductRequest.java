/*
 * Carries the values of a collect-product request, set one by one through setters; only czlx can
 * be read back.
 */
package cn.fenritor.android.commonly.request;

public class CollectProductRequest extends BaseRequest {
    private String cplx;
    private String czlx;
    private String cpid;
    private String cpbh;
    private String cpmc;
    private String zdj;
    private String tbtp;

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    /**
     * czlx is the one field with a getter, so callers can check which value they set; it is null
     * if setCzlx was never called.
     */
    public String getCzlx() {
        return czlx;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public void setCpid(String cpid) {
        this.cpid = cpid;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public void setCpmc(String cpmc) {
        this.cpmc = cpmc;
    }

    public void setZdj(String zdj) {
        this.zdj = zdj;
    }

    public void setTbtp(String tbtp) {
        this.tbtp = tbtp;
    }

    /**
     * gysid is declared after the setters but works like the other fields: it is null until set.
     */
    private String gysid;

    public void setGysid(String gysid) {
        this.gysid = gysid;
    }
}
