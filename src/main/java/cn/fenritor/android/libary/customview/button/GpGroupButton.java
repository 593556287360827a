/*
 * Builds groups of clickable text buttons from a list of ButtonConfig entries and reports taps to
 * one OnItemsClickListener. The caller sets the list with setButtonConfigs and then calls init or
 * notifyChangeData, which splits the list into groups of up to three. removeButton changes only
 * the list, so the views change after the next init. The shared Index counter hands out list
 * entries in order across all groups and stores each entry's position as its view id, which the
 * click handler uses to look the entry up again. While the single-button field is set, clicks
 * instead report that one entry.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

/** 功能：按钮组，每行最多三个按钮 */
public class GpGroupButton extends LinearLayout
{
	private List<ButtonConfig> buttons;
	/**
	 * Non-null when a single title-only entry is shown by setButtonOne or setButtonConfig; clicks
	 * then report this entry instead of a list entry.
	 */
	private ButtonConfig button = null;
	/**
	 * Position of the next list entry for returnChildView; init resets it to 0 before building
	 * groups.
	 */
	private int Index = 0;

	public GpGroupButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.RIGHT);
	}

	public void init()
	{
		// The views, the counter and the single-button field are all reset, so each call rebuilds
		// from the list alone.
		removeAllViews();
		Index = 0;
		button = null;
		if (buttons == null || buttons.size() <= 0)
			return;
		// A single entry is shown by returnoneView with a minimum width of one third of the
		// screen, instead of the grouped layout.
		if (buttons.size() <= 1)
		{
			setButtonOne(buttons.get(0).getTitle());
			return;
		}
		// A group of three is added at each i divisible by three, and the last index adds the
		// rest. For example, with 5 entries, i=3 adds entries 0 to 2 and i=4 adds 3 and 4. With 4
		// entries both conditions fire at i=3, adding 0 to 2 and then entry 3.
		for (int i = 0; i < buttons.size(); i++)
		{
			if (i != 0)
			{
				if (i % 3 == 0)
				{
					addChildLayout(i);
				}
			}
			if (buttons.size() - 1 == i)
			{
				addChildLayout(buttons.size());
			}
		}
	}

	/** 添加按钮 */
	private void setButtonOne(String title)
	{
		// Clicks report the title-only ButtonConfig made here, while the view shown is styled from
		// the first list entry.
		button = new ButtonConfig(title);
		removeAllViews();
		addView(returnoneView(0));
	}

	private View returnoneView(int position)
	{
		ButtonConfig button = buttons.get(position);

		// 设置每个子视图（item)的位置信息
		LayoutParams itmeLP = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		int mBottom = ScreenUtils.dip2px(getContext(), 10);
		itmeLP.leftMargin = mBottom;

		TextView view = new TextView(getContext());
		view.setText(button.getTitle());
		view.setClickable(true);

		// Screen width comes from the application's WindowManager; the minimum button width is one
		// third of it, so 1080px gives 360px.
		WindowManager wm = VeApplication.getInstance().getWm();

		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;

		view.setMinWidth(width / 3);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(18);
		view.setBackgroundResource(button.getBackrecouscode());
		view.setTextColor(getResources().getColorStateList(buttons.get(position).getTextColor()));

		view.setId(buttons.get(position).getViewId());
		view.setOnClickListener(onClickListener);
		view.setLayoutParams(itmeLP);
		return view;
	}

	public void setButtonConfigs(List<ButtonConfig> buttons)
	{
		this.buttons = buttons;
		this.button = null;
	}

	public void setButtonConfig(String title)
	{
		// returnChildView then uses this title-only entry, resets Index and gives the view id 0.
		button = new ButtonConfig(title);
		removeAllViews();
		addView(returnChildView(0));
	}

	public boolean isExitButton(String title)
	{
		for (int i = 0; i < buttons.size(); i++)
		{
			// Returns true at the first entry whose title equals the argument.
			if (buttons.get(i).getTitle().equals(title))
			{
				return true;
			}
		}
		return false;
	}

	public void clearSingleButton()
	{
		removeAllViews();
	}

	public void removeButton(String title)
	{
		// Removes only the first entry with an equal title. The views stay until init or
		// notifyChangeData runs.
		for (int i = 0; i < buttons.size(); i++)
		{
			if (buttons.get(i).getTitle().equals(title))
			{
				buttons.remove(i);
				break;
			}
		}
	}

	public void notifyChangeData()
	{
		init();
	}

	public void addChildLayout(int index)
	{
		LinearLayout layout = new LinearLayout(getContext());
		layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		layout.setGravity(Gravity.CENTER);
		// Number of buttons in this group: 3 when index is a multiple of three, otherwise index
		// mod 3. For example, index 5 gives 5 - 3 = 2 and index 4 gives 1.
		int num = index % 3 == 0 ? 3 : index - index / 3 * 3;
		for (int i = 0; i < num; i++)
		{
			layout.addView(returnChildView(i));
		}
		addView(layout);
	}

	public View returnChildView(int position)
	{
		// The entry comes from the shared Index, not from position; position only decides the
		// right margin.
		ButtonConfig button = null;
		if (this.button != null)
		{
			Index = 0;
			button = this.button;
		}
		else
		{
			button = buttons.get(Index);
		}
		// Storing the list position as the view id lets the click handler map the view back with
		// buttons.get(v.getId()).
		button.setViewId(Index);
		Index++;
		LayoutParams itmeLP = new LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(getContext(), 38));
		itmeLP.weight = 1;
		// Adds a 10dp right margin unless position equals the last list index; position counts
		// from 0 within the group.
		if (buttons != null && position != (buttons.size() - 1))
		{
			int mBottom = ScreenUtils.dip2px(getContext(), 10);
			itmeLP.rightMargin = mBottom;
		}

		TextView view = new TextView(getContext());
		view.setText(button.getTitle());
		view.setClickable(true);

		view.setPadding(ScreenUtils.dip2px(getContext(), 25), ScreenUtils.dip2px(getContext(), 5),
				ScreenUtils.dip2px(getContext(), 25), ScreenUtils.dip2px(getContext(), 5));
		view.setGravity(Gravity.CENTER);
		view.setTextSize(14);
		view.setBackgroundResource(button.getBackrecouscode());
		view.setTextColor(getResources().getColorStateList(button.getTextColor()));

		view.setId(button.getViewId());
		view.setOnClickListener(onClickListener);
		view.setLayoutParams(itmeLP);
		return view;
	}

	View.OnClickListener onClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(final View v)
		{
			if (itemsClickListener != null)
			{
				// 防止重复点击，1秒后恢复可点击
				v.setClickable(false);
				// The Handler is created on the thread running onClick and re-enables the view
				// after 1000 ms.
				new Handler().postDelayed(new Runnable()
				{
					@Override
					public void run()
					{
						v.setClickable(true);
					}
				}, 1000);
				// A non-null button means single-button mode; otherwise the view id is the list
				// position set in returnChildView.
				itemsClickListener.onClick(v, button != null ? button : buttons.get(v.getId()));
			}
		}
	};

	public void setOnItemsClickListener(OnItemsClickListener itemsClickListener)
	{
		this.itemsClickListener = itemsClickListener;
	}

	private OnItemsClickListener itemsClickListener;

	public interface OnItemsClickListener
	{
		void onClick(View view, ButtonConfig buttonConfig);
	}

	public static class ButtonConfig
	{
		/**
		 * Default background and text colour selector, applied by returnChildView and
		 * returnoneView.
		 */
		int backrecouscode = R.drawable.dhc_button;
		int textColor = R.drawable.button_text_select;
		int viewId;
		String title;

		public ButtonConfig()
		{
		}

		public ButtonConfig(String title)
		{
			this.title = title;
		}

		public int getBackrecouscode()
		{
			return backrecouscode;
		}

		public void setBackrecouscode(int backrecouscode)
		{
			this.backrecouscode = backrecouscode;
		}

		public String getTitle()
		{
			return title;
		}

		/**
		 * Returns this so that calls can be chained.
		 */
		public ButtonConfig setTitle(String title)
		{
			this.title = title;
			return this;
		}

		public int getViewId()
		{
			return viewId;
		}

		public void setViewId(int viewId)
		{
			this.viewId = viewId;
		}

		public int getTextColor()
		{
			return textColor;
		}

		public void setTextColor(int textColor)
		{
			this.textColor = textColor;
		}

	}

}
