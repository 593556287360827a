/*
 * Runs a single background HandlerThread for the lag monitor and feeds it two kinds of messages. A
 * check message makes the thread store the monitor's staged lag; a flush message marks the newest
 * stored result as quit. startWorker must run before messages are accepted; stopWorker quits the
 * thread and drops queued messages. Until started again, every send is silently skipped.
 */
package com.welvilio.lag;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.welvilio.core.AgentEngine;
import com.welvilio.log.LogManager;

public class LagWorker {
    private static final byte MSG_CHECK = 1;
    private static final byte MSG_FLUSH = 2;
    /**
     * Both fields are null before startWorker and after stopWorker; isReady relies on that.
     */
    private HandlerThread thread;
    private Handler handler;

    private LagWorker() {
    }

    /**
     * Holder idiom: the single instance is created when getInstance is first called.
     */
    public static LagWorker getInstance() {
        return LagWorker.Holder.INSTANCE;
    }

    private void scheduleCheck(final byte ctx) {
        if (!isReady()) {
            return;
        }

        final Message msg = handler.obtainMessage(MSG_CHECK);
        handler.sendMessage(msg);
    }

    /**
     * Guards every send so that messages sent after stopWorker or a failed start are dropped
     * instead of posted to a dead looper.
     */
    private boolean isReady() {
        return thread != null && handler != null && thread.isAlive() && thread.getLooper() != null && handler.getLooper() != null;
    }

    /**
     * HandlerThread.getLooper waits until the started thread has prepared its looper, so the
     * handler is built on a live looper. Failures are logged and leave the worker not ready.
     */
    protected final void startWorker() {
        try {
            thread = new HandlerThread("BR-Lags-Thread");
            thread.start();

            if (thread.getLooper() != null) {
                handler = new WorkHandler(thread.getLooper());
            }
        } catch (Exception e) {
            LogManager.getInstance().error("lags-handler startWorker error ", e);
        }
    }

    /**
     * Quits the looper before clearing the handler's queue. The finally block nulls both fields
     * even if this throws, so isReady turns false.
     */
    protected final void stopWorker() {
        try {
            if (thread != null) {
                thread.quit();
            }

            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        } catch (Throwable th) {
            LogManager.getInstance().error("lags-handler stopWorker error ", th);
        } finally {
            thread = null;
            handler = null;
        }
    }

    final void scheduleFlush() {
        if (!isReady()) {
            return;
        }

        final Message msg = Message.obtain();
        msg.what = MSG_FLUSH;
        handler.sendMessage(msg);
    }

    /**
     * Looks up the monitor through AgentEngine rather than holding a reference, and saves its
     * staged lag on the worker thread.
     */
    private static void triggerFlush() {
        AgentEngine.getInstance().getLagMonitor().saveLag(0L);
    }

    public final void checkNow() {
        if (!isReady()) {
            return;
        }

        final Message msg = handler.obtainMessage(MSG_CHECK);
        handler.sendMessage(msg);
    }

    static final class Holder {
        static final LagWorker INSTANCE = new LagWorker();

        private Holder() {
        }
    }

    final class WorkHandler extends Handler {
        private LagWorker outer;

        private WorkHandler(Looper looper) {
            super(looper);
            this.outer = LagWorker.this;
        }

        /**
         * Runs on the worker thread. Check messages save the staged lag, flush messages mark the
         * last result as quit, and any other code is ignored.
         */
        @Override
        public final void handleMessage(Message msg) {
            if (msg.getData() == null) {
                return;
            }

            switch (msg.what) {
                case MSG_CHECK:
                    triggerFlush();
                    break;
                case MSG_FLUSH:
                    AgentEngine.getInstance().getLagMonitor().markLastQuit();
                    break;
                default:
                    break;
            }
        }
    }
}
