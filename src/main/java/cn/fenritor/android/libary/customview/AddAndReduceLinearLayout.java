/*
 * A quantity stepper made of a reduce button, a number field and an add button, inflated from a
 * layout into this LinearLayout. The public int number is the shared state: the buttons step it by
 * one, an optional text watcher parses typed input into it, and the bound setters change the
 * range. After each change, refreshShowNumber re-derives both buttons' clickability and icons from
 * number, minNumber and maxNumber, and refreshNumberData writes number back into the field.
 * Callers learn of changes through three single-method callback interfaces, each receiving the new
 * number.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

/**
 * 加减器
 *
 *
 */

public class AddAndReduceLinearLayout extends LinearLayout {
    public ImageView reduce_btn;
    public ImageView add_btn;
    public ClearEditText number_tv;
    public DoAddbutton doAddbutton;
    public DoReducebutton doReducebutton;
    public OnAfterTextChanged onAfterTextChanged;
    /**
     * Starts at 1 within a default range of 1 to 99; the bounds are only enforced for typed input,
     * while button steps rely on the buttons being disabled at the bounds.
     */
    public int number = 1;
    public int maxNumber = 99;
    public int minNumber = 1;
    private boolean isAddClickable = true;
    private boolean isReduceClickable = true;

    private boolean isCanInputNumber = false;
    private String inputMAXToast;
    private String inputMINToast;

    public Context context;

    /**
     * Only the XML-inflation constructor exists, so the view is built from layout attributes.
     */
    public AddAndReduceLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setDoAddbutton(DoAddbutton doAddbutton) {
        this.doAddbutton = doAddbutton;
    }

    public void setDoReducebutton(DoReducebutton doReducebutton) {
        this.doReducebutton = doReducebutton;
    }

    public void setOnAfterTextChanged(OnAfterTextChanged onAfterTextChanged) {
        this.onAfterTextChanged = onAfterTextChanged;
    }


    public interface DoAddbutton {
        void execute(int number);
    }

    public interface OnAfterTextChanged {
        void execute(int number);
    }

    public interface DoReducebutton {
        void execute(int number);
    }

