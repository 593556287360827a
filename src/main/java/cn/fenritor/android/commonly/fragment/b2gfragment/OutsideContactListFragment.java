/*
 * Builds in code a vertical form with a name field, a phone field and an add button. A click trims
 * and checks both fields. When the host is CommonContactActivity, the click then ends that
 * activity with its already chosen contacts plus the new one.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.CommonContactActivity;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.ToastUtils;

import java.util.ArrayList;

/**
 * The "outside contact" page of the contact picker: a traveller from outside the company, typed
 * in by name and phone, joins the chosen travellers and the picker returns them.
 */
public class OutsideContactListFragment extends BaseFragment {
    private EditText nameEdit;
    private EditText phoneEdit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The views are created here, so addContact can only read them after onCreateView has run.
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        nameEdit = new EditText(getActivity());
        nameEdit.setHint("姓名");
        nameEdit.setSingleLine(true);
        phoneEdit = new EditText(getActivity());
        phoneEdit.setHint("手机号码");
        phoneEdit.setSingleLine(true);
        Button add = new Button(getActivity());
        add.setText("添加");
        root.addView(nameEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(phoneEdit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(add, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addContact();
            }
        });
        return root;
    }

    private void addContact() {
        // Both values are trimmed, so spaces around the input are dropped and an entry of only
        // spaces counts as empty.
        String name = nameEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // checkOrderEditName returns a message when the name fails and an empty or null one when
        // it passes; a message is shown as a toast and nothing is added.
        String fault = CheckColumn.checkOrderEditName(name);
        if (!TextUtils.isEmpty(fault)) {
            ToastUtils.Toast_default(fault);
            return;
        }
        // The phone is optional: an empty phone skips the check, while a non-empty phone must pass
        // CheckColumn.checkPhone, or the toast shows and nothing is added.
        if (!TextUtils.isEmpty(phone) && !CheckColumn.checkPhone(phone)) {
            ToastUtils.Toast_default("请输入正确的手机号码");
            return;
        }
        // Under any other activity, even a valid entry does nothing.
        if (getActivity() instanceof CommonContactActivity) {
            CommonContactActivity activity = (CommonContactActivity) getActivity();
            Contact contact = new Contact();
            contact.setName(name);
            contact.setPhone(phone);
            // The chosen list is copied, so the activity's haschoosecontactlist itself is not
            // changed. The new contact goes last with no duplicate check, so adding the same name
            // twice gives two entries.
            ArrayList<Contact> chosen = new ArrayList<Contact>(activity.haschoosecontactlist);
            chosen.add(contact);
            // The whole list goes to doFinish, with the earlier choices first.
            activity.doFinish(chosen);
        }
    }
}
