/*
 * Builds a clickable horizontal row from an inflated layout that holds a left icon, a title, a
 * value text and a right arrow, filled either from constructor arguments or from XML attributes.
 * Each constructor stores its inputs in fields and then calls initView, which reads those fields,
 * so the fields must be set before it runs. After setup, the setters change the inflated child
 * views directly. Once setCustomevalueviewShow has placed a custom view, the ishassetcustomeview
 * flag makes setValue and setValueHinit do nothing, and nothing shown here clears that flag. The
 * code, gngj and iscitycode strings are only stored and returned.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.edit.SingleLineZoomTextView;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

/**
 * 复合控件：左边显示一个图标，中间一个文本，右边一个箭头
 */
public class BarButton extends LinearLayout
{
    private ImageView		arrow;
    private ImageView		leftImg;
    private TextView		value_view;
    private SingleLineZoomTextView title;
    private LinearLayout barbutton_value_lineral;

    private boolean			titleSingleLine	= true;
    private int				background, arrowStyle;
    /**
     * -1 means no left icon. The five-argument constructor leaves it at -1, so initView clears the
     * icon.
     */
    private int				leftimgStyle	= -1;

    /**
     * Set by setCustomevalueviewShow and never cleared; while true, setValue and setValueHinit
     * return without touching the value text.
     */
    private boolean			ishassetcustomeview;

    private String			titleValue;
    private String			code			= "";
    /**
     * Kept in step with the value text by setValue, and trimmed to empty in the XML constructor.
     */
    private String			value			= "";
    private Context			context;
    private TypedArray		typedAttributes;

	private String gngj = "";

	private String iscitycode;
    /**
     * @param context
     * @param background 背景
     * @param arrowStyle 右箭头图片
     * @param titleValue 标题内容
     * @param value 内容信息
     */
    public BarButton(Context context, int background, int arrowStyle, String titleValue, String value)
    {
        super(context);
        this.context = context;
        this.background = background;
        this.arrowStyle = arrowStyle;
        this.titleValue = titleValue;
        this.value = value;
        // initView reads the fields assigned above, so it must come last.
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
    public BarButton(Context context, int background, int arrowStyle, int leftimgStyle, String titleValue, String value)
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
    public BarButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        // The indexes read below are positions in R.styleable.BarButton. An absent resource
        // attribute gives -1, which initView reads as no drawable.
        typedAttributes = context.obtainStyledAttributes(attrs, R.styleable.BarButton);
        background = typedAttributes.getResourceId(0, -1);
        arrowStyle = typedAttributes.getResourceId(2, -1);
        leftimgStyle = typedAttributes.getResourceId(3, -1);
        titleSingleLine = typedAttributes.getBoolean(5, true);
        // trimToEmpty turns a missing attribute (null) into an empty string and strips surrounding
        // spaces, so the title and value views never receive null from XML.
        titleValue = StringUtils.trimToEmpty(typedAttributes.getString(1));
        value = StringUtils.trimToEmpty(typedAttributes.getString(6));
        initView();
        // Recycled only after every value has been copied into a field; the array is not read
        // again.
        typedAttributes.recycle();
    }

    private void initView()
    {
        setOrientation(HORIZONTAL);

        // Inflated with no parent and added to this view at the end of the method, filling it in
        // both directions.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.barbutton_layout, null);

        // With no background resource, the view keeps whatever background it already has.
        if (background != -1)
        {
            setBackgroundDrawable(getResources().getDrawable(background));
        }

        leftImg = (ImageView) layout.findViewById(R.id.leftImg);
        if (leftimgStyle != -1)
        {
            leftImg.setImageDrawable(getResources().getDrawable(leftimgStyle));
        }else{
            // Clearing the drawable leaves an empty image view in the layout rather than removing
            // it.
            leftImg.setImageDrawable(null);
        }
        
        barbutton_value_lineral = (LinearLayout)	 layout.findViewById(R.id.barbutton_value_lineral);
        
        // The title view must be assigned before setTitle, which writes to it.
        title = (SingleLineZoomTextView) layout.findViewById(android.support.v4.R.id.title);
        title.setSingleLineZoom(titleSingleLine);
        title.setGravity(Gravity.LEFT);
        setTitle(titleValue);

        value_view = (TextView) layout.findViewById(R.id.value_view);
        // getDimension returns pixels, so the size is applied in pixel units.
        value_view.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.barbutton_text_size));
        value_view.setText(value);
        
        arrow = (ImageView) layout.findViewById(R.id.arrow);
        // An arrowStyle of -1 means no arrow image; the arrow view stays in the layout, empty.
        if (arrowStyle == -1)
        {
         	arrow.setImageDrawable(null);
        }
        else
        {
        	arrow.setImageDrawable(getResources().getDrawable(arrowStyle));
        }
        addView(layout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Makes the whole row respond to clicks and focus, apart from any listener set on the
        // arrow alone.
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
     * A null drawable hides the icon with GONE. A drawable passed later sets the image but does
     * not change the visibility back.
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
    
    public String getCode() {
		return code;
	}
	
    public void setCode(String code) {
		this.code = code;
	}

    public ImageView getArrow()
    {
        return arrow;
    }

    /**
     * Only the field is replaced. Later calls that use the arrow field, such as setRightarrow,
     * setOnClickListenerToArrow and setCustomevalueviewShow, then act on the given view rather
     * than the inflated one.
     */
    public void setArrow(ImageView arrowView)
    {
        arrow = arrowView;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * After a custom value view is set, the call is ignored and both the field and the text stay
     * as they were.
     */
    public void setValue(String value)
    {
        if (!ishassetcustomeview)
        {
            this.value = value;
            value_view.setText(value);
        }
    }
    /**
     * Sets only the hint, so the value field and getValue are unchanged. Ignored once a custom
     * value view is set.
     */
    public void setValueHinit(String value)
    {
        if (!ishassetcustomeview)
        {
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

    /**
     * Does the same as setOnClickListenerToArrow.
     */
    public void setOnClickListenerToArroww(OnClickListener onClickListener) {
		arrow.setOnClickListener(onClickListener);
	}
    /**
     * 设置自定view 注意：设置之后原始的文本内容和箭头指向会隐藏
     * @param view
     */
    public void setCustomevalueviewShow(View view) {
    	// A null view is ignored and leaves the default value text and arrow shown.
    	if(view != null){
    		ishassetcustomeview = true;
    		barbutton_value_lineral.setVisibility(View.VISIBLE);
    		// Earlier custom views are removed first, so the container holds only the latest one;
    		// for example, calling twice leaves one child.
    		if(barbutton_value_lineral.getChildCount() > 0)
    		{
    			barbutton_value_lineral.removeAllViews();
    		}
    		barbutton_value_lineral.addView(view);
    		value_view.setVisibility(View.GONE);
    		arrow.setVisibility(View.GONE);
    	}
	}
	public String getGngj() {
		return gngj;
	}
	public void setGngj(String gngj) {
		this.gngj = gngj;
	}


	/**
	 * Writes the same field as setIscitycode.
	 */
	public void setIsCityCode(String citycode){
		this.iscitycode = citycode;
	}

	public String getIscitycode() {
		return iscitycode;
	}

	public void setIscitycode(String iscitycode) {
		this.iscitycode = iscitycode;
	}
}
