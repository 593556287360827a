/*
 * Shows the same icon, title, value and arrow row as BarButton, built from a different inflated
 * layout that also contains a FlowLayout of contact tags. Constructors fill fields and then call
 * initView, which creates all child views. setContactList then rebuilds one tag per Contact inside
 * that FlowLayout, sizing each tag from its measured name. A tap on a tag calls the registered
 * DhcBarButtonRemoveOnListener with the tag's list index, so that listener must be set before tags
 * are tapped. As in BarButton, setting a custom value view turns setValue and setValueHinit into
 * no-ops for good.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.edit.SingleLineZoomTextView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 复合控件：左边显示一个图标，中间一个文本，右边一个箭头
 */
public class DHCBarButton extends LinearLayout
{
	private ImageView arrow;
	private ImageView leftImg;
	private TextView value_view;
	private SingleLineZoomTextView title;
	private LinearLayout barbutton_value_lineral;
	private LinearLayout layout;

	private boolean titleSingleLine = true;
	private int background, arrowStyle;
	private int leftimgStyle = -1;

	private boolean ishassetcustomeview;

	private String titleValue;
	private String code = "";
	private String value = "";
	private Context context;
	private TypedArray typedAttributes;

	private String gngj = "";

	private String iscitycode;

	/**
	 * Holds a copy of the entries of the last list given to setContactList; the caller's list
	 * object itself is not kept.
	 */
	private List<Contact> contactList = new ArrayList<Contact>();

    /**
     * Created in initView, so setContactList works only after a constructor has finished.
     */
    private FlowLayout tagLayout;

	/**
	 * Receives the index of a tapped tag; it stays null until setDhcBarButtonRemoveOnListener is
	 * called.
	 */
	private DhcBarButtonRemoveOnListener dhcBarButtonRemoveOnListener;

	/**
	 * @param context
	 * @param background 背景
	 * @param arrowStyle 右箭头图片
	 * @param titleValue 标题内容
	 * @param value 内容信息
	 */
	public DHCBarButton(Context context, int background, int arrowStyle, String titleValue, String value)
	{
		super(context);
		this.context = context;
		this.background = background;
		this.arrowStyle = arrowStyle;
		this.titleValue = titleValue;
		this.value = value;
		// initView reads the fields set above, so it runs last.
		initView();
	}

	/**
	 * @param context
	 * @param background 背景
	 * @param arrowStyle 右箭头图片
	 * @param leftimgStyle 左侧小图标的图片
	 * @param titleValue 标题内容
	 * @param value 内容信息
	 */
	public DHCBarButton(Context context, int background, int arrowStyle, int leftimgStyle, String titleValue,
			String value)
	{
		super(context);
		this.context = context;
		this.background = background;
		this.arrowStyle = arrowStyle;
		this.titleValue = titleValue;
		this.leftimgStyle = leftimgStyle;
		this.value = value;
		initView();
	}

