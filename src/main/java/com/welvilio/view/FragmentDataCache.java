/*
 * Tracks timing for each fragment from fragment lifecycle events, keyed by the fragment hash.
 * onFragmentEvent creates or updates one FragmentRecord per hash, and removes it when the fragment
 * is hidden or no longer visible to the user. The map keeps insertion order, so getLatestFragments
 * reports the most recently added record, while getAllRecords returns all of them.
 * ActivityDataCache reads these records through ViewDataManager and clears them at an activity
 * pause.
 */
package com.welvilio.view;

import com.welvilio.core.TimeUtil;
import com.welvilio.fragment.FragmentEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FragmentDataCache {
    /**
     * A synchronized map, but every compound step still locks it explicitly so that a check and
     * the change after it happen together.
     */
    private final Map<Integer, FragmentRecord> fragments = Collections.synchronizedMap(new LinkedHashMap());

    /**
     * In phase 0, the create time comes from the first of create, create-view or resume, and
     * create overwrites it. Pause sets the end time. Phase 0 calls getOrCreateRecord before
     * checking the method, so a hide for an unknown fragment adds a record and then removes it. In
     * phase 1, resume sets the start time, and the load time is start minus create: create 2000000
     * and start 2150000 give 150000.
     */
    public final void onFragmentEvent(FragmentEvent event) {
        switch(event.getPhase()) {
            case 0:
                FragmentRecord record = this.getOrCreateRecord(event);
                if (FragmentEvent.ON_CREATE.equals(event.getMethodName())) {
                    record.mCreateTimeUs = toMicrosOrDefault(event.getTime());
                } else if (FragmentEvent.ON_CREATE_VIEW.equals(event.getMethodName())) {
                    if (record.mCreateTimeUs <= 0L) {
                        record.mCreateTimeUs = toMicrosOrDefault(event.getTime());
                    }
                } else if (FragmentEvent.ON_RESUME.equals(event.getMethodName())) {
                    if (record.mCreateTimeUs <= 0L) {
                        record.mCreateTimeUs = toMicrosOrDefault(event.getTime());
                    }
                } else if (FragmentEvent.ON_PAUSE.equals(event.getMethodName())) {
                    record.mEndTimeUs = toMicrosOrDefault(event.getTime());
                } else if (FragmentEvent.ON_HIDDEN_CHANGED.equals(event.getMethodName()) && event.isHidden()) {
                    this.removeFragmentRecord(event.getFragmentHash(), event.getFragmentName());
                } else if (FragmentEvent.SET_USER_VISIBLE_HINT.equals(event.getMethodName()) && !event.isVisibleToUser()) {
                    this.removeFragmentRecord(event.getFragmentHash(), event.getFragmentName());
                }
                break;
            case 1:
                if (FragmentEvent.ON_RESUME.equals(event.getMethodName())) {
                    FragmentRecord resumed = this.getOrCreateRecord(event);
                    resumed.mStartTimeUs = toMicrosOrDefault(event.getTime());
                    resumed.mLoadTimeUs = resumed.mStartTimeUs - resumed.mCreateTimeUs;
                }
        }

    }

    /**
     * The lock makes lookup and insert one step, so two events for the same hash cannot each
     * create a record. A new record takes its name and hash from the event that first reports it.
     */
    private FragmentRecord getOrCreateRecord(FragmentEvent event) {
        synchronized(this.fragments) {
            FragmentRecord record = (FragmentRecord)this.fragments.get(event.getFragmentHash());
            if (record == null) {
                record = new FragmentRecord();
                record.mFragmentName = event.getFragmentName();
                record.fragmentHash = event.getFragmentHash();
                this.fragments.put(event.getFragmentHash(), record);
            }

            return record;
        }
    }

    /**
     * Same rule as in ActivityDataCache: a converted time of 0 or less becomes 10000.
     */
    private static long toMicrosOrDefault(long time) {
        time = TimeUtil.toMicros(time);
        return time <= 0L ? 10000L : time;
    }

    /**
     * Only the entry stored under fragmentHash can be removed. Records under other hashes stay
     * even when their name matches.
     */
    private void removeFragmentRecord(int fragmentHash, String fragmentName) {
        synchronized(this.fragments) {
            int index = 0;

            FragmentRecord record;
            for(; index < this.fragments.size(); ++index) {
                record = (FragmentRecord)this.fragments.get(fragmentHash);
                if (record != null && (record.fragmentHash == fragmentHash || record.mFragmentName.equals(fragmentName))) {
                    this.fragments.remove(fragmentHash);
                }
            }

        }
    }

    /**
     * Returns at most one bean, built from the last value in insertion order, and an empty map
     * gives an empty list. The load time is 0 when the fragment has no start time. It is 100000
     * when the fragment started but recorded a load of 0, and the stored load otherwise.
     */
    final List<com.welvilio.agent.android.business.entity.ActivityResultBean.FragmentResultBean> getLatestFragments() {
        ArrayList list = new ArrayList();
        if (this.fragments.size() > 0) {
            synchronized(this.fragments) {
                Object[] records = this.fragments.values().toArray();
                FragmentRecord record = records.length > 0 ? (FragmentRecord)records[records.length - 1] : null;
                if (record != null) {
                    com.welvilio.agent.android.business.entity.ActivityResultBean.FragmentResultBean result = new com.welvilio.agent.android.business.entity.ActivityResultBean.FragmentResultBean();
                    result.mStartTimeUs = record.mStartTimeUs;
                    result.mLoadTimeUs = record.mStartTimeUs == 0L ? 0L : (record.mLoadTimeUs == 0L ? 100000L : record.mLoadTimeUs);
                    result.mEndTimeUs = record.mEndTimeUs;
                    result.mFragmentName = record.mFragmentName;
                    result.mCreateTimeUs = record.mCreateTimeUs;
                    list.add(result);
                }
            }
        }

        return list;
    }

    /**
     * A copied list, so callers can walk it while events keep changing the map.
     */
    final List<FragmentRecord> getAllRecords() {
        return new ArrayList(this.fragments.values());
    }

    final void clearRecords() {
        synchronized(this.fragments) {
            if (this.fragments.size() > 0) {
                this.fragments.clear();
            }

        }
    }

    /**
     * A fragment result bean plus its map key. toString lists the hash along with each timing
     * field.
     */
    public static final class FragmentRecord extends com.welvilio.agent.android.business.entity.ActivityResultBean.FragmentResultBean {
        public int fragmentHash;

        @Override
        public final String toString() {
            return "FragmentResult{hashCode=" + this.fragmentHash + ", mEndTimeUs=" + this.mEndTimeUs + ", mLoadTimeUs=" + this.mLoadTimeUs + ", mStartTimeUs=" + this.mStartTimeUs + ", mFragmentName='" + this.mFragmentName + '\'' + ", mCreateTimeUs=" + this.mCreateTimeUs + '}';
        }
    }
}
