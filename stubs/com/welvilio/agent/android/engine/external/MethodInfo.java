// Stand-in for the APM agent's hook API (not served): event hooks that record nothing.
package com.welvilio.agent.android.engine.external;

import android.view.View;

/**
 * Click, item, selection and page hooks all have empty bodies.
 */
public class MethodInfo {

    public static void attachBaseContextBegin() {
    }

    public static void onClickEventEnter(View view, Object owner) {
    }

    public static void onClickEventEnd() {
    }

    public static void onItemClickEnter(View view, int position, Object owner) {
    }

    public static void onItemClickEnd() {
    }

    public static void onItemSelectedEnter(View view, int position, Object owner) {
    }

    public static void onItemSelectedEnd() {
    }

    public static void onPageSelectedEnter(int position, Object owner) {
    }

    public static void onPageSelectedEnd() {
    }
}
