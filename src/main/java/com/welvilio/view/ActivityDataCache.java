/*
 * Builds per-activity timing records from activity lifecycle events, keeps finished records in a
 * list capped at 100, and offers gzip helpers for byte arrays. handleActivityEvent updates one
 * working ActivityResultBean as events arrive. A phase-1 pause copies that bean into results, once
 * for each fragment record held by the ViewDataManager singleton and once with no fragment, and
 * then resets it. collectResults and takeCachedActivities empty the results list, and
 * collectResults also appends a snapshot of the activity still open. The quit flag is shared state
 * copied into every stored or built result, and the results list is locked for each step that
 * checks and changes it together.
 */
package com.welvilio.view;

import android.os.SystemClock;

import com.welvilio.activity.ActivityEvent;
import com.welvilio.agent.android.business.entity.ActivityResultBean;
import com.welvilio.core.Agent;
import com.welvilio.core.TimeUtil;
import com.welvilio.log.AgentLogger;
import com.welvilio.page.PageMonitor;
import com.welvilio.util.IdUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ActivityDataCache {
    /**
     * Equals the literal 100 that recordActivity uses as the cap on results.
     */
    private static final int maxRecords = 100;
    /**
     * bufferSize, defaultLoadTimeUs and placeholderName get their values in the static block at
     * the end of the class.
     */
    private static int bufferSize;
    private static long defaultLoadTimeUs;
    private static String placeholderName;

    /**
     * Finished activity records, oldest first. The list is synchronized, and it is also locked
     * explicitly wherever a size check and a change must happen together.
     */
    private List<ActivityResultBean> results;
    /**
     * Raw event times, not microseconds. createTime marks the start of the launch interval, and
     * both fields are zeroed once a phase-1 resume has used them.
     */
    private long resumeTime;
    private long createTime;
    /**
     * Copied into mIsQuit of each result. collectResults and markQuit set it, while a phase-1
     * pause and markNotQuit clear it.
     */
    private boolean quit = false;
    /**
     * Starts true and becomes false on a phase-0 create or restart. While it is true,
     * recordActivity refuses any record whose launch time is not positive.
     */
    private boolean launching;
    private String activityName;
    /**
     * Working bean for the activity in progress. handleActivityEvent fills it field by field, and
     * recordActivity and buildCurrentActivity copy it into new beans instead of storing it.
     */
    private ActivityResultBean currentActivity;
    private Agent agent = null;

    /**
     * The results list starts empty, and the activity name starts as an empty string rather than
     * null.
     */
    public ActivityDataCache(Agent agent) {
        this.launching = true;
        this.activityName = "";
        this.currentActivity = new ActivityResultBean();
        this.agent = agent;
        this.results = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Only phases 0 and 1 do anything, and other phase values reach the empty default. In phase 0,
     * create overwrites both create times, and restart overwrites the raw one. Start and resume
     * only fill create times that are still unset.
     */
    protected final void handleActivityEvent(ActivityEvent event) {
        this.activityName = event.getActivityName();
        switch(event.getPhase()) {
            case 0:
                if (ActivityEvent.ON_CREATE.equals(event.getMethodName())) {
                    this.launching = false;
                    this.createTime = event.getTime();
                    this.currentActivity.mCreateTimeUs = toMicrosOrDefault(event.getTime());
                    break;
                } else if (ActivityEvent.ON_START.equals(event.getMethodName())) {
                    if (this.createTime <= 0L) {
                        this.createTime = event.getTime();
                    }

                    if (this.currentActivity.mCreateTimeUs <= 0L) {
                        this.currentActivity.mCreateTimeUs = toMicrosOrDefault(event.getTime());
                    }
                    break;
                } else {
                    if (ActivityEvent.ON_RESTART.equals(event.getMethodName())) {
                        this.launching = false;
                        this.createTime = event.getTime();
                        if (this.currentActivity.mCreateTimeUs <= 0L) {
                            this.currentActivity.mCreateTimeUs = toMicrosOrDefault(event.getTime());
                        }
                        break;
                    } else {
                        if (ActivityEvent.ON_RESUME.equals(event.getMethodName())) {
                            if (this.createTime <= 0L) {
                                this.createTime = event.getTime();
                            }

                            if (this.currentActivity.mCreateTimeUs <= 0L) {
                                this.currentActivity.mCreateTimeUs = toMicrosOrDefault(event.getTime());
                            }

                            // A resumed activity is open again, so its end time goes back to 0.
                            // buildCurrentActivity then reports the current uptime as its end.
                            this.currentActivity.mEndTimeUs = 0L;
                            // PageMonitor calls are skipped when the cache was built without an
                            // agent.
                            if (this.agent != null) {
                                PageMonitor.onResume(event.getActivityName());
                            }
                        } else if (ActivityEvent.ON_PAUSE.equals(event.getMethodName())) {
                            if (this.agent != null) {
                                PageMonitor.onPause();
                            }
                        } else if (ActivityEvent.ON_STOP.equals(event.getMethodName()) && this.agent != null) {
                            PageMonitor.onStop(this.activityName);
                        }
                        break;
                    }
                }
            case 1:
                if (event.getMethodName().equals(ActivityEvent.ON_RESUME)) {
                    this.resumeTime = event.getTime();
                    this.currentActivity.mStartTimeUs = toMicrosOrDefault(event.getTime());
                    // Launch time is resume minus create in raw event units, times 1000. For
                    // example, create at 1000 and resume at 1250 gives 250, stored as 250000. Both
                    // raw times are then zeroed, so the next launch is measured from a fresh
                    // create.
                    long launchTime = this.resumeTime - this.createTime;
                    this.currentActivity.mLaunchTimeUs = launchTime * 1000L;
                    this.createTime = 0L;
                    this.resumeTime = 0L;
                } else if (event.getMethodName().equals(ActivityEvent.ON_PAUSE)) {
                    // At a pause, one result per fragment record is stored first, each holding
                    // that one fragment, and then one result with no fragment. The fragment
                    // results are stored before mEndTimeUs is set at this pause. All of them copy
                    // currentActivity, so clear has to come after them.
                    Iterator iterator = ViewDataManager.SingletonHolder.INSTANCE.getFragmentRecords().iterator();

                    while(iterator.hasNext()) {
                        com.welvilio.view.FragmentDataCache.FragmentRecord record = (com.welvilio.view.FragmentDataCache.FragmentRecord)iterator.next();
                        this.recordActivity(record);
                    }

                    long endTime = event.getTime();
                    this.currentActivity.mEndTimeUs = toMicrosOrDefault(endTime);
                    this.recordActivity((com.welvilio.view.FragmentDataCache.FragmentRecord)null);
                    this.currentActivity.clear();
                    // quit is reset and the fragment records are dropped, so the next activity
                    // starts without either.
                    this.quit = false;
                    ViewDataManager.SingletonHolder.INSTANCE.getFragmentCache().clearRecords();
                }
            default:
        }
    }

    /**
     * Copies currentActivity and the current name into a new bean, takes the id from
     * IdUtil.generateId on the name, and appends the bean. While launching is true and no positive
     * launch time exists, the record is skipped with a warning. When 100 results are held, the
     * oldest is removed first, so the list never grows past 100. A null record gives an empty
     * fragment list.
     */
    private void recordActivity(FragmentDataCache.FragmentRecord record) {
        synchronized(this.results) {
            if (this.launching && this.currentActivity.mLaunchTimeUs <= 0L) {
                AgentLogger.getInstance().warn("ViewService activity loadTime is %d, name is %s !", this.currentActivity.mLaunchTimeUs, this.activityName);
            } else {
                ActivityResultBean result = new ActivityResultBean();
                result.mStartTimeUs = this.currentActivity.mStartTimeUs;
                result.mEndTimeUs = this.currentActivity.mEndTimeUs;
                result.mCreateTimeUs = this.currentActivity.mCreateTimeUs;
                result.mLaunchTimeUs = this.currentActivity.mLaunchTimeUs;
                result.mActivityName = this.activityName;
                result.mActivityId = IdUtil.generateId(this.activityName);
                result.mIsQuit = this.quit;
                result.mFragmentResults = new ArrayList();
                if (record != null) {
                    com.welvilio.agent.android.business.entity.ActivityResultBean.FragmentResultBean fragmentResult = new com.welvilio.agent.android.business.entity.ActivityResultBean.FragmentResultBean();
                    fragmentResult.mCreateTimeUs = record.mCreateTimeUs;
                    fragmentResult.mStartTimeUs = record.mStartTimeUs;
                    fragmentResult.mLoadTimeUs = record.mLoadTimeUs;
                    fragmentResult.mEndTimeUs = record.mEndTimeUs;
                    fragmentResult.mFragmentName = record.mFragmentName;
                    result.mFragmentResults.add(fragmentResult);
                }

                if (this.results.size() >= 100) {
                    this.results.remove(0);
                }

                this.results.add(result);
            }

        }
    }

    /**
     * Sets quit before emptying the list, so the snapshot of the open activity carries mIsQuit
     * true. The snapshot is dropped if it is null, is named Launcher, or has a zero create, start
     * or launch time. In that case only the stored results are returned.
     */
    final List<ActivityResultBean> collectResults() {
        this.quit = true;
        List list = this.takeCachedActivities();
        ActivityResultBean current = this.buildCurrentActivity();
        if (current == null || "Launcher".equals(current.mActivityName) || current.mCreateTimeUs == 0L || current.mStartTimeUs == 0L || current.mLaunchTimeUs == 0L) {
            AgentLogger.getInstance().warn("current activity temporary cache is empty data!");
            current = null;
        }

        if (current != null) {
            list.add(current);
        }

        return list;
    }

    /**
     * Copies and clears under a single hold of the results lock, so no record can be added between
     * the copy and the clear. clearResults takes the same lock again, which Java allows for the
     * thread already holding it.
     */
    final List<ActivityResultBean> takeCachedActivities() {
        synchronized(this.results) {
            ArrayList list = new ArrayList(this.results);
            this.clearResults();
            return list;
        }
    }

    /**
     * Returns null while the agent's view service is not started. Otherwise a zero create or end
     * time is replaced by the current uptime, converted through toMicrosOrDefault. The fragment
     * data holds only the most recently added fragment from the ViewDataManager singleton.
     */
    final ActivityResultBean buildCurrentActivity() {
        if (!Agent.getInstance().getViewService().isStarted()) {
            AgentLogger.getInstance().warn("ViewService is no started, curactivity is null !");
            return null;
        } else {
            ActivityResultBean result = new ActivityResultBean();
            result.mCreateTimeUs = this.currentActivity.mCreateTimeUs == 0L ? toMicrosOrDefault(SystemClock.uptimeMillis()) : this.currentActivity.mCreateTimeUs;
            result.mStartTimeUs = this.currentActivity.mStartTimeUs;
            result.mLaunchTimeUs = this.currentActivity.mLaunchTimeUs;
            result.mEndTimeUs = this.currentActivity.mEndTimeUs == 0L ? toMicrosOrDefault(SystemClock.uptimeMillis()) : this.currentActivity.mEndTimeUs;
            result.mActivityName = this.activityName;
            result.mFragmentResults = ViewDataManager.SingletonHolder.INSTANCE.getFragmentResults();
            result.mIsQuit = this.quit;
            result.mActivityId = IdUtil.generateId(this.activityName);
            return result;
        }
    }

    final void markNotQuit() {
        this.quit = false;
    }

    final void markQuit() {
        this.quit = true;
    }

    /**
     * Copies the current quit flag onto the newest stored result. The size is checked again inside
     * the lock because the list may be cleared between the first check and taking the lock.
     */
    final void markLastQuit() {
        if (this.results != null && this.results.size() > 0) {
            synchronized(this.results) {
                if (this.results.size() > 0) {
                    ActivityResultBean last = (ActivityResultBean)this.results.get(this.results.size() - 1);
                    if (last == null) {
                        return;
                    }

                    last.mIsQuit = this.quit;
                }

            }
        }
    }

    /**
     * The unlocked size test only avoids taking the lock when the list is empty. The locked test
     * guards the clear itself.
     */
    protected final void clearResults() {
        if (this.results != null && this.results.size() > 0) {
            synchronized(this.results) {
                if (this.results.size() > 0) {
                    this.results.clear();
                }

            }
        }
    }

    protected final String getActivityName() {
        return this.activityName;
    }

    /**
     * Leaves every field at its default, so results and currentActivity are null. markLastQuit and
     * clearResults test results for null and return quietly on such an instance.
     */
    public ActivityDataCache() {
    }

    /**
     * Converts through TimeUtil.toMicros and replaces any result of 0 or less with
     * defaultLoadTimeUs, so a converted 0 is stored as 10000.
     */
    private static long toMicrosOrDefault(long time) {
        time = TimeUtil.toMicros(time);
        return time <= 0L ? defaultLoadTimeUs : time;
    }

    /**
     * Gzips the whole array through compressStream. The gzip stream is closed there, which writes
     * its trailer, before toByteArray reads the output, so the returned bytes form a complete gzip
     * stream.
     */
    public static byte[] compressBytes(byte[] data) throws Exception {
        ByteArrayInputStream input = new ByteArrayInputStream(data);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        compressStream(input, output);
        data = output.toByteArray();
        output.flush();
        output.close();
        input.close();
        return data;
    }

    /**
     * Copies chunks of up to bufferSize bytes until read returns -1. Closing gzipOutput also
     * closes the wrapped output stream.
     */
    private static void compressStream(InputStream input, OutputStream output) throws Exception {
        GZIPOutputStream gzipOutput = new GZIPOutputStream(output);
        byte[] buffer = new byte[bufferSize];

        while(true) {
            int read;
            if ((read = input.read(buffer, 0, bufferSize)) == -1) {
                gzipOutput.flush();
                gzipOutput.close();
                return;
            }

            gzipOutput.write(buffer, 0, read);
        }
    }

    /**
     * Undoes compressBytes. Input that is not gzip data makes GZIPInputStream throw, and that
     * exception reaches the caller.
     */
    public static byte[] decompressBytes(byte[] data) throws Exception {
        ByteArrayInputStream input = new ByteArrayInputStream(data);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        decompressStream(input, output);
        data = output.toByteArray();
        output.flush();
        output.close();
        input.close();
        return data;
    }

    private static void decompressStream(InputStream input, OutputStream output) throws Exception {
        GZIPInputStream gzipInput = new GZIPInputStream(input);
        byte[] buffer = new byte[bufferSize];

        int read;
        while((read = gzipInput.read(buffer, 0, bufferSize)) != -1) {
            output.write(buffer, 0, read);
        }

        gzipInput.close();
    }

    static {
        // bufferSize is the chunk size for both gzip helpers. defaultLoadTimeUs is the value
        // toMicrosOrDefault puts in place of non-positive times.
        bufferSize = 1024;
        defaultLoadTimeUs = 10000L;
        placeholderName = "";
    }
}
