/*
 * Shows the member centre fragment full-screen by placing it in the window's content area.
 */
package cn.fenritor.android.member.activity;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.fragment.MemberCentFragment;

/**
 * The member centre as a screen of its own: the member centre fragment, with a way back.
 */
public class MemberCenterActivity extends BaseActivity {

    @Override
    public void initWidget() {
        // replace swaps out whatever the content area holds, so only this fragment is left; true
        // goes to its constructor.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, new MemberCentFragment(true)).commit();
    }
}
