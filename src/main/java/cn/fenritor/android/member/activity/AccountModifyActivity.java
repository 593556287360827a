/*
 * Opens the password screen with MODEL defaulting to 2, unless the launching intent already
 * carries one.
 */
package cn.fenritor.android.member.activity;

import android.os.Bundle;

/**
 * Changing the signed-in member's password: the password screen in its reset mode (MODEL 2),
 * unless the caller names another mode.
 */
public class AccountModifyActivity extends UpdatePassWordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Checking first keeps a caller's own MODEL, and the extra is written before
        // super.onCreate runs.
        if (!getIntent().hasExtra("MODEL")) {
            getIntent().putExtra("MODEL", 2);
        }
        super.onCreate(savedInstanceState);
    }
}
