/*
 * Hosts `ContactChooseFragment` for picking or editing a contact and returns the result to the
 * caller. The incoming contact is read from the "contactinfo" extra. On submit the fragment's
 * input is validated, and its contact is sent back under the same key with result code 100.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.ContactChooseFragment;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.contactchooseinfoactivity_layout)
public class ContactChooseInfoActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.contactchooseinfo_layout_topview)
    TopView layout_topview;
    @ViewInject(R.id.contactchooseinfo_layout_button)
    SubmitButton layout_button;
    @ViewInject(R.id.contactchooseinfo_layout_liner)
    LinearLayout contactinfo_liner;
    /**
     * Public so code outside this class can read the contact that was passed in; it is set before
     * the fragment is committed.
     */
    public Contact choosecontact;
    /**
     * Created with the activity, so `onClick` can call it even before the transaction has attached
     * it.
     */
    ContactChooseFragment chooseFragment = new ContactChooseFragment();

    @Override
    public void initWidget() {
        initJumpData();
        initView();
    }

    private void initView() {
        layout_topview.setTitle(getResources().getString(R.string.contacteditinfotitle));
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.contactchooseinfo_layout_liner, chooseFragment);
        transaction.commit();
        layout_button.setOnClickListener(this);
    }

    private void initJumpData() {
        choosecontact = (Contact) getIntent().getSerializableExtra("contactinfo");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.contactchooseinfo_layout_button:
                // Only input accepted by the fragment's check is returned; on failure the screen
                // stays open.
                if (chooseFragment.checkInput(true)) {

                    Contact contact = chooseFragment.getContact();
                    Intent intent = new Intent();
                    intent.putExtra("contactinfo", contact);
                    // Callers must match result code 100 and read the "contactinfo" extra to get
                    // the edited contact.
                    setResult(100, intent);
                    finish();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

}
