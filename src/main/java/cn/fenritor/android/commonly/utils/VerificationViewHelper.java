/*
 * A process-wide singleton that keeps one countdown timer and one stored verification record per
 * verificationName, so countdowns outlive the views that display them. Views bind a Handler under
 * a name, then start or stop the timer by that name. Each running ViewTimer ticks once a second on
 * its own Timer thread and posts the remaining seconds to the current handler. saveValideCode and
 * checkValideCode pair a generated code with a phone number and a time for later checking. The
 * maps are plain HashMaps with no locking; only getInstence is synchronized.
 */
package cn.fenritor.android.commonly.utils;

import android.os.Handler;
import android.os.Message;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class VerificationViewHelper {
	private static VerificationViewHelper helper;
	private Map<String, ViewTimer> map = new HashMap<String, ViewTimer>();
	private Map<String, Map<String, String>> valideMap = new HashMap<String, Map<String, String>>();

	private VerificationViewHelper() {
	}

	public synchronized static VerificationViewHelper getInstence() {
		if (helper == null) {
			helper = new VerificationViewHelper();
		}
		return helper;
	}

	/**
	 * Replaces any earlier record under the same name, so only the latest code for that name can
	 * pass checkValideCode.
	 */
	public String saveValideCode(String verificationName, String mobilePhone) {
		String code = VeDate.getRandom(6);
		Map<String, String> smap = new HashMap<String, String>();
		smap.put("mobilePhone", mobilePhone);
		smap.put("valideCode", code);
		smap.put("valideTime", VeDate.getStringDate());
		valideMap.put(verificationName, smap);
		return code;
	}
	/**
	 * 验证码有效性验证
	 * @param verificationName
	 * @param mobilePhone
	 * @param valideCode
	 * @return
	 */
	public boolean checkValideCode(String verificationName,String mobilePhone,String valideCode) {
		// Any missing piece, such as no record for the name or a null argument, throws inside the
		// try and yields false. The age from valideTime to now, as computed by
		// VeDate.getTwoMil_long, must not exceed VALIDETIME.
		try {
			Map<String, String> smap=valideMap.get(verificationName);
			if (VeDate.getTwoMil_long(smap.get("valideTime"),VeDate.getStringDate())>VALIDETIME) {
				return false;
			}
			if (!mobilePhone.equals(smap.get("mobilePhone"))) {
				return false;
			}
			if (!valideCode.equals(smap.get("valideCode"))) {
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public void bindViewTimer(String verificationName, Handler handler) {
		ViewTimer timer = map.get(verificationName);
		if (timer == null) {
			timer = new ViewTimer(handler);
			map.put(verificationName, timer);
		} else {
			timer.setHandler(handler);
		}
	}

	/**
	 * An existing timer keeps its own coolingTime and countdown and only its handler is replaced,
	 * so a re-created view picks up a running countdown.
	 */
	public void bindViewTimer(String verificationName, Handler handler,
							  long coolingTime) {
		ViewTimer timer = map.get(verificationName);
		if (timer == null) {
			timer = new ViewTimer(handler, coolingTime);
			map.put(verificationName, timer);
		} else {
			timer.setHandler(handler);
		}
	}

	public boolean startViewTimer(String verificationName) {
		ViewTimer timer = map.get(verificationName);
		if (timer != null) {
			return timer.timeStart();
		}
		return false;
	}

	public boolean stopViewTimer(String verificationName) {
		ViewTimer timer = map.get(verificationName);
		if (timer != null) {
			timer.timeStop();
		}
		// Always returns false, whether or not a timer was stopped.
		return false;
	}

	public enum TimerStatus {
		STOP, RUN,
	}

	public class ViewTimer extends Timer {
		private long coolingTime = 60;// 验证时间默认为60s
		/* 当前监听的状态 **/
		private TimerStatus status = TimerStatus.STOP;
		private long countdown_time;// 倒计时剩余秒数
		private Handler handler;

		/* 计时器触发的任务 **/
		private TimerTask timerTask;

		public ViewTimer(Handler handler) {
			this.handler = handler;
		}

		public ViewTimer(Handler handler, long coolingTime) {
			this.handler = handler;
			this.coolingTime = coolingTime;
		}

		public TimerStatus getStatus() {
			return status;
		}

		public Handler getHandler() {
			return handler;
		}

		public void setHandler(Handler handler) {
			this.handler = handler;
		}

		/**
		 * Returns false while the timer is RUN. The first tick fires after one second; with
		 * coolingTime 60, for example, ticks post 59 down to 0 over 60 ticks, and the 61st tick
		 * stops the task and posts 0 again.
		 */
		public boolean timeStart() {
			if (status == TimerStatus.STOP) {
				countdown_time = coolingTime;
				createTimerTask();
				schedule(timerTask, 1000, 1000);
				return true;
			}
			return false;
		}

		/**
		 * 停止倒计时
		 */
		public void timeStop() {
			if (status == TimerStatus.RUN) {
				timerTask.cancel();
				status = TimerStatus.STOP;
			}
		}

		/**
		 * 创建TimerTask任务
		 */
		private void createTimerTask() {
			timerTask = new TimerTask() {
				@Override
				public void run() {
					if (countdown_time == 0) {// 倒计时结束
						timeStop();
					} else {
						// The status turns RUN only on the first tick, not when the task is
						// scheduled.
						status = TimerStatus.RUN;
						countdown_time--;
					}
					Message message = handler.obtainMessage();// 发送剩余秒数
					message.obj = countdown_time;
					handler.sendMessage(message);
				}
			};
		}
	}
	public static final long VALIDETIME = 5;
}
