package cn.fenritor.android.commonly.activity;

public class AddOrEditInvoiceHeaderActivity extends BaseActivity {

    @Override
    public void initWidget() {
    }
}
