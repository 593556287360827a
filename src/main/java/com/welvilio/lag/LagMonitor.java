/*
 * Detects UI stutter by counting dropped frames in rolling one-second windows fed by FrameMonitor
 * callbacks. When a window's drops reach the configured limit, a stack dump and device, network
 * and activity state are staged in one pending record. A trigger event or a worker message later
 * turns that record into a stored result. start registers with the worker, frame, event and
 * UI-thread sources; stop undoes that and clears results. Stored results are capped, and handing
 * them out clears them, so each result is returned at most once.
 */
package com.welvilio.lag;

import com.welvilio.activity.ActivityResultCollector;
import com.welvilio.agent.android.business.entity.ActivityResultBean;
import com.welvilio.agent.android.business.entity.LagResultBean;
import com.welvilio.core.AgentConfig;
import com.welvilio.core.AgentEngine;
import com.welvilio.device.DeviceInfoProvider;
import com.welvilio.event.AppEvent;
import com.welvilio.event.EventDispatcher;
import com.welvilio.event.EventListener;
import com.welvilio.foreground.ForegroundActivity;
import com.welvilio.frame.FrameCallback;
import com.welvilio.frame.FrameMonitor;
import com.welvilio.module.BaseModule;
import com.welvilio.stack.StackDumper;
import com.welvilio.track.UserTrackCollector;
import com.welvilio.ui.LifecycleListener;
import com.welvilio.ui.UiThreadMonitor;
import com.welvilio.util.TextUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class LagMonitor extends BaseModule implements FrameCallback, EventListener, LifecycleListener {
    private static final int ONE_SECOND_MS = 1000;
    /**
     * Milliseconds per frame at 60 fps; an interval of n times this counts as (int) n dropped
     * frames.
     */
    private static final float FRAME_BUDGET_MS = 16.6f;
    private static final int MAX_FPS = 60;
    /**
     * Cap on stored results; the oldest is evicted first.
     */
    private static final int MAX_RECORDS = 50;
    /**
     * Synchronized list, but compound steps (evict-then-add, copy-then-clear) still lock on it
     * explicitly.
     */
    private final List<LagResultBean> lagResults;
    private volatile boolean monitoring;
    /**
     * True while a staged lag waits to be saved; it gates trigger events and saveLag.
     */
    private volatile boolean lagDetected;
    private String lagTag;
    /**
     * Only one lag is staged at a time; a later window replaces it only if its fps is equal or
     * lower.
     */
    private PendingLag pending;
    /**
     * Minimum acceptable fps; a window is reported when its drops reach 60 minus this, so 20 with
     * the default of 40.
     */
    private AtomicInteger fpsThreshold = new AtomicInteger(40);
    /**
     * Zero means no frame seen yet; the first callback only seeds this and the window start.
     */
    private long lastFrameNs = 0;
    private long windowStartMs = 0;
    private long nowMs = 0;
    private int droppedFrames = 0;
    private AgentEngine agent;
    /**
     * isIgnored reads exactly these three entries by index, so the list must keep at least three.
     */
    private ArrayList<String> ignorePrefixes = new ArrayList<>(Arrays.asList("android.app.Activity", "android.support.v", "android.view."));

    public LagMonitor(AgentEngine agent) {
        super(agent);
        this.agent = agent;
        pending = new PendingLag();
        lagResults = Collections.synchronizedList(new ArrayList<LagResultBean>());
    }

    /**
     * Registration happens only on the first call while not monitoring, so repeated starts do not
     * register twice.
     */
    @Override
    public final synchronized boolean start() {
        reportState("Lag", State.START_BEGIN);
        if (!monitoring) {
            monitoring = true;
            LagWorker.getInstance().startWorker();
            FrameMonitor.getInstance().register(this);
            EventDispatcher.getInstance().register(this);
            UiThreadMonitor.register(this);
            reportState("Lag", State.STARTED);
        }
        reportState("Lag", State.START_END);
        return false;
    }

    /**
     * Unconditionally unregisters and stops the worker, and discards any stored results that were
     * not collected.
     */
    @Override
    public final synchronized boolean stop() {
        reportState("Lag", State.STOP_BEGIN);
        this.monitoring = false;
        LagWorker.getInstance().stopWorker();
        FrameMonitor.getInstance().unregister(this);
        EventDispatcher.getInstance().unregister(this);
        UiThreadMonitor.unregister(this);
        clearLagResults();
        reportState("Lag", State.STOP_END);
        return true;
    }

    @Override
    public final void onEvent(AppEvent input) {
        if (input == null) {
            return;
        }

        // A trigger event with state 1 asks the worker to save the staged lag on its own thread;
        // events with no staged lag are ignored.
        if (this.lagDetected && AppEvent.TRIGGER_TYPE.equals(input.getType()) && input.getState() == 1) {
            LagWorker.getInstance().checkNow();
            return;
        }

    }

    /**
     * Works on frame-timestamp deltas in nanoseconds, converted to milliseconds. The window itself
     * is measured with the wall clock.
     */
    @Override
    public final void onFrame(long frameNs) {
        //初始化第一帧时间
        if (this.lastFrameNs == 0) {
            this.lastFrameNs = frameNs;
            this.windowStartMs = System.currentTimeMillis();
            return;
        }
        //当前时间
        this.nowMs = System.currentTimeMillis();
        //与上一帧的间隔（毫秒）
        long fps = TimeUnit.NANOSECONDS.toMillis(frameNs - this.lastFrameNs);
        //距本统计窗口开始经过的时间
        long timeSpace = this.nowMs - this.windowStartMs;
        //没有跨过一秒
        if (timeSpace < ONE_SECOND_MS) {
            // Example: a 50 ms gap gives (int)(50/16.6) = 3 dropped frames, while gaps of 16 ms or
            // less add none.
            if (fps > FRAME_BUDGET_MS) {
                int cnt = (int) (fps / FRAME_BUDGET_MS);
                this.droppedFrames += cnt;
            }
            this.lastFrameNs = frameNs;
        } else {
            // Only the part of the gap inside the closing window is counted. With timeSpace 1030
            // and a 50 ms gap, delt is 30, so 20 ms remains and 1 frame is dropped. A negative
            // remainder adds nothing.
            long delt = timeSpace - ONE_SECOND_MS;
            fps = (long) (fps - delt);

            if (fps > FRAME_BUDGET_MS) {
                int cnt = (int) (fps / FRAME_BUDGET_MS);
                this.droppedFrames += cnt;
            }

            /**
             * 跨秒后重置
             */
            this.windowStartMs = this.nowMs - delt;
            // Moves both the window start and the frame reference back by delt (ms converted to
            // ns), so the 30 ms overshoot becomes the start of the next window.
            this.lastFrameNs = (long) (frameNs - (delt * Math.pow(10, 6)));
            /**
             * 计算droppedFrames
             */
            if ((long) this.droppedFrames >= (MAX_FPS - getFpsThreshold())) {
                // Caps drops at 60, which makes the fps 0. The next check then skips reporting, so
                // a fully stalled window is not staged.
                if ((long) this.droppedFrames >= MAX_FPS) {
                    this.droppedFrames = MAX_FPS;
                }
                int FPS = (int) (MAX_FPS - this.droppedFrames);
                if ((MAX_FPS - this.droppedFrames) > 0) {
                    /**
                     * 卡顿抓取
                     */
                    reportLag(FPS);
                }
            }
            // The counter always restarts for the next window, whether or not anything was
            // reported.
            this.droppedFrames = 0;
        }
    }

    /**
     * Stages the lag in the pending record instead of storing it; saveLag does the storing later.
     */
    private void reportLag(int FPS) {
        /*
          不存在待处理卡顿信息
         */
        if (pending == null) {
            return;
        }
        /*
          已有的待处理卡顿信息帧率小于此次帧率
         */
        if (pending.fps != 0 && FPS > pending.fps) {
            logger.debug("lags cache fps is %d, current fps is %d ", pending.fps, FPS);
            return;
        }
        String dump = StackDumper.dump();
        String causedBy = StackDumper.getCausedBy(dump);

        // Dumps with no cause, or blamed on framework or the agent's own code, are not staged and
        // leave lagDetected unchanged.
        if (isIgnored(causedBy, dump)) {
            return;
        }

        lagDetected = true;
        pending.fps = FPS;
        // nowMs is in milliseconds; multiplying by 1000 stores microseconds.
        pending.mStartTimeUs = nowMs * 1000;
        pending.mErrorDump = dump;
        pending.mCausedBy = causedBy;
        pending.mDeviceStateInfo = DeviceInfoProvider.getInstance().getDeviceStateInfo();
        pending.mNetworkStandard = DeviceInfoProvider.getInstance().getNetworkStandard();
        pending.mActivityResult = ActivityResultCollector.getActivityResult();
        logger.debug("collect lags occur fps is %d activity is %s!", FPS, ForegroundActivity.getName());
    }

    /**
     * Returns true for empty input, for causes matching any of the three framework prefixes, and
     * for any mention of the agent's own package in the cause or the dump.
     */
    private boolean isIgnored(String causedBy, String dump) {
        if (TextUtil.isEmpty(causedBy) || TextUtil.isEmpty(dump)) {
            return true;
        }

        if (causedBy.contains(ignorePrefixes.get(0)) || causedBy.contains(ignorePrefixes.get(1)) || causedBy.contains(ignorePrefixes.get(2))) {
            return true;
        }

        if (causedBy.contains("com.welvilio.") || dump.contains("com.welvilio.")) {
            if (AgentConfig.getInstance().isDebugEnabled()) {
                logger.debug("welvilio.lags dump %s ", dump);
            }
            return true;
        }
        return false;
    }

    private int getFpsThreshold() {
        return fpsThreshold.get();
    }

    /**
     * Negative values are ignored and the previous threshold stays in effect.
     */
    public final void setFpsThreshold(int fps) {
        if (fps >= 0) {
            fpsThreshold.getAndSet(fps);
        }
    }

    private void flushLags() {
        saveLag(0L);
    }

    /**
     * Copies the staged record into a new result with a fresh GUID and the current user track. It
     * then resets the staged record and clears lagDetected, all under the list lock.
     */
    public final void saveLag(long occurrenceTimeUs) {
        if (!lagDetected) {
            return;
        }

        if (pending == null) {
            return;
        }

        if (isIgnored(pending.mCausedBy, pending.mErrorDump)) {
            return;
        }
        synchronized (lagResults) {
            LagResultBean results = new LagResultBean();
            // Falls back to the current time in microseconds when no start time was staged.
            results.mStartTimeUs = pending.mStartTimeUs > 0 ? pending.mStartTimeUs : System.currentTimeMillis() * 1000;
            results.mCrashGuid = UUID.randomUUID().toString();
            results.mErrorDump = "Caused by: " + pending.mErrorDump;
            results.mCausedBy = pending.mCausedBy;
            results.mDeviceStateInfo = pending.mDeviceStateInfo;
            results.mNetworkStandard = pending.mNetworkStandard;
            results.mActivityResult = pending.mActivityResult;
            ActivityResultBean activityResult = results.mActivityResult;
            results.mUserTrack = UserTrackCollector.getUserTrack();
            // At 50 entries, index 0 (the oldest) is removed before adding, so the list never
            // exceeds 50.
            if (lagResults.size() >= MAX_RECORDS) lagResults.remove(0);
            lagResults.add(results);
            pending.reset();
            lagDetected = false;
        }
    }

    /**
     * Returns a copy and empties the list in one locked step, so a second call returns nothing
     * new.
     */
    public final List<LagResultBean> getLagResults() {
        synchronized (lagResults) {
            List<LagResultBean> results = new ArrayList<>(lagResults);
            clearLagResults();
            return results;
        }
    }

    /**
     * Stores any staged lag first, so it is included in the returned batch.
     */
    public final List<LagResultBean> drainResults() {
        saveLag(0L);
        return getLagResults();
    }

    private static void pauseFrameCallback() {
        FrameMonitor.getInstance().pause();
    }

    private static void resumeFrameCallback() {
        FrameMonitor.getInstance().resume(0L);
    }

    @Override
    public final void onStart() {

    }

    /**
     * The flush message sent here runs markLastQuit on the worker thread.
     */
    @Override
    public final void onResume() {
        // Frame callbacks restart on resume and pause on pause.
        FrameMonitor.getInstance().resume(0L);
        LagWorker.getInstance().scheduleFlush();
    }

    /**
     * The first size check is an unlocked fast exit; the size is checked again under the lock
     * before reading the last entry.
     */
    final void markLastQuit() {
        if (lagResults == null || lagResults.size() <= 0) {
            return;
        }
        synchronized (lagResults) {
            if (lagResults.size() > 0) {
                LagResultBean results = lagResults.get(lagResults.size() - 1);
                if (results != null && results.mActivityResult != null) {
                    // Only the newest result is marked, and only when its activity is the current
                    // foreground one or is named "Launcher".
                    if (results.mActivityResult.mActivityName.equals(ForegroundActivity.getName()) || "Launcher".equals(results.mActivityResult.mActivityName)) {
                        results.mActivityResult.mIsQuit = true;
                    }
                }
            }
        }
    }

    /**
     * Also called by stop and by getLagResults while they hold the same lock; the lock is
     * reentrant.
     */
    private void clearLagResults() {
        synchronized (lagResults) {
            if (lagResults != null && lagResults.size() > 0) {
                lagResults.clear();
            }
        }
    }

    private void resetPending() {
        this.pending.reset();
        this.lagDetected = false;
    }

    @Override
    public final void onPause() {
        FrameMonitor.getInstance().pause();
    }

    /**
     * Reuses the result bean's fields as the staging area and adds the fps used to keep the worst
     * window.
     */
    static final class PendingLag extends LagResultBean {
        private int fps;

        private PendingLag() {
        }

        private void reset() {
            this.fps = 0;
            this.mStartTimeUs = 0;
            this.mCausedBy = "";
            this.mCrashGuid = "";
            this.mErrorDump = "";
            this.mDeviceStateInfo = null;
            this.mNetworkStandard = "";
            this.mUserTrack = null;
            this.mActivityResult = null;
        }
    }
}
