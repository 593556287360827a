/*
 * Singleton that moves activity and fragment events off the calling thread onto one HandlerThread
 * and applies them there to an ActivityDataCache and a FragmentDataCache. initialize with a
 * non-null agent creates the caches, and startWorker creates the thread; postBundle drops events
 * while the worker is not ready. Each event travels in a Bundle under a key that matches its
 * message code. WorkerHandler unpacks it, so all cache updates happen in arrival order on that
 * thread. A flush message, queued behind earlier events, copies the quit flag onto the newest
 * stored activity.
 */
package com.welvilio.view;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.welvilio.activity.ActivityEvent;
import com.welvilio.agent.android.business.entity.ActivityResultBean;
import com.welvilio.core.Agent;
import com.welvilio.event.ParcelableEvent;
import com.welvilio.fragment.FragmentEvent;
import com.welvilio.log.AgentLogger;

import java.util.List;

public final class ViewDataManager {
    /**
     * Message codes. WorkerHandler switches on the same values written as the literals 1, 2 and 3.
     */
    private static final byte MSG_ACTIVITY = 1;
    private static final byte MSG_FRAGMENT = 2;
    private static final byte MSG_FLUSH = 3;
    /**
     * Bundle keys, one per event type. The same strings appear as literals in onActivityEvent,
     * onFragmentEvent and handleMessage.
     */
    private static final String ACTIVITY_KEY = "activity_data";
    private static final String FRAGMENT_KEY = "fragment_data";
    private HandlerThread workerThread;
    private Handler handler;
    private ActivityDataCache activityCache;
    private FragmentDataCache fragmentCache;
    private Agent agent;

    private ViewDataManager() {
    }

    public static ViewDataManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Creates new caches only when the agent is non-null and the manager lacks its agent or either
     * cache. Repeated calls therefore keep the existing caches and their data, and a null agent
     * changes nothing.
     */
    public static ViewDataManager initialize(Agent agent) {
        ViewDataManager manager = SingletonHolder.INSTANCE;
        if (agent != null && (manager.agent == null || manager.fragmentCache == null || manager.activityCache == null)) {
            manager.agent = agent;
            manager.activityCache = new ActivityDataCache(agent);
            manager.fragmentCache = new FragmentDataCache();
        }

        return SingletonHolder.INSTANCE;
    }

    private void initComponents(Agent agent) {
        if (agent != null && (this.agent == null || this.fragmentCache == null || this.activityCache == null)) {
            this.agent = agent;
            this.activityCache = new ActivityDataCache(agent);
            this.fragmentCache = new FragmentDataCache();
        }

    }

    /**
     * The event is not applied here but posted to the worker, so the cache sees it later on that
     * thread.
     */
    public final void onActivityEvent(ActivityEvent event) {
        this.postBundle((byte)1, "activity_data", event);
    }

    public final void onFragmentEvent(FragmentEvent event) {
        this.postBundle((byte)2, "fragment_data", event);
    }

    /**
     * When the worker is not ready, nothing is sent and the event is lost. Readiness is checked
     * again just before sending, because stopWorker may run while the bundle is being built.
     */
    private void postBundle(byte what, String key, ParcelableEvent event) {
        if (this.isWorkerReady()) {
            Message message = this.handler.obtainMessage(what);
            Bundle bundle = new Bundle(1);
            bundle.putParcelable(key, event);
            message.setData(bundle);
            if (this.isWorkerReady()) {
                this.handler.sendMessage(message);
            }
        }
    }

    /**
     * Ready only when the thread exists and is alive, and both the thread and the handler have a
     * looper.
     */
    private boolean isWorkerReady() {
        return this.workerThread != null && this.handler != null && this.workerThread.isAlive() && this.workerThread.getLooper() != null && this.handler.getLooper() != null;
    }

    private void cacheActivity(ActivityEvent event) {
        if (event != null) {
            this.activityCache.handleActivityEvent(event);
        }

    }

    private void cacheFragment(FragmentEvent event) {
        if (event != null) {
            this.fragmentCache.onFragmentEvent(event);
        }

    }

