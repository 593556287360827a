/*
 * A ScrollView that reports its vertical offset to one listener while it is being touched and
 * keeps reporting after the finger lifts until scrolling stops. Each touch event reports the
 * current offset. On ACTION_UP a handler message is queued 20 ms later. The handler compares the
 * offset with lastScrollY and reposts itself every 5 ms while the offset keeps changing.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class SuspensionFrameScrollView extends ScrollView {

	private int lastScrollY;// 滚动后纵坐标
	private OnScrollListener onScrollListener;// 滚动监听接口

	/**
	 * Each run reports the current offset, including the final unchanged one. For offsets 100,
	 * 140, 160, 160 it reports all four and stops after the two equal readings.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int scrollY = SuspensionFrameScrollView.this.getScrollY();

			// 此时的距离和记录下的距离不相等,在隔5毫秒给handler发送消息
			if (lastScrollY != scrollY) {
				lastScrollY = scrollY;
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}
			if (onScrollListener != null) {
				onScrollListener.onScroll(scrollY);
			}

		}
	};

	public SuspensionFrameScrollView(Context context) {
		super(context, null);
	}

	public SuspensionFrameScrollView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}

	public SuspensionFrameScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * 滚动监听接口
	 */
	public interface OnScrollListener {
		/**
		 * 回调方法,返回SuspensionFrameScrollView的滚动纵坐标
		 * 
		 * @param scrollY
		 *            SuspensionFrameScrollView滚动的y坐标
		 */
		public void onScroll(int scrollY);
	}

	/**
	 * 设置滚动接口
	 * 
	 * @param onScrollListener
	 */
	public void setOnScrollListener(OnScrollListener onScrollListener) {
		this.onScrollListener = onScrollListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// lastScrollY is set here so the first check after lift-off compares against the offset at
		// the last touch event.
		if (onScrollListener != null) {
			int scrollY = SuspensionFrameScrollView.this.getScrollY();
			lastScrollY = scrollY;
			onScrollListener.onScroll(scrollY);
		}
		// Only ACTION_UP starts the polling, and the switch has no other case.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_UP:
			// 手指离开后20毫秒给handler发送消息
			handler.sendMessageDelayed(handler.obtainMessage(), 20);
		}
		return super.onTouchEvent(ev);
	}

}
