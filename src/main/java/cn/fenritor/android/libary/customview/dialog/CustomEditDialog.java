/*
 * Builds on CustomDialog by hiding its title and filling its body with a prompt label and a text
 * field. setPormot returns the dialog for chaining and hides the label when given blank text.
 * checkInput reports blank input through a toast and a false result, and the typed text is read or
 * replaced through the two content methods.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

public class CustomEditDialog extends CustomDialog {

    TextView promot_tv;
    EditText reason_et;

    public CustomEditDialog(Context context) {
        super(context);
        setTitleGone();
        // setCustomView returns the inflated body, from which both child views are looked up.
        View view = setCustomView(R.layout.custom_eidt_dialog);
        promot_tv = (TextView) view.findViewById(R.id.custom_edit_dialog_promot);
        reason_et = (EditText) view.findViewById(R.id.custom_edit_dialog_edit);
    }

    public CustomEditDialog setPormot(String promot) {
        // Blank follows commons-lang: null, empty or whitespace only, so "  " hides the label just
        // as null does.
        if (StringUtils.isNotBlank(promot)) {
            SetViewUtils.setVisible(promot_tv, true);
            SetViewUtils.setView(promot_tv, promot);
        } else {
            SetViewUtils.setVisible(promot_tv, false);
        }
        return this;
    }

    public String getEidtContent() {
        return reason_et.getText().toString();
    }

    public void setEidtContent(String content) {
        reason_et.setText(content);
    }

    public boolean checkInput() {
        // Whitespace-only text fails too; a valid result still returns the untrimmed text through
        // getEidtContent.
        if (StringUtils.isBlank(getEidtContent())) {
            ToastUtils.Toast_default("请输入原因");
            return false;
        } else {
            return true;
        }
    }
}