    /**
     * Every call with true registers another TextWatcher, so repeated calls stack watchers on the
     * same field.
     */
    public void setBooleanEditNumber(boolean isCanInputNumber) {
        this.isCanInputNumber = isCanInputNumber;
        number_tv.setEnabled(isCanInputNumber);
        // The cursor stays hidden until the first text change turns it on.
        number_tv.setCursorVisible(false);
        if (isCanInputNumber) {
            number_tv.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    number_tv.setCursorVisible(true);
                    number_tv.setSelection(number_tv.getText().length());
                    number_tv.setFocusable(true);
                    number_tv.setFocusableInTouchMode(true);
                    // Blank text is ignored, so clearing the field leaves number at its previous
                    // value and fires no callback.
                    if (StringUtils.isNotBlank(s.toString())) {
                        number = getCurrentNumber();
                        // Clamps typed values; for example, with a maximum of 99, typing 150 sets
                        // number to 99, rewrites the field and shows inputMAXToast if one is set.
                        if (number > maxNumber) {
                            number = maxNumber;
                            setCurrentNumber(number);
                            if (StringUtils.isNotBlank(inputMAXToast)) {
                                ToastUtils.Toast_default(inputMAXToast);
                            }
                        } else if (number < minNumber) {
                            number = minNumber;
                            setCurrentNumber(number);
                            if (StringUtils.isNotBlank(inputMINToast)) {
                                ToastUtils.Toast_default(inputMINToast);
                            }
                        }
                        refreshShowNumber();
                        if (onAfterTextChanged != null) {
                            onAfterTextChanged.execute(number);
                        }
                    }
                }
            });
        }
    }

    private void initView() {
        // With a non-null root the layout is attached to this view, and the returned view is this,
        // so the lookups below search its children.
        View views = LayoutInflater.from(context).inflate(R.layout.add_and_reduce_linearlayout, this);

        reduce_btn = (ImageView) views.findViewById(R.id.add_and_reduce_layout_reduce_btn);
        number_tv = (ClearEditText) views.findViewById(R.id.add_and_reduce_layout_number_tv);
        number_tv.setEnabled(isCanInputNumber);
        number_tv.setShowClean(false);
        add_btn = (ImageView) views.findViewById(R.id.add_and_reduce_layout_add_btn);
        refreshShowNumber();
        refreshNumberData();
        add_btn.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, AddAndReduceLinearLayout.class);
                // No bound check here: the add button is disabled by refreshShowNumber once number
                // equals maxNumber.
                number++;
                refreshShowNumber();
                refreshNumberData();
                if (doAddbutton != null) {
                    doAddbutton.execute(number);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        reduce_btn.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, AddAndReduceLinearLayout.class);
                number--;
                // Unlike the add handler, the callback runs before the buttons and the field are
                // refreshed.
                if (doReducebutton != null) {
                    doReducebutton.execute(number);
                }
                refreshShowNumber();
                refreshNumberData();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        // Setting a click listener makes a view clickable again, so the bound states are reapplied.
        refreshShowNumber();
    }

    /**
     * The value is not clamped; for example, 0 with minNumber 1 is shown as 0 and leaves the
     * reduce button enabled.
     */
    public void setDefultShowNumber(int defultNumber) {
        number = defultNumber;
        refreshShowNumber();
        refreshNumberData();
    }

    public void setMaxNumber(int maxNumber) {
        this.maxNumber = maxNumber;
        refreshShowNumber();
        refreshNumberData();
    }

    public void setMinNumber(int minNumber) {
        this.minNumber = minNumber;
        refreshShowNumber();
        refreshNumberData();
    }

    /**
     * Returns 0 for blank text; non-numeric or out-of-int-range text makes Integer.parseInt throw
     * NumberFormatException.
     */
    public int getCurrentNumber() {
        if (StringUtils.isNotBlank(number_tv.getText().toString())) {
            return Integer.parseInt(number_tv.getText().toString());
        } else {
            return 0;
        }
    }

    public void setCurrentNumber(int inputNumber) {
        SetViewUtils.setView(number_tv, String.valueOf(inputNumber));
    }

    public void setInputMINToast(String minToast) {
        this.inputMINToast = minToast;
    }

    public void setInputMAXToast(String maxToast) {
        this.inputMAXToast = maxToast;
    }

    /**
     * 设置不能点击
     */
    public void setAddCanNotClick() {
        add_btn.setClickable(false);
        add_btn.setImageResource(R.mipmap.travel_not_add);
        isAddClickable = false;
    }

    public void setAddCanClick() {
        // Acts only if the add button was disabled, so an enabled button keeps its current state
        // and icon.
        if (!isAddClickable) {
            add_btn.setClickable(true);
            add_btn.setImageResource(R.mipmap.travel_can_add);
            isAddClickable = true;
        }
    }

    private void refreshShowNumber() {
        // When the bounds coincide, both buttons are disabled whatever number holds.
        if (minNumber == maxNumber) {
            // 减少按钮不能点击
            reduce_btn.setClickable(false);
            reduce_btn.setImageResource(R.mipmap.travel_not_reduce);
            isReduceClickable = false;

            add_btn.setClickable(false);
            add_btn.setImageResource(R.mipmap.travel_not_add);
            isAddClickable = false;

        } else {
            // Equality checks only: a button is disabled exactly at its bound. For example, with
            // minimum 1, maximum 3 and number 3, reduce is enabled and add is disabled.
            if (minNumber == number) {
                // 减少按钮不能点击
                reduce_btn.setClickable(false);
                reduce_btn.setImageResource(R.mipmap.travel_not_reduce);
                isReduceClickable = false;

            } else {
                reduce_btn.setClickable(true);
                reduce_btn.setImageResource(R.mipmap.travel_can_reduce);
                isReduceClickable = true;
            }

            if (maxNumber == number) {
                // 增加按钮不能点击
                add_btn.setClickable(false);
                add_btn.setImageResource(R.mipmap.travel_not_add);
                isAddClickable = false;
            } else {
                add_btn.setClickable(true);
                add_btn.setImageResource(R.mipmap.travel_can_add);
                isAddClickable = true;
            }
        }
    }

    /**
     * Pushes the numeric state into the field; the text watcher, if registered, then runs again on
     * the new text.
     */
    public void refreshNumberData() {
        SetViewUtils.setView(number_tv, String.valueOf(number));
    }

}
