/*
 * Builds its form in code rather than from a layout: a title bar, then a scroll view holding six
 * single-line fields filled from the passed header and a save button. Save checks that the title
 * is filled, copies the trimmed fields into an AddOrEditInvoiceHeaderRequest and sends its XML
 * through RequestForJson's modifyInvoiceTitle behind a progress dialog. The result code tells the
 * caller which action happened. On any failure the screen stays open and shows a toast.
 */
package cn.fenritor.android.commonly.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.entity.CommonInvoiceInfo;
import cn.fenritor.android.commonly.request.AddOrEditInvoiceHeaderRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;

import org.xutils.ex.HttpException;

/**
 * Adds an invoice header (FLAG 0) or edits the one passed as "commonInvoiceInfo" (FLAG 1): title,
 * tax number, company address and phone, bank and account. Saving sends it to the server and
 * returns result 100 (added) or 101 (edited).
 */
public class AddOrEditInvoiceHeaderActivity extends BaseActivity {
    /**
     * Comes from the FLAG extra, 0 by default; any value other than 1 is treated as adding.
     */
    private int flag;
    /**
     * The header being edited. It may be null, for instance when adding; then every field starts
     * empty and no ttbh or fplx is sent.
     */
    private CommonInvoiceInfo info;
    private EditText fptt, nsrsbh, gsdz, gsdh, yhmc, yhzh;

    @Override
    public void initWidget() {
        flag = getIntent().getIntExtra("FLAG", 0);
        info = (CommonInvoiceInfo) getIntent().getSerializableExtra("commonInvoiceInfo");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TopView topView = new TopView(this, null);
        topView.setTitle(flag == 1 ? "编辑发票抬头" : "添加发票抬头");
        root.addView(topView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        fptt = field(form, "发票抬头", info == null ? null : info.getFptt());
        nsrsbh = field(form, "纳税人识别号", info == null ? null : info.getNsrsbh());
        gsdz = field(form, "公司地址", info == null ? null : info.getGsdz());
        gsdh = field(form, "公司电话", info == null ? null : info.getGsdh());
        yhmc = field(form, "开户银行", info == null ? null : info.getYhmc());
        yhzh = field(form, "银行账号", info == null ? null : info.getYhzh());
        Button save = new Button(this);
        save.setText("保存");
        form.addView(save, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(form);
        // Height 0 with weight 1 lets the scroll view take all the space left below the title bar.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * Creates a single-line field with the given hint, adds it to form in call order and returns
     * it. A null value becomes empty text.
     */
    private EditText field(LinearLayout form, String hint, String value) {
        EditText editText = new EditText(this);
        editText.setHint(hint);
        editText.setSingleLine(true);
        editText.setText(value == null ? "" : value);
        form.addView(editText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    /**
     * Trims spaces, so a field holding only blanks counts as empty.
     */
    private static String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void save() {
        // Only the title is required; the other five fields may be sent empty.
        if (TextUtils.isEmpty(text(fptt))) {
            ToastUtils.Toast_default("请填写发票抬头");
            return;
        }
        AddOrEditInvoiceHeaderRequest request = new AddOrEditInvoiceHeaderRequest();
        // "A" adds a header, "M" changes the one with this ttbh ("D", from the list, deletes).
        request.setXglx(flag == 1 ? "M" : "A");
        // ttbh and fplx come only from the passed header; without one they stay unset in the
        // request.
        if (info != null) {
            request.setTtbh(info.getTtbh());
            request.setFplx(info.getFplx());
        }
        request.setFptt(text(fptt));
        request.setNsrsbh(text(nsrsbh));
        request.setGsdz(text(gsdz));
        request.setGsdh(text(gsdh));
        request.setYhmc(text(yhmc));
        request.setYhzh(text(yhzh));
        new ProgressDialog(this, true, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).modifyInvoiceTitle(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        // A null parse counts as failure and shows the fixed save-failed text
                        // instead of the server's error message.
                        BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                        if (response != null && response.isSuccess()) {
                            // 101 for an edit and 100 for an add, so the caller can tell which
                            // happened; FLAG 1 gives 101.
                            setResult(flag == 1 ? 101 : 100);
                            finish();
                        } else {
                            ToastUtils.Toast_default(response == null ? "保存失败" : response.getErm());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                        // A network failure only shows the message. The fields keep what was
                        // typed, so the user can press save again.
                        ToastUtils.Toast_default(msg);
                    }
                });
    }
}
