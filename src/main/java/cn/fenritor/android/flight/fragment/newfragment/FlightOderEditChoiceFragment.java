/*
 * Shows a row of styled text tags in a TagFlowLayout, with the "机票" tag always first. After the
 * view is created, only that tag is shown; setData later replaces the tags. setData uses the
 * injected layout, so it must not be called before onCreateView has run.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.flight.utils.TagFlowLayout;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOderEditChoiceFragment extends BaseFragment{
    @ViewInject(R.id.tf_content)
    TagFlowLayout flowLayout ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flight_order_choice, container,false);
        x.view().inject(this,view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<String> tempList = new ArrayList<>();
        tempList.add("机票");
        setData(tempList);
    }

    /**
     * A null list is ignored and leaves the current tags in place; otherwise every tag is rebuilt.
     * The caller's list can be changed by the insert below.
     */
    public void setData(List<String> lableList) {
        if(lableList!=null){
            flowLayout.removeAllViews();
            initFlowLayout(lableList,flowLayout);
        }
    }

    private void initFlowLayout(List<String> list,TagFlowLayout flowLayout) {
        if(list.size()>0){
            // The first-tag check looks only at index 0. For example, ["酒店"] becomes ["机票", "酒店"],
            // while ["酒店", "机票"] becomes ["机票", "酒店", "机票"].
            if (!(list.get(0).equals("机票"))){
                list.add(0, "机票");
            }
        } else {
            list.add("机票");
        }
        for (String n : list) {
            addFlowText(getActivity(),n,flowLayout);
        }
    }

    private void addFlowText(Context context,String text,TagFlowLayout flowLayout) {
        TextView textView = new TextView(context);
        // Padding is converted from 10 and 3 dp to pixels. The margins below are passed as raw
        // pixels, and the text size of 12 is in sp.
        int horizontalPadding = DisplayUtils.dip2px(context,10);
        int verticalPadding = DisplayUtils.dip2px(context,3);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(5, 2, 10, 2);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.label_btn);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setTextColor(ContextCompat.getColor(context,R.color.label_color));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
        // Concatenating with an empty string turns a null label into the text "null" instead of
        // failing.
        textView.setText(""+text);
        flowLayout.addView(textView);
    }
}
