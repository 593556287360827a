/*
 * A single-line edit box that shows a clear icon in the right compound-drawable slot while it has
 * focus and holds text. Tapping that icon either empties the box or runs a RigthClickEvent. Layout
 * attributes choose upper-casing, a length cap, price mode and a number style.
 * setEdittextNumberStyle turns the style into an input type, an allowed-character set and a
 * FormatTextWatcher, and the setInputType override re-applies that character set each time the
 * type changes. Focus and text events update the icon and are forwarded to an optional
 * OnFocusChangeListenerAndTextWatcher, which is also handed to the format watcher. Extras include
 * a red line across the text's middle, a horizontal shake, password toggling and window insets
 * limited to the bottom edge.
 */
package cn.fenritor.android.libary.customview.edit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatTextWatcher;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

/**
 * @effect 自定义带删除功能EditText
 */
public class ClearEditText extends AppCompatEditText implements
        android.view.View.OnFocusChangeListener {
    /**
     * Right-hand clear icon, taken from the right compound drawable if the layout set one,
     * otherwise the default mipmap; setClearIconVisible puts it in or takes it out of the right
     * slot.
     */
    private Drawable mClearDrawable;
    /**
     * Last focus state seen by onFocusChange; onTextChanged only updates the icon while this is
     * true.
     */
    private boolean hasFoucs;
    private Paint paintLine;
    private OnFocusChangeListenerAndTextWatcher onFocusChangeListenerAndTextWatcher;
    private RigthClickEvent rigthClickEvent;
    /**
     * Style code read from attribute index 3 and passed to setEdittextNumberStyle; 0 and any
     * unmatched code take the default branch.
     */
    private int numberType;
    private boolean isUpperCase = false;
    private boolean isPrice;
    /**
     * Character cap applied in setText; 0 or below means no cap.
     */
    private int maxLength;
    /**
     * Optional value that getSourceData returns in place of the displayed text.
     */
    private String sourceData;
    /**
     * When false, focus and text changes never show the icon; setShowClean also applies it to the
     * icon directly.
     */
    private Boolean isShowClean = true;
    /**
     * Set by setShowErrorLine and cleared when the text becomes empty; onDraw draws the red line
     * while it is true.
     */
    private boolean showErrorLine = false;
    private FormatTextWatcher formatTextWatcher;
    /**
     * Last style passed to setBackStyle; setSearch checks it.
     */
    private int sty = 0;
    /**
     * Allowed characters for the DigitsKeyListener that setInputType installs; null or empty means
     * no DigitsKeyListener is installed.
     */
    String digits = null;

    public ClearEditText(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor first, so init has run before the attributes are
     * read. isPrice must be set before setEdittextNumberStyle because its default branch checks
     * it.
     */
    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        // With null attrs, as passed by the one-argument constructor, the getters below fall back
        // to the defaults given here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.clearedittext);
        numberType = a.getInt(3, 0);
        isUpperCase = a.getBoolean(1, false);
        isPrice = a.getBoolean(0, false);
        maxLength = a.getInt(2, 0);
        a.recycle();
        setEdittextNumberStyle(numberType);
    }

    /**
     * Used directly, this skips the attribute reading and setEdittextNumberStyle, so
     * formatTextWatcher stays null until setNumberType or setOnFocusChangeListenerAndTextWatcher
     * creates one.
     */
    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), R.mipmap.membercent_clear);
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        // Starts hidden; onFocusChange and onTextChanged show it once there is focus and text.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        paintLine = new Paint();
        paintLine.setColor(Color.RED);
        paintLine.setAntiAlias(true);
        paintLine.setStrokeWidth(5.0F);
        setSingleLine();
        // Without a tag the background is removed; setBackStyle can put one back.
        if (getTag() == null)
            setBackgroundDrawable(null);
    }

    /**
     * Treats an ACTION_UP as a tap on the icon when x lies between the start of the right drawable
     * area and the right padding. For width 500, paddingRight 10 and totalPaddingRight 60, that is
     * 440 < x < 490. The event still goes to super, so normal cursor handling happens too.
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            boolean touchable = (event.getX() > (getWidth()
                    - getTotalPaddingRight()))
                    && (event.getX() < (getWidth() - getPaddingRight()));
            if (touchable) {
                if (rigthClickEvent != null) {
                    rigthClickEvent.execute();
                } else {
                    // With no RigthClickEvent the tap clears the text; this passes through the
                    // setText override and onTextChanged, which hides the icon.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Program calls to setText, including the clear in onTouchEvent, pass through here.
     * Upper-casing comes before truncation, so 'abcdefg' with maxLength 5 becomes 'ABCDE'.
     */
    public void setText(CharSequence text, BufferType type) {
        if (isUpperCase) {
            String value = text.toString();
            text = value.toUpperCase();
        }
        if (maxLength > 0 && text.length() > maxLength) {
            text = text.toString().substring(0, maxLength);
        }
        super.setText(text, type);
    }

    /**
     * The line ends at text length times text size, an estimate of the text width. For example, 4
     * characters at a 40 px text size end it at x = 160, at half the view height.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showErrorLine) {
            int hight = getMeasuredHeight();
            int wid = getMeasuredWidth();
            int to = (int) (this.getText().length() * getTextSize());
            canvas.drawLine(getPaddingLeft(), hight / 2, to, hight / 2, paintLine);
        }
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * On focus, the icon shows only when there is text and isShowClean is true, and the cursor
     * moves to the end so input appends. The callback is forwarded after the icon is updated.
     */
    public void onFocusChange(View v, boolean hasFocus) {
        hasFoucs = hasFocus;
        if (hasFoucs) {
            setClearIconVisible((getText().length() > 0 && isShowClean) ? true : false);
            if (getText().length() > 0) {
                setSelection(getText().length());
            }
        } else {
            setClearIconVisible(false);
        }
        if (onFocusChangeListenerAndTextWatcher != null)
            onFocusChangeListenerAndTextWatcher.onFocusChange(v, hasFocus);
    }

    /**
     * Replaces only the right slot; the left, top and bottom drawables are read back and kept.
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * TextView's own change hook. The icon follows the text only while the view is focused, and
     * empty text also clears the error line. In price mode the icon is hidden again after the
     * callback, so a price field has no icon after any text change.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (hasFoucs) {
            setClearIconVisible((s.length() > 0) && isShowClean ? true : false);
        }
        if (s.length() == 0)
            showErrorLine = false;
        if (onFocusChangeListenerAndTextWatcher != null)
            onFocusChangeListenerAndTextWatcher.onTextChanged(s, start, before, count);
        if (isPrice) {
            setClearIconVisible(false);
        }

    }

    /**
     * Each case sets digits before setInputType so the override installs the matching
     * DigitsKeyListener, then attaches a new FormatTextWatcher. Earlier watchers are not removed,
     * so each call adds one more listener.
     */
    public void setEdittextNumberStyle(int style) {
        switch (style) {
            case 1:
                digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ";
                setInputType(InputType.TYPE_CLASS_TEXT);
                formatTextWatcher = new FormatTextWatcher(this, 6, 15);
                this.addTextChangedListener(formatTextWatcher);
                break;
            case 2:
                digits = "0123456789 ";
                setInputType(InputType.TYPE_CLASS_NUMBER);
                formatTextWatcher = new FormatTextWatcher(this, 3, 8);
                this.addTextChangedListener(formatTextWatcher);
                break;
            case 3:
                digits = "0123456789 ";
                setInputType(InputType.TYPE_CLASS_NUMBER);
                formatTextWatcher = new FormatTextWatcher(this, 4, 9, 14, 19, 24);
                this.addTextChangedListener(formatTextWatcher);
                break;
            case 4:
                // digits is not assigned here, so its earlier value stays unless the price branch
                // below replaces it.
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                formatTextWatcher = new FormatTextWatcher(this, null);
                formatTextWatcher.setType(4);
                this.addTextChangedListener(formatTextWatcher);
                // falls through to default
            default:
                //如果是价格变来变去
                if (isPrice) {
                    // Price mode allows digits, space, the currency sign and a decimal point, with
                    // a decimal number keyboard.
                    digits = "0123456789 ¥.";
                    setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    formatTextWatcher = new FormatTextWatcher(this, null);
                    formatTextWatcher.setType(5);
                    this.addTextChangedListener(formatTextWatcher);
                } else {
                    formatTextWatcher = new FormatTextWatcher(this, null);
                    this.addTextChangedListener(formatTextWatcher);
                }
                break;
        }
    }

    /**
     * super.setInputType runs first because it sets its own key listener for the type. The
     * DigitsKeyListener is installed afterwards so that the digits filter stays in effect. When
     * digits is null or empty, only the input type changes.
     */
    @Override
    public void setInputType(int type) {
        /**
         * TYPE_NULL = 0x00000000;
         * TYPE_CLASS_TEXT = 0x00000001;
         * TYPE_CLASS_NUMBER = 0x00000002;
         * TYPE_CLASS_PHONE = 0x00000003;
         * TYPE_CLASS_DATETIME = 0x00000004;
         * TYPE_CLASS_MASK = 0x0000000f;
         * TYPE_TEXT_VARIATION_NORMAL = 0x00000000;
         * TYPE_TEXT_VARIATION_URI = 0x00000010;
         * TYPE_TEXT_VARIATION_EMAIL_ADDRESS = 0x00000020;
         * TYPE_TEXT_VARIATION_EMAIL_SUBJECT = 0x00000030;
         * TYPE_TEXT_VARIATION_SHORT_MESSAGE = 0x00000040;
         * TYPE_TEXT_VARIATION_LONG_MESSAGE = 0x00000050;
         * TYPE_TEXT_VARIATION_PERSON_NAME = 0x00000060;
         * TYPE_TEXT_VARIATION_POSTAL_ADDRESS = 0x00000070;
         * TYPE_TEXT_VARIATION_PASSWORD = 0x00000080;
         * TYPE_TEXT_VARIATION_VISIBLE_PASSWORD = 0x00000090;
         * TYPE_TEXT_VARIATION_WEB_EDIT_TEXT = 0x000000a0;
         * TYPE_TEXT_VARIATION_FILTER = 0x000000b0;
         * TYPE_TEXT_VARIATION_PHONETIC = 0x000000c0;
         * TYPE_TEXT_VARIATION_MASK = 0x00000ff0;
         * TYPE_TEXT_FLAG_CAP_CHARACTERS = 0x00001000;
         * TYPE_TEXT_FLAG_CAP_WORDS = 0x00002000;
         * TYPE_TEXT_FLAG_CAP_SENTENCES = 0x00004000;
         * TYPE_TEXT_FLAG_AUTO_CORRECT = 0x00008000;
         * TYPE_TEXT_FLAG_AUTO_COMPLETE = 0x00010000;
         * TYPE_TEXT_FLAG_MULTI_LINE = 0x00020000;
         * TYPE_TEXT_FLAG_IME_MULTI_LINE = 0x00040000;
         * TYPE_TEXT_FLAG_NO_SUGGESTIONS = 0x00080000;
         * TYPE_NUMBER_VARIATION_NORMAL = 0x00000000;
         * TYPE_NUMBER_VARIATION_PASSWORD = 0x00000010;
         * TYPE_NUMBER_FLAG_SIGNED = 0x00001000;
         * TYPE_NUMBER_FLAG_DECIMAL = 0x00002000;
         */
        super.setInputType(type);
        if (TextUtils.isEmpty(digits))
            return;
        this.setKeyListener(DigitsKeyListener.getInstance(digits));
    }

    /**
     * Unlike setEdittextNumberStyle, this reuses the existing watcher and only changes its
     * positions; a default watcher is created first only when none was set up.
     */
    public void setNumberType(int style) {
        // setEdittextNumberStyle(0) builds a plain watcher, or the price watcher when isPrice is
        // set, so the calls below have an object to update.
        if (formatTextWatcher == null)
            setEdittextNumberStyle(0);
        switch (style) {
            case 1:
                digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ";
                setInputType(InputType.TYPE_CLASS_TEXT);
                // The current text is passed with spaces removed (and, in price mode, the currency
                // sign too).
                formatTextWatcher.setFormatIndex(getTextTrim(), 6, 15);
                break;
            case 2:
                digits = "0123456789 ";
                setInputType(InputType.TYPE_CLASS_NUMBER);
                formatTextWatcher.setFormatIndex(getTextTrim(), 3, 8);
                break;
            case 3:
                digits = "0123456789 ";
                setInputType(InputType.TYPE_CLASS_NUMBER);
                formatTextWatcher.setFormatIndex(getTextTrim(), 4, 9, 14, 19, 24);
                break;
            case 4:
                // An empty digits makes the setInputType override skip the DigitsKeyListener,
                // leaving only what super.setInputType sets for the type.
                digits = "";
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                formatTextWatcher.setType(4);
                formatTextWatcher.setFormatIndex(getTextTrim(), null);
                break;
            default:
                digits = "";
                setInputType(InputType.TYPE_CLASS_TEXT);
                formatTextWatcher.setFormatIndex(getTextTrim(), null);
                break;
        }
    }

    /**
     * A non-blank stored value wins; otherwise the displayed text comes back without spaces, and
     * without the currency sign in price mode.
     */
    public String getSourceData() {
        return StringUtils.isNotBlank(sourceData) ? sourceData : getTextTrim();
    }

    public void setSourceData(String sourceData) {
        this.sourceData = sourceData;
    }

    @SuppressLint("NewApi")
    public void setBackStyle(int style) {
        // Style 1 applies the bg_edittext drawable and 0 removes the background; any other code
        // only updates sty.
        sty = style;
        switch (style) {
            case 0:
                this.setBackground(null);
                break;
            case 1:
                this.setBackgroundResource(R.drawable.bg_edittext);
                break;
        }
    }

    /**
     * 晃动动画
     *
     * @param counts 1秒钟晃动多少下
     */

    private static Animation shakeAnimation(int counts) {
        // Shifts up to 10 px to the right. CycleInterpolator(counts) runs counts sine cycles over
        // the 1000 ms duration, so 5 gives five back-and-forth swings in one second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

    /**
     * 开始晃动
     */
    public void startShakeAnimation() {
        this.startAnimation(shakeAnimation(5));
    }

    /**
     * Set through setRigthClickEvent; execute runs on an icon tap instead of clearing the text.
     */
    public interface RigthClickEvent {
        void execute();
    }

    public void setShowErrorLine(boolean showErrorLine) {
        this.showErrorLine = showErrorLine;
    }

    public void setRigthClickEvent(RigthClickEvent rigthClickEvent) {
        this.rigthClickEvent = rigthClickEvent;
    }

    /**
     * Applies the flag to the icon at once, whatever the focus or text, and to later focus and
     * text updates.
     */
    public void setShowClean(boolean isShowClean) {
        this.isShowClean = isShowClean;
        setClearIconVisible(this.isShowClean);
    }

    public void setOnFocusChangeListenerAndTextWatcher(OnFocusChangeListenerAndTextWatcher onFocusChangeListenerAndTextWatcher) {
        this.onFocusChangeListenerAndTextWatcher = onFocusChangeListenerAndTextWatcher;
        // Requires formatTextWatcher to exist; a default one is created here if none was set up.
        if (formatTextWatcher == null)
            setEdittextNumberStyle(0);
        formatTextWatcher.setCallBack(this.onFocusChangeListenerAndTextWatcher);
    }

    /**
     * Receives focus changes from onFocusChange and text changes from onTextChanged, and is also
     * handed to formatTextWatcher through setCallBack.
     */
    public interface OnFocusChangeListenerAndTextWatcher {
        void onFocusChange(View v, boolean hasFocus);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);

        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    /**
     * Drops every space, and in price mode the currency sign too: '¥ 1 234.5' becomes '1234.5'.
     */
    public String getTextTrim() {
        if (isPrice) {
            return this.getText().toString().replace("¥", "").replace(" ", "");
        }
        return this.getText().toString().replace(" ", "");
    }
    /**
     * Keeps spaces and strips only the currency sign in price mode, so the same input gives ' 1
     * 234.5'.
     */
    public String getTextTrimNew() {
        if (isPrice) {
            return this.getText().toString().replace("¥", "");
        }
        return this.getText().toString();
    }

    /**
     * true masks the characters and false shows them; afterwards the cursor is put back at the end
     * of any text.
     */
    public void setPasswordModel(boolean model) {
        if (model) {
            setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        if (this.getText().length() > 0) {
            setSelection(this.getText().length());
        }
    }

    public void setSearch(boolean isIcon, String str, int resid, int color, int size, OnClieEvent onClieEvent) {
        if (!isIcon && sty != 1) {
            TextView tv = new TextView(getContext());
            tv.setText(StringUtils.isBlank(str) ? "搜索" : str);
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(resid);
            tv.setTextColor(color);
            tv.setTextSize(size);
        }
    }

    // 只保留底部的系统窗口边距
    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        // Passes on only the bottom system-window inset; the left, top and right insets are set to
        // zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return super.onApplyWindowInsets(insets.replaceSystemWindowInsets(0, 0, 0,
                    insets.getSystemWindowInsetBottom()));
        }
        return insets;
    }

    @Override
    protected boolean fitSystemWindows(Rect insets) {
        // Same rule for the fitSystemWindows path: the Rect is changed in place before super sees
        // it, so only insets.bottom remains.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            insets.left = 0;
            insets.top = 0;
            insets.right = 0;
        }
        return super.fitSystemWindows(insets);
    }

    public interface OnClieEvent {
        void executive();
    }

}
