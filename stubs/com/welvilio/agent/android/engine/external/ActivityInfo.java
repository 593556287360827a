// Stand-in for the APM agent's hook API (not served): page lifecycle hooks that record nothing.
package com.welvilio.agent.android.engine.external;

/**
 * Every activity and fragment lifecycle hook has an empty body, so start and end calls may come in
 * any order or unpaired without effect.
 */
public class ActivityInfo {

    public static void endPauseActivity(String name) {
    }

    public static void endResumeTrace(String name) {
    }

    public static void endStartTrace(String name) {
    }

    public static void endTraceFragment(String name) {
    }

    public static void onReStartTrace(String name) {
    }

    public static void onStartTrace(String name) {
    }

    public static void pauseActivity(String name) {
    }

    public static void resumeActivity(String name) {
    }

    public static void startTraceFragment(String name) {
    }

    public static void endOnActivityCreated(Object activity, String name) {
    }

    public static void endOnDestroyView(Object activity, String name) {
    }

    public static void endOnViewCreated(Object activity, String name) {
    }

    public static void startOnActivityCreated(Object activity, String name) {
    }

    public static void startOnDestroyView(Object activity, String name) {
    }

    public static void startOnViewCreated(Object activity, String name) {
    }

    public static void endCreateFragment(Object activity, Object fragment) {
    }

    public static void endOnResumeFragment(Object activity, Object fragment) {
    }

    public static void endOnStartFragment(Object activity, Object fragment) {
    }

    public static void pauseFragment(Object activity, Object fragment) {
    }

    public static void startCreateFragment(Object activity, Object fragment) {
    }

    public static void startOnResumeFragment(Object activity, Object fragment) {
    }

    public static void startOnStartFragment(Object activity, Object fragment) {
    }

    public static void endOnHiddenChanged(Object activity, Object fragment, boolean value) {
    }

    public static void endUserVisibleHint(Object activity, Object fragment, boolean value) {
    }

    public static void startOnHiddenChanged(Object activity, Object fragment, boolean value) {
    }

    public static void startUserVisibleHint(Object activity, Object fragment, boolean value) {
    }

    public static void stopActivity() {
    }
}
