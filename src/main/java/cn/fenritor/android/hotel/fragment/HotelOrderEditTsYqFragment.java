/*
 * Builds in code a title TextView above a ClearEditText, with no layout resource. Each click on
 * the title flips isopen and applies it to the field's visibility. isopen is the only state, and
 * it decides visibility both when the view is built and after each click.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.edit.ClearEditText;

/**
 * The special requests (特殊要求) of a hotel order: a title that opens and closes a text field.
 * While it is open (isopen), the order takes the field's text.
 */
public class HotelOrderEditTsYqFragment extends BaseFragment {

    /**
     * Public and false by default, so the field starts hidden. A value set before onCreateView
     * takes effect there. A value set later is not shown until the next click, and that click
     * flips it again.
     */
    public boolean isopen;
    /**
     * Null until onCreateView runs, and replaced by a new field each time the view is built.
     */
    public ClearEditText layout_edittext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getActivity());
        title.setText("特殊要求");
        layout.addView(title);
        layout_edittext = new ClearEditText(getActivity());
        layout_edittext.setHint("特殊要求");
        layout_edittext.setVisibility(isopen ? View.VISIBLE : View.GONE);
        layout.addView(layout_edittext);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isopen = !isopen;
                // GONE hides the field without clearing it, so text typed earlier shows again on
                // reopening.
                layout_edittext.setVisibility(isopen ? View.VISIBLE : View.GONE);
            }
        });
        return layout;
    }
}
