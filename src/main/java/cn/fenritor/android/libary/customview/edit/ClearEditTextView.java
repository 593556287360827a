/*
 * An edit box with a fixed-size clear icon in the right compound-drawable slot; the icon shows
 * whenever there is text and hides when focus is lost, and tapping it empties the box. In init the
 * view registers itself as its own focus listener and TextWatcher. It reads the same styled
 * attributes as ClearEditText and uses the same setEdittextNumberStyle to choose an input type and
 * a FormatTextWatcher. The OnFocusChangeListenerAndTextWatcher is only passed on to that format
 * watcher; this class does not call it.
 */
package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import cn.fenritor.android.commonly.utils.FormatTextWatcher;
import cn.fenritor.vip.ui.shgm.R;

public class ClearEditTextView extends AppCompatEditText implements
        android.view.View.OnFocusChangeListener, TextWatcher {
    private Drawable mClearDrawable;
    private OnFocusChangeListenerAndTextWatcher onFocusChangeListenerAndTextWatcher;
    private int numberType;
    private boolean isUpperCase = false;
    private boolean isPrice;
    private int maxLength;
    private FormatTextWatcher formatTextWatcher;
    String digits = null;

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    /**
     * Chains to the three-argument constructor so init runs first. isPrice is read before
     * setEdittextNumberStyle because its default branch depends on it.
     */
    public ClearEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.clearedittext);
        numberType = a.getInt(3, 0);
        isUpperCase = a.getBoolean(1, false);
        isPrice = a.getBoolean(0, false);
        maxLength = a.getInt(2, 0);
        a.recycle();
        setEdittextNumberStyle(numberType);
    }

    /**
     * Used directly, this skips the attributes and leaves formatTextWatcher null until
     * setOnFocusChangeListenerAndTextWatcher creates one.
     */
    public ClearEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Always uses the huix drawable, sized by setBounds to a dp_13 square rather than its
        // intrinsic size.
        mClearDrawable = getResources().getDrawable(
                R.drawable.huix);
        mClearDrawable.setBounds(0, 0,
                (int) getContext().getResources().getDimension(R.dimen.dp_13),
                (int) getContext().getResources().getDimension(R.dimen.dp_13));
        // 默认设置隐藏图标
        setClearIcon(false);
        // 设置焦点改变的监听
        setOnFocusChangeListener(this);
        // 设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * Replaces only the right slot and keeps the left, top and bottom drawables.
     */
    private void setClearIcon(boolean visible) {
        // 左 上 右 下

        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null) {

            if (event.getAction() == MotionEvent.ACTION_UP) {
                // The hit area uses the drawable's intrinsic size, not the dp_13 bounds. With
                // width 300, paddingRight 16 and intrinsic width 40, x must lie in (244, 284);
                // with height 100 and intrinsic height 40, y must lie in (30, 70). Both conditions
                // must hold for the tap to clear the text.
                boolean touchable = event.getX() > (getWidth()
                        - getPaddingRight() - mClearDrawable
                        .getIntrinsicWidth())
                        && (event.getX() < ((getWidth() - getPaddingRight())));

                boolean touchable2 = event.getY() > ((getHeight() - mClearDrawable
                        .getIntrinsicHeight()) / 2)
                        && (event.getY() < ((getHeight() + mClearDrawable
                        .getIntrinsicHeight()) / 2));
                if (touchable && touchable2) {
                    this.setText("");
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Unlike ClearEditText, the cursor is not moved and no callback is forwarded.
        if (hasFocus) {
            setClearIcon(getText().length() > 0);
        } else {
            setClearIcon(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    /**
     * This signature matches TextView's protected hook, so the method serves both as that override
     * and as the registered TextWatcher method. Setting the icon again is harmless. The icon
     * follows the text whether or not the view has focus.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        super.onTextChanged(s, start, before, count);
        setClearIcon(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 设置晃动动画
     *
     * @param counts 晃动次数
     */
    public void startShake(int counts) {
        // Shifts up to 10 px horizontally, with counts sine cycles squeezed into 500 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(500);
        this.startAnimation(translateAnimation);
    }

    /**
     * 设置焦点以及输入框改变的回调
     */
    public void setOnFocusChangeListenerAndTextWatcher(
            OnFocusChangeListenerAndTextWatcher onFocusChangeListenerAndTextWatcher) {
        this.onFocusChangeListenerAndTextWatcher = onFocusChangeListenerAndTextWatcher;
        // formatTextWatcher exists only after setEdittextNumberStyle has run; a default one is
        // created here if none was set up.
        if (formatTextWatcher == null)
            setEdittextNumberStyle(0);
        formatTextWatcher.setCallBack(this.onFocusChangeListenerAndTextWatcher);
    }

    public interface OnFocusChangeListenerAndTextWatcher {
        void onFocusChange(View v, boolean hasFocus);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);

        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }


    /**
     * Same mapping as ClearEditText.setEdittextNumberStyle. Here digits is only stored, because
     * this class does not override setInputType.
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
                setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                formatTextWatcher = new FormatTextWatcher(this, null);
                formatTextWatcher.setType(4);
                this.addTextChangedListener(formatTextWatcher);
                // falls through to default
            default:
                if (isPrice) {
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

    public String getTextTrim() {
        // Removes every space; there is no price-mode handling here.
        return this.getText().toString().replace(" ", "");
    }
}
