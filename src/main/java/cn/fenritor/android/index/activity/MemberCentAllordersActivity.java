/*
 * Hosts `MemberCentAllOrderFragment`, passing it the intent's "type" extra (default 0) as the
 * argument "TYPE". `initJumpData` runs before the transaction, so the arguments are set before the
 * fragment is attached.
 */
package cn.fenritor.android.index.activity;

import android.os.Bundle;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MemberCentAllOrderFragment;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.member_cent_allorders_layout)
public class MemberCentAllordersActivity extends BaseActivity{
    int type;
    /**
     * Created with the activity; `setArguments` must be called on it before it is added.
     */
    MemberCentAllOrderFragment orderFragment=new MemberCentAllOrderFragment();
    @Override
    public void initWidget() {
        initJumpData();
        // `replace` removes any fragment already in the container before adding this one.
        getSupportFragmentManager().beginTransaction().replace(R.id.member_cent_allorders_content_layout, orderFragment).commit();
    }
    private void initJumpData() {
        type=getIntent().getIntExtra("type", 0);
        Bundle bundle=new Bundle();
        bundle.putInt("TYPE", type);
        orderFragment.setArguments(bundle);
    }

}
