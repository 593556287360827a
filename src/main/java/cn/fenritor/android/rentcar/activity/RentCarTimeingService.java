/*
 * Runs a once-per-second timer for order submission and payment and broadcasts the formatted time
 * under the action name given in the start intent. onStartCommand reads the action name,
 * ORDER_TYPE and the seconds string ddsj, turns ddsj into milliseconds in divSecond and starts
 * tiemDown. On each tick the timer thread moves divSecond by one second and sends it through
 * formatTime. The task reads divSecond and BORAD_ACTION from fields on each tick, so a later start
 * intent changes them for the running countdown too.
 */
package cn.fenritor.android.rentcar.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.fenritor.android.commonly.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;

/**
 * 提交订单，支付定时服务
 */
public class RentCarTimeingService extends Service {

    Timer mTimer;
    TimerTask mTimerTask;
    private String BORAD_ACTION;//广播名
    long divSecond;//计时的毫秒数
    private RentCarReservedAvtivity reservedAvtivity = new RentCarReservedAvtivity();

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so no binder is returned and the service is only started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.i("", "活动onStartCommand启动");
        if (intent != null) {
            BORAD_ACTION = intent.getStringExtra("BORAD_ACTION");
            // ORDER_TYPE defaults to 1, which counts up; only the value 2 counts down.
            int ORDER_TYPE = intent.getIntExtra("ORDER_TYPE", 1);
            String ddsj = intent.getStringExtra("ddsj");
            if (StringUtils.isNotBlank(ddsj)) {
                // The sign is dropped and seconds become milliseconds, so ddsj "-90" gives 90000,
                // and a non-numeric ddsj makes parseInt throw. A blank ddsj starts no timer, but
                // the action name has still been replaced above.
                divSecond = Math.abs(Integer.parseInt(ddsj)) * 1000;
                // mTimer and mTimerTask refer only to the latest countdown; tiemDown cancels any
                // earlier one, and onDestroy cancels the latest.
                tiemDown(divSecond, ORDER_TYPE);
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTimerTask != null) {
            mTimerTask.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * 订单支付倒计时的方法，每秒重复匹配
     *
     * @param ddsj      剩余时间
     * @param ORDER_TYPE 2：每秒减1秒，其他：每秒加1秒
     */
    public void tiemDown(final long ddsj, final int ORDER_TYPE) {
        // Cancelling the previous Timer ends its thread and its task, so only one countdown
        // broadcasts at a time.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            public void run() {
                if (2 == ORDER_TYPE) {
                    divSecond = divSecond - 1000;//1000是1秒钟
                } else {
                    divSecond = divSecond + 1000;//1000是1秒钟
                }
                Intent intent = new Intent();
                intent.putExtra("data", formatTime(divSecond));
                intent.putExtra("end", divSecond <= 0);// 判断结束时间是否小于等于0
                intent.setAction(BORAD_ACTION);
                sendBroadcast(intent);
            }
        };
        // With delay 0 and period 1000 the first tick runs at once, so ddsj 65 with ORDER_TYPE 2
        // first sends 1分4秒. End turns true when 0秒 goes out 65 ticks later, but the task keeps
        // firing after that.
        mTimer.schedule(mTimerTask, 0, 1000);
    }

    /**
     * 将剩余的毫秒转换成 几时几分几秒
     */
    public static String formatTime(long ms) {
        // 计算天数
        long days = ms / (1000 * 60 * 60 * 24);
        ms = ms - (days * (1000 * 60 * 60 * 24));
        // 小时
        long hours = ms / (1000 * 60 * 60);
        ms = ms - (hours * (1000 * 60 * 60));
        // 分钟
        long minutes = ms / (1000 * 60);
        // 秒
        ms = ms - (minutes * (1000 * 60));
        long seconds = ms / 1000;

        StringBuilder sb = new StringBuilder();
        // Days are added back as 24 hours each in the hour part, so 90061000 ms prints 25时1分1秒,
        // 3725000 prints 1时2分5秒 and 5000 prints 5秒.
        if (hours > 0) {
            sb.append(hours + (days * 24));
            sb.append("时");
        }
        // Minutes are printed, even as 0, whenever hours are, so 3605000 gives 1时0分5秒.
        if (hours > 0 || minutes > 0) {
            sb.append(minutes);
            sb.append("分");
        }
        sb.append(seconds);
        sb.append("秒");
        return sb.toString();
    }
}
