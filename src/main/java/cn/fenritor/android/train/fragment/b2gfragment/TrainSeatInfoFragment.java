/*
 * Displays one train's details in a list: the host activity's JUMP_CLASS extra and the TrainCcdx
 * argument go to TrainInfoAdapter, which fills the ListView.
 */
package cn.fenritor.android.train.fragment.b2gfragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.train.adapter.b2gadapter.TrainInfoAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class TrainSeatInfoFragment extends BaseFragment {

    private String jumpClassName;
    private List<TrainZwdx> trainCcdx;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.acti_seat_info_fragment, container, false);
        // Read from the activity's intent rather than from the arguments. Without arguments the
        // list gets no adapter and stays empty.
        jumpClassName=getActivity().getIntent().getStringExtra("JUMP_CLASS");
        if (null != getArguments()) {
            TrainCcdx ccdxs= (TrainCcdx) getArguments().getSerializable("TrainCcdx");
            ListView mlistView = (ListView) view.findViewById(R.id.lv_traininfo);
            TrainInfoAdapter trainInfoAdapter = new TrainInfoAdapter(getActivity(),ccdxs,jumpClassName);
            mlistView.setAdapter(trainInfoAdapter);
        }
        return view;
    }
}
