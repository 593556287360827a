/*
 * Places TravelAndApprovalSubsidystandardFragment in a bare FrameLayout created in code. It copies
 * the "Subsidyatandardinfos" extra into the fragment's arguments under the same key.
 */
package cn.fenritor.android.approval.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import cn.fenritor.android.approval.fragment.TravelAndApprovalSubsidystandardFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;

/**
 * 差旅补助标准: hosts TravelAndApprovalSubsidystandardFragment, handing it the standards given in
 * this screen's extra "Subsidyatandardinfos" (the list stays blank without it).
 */
public class TravelAndApprovalSubsidystandardActivity extends BaseActivity {

    @Override
    public void initWidget() {
        FrameLayout layout = new FrameLayout(this);
        // replace needs an id on a view in the hierarchy to find the container, so the platform id
        // android.R.id.list_container is used for that.
        layout.setId(android.R.id.list_container);
        setContentView(layout);
        TravelAndApprovalSubsidystandardFragment fragment = new TravelAndApprovalSubsidystandardFragment();
        Bundle bundle = new Bundle();
        // A missing extra yields null, which is stored as is.
        bundle.putSerializable("Subsidyatandardinfos", getIntent().getSerializableExtra("Subsidyatandardinfos"));
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.list_container, fragment).commit();
    }
}
