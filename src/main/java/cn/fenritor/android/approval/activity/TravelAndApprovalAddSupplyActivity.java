/*
 * initWidget builds the form in code: a spinner of the consumption types cached in ApprovalCache,
 * then amount, date and explanation fields and a save button. In edit mode it then fills the
 * fields from the cached supply detail. doSave requires an amount and fills a
 * TravelAndApprovalAddSupplyRequest whose czlx and reimbursement fields depend on the mode. It
 * posts the request's XML through RequestForJson.collectionCost behind a ProgressDialog.
 */
package cn.fenritor.android.approval.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalShijianinfos;
import cn.fenritor.android.approval.request.TravelAndApprovalAddSupplyRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalSupplyDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 新增/修改费用补录单: consumption type, amount, date and explanation of one expense, saved with
 * COMM_B2G_collectionCost. Extra "type" 2 edits the record "fybldh" held in
 * ApprovalCache.supplyDetailResponse; otherwise a new record is added, of reimbursement type
 * "BXLX" when given.
 */
public class TravelAndApprovalAddSupplyActivity extends BaseActivity {

    private Spinner type_spinner;
    private EditText price_edit;
    private EditText date_edit;
    private EditText note_edit;
    /**
     * Read from ApprovalCache once and never reloaded. Names are added in the same order, so
     * spinner position i always names spendtypes.get(i), which doSave relies on to pick xflx.
     */
    private List<TravelAndApprovalShijianinfos> spendtypes;
    private boolean isEdit;
    private String fybldh;

    @Override
    public void initWidget() {
        // getIntExtra falls back to 1, so a missing "type" extra opens the screen in add mode;
        // only exactly 2 means edit.
        isEdit = 2 == getIntent().getIntExtra("type", 1);
        fybldh = getIntent().getStringExtra("fybldh");
        spendtypes = ApprovalCache.getInstance().spendtypes;
        // Without cached types the spinner is empty and doSave sends no xflx, rather than failing
        // on a null list.
        if (spendtypes == null) {
            spendtypes = new ArrayList<>();
        }
        // 15 dp in pixels for the page padding: at density 3.0 this is 45 px on every side.
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(this);
        title.setText(isEdit ? "修改费用补录单" : "新增费用补录单");
        layout.addView(title);

        List<String> names = new ArrayList<>();
        for (TravelAndApprovalShijianinfos type : spendtypes) {
            names.add(type.getSjmc());
        }
        type_spinner = new Spinner(this);
        type_spinner.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, names));
        layout.addView(type_spinner);

        price_edit = new EditText(this);
        price_edit.setHint("费用金额");
        price_edit.setInputType(android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_FLAG_DECIMAL);
        layout.addView(price_edit);

        date_edit = new EditText(this);
        date_edit.setHint("费用发生日期");
        // The date starts as today's date from VeDate and is free text; in edit mode it is
        // overwritten below.
        date_edit.setText(VeDate.getStringDateShort());
        layout.addView(date_edit);

        note_edit = new EditText(this);
        note_edit.setHint("费用说明");
        layout.addView(note_edit);

        Button save_btn = new Button(this);
        save_btn.setText("保存");
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doSave();
            }
        });
        layout.addView(save_btn);
        setContentView(layout);

        // Prefilling runs after the views exist. If edit mode has no cached detail, the form keeps
        // its add defaults, but saving still sends czlx "2".
        TravelAndApprovalSupplyDetailResponse detail = ApprovalCache.getInstance().supplyDetailResponse;
        if (isEdit && detail != null) {
            // The loop does not stop at a match, so if several types share the detail's xflx the
            // last one ends up selected. With no match the spinner keeps its first entry.
            for (int i = 0; i < spendtypes.size(); i++) {
                if (spendtypes.get(i).getSjbh() != null && spendtypes.get(i).getSjbh().equals(detail.getXflx())) {
                    type_spinner.setSelection(i);
                }
            }
            price_edit.setText(detail.getFyfsje());
            date_edit.setText(detail.getFyfssj());
            note_edit.setText(detail.getFysm());
        }
    }

    private void doSave() {
        String price = price_edit.getText().toString().trim();
        // The amount is the only field checked; the date and explanation may be sent empty.
        if (StringUtils.isBlank(price)) {
            ToastUtils.Toast_default("请填写费用金额");
            return;
        }
        TravelAndApprovalAddSupplyRequest request = new TravelAndApprovalAddSupplyRequest();
        // The cache is read again at save time, so bxlx and bllx come from the detail held now.
        // With no detail, an edit goes out with bldh but without bxlx or bllx.
        TravelAndApprovalSupplyDetailResponse detail = ApprovalCache.getInstance().supplyDetailResponse;
        if (isEdit) {
            request.setCzlx("2");
            request.setBldh(fybldh);
            if (detail != null) {
                request.setBxlx(detail.getBxlx());
                request.setBllx(detail.getBllx());
            }
        } else {
            request.setCzlx("1");
            request.setBxlx(getIntent().getStringExtra("BXLX"));
        }
        int position = type_spinner.getSelectedItemPosition();
        // getSelectedItemPosition returns -1 when nothing is selected, as with an empty spinner.
        // The range check keeps get from throwing, and xflx is simply left unset.
        if (position >= 0 && position < spendtypes.size()) {
            request.setXflx(spendtypes.get(position).getSjbh());
        }
        request.setFyfsje(price);
        request.setFyfssj(date_edit.getText().toString().trim());
        request.setFysm(note_edit.getText().toString().trim());
        request.setSfxybx("1");
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).collectionCost(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                if (response != null && response.isSuccess()) {
                    ToastUtils.Toast_default("保存成功！");
                    finish();
                } else if (response != null) {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default(msg);
            }
        });
    }
}
