/*
 * Feeds ad images to a ViewPager as an endless loop. getCount reports a huge page count, and
 * instantiateItem maps each position back onto the list with a modulo, builds a fresh ImageView
 * loaded by Glide and routes taps to the listener. destroyItem removes the view again.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.flight.response.FlightAdResponse;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Endless pager of the ads above the flight list: page n shows ad n % size, and a tap is handed
 * to the listener.
 */
public class FlightAdVpAdater extends PagerAdapter {

	/** Called when an ad is tapped. */
	public interface adPhotoOnclickListener {
		void setOnClick();
	}

	private final View parent;
	private final List<FlightAdResponse.TSpecialAdListBean> list;
	private final Context context;
	/**
	 * Read at tap time, so setting it after pages exist still takes effect.
	 */
	private adPhotoOnclickListener listener;

	public FlightAdVpAdater(View parent, List<FlightAdResponse.TSpecialAdListBean> list, Context context) {
		this.parent = parent;
		this.list = list;
		this.context = context;
	}

	public void setPhotoOnclickListener(adPhotoOnclickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// Integer.MAX_VALUE pages make the pager effectively endless; a null or empty list gives
		// no pages, which also keeps the modulo below from dividing by zero.
		return list == null || list.isEmpty() ? 0 : Integer.MAX_VALUE;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		// FIT_XY stretches the picture to fill the page, ignoring its aspect ratio.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		// With 3 ads, position 7 shows ad 7 % 3 = 1.
		FlightAdResponse.TSpecialAdListBean bean = list.get(position % list.size());
		Glide.with(context).load(bean.getImgUrl()).into(imageView);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.setOnClick();
				}
			}
		});
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
