/*
 * Inflates a message panel whose text the host sets through refreshMsg; tapping the "more" area
 * switches the message between one and eight visible lines.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

public class RentCarReservedProtmotFragment extends BaseFragment {

    /**
     * Assigned in onCreateView, so it is null until the view exists.
     */
    private TextView fragment_msg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rent_car_reserved_promot_fragment,container,false);
        fragment_msg = (TextView) view.findViewById(R.id.rent_car_reserved_promot_fragment_msg);
        view.findViewById(R.id.rent_car_reserved_promot_fragment_more_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle between collapsed (1 line) and expanded (8 lines)
                fragment_msg.setLines(fragment_msg.getLineCount()>1?1:8);
            }
        });
        return view;
    }


    /**
     * Call only after onCreateView has run, because fragment_msg is still null before that.
     */
    public void refreshMsg(String msg) {
        SetViewUtils.setView(fragment_msg,msg);
    }
}