    /**
     * These readers run on the caller's thread, not the worker, and rely on the caches' own
     * locking.
     */
    final ActivityResultBean getCurrentActivity() {
        return this.activityCache.buildCurrentActivity();
    }

    final List<ActivityResultBean.FragmentResultBean> getFragmentResults() {
        return this.fragmentCache.getLatestFragments();
    }

    /**
     * getAllActivities empties the stored results only. getActivityResults empties them too, also
     * sets quit, and appends the open activity.
     */
    final List<ActivityResultBean> getAllActivities() {
        return this.activityCache.takeCachedActivities();
    }

    final List<ActivityResultBean> getActivityResults() {
        return this.activityCache.collectResults();
    }

    final List<FragmentDataCache.FragmentRecord> getFragmentRecords() {
        return this.fragmentCache.getAllRecords();
    }

    final FragmentDataCache getFragmentCache() {
        return this.fragmentCache;
    }

    /**
     * getLooper on a started HandlerThread waits until the looper exists, so the handler is
     * normally created here. Any error is logged and leaves the worker not ready.
     */
    public final void startWorker() {
        try {
            this.workerThread = new HandlerThread("BR-View-HandlerThread");
            this.workerThread.start();
            if (this.workerThread.getLooper() != null) {
                this.handler = new ViewDataManager.WorkerHandler(this.workerThread.getLooper());
            }

        } catch (Exception e) {
            e.printStackTrace();
            AgentLogger.getInstance().error("view-handler startWorker error ", e);
        }
    }

    /**
     * Quits the looper, removes all pending messages and callbacks, and nulls both fields in
     * finally, so isWorkerReady returns false afterwards even if quitting threw. Queued events
     * that were not yet handled are lost.
     */
    public final void stopWorker() {
        try {
            if (this.workerThread != null) {
                this.workerThread.quit();
            }

            if (this.handler != null) {
                this.handler.removeCallbacksAndMessages((Object)null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            AgentLogger.getInstance().error("view-handler stopWorker error ", e);
        } finally {
            this.workerThread = null;
            this.handler = null;
        }

    }

    private String getCurrentActivityName() {
        return this.activityCache != null ? this.activityCache.getActivityName() : null;
    }

    final void resetQuitFlag() {
        this.activityCache.markNotQuit();
    }

    /**
     * The flag is set at once on the caller's thread. Copying it onto the newest result is queued
     * as message 3, so that step runs after events already in the queue, such as a pause that
     * stores that result.
     */
    final void markActivityQuit() {
        this.activityCache.markQuit();
        if (this.isWorkerReady()) {
            Message message = Message.obtain();
            message.what = 3;
            this.handler.sendMessage(message);
        }

    }

    final void clearCaches() {
        this.activityCache.clearResults();
        this.fragmentCache.clearRecords();
    }

    private void sendFlush() {
        if (this.isWorkerReady()) {
            Message message = Message.obtain();
            message.what = 3;
            this.handler.sendMessage(message);
        }
    }

    /**
     * Holder class: the JVM creates INSTANCE once, when the holder is first used.
     */
    static final class SingletonHolder {
        static final ViewDataManager INSTANCE = new ViewDataManager();

        private SingletonHolder() {
        }
    }

    /**
     * Runs on the worker looper. Message.getData creates an empty Bundle for a message without
     * data, so the flush message still reaches the switch. Any other code is ignored.
     */
    final class WorkerHandler extends android.os.Handler {
        private ViewDataManager outer;

        WorkerHandler(Looper looper) {
            super(looper);
            this.outer = ViewDataManager.this;
        }

        @Override
        public final void handleMessage(Message message) {
            Bundle data = message.getData();
            if (data != null) {
                switch(message.what) {
                    case 1:
                        ActivityEvent activityEvent = (ActivityEvent)data.getParcelable("activity_data");
                        this.outer.cacheActivity(activityEvent);
                        break;
                    case 2:
                        FragmentEvent fragmentEvent = (FragmentEvent)data.getParcelable("fragment_data");
                        this.outer.cacheFragment(fragmentEvent);
                        break;
                    case 3:
                        this.outer.activityCache.markLastQuit();
                }

            }
        }
    }
}
