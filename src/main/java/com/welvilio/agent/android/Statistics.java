/*
 * A thin static entry point for the host app. Each method passes its arguments unchanged to a
 * single static call: most go to StatisticsFacade, and one goes to MethodInfo. Member IDs, custom
 * events with or without attribute maps, user attributes, user-reported errors and page start/end
 * markers all reach the facade with no checks or state of their own.
 */
package com.welvilio.agent.android;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.welvilio.facade.StatisticsFacade;

import java.util.Map;

public class Statistics {
    /*设置自己系统中用户的ID*/
    public static void setMemberId(String userId) {
        StatisticsFacade.setMemberId(userId);
    }

    /*设置自定义事件*/
    public static void onEvent(String eventId, String eventLabel) {
        StatisticsFacade.onEvent(eventId, eventLabel);
    }

    /*设置带属性的自定义事件*/
    public static void onEvent(String eventId, String eventLabel, Map<String, Object> attributes) {
        StatisticsFacade.onEventWithAttributes(eventId, eventLabel, attributes);
    }

    /*设置用户自定义的属性*/
    public static void setUserInfo(Map<String, Object> attributes) {
        StatisticsFacade.setUserInfo(attributes);
    }

    /*设置自定义错误信息*/
    public static void setUserException(String name, String reason, String stack) {
        StatisticsFacade.setUserException(name, reason, stack);
    }

    /*开始记录自定义页面*/
    public static void onPageStart(String pageName, String pageUrl) {
        StatisticsFacade.onPageStart(pageName, pageUrl);
    }

    /*结束记录自定义页面*/
    public static void onPageEnd(String pageName, String pageUrl) {
        StatisticsFacade.onPageEnd(pageName, pageUrl);
    }

    /**
     * Passes the key, the extras string and the nonFrontend flag to the facade exactly as given.
     */
    public static void setThirdData(String key, String extras, boolean nonFrontend) {
        StatisticsFacade.setThirdData(key, extras, nonFrontend);
    }

    /**
     * Goes to MethodInfo.attachBaseContextBegin instead of the facade, so launch timing is handled
     * by the method-tracing engine.
     */
    public static void recordLaunchTime() {
        MethodInfo.attachBaseContextBegin();
    }
}
