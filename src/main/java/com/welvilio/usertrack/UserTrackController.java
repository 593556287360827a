/*
 * Passes activity, fragment and user-action callbacks into the shared UserTrackManager singleton,
 * which holds the recorded track data. start switches the manager on and then registers this
 * object with the three event dispatchers. stop undoes that and flushes the manager's cache last.
 * Each event callback hands a non-null event to a private forwardEvent overload, which calls
 * record on the manager. The static accessors and limit setters go straight to the same singleton
 * and never look at started.
 */
package com.welvilio.usertrack;

import com.welvilio.activity.ActivityEvent;
import com.welvilio.activity.ActivityEventDispatcher;
import com.welvilio.activity.ActivityEventListener;
import com.welvilio.agent.android.business.entity.UserTrackBean;
import com.welvilio.core.Agent;
import com.welvilio.fragment.FragmentEvent;
import com.welvilio.fragment.FragmentEventDispatcher;
import com.welvilio.fragment.FragmentEventListener;
import com.welvilio.service.BaseService;
import com.welvilio.useraction.UserActionDispatcher;
import com.welvilio.useraction.UserActionEvent;
import com.welvilio.useraction.UserActionListener;

import java.util.List;

public final class UserTrackController extends BaseService implements UserActionListener, ActivityEventListener, FragmentEventListener {
    /**
     * Set by start and cleared by stop. It is volatile so that a read outside the synchronized
     * methods sees the latest value.
     */
    private volatile boolean started = false;

    public UserTrackController(Agent agent) {
        super(agent);
    }

    /**
     * Starts only once. A second call while started logs ALREADY_STARTED and returns false without
     * registering again, so this method never adds the listener to a dispatcher twice. The manager
     * is started before the registrations, so the first forwarded event reaches a running manager.
     * The method shares its lock with stop, so the two never interleave.
     */
    @Override
    public final synchronized boolean start() {
        this.logState("UserTrack", ServiceState.STARTING);
        if (!this.started) {
            this.started = true;
            UserTrackManager.SingletonHolder.INSTANCE.start();
            ActivityEventDispatcher.getInstance().register(this);
            FragmentEventDispatcher.getInstance().register(this);
            UserActionDispatcher.getInstance().register(this);
            this.logState("UserTrack", ServiceState.STARTED);
            return true;
        } else {
            this.logState("UserTrack", ServiceState.ALREADY_STARTED);
            return false;
        }
    }

    /**
     * Runs even when not started and always returns true. The manager is stopped and all three
     * listeners are removed before flushCache, so events stop coming through this controller
     * before the final flush.
     */
    @Override
    public final synchronized boolean stop() {
        this.logState("UserTrack", ServiceState.STOPPING);
        this.started = false;
        UserTrackManager.SingletonHolder.INSTANCE.stop();
        ActivityEventDispatcher.getInstance().unregister(this);
        FragmentEventDispatcher.getInstance().unregister(this);
        UserActionDispatcher.getInstance().unregister(this);
        UserTrackManager.SingletonHolder.INSTANCE.flushCache();
        this.logState("UserTrack", ServiceState.STOPPED);
        return true;
    }

    /**
     * Null events are dropped. A non-null event goes to the ActivityEvent overload of
     * forwardEvent, which the compiler picks from the parameter type.
     */
    @Override
    public final void onActivityEvent(ActivityEvent event) {
        if (event != null) {
            if (event != null) {
                forwardEvent(event);
            }

        }
    }

    @Override
    public final void onFragmentEvent(FragmentEvent event) {
        if (event != null) {
            if (event != null) {
                forwardEvent(event);
            }

        }
    }

    /**
     * Required by a listener interface. This controller keeps nothing to reset, so the method is
     * empty.
     */
    @Override
    public final void onReset() {
    }

    @Override
    public final void onUserEvent(UserActionEvent event) {
        if (event != null) {
            if (event != null) {
                forwardEvent(event);
            }

        }
    }

    /**
     * The three forwardEvent overloads differ only in parameter type, so each event reaches the
     * matching record overload on the manager.
     */
    private static void forwardEvent(UserActionEvent event) {
        if (event != null) {
            UserTrackManager.SingletonHolder.INSTANCE.record(event);
        }

    }

    private static void forwardEvent(FragmentEvent event) {
        if (event != null) {
            UserTrackManager.SingletonHolder.INSTANCE.record(event);
        }

    }

    private static void forwardEvent(ActivityEvent event) {
        if (event != null) {
            UserTrackManager.SingletonHolder.INSTANCE.record(event);
        }

    }

    private static UserTrackBean[] peekTrackBeans() {
        return UserTrackManager.SingletonHolder.INSTANCE.peekTrackBeans();
    }

    /**
     * Both track getters read the singleton directly, so this class puts no start or stop
     * condition on them.
     */
    public static List<UserTrackBean> getTrackList() {
        return UserTrackManager.SingletonHolder.INSTANCE.getTrackList();
    }

    public static UserTrackBean[] getTrackArray() {
        return UserTrackManager.SingletonHolder.INSTANCE.getTrackArray();
    }

    /**
     * The limit is passed on unchanged, and any range check is left to the manager.
     */
    public static void setCacheLimit(int limit) {
        UserTrackManager.SingletonHolder.INSTANCE.setCacheLimit(limit);
    }

    public static void setFlushLimit(int limit) {
        UserTrackManager.SingletonHolder.INSTANCE.setFlushLimit(limit);
    }

    private static void flushCache() {
        UserTrackManager.SingletonHolder.INSTANCE.flushCache();
    }
}
