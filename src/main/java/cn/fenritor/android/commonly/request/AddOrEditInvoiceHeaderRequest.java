package cn.fenritor.android.commonly.request;

public class AddOrEditInvoiceHeaderRequest extends BaseRequest {
    private String xglx;

    public void setXglx(String xglx) {
        this.xglx = xglx;
    }
}
