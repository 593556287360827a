/*
 * An auto-complete edit box that suggests full email addresses. While the text has no '@', each
 * change rebuilds a list of the text joined with each domain suffix and installs a fresh adapter
 * over that list. The suffixes come from setListStr when set, otherwise from a built-in list of
 * five. A clear icon in the right compound-drawable slot empties the box when tapped, but only
 * setShowClean shows it, and isEmailStr checks the text against a fixed pattern.
 */
package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * @effect 具有邮箱推荐功能的EditText
 */
public class EmailEditText extends AutoCompleteTextView {
    /**
     * Shared suggestion list: setDataList clears and refills it, and the adapter reads the same
     * list object.
     */
    private List<String> mListObjects = null; // 邮箱联想列表
    private Drawable mClearDrawable; // 输入框清除按钮
    private ArrayAdapter<String> mAdapter; // 输入框联动适配器
    /**
     * Kept so setDataList can build new adapters.
     */
    private Context context;
    /**
     * Suffixes from setListStr, appended to the typed text exactly as given with no '@' added;
     * null selects the built-in list.
     */
    private List<String> setListObjest = null; // 邮箱后缀列表

    public EmailEditText(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = getResources().getDrawable(R.mipmap.icon_close);
        }
        // The bounds are 5 px smaller than the intrinsic size in each dimension.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth() - 5,
                mClearDrawable.getIntrinsicHeight() - 5);
        setClearIconVisible(false);
        mListObjects = new ArrayList<String>();
        // 设置输入框里面内容发生改变的监听
        this.addTextChangedListener(watcher);
        mAdapter = new EmailAutoCompleteAdapter(context,
                android.R.layout.simple_spinner_item, mListObjects);
        this.setAdapter(mAdapter);

    }

    /**
     * @effect 点击清除按钮时清空输入框
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same hit test as ClearEditText: an ACTION_UP whose x lies between getTotalPaddingRight
        // and getPaddingRight from the right edge clears the text.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            boolean b = event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight();
            if (b) {
                this.setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    public void setShowClean(boolean isShow) {
        setClearIconVisible(isShow);
    }

    public void setListStr(ArrayList<String> listStr) {
        // Stores the caller's list itself, so later changes to it show up in the next suggestions.
        this.setListObjest = listStr;
    }

    /**
     * @effect 验证邮箱
     */
    public boolean isEmailStr() {
        // Accepts a local part of letters, digits and . _ + -, then '@', then exactly two or three
        // dot-separated labels, the last one without hyphens.
        String regex = "((([a-zA-Z0-9._+-]+)@([a-zA-Z0-9-]+)\\.([a-zA-Z0-9]+))|(([a-zA-Z0-9._+-]+)@([a-zA-Z0-9-]+)\\.([a-zA-Z0-9-]+)\\.([a-zA-Z0-9]+)))";
        String email = "" + getText();
        // An empty box returns false without running the pattern.
        if (email.length() > 0) {
            if (!Pattern.compile(regex).matcher(email).matches()) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? mClearDrawable : null;
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    // 当输入框里面内容发生变化的时候回调的方法
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            String strContent = s.toString();
            // Empty or whitespace-only text leaves the previous suggestions in place.
            if (!TextUtils.isEmpty(strContent) && strContent.trim().length() > 0) {
                setDataList(strContent);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }
    };

    /**
     * @effect 设置邮箱后缀
     */
    private void setDataList(String strContent) {
        mListObjects.clear();
        // Once the text contains '@', the list stays empty, so no suggestions show while the
        // domain is typed.
        if (!strContent.contains("@")) {
            if (setListObjest != null) {
                for (String s : setListObjest) {
                    mListObjects.add(strContent + s);
                }
            }else{
                mListObjects.add(strContent + "@" + "qq.com");
                mListObjects.add(strContent + "@" + "163.com");
                mListObjects.add(strContent + "@" + "yahoo.com");
                mListObjects.add(strContent + "@" + "sina.com");
                mListObjects.add(strContent + "@" + "foxmail.com");
            }
        }
        // A new adapter is set on every change so that the dropdown is rebuilt from the refilled
        // list.
        mAdapter = new EmailAutoCompleteAdapter(context,
                android.R.layout.simple_spinner_item, mListObjects);
        this.setAdapter(mAdapter);
    }


    /**
     * Builds every row as a new TextView with black 15 sp text, 20 px left padding, 35 dp height
     * and 100 dp width; convertView is not reused.
     */
    private class EmailAutoCompleteAdapter extends ArrayAdapter<String> {
        List<String> mListObjects;
        Context context;

        public EmailAutoCompleteAdapter(Context context, int resource, List<String> listObjects) {
            super(context, resource, listObjects);
            this.context = context;
            this.mListObjects = listObjects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView v = new TextView(context);
            v.setTextColor(Color.parseColor("#000000"));
            v.setTextSize(15);
            //垂直居中
            v.setGravity(Gravity.CENTER_VERTICAL);
            v.setPadding(20, 0, 0, 0);
            v.setHeight(ScreenUtils.dip2px(context, 35));
            v.setWidth(ScreenUtils.dip2px(context, 100));
            v.setText(mListObjects.get(position));
            return v;
        }

        @Override
        public int getCount() {
            // Counts the list passed in at construction, which is the outer mListObjects.
            return mListObjects.size();
        }

    }


}
