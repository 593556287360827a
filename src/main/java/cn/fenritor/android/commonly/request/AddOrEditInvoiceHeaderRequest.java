/*
 * Carries the fields of a request to add or edit an invoice header. Callers fill it through
 * setters, and nothing in the class reads the values back because it has no getters.
 */
package cn.fenritor.android.commonly.request;

public class AddOrEditInvoiceHeaderRequest extends BaseRequest {
    /**
     * Every field starts as null and stays so unless its setter is called; xglx is declared apart
     * from the others but is set the same way.
     */
    private String xglx;

    public void setXglx(String xglx) {
        this.xglx = xglx;
    }

    private String ttbh;
    private String fplx;
    private String fptt;
    private String nsrsbh;
    private String gsdz;
    private String gsdh;
    private String yhmc;
    private String yhzh;

    public void setTtbh(String ttbh) {
        this.ttbh = ttbh;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public void setFptt(String fptt) {
        this.fptt = fptt;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public void setGsdz(String gsdz) {
        this.gsdz = gsdz;
    }

    public void setGsdh(String gsdh) {
        this.gsdh = gsdh;
    }

    public void setYhmc(String yhmc) {
        this.yhmc = yhmc;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }
}