	/**
	 * 自定义控件
	 */
	public DHCBarButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
		// Reads the BarButton styleable, so this view takes the same XML attributes as BarButton.
		// A missing resource attribute gives -1, which initView reads as no drawable.
		typedAttributes = context.obtainStyledAttributes(attrs, R.styleable.BarButton);
		background = typedAttributes.getResourceId(0, -1);
		arrowStyle = typedAttributes.getResourceId(2, -1);
		leftimgStyle = typedAttributes.getResourceId(3, -1);
		titleSingleLine = typedAttributes.getBoolean(5, true);
		titleValue = StringUtils.trimToEmpty(typedAttributes.getString(1));
		value = StringUtils.trimToEmpty(typedAttributes.getString(6));
		initView();
		// Recycled only after all values have been copied into fields.
		typedAttributes.recycle();
	}

	private void initView()
	{
		setOrientation(HORIZONTAL);

		// Inflated without a parent, kept in a field (unlike in BarButton) and added to this view
		// at the end of the method.
		layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dhc_tag_barbutton_layout, null);
        tagLayout = (FlowLayout) layout.findViewById(R.id.tag_layout);

		// With no background resource, the current background is kept.
		if (background != -1)
		{
			setBackgroundDrawable(getResources().getDrawable(background));
		}

		leftImg = (ImageView) layout.findViewById(R.id.leftImg);
		if (leftimgStyle != -1)
		{
			leftImg.setImageDrawable(getResources().getDrawable(leftimgStyle));
		}
		else
		{
			leftImg.setImageDrawable(null);
		}

		barbutton_value_lineral = (LinearLayout) layout.findViewById(R.id.barbutton_value_lineral);

		title = (SingleLineZoomTextView) layout.findViewById(android.support.v4.R.id.title);
		title.setSingleLineZoom(titleSingleLine);
		title.setGravity(Gravity.LEFT);
		setTitle(titleValue);

		value_view = (TextView) layout.findViewById(R.id.value_view);
		// getDimension already gives pixels, so the size is set in pixels, as in BarButton.
		value_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.barbutton_text_size));
		value_view.setText(value);

		arrow = (ImageView) layout.findViewById(R.id.arrow);
		// -1 means no arrow image; the empty arrow view stays in the layout.
		if (arrowStyle == -1)
		{
			arrow.setImageDrawable(null);
		}
		else
		{
			arrow.setImageDrawable(getResources().getDrawable(arrowStyle));
		}
		addView(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setClickable(true);
		setFocusable(true);
	}

	public void setTitle(String title)
	{
		this.title.setText(title);
	}

	public void setSingleLineZoom(boolean singleLineZoom)
	{
		this.title.setSingleLineZoom(singleLineZoom);
	}

	/**
	 * A null drawable hides the icon with GONE, and a later non-null drawable does not make it
	 * visible again.
	 */
	public void setLeftImage(Drawable leftImg)
	{
		this.leftImg.setImageDrawable(leftImg);
		if (leftImg == null)
			this.leftImg.setVisibility(View.GONE);
	}

	public void setRightarrow(Drawable rightArrow)
	{
		arrow.setImageDrawable(rightArrow);
		if (rightArrow == null)
			arrow.setVisibility(View.GONE);
	}

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public ImageView getArrow()
	{
		return arrow;
	}

	/**
	 * Only the field changes. Later arrow calls, such as setRightarrow and
	 * setCustomevalueviewShow, then act on the given view instead of the inflated one.
	 */
	public void setArrow(ImageView arrowView)
	{
		arrow = arrowView;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		// Skipped once a custom value view is set, leaving both the field and the text unchanged.
		if (!ishassetcustomeview)
		{
			this.value = value;
			value_view.setText(value);
		}
	}

	/**
	 * Unlike BarButton, this also stores the hint text in the value field, so getValue returns it
	 * afterwards.
	 */
	public void setValueHinit(String value)
	{
		if (!ishassetcustomeview)
		{
			this.value = value;
			value_view.setHint(value);
		}
	}

	public TextView getTextView()
	{
		return value_view;
	}

	public void setOnClickListenerToArrow(View.OnClickListener onclicklistener)
	{
		arrow.setOnClickListener(onclicklistener);
	}

	public void setOnClickListenerToArroww(OnClickListener onClickListener)
	{
		arrow.setOnClickListener(onClickListener);
	}

	/**
	 * 设置自定view 注意：设置之后原始的文本内容和箭头指向会隐藏
	 * 
	 * @param view
	 */
	public void setCustomevalueviewShow(View view)
	{
		// A null view is ignored, and the default value text and arrow stay visible.
		if (view != null)
		{
			ishassetcustomeview = true;
			barbutton_value_lineral.setVisibility(View.VISIBLE);
			if (barbutton_value_lineral.getChildCount() > 0)
			{
				barbutton_value_lineral.removeAllViews();
			}
			barbutton_value_lineral.addView(view);
			value_view.setVisibility(View.GONE);
			arrow.setVisibility(View.GONE);
		}
	}

	public void setContactList(List<Contact> contactList){
        tagLayout.getHeight();
        // The tag views and the list are both rebuilt from scratch, so each call draws only the
        // new contacts.
        tagLayout.removeAllViews();
        // Clearing before addAll keeps the stored list equal to the argument, with no entries left
        // over from an earlier call. A null argument throws NullPointerException at addAll.
        if (this.contactList != null && this.contactList.size() > 0) {
			this.contactList.clear();
		}
		this.contactList.addAll(contactList);
		for (int i = 0; i < this.contactList.size(); i++) {
			// finalI captures the position so that each tag reports its own index; for example,
			// the third tag reports 2, counted in the list from this call.
			final int finalI = i;
			Contact c = this.contactList.get(i);
			View view = LayoutInflater.from(context).inflate(R.layout.dhc_item_tag_bar, null);
			FlowLayout nameTag = (FlowLayout) view.findViewById(R.id.name_tag);
			TextView name = (TextView) view.findViewById(R.id.name);
			name.setText(c.getName());

			// A fresh TextPaint set to the name view's text size measures how wide the name will
			// be drawn, in pixels.
			TextPaint tp= new TextPaint();

			tp.setTextSize(name.getTextSize());

			float textWidth = tp.measureText(c.getName());
			nameTag.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dhcBarButtonRemoveOnListener.removeOfIndex(finalI);
				}
			});
			// The width is the measured name plus 44dp of room; for example, a 100px name on a
			// density-2 screen gets 100 + 88 = 188px. The cast truncates the float text width
			// before the addition.
			nameTag.getLayoutParams().width = (int) textWidth+dp2px(context,44);
			tagLayout.addView(view);
		}
	}

	/**
	 * dp转px
	 *
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dp2px(Context context, float dpValue) {
		// applyDimension multiplies by the display density and the cast drops the fraction; for
		// example, 44dp at density 1.5 gives 66, and 10dp at density 1.33 gives 13.3, returned as
		// 13.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue,
				context.getResources().getDisplayMetrics());
	}

	public void setDhcBarButtonRemoveOnListener(DhcBarButtonRemoveOnListener dhcBarButtonRemoveOnListener) {
		this.dhcBarButtonRemoveOnListener = dhcBarButtonRemoveOnListener;
	}

	public String getGngj()
	{
		return gngj;
	}

	public void setGngj(String gngj)
	{
		this.gngj = gngj;
	}

	public void setIsCityCode(String citycode)
	{
		this.iscitycode = citycode;
	}

	public String getIscitycode()
	{
		return iscitycode;
	}

	public void setIscitycode(String iscitycode)
	{
		this.iscitycode = iscitycode;
	}


	/**
	 * Called from a tag's click handler with that tag's position in the list last given to
	 * setContactList.
	 */
	public interface DhcBarButtonRemoveOnListener{
		void removeOfIndex(int index);
	}

}
