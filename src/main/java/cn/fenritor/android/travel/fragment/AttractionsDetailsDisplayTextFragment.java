/*
 * Builds its whole view in code, with no layout file: a bare ListView fed by
 * AttractionsDetailsDisplayAdapter over the list held in the fragment. The fragment loads no data
 * of its own.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.adapter.AttractionsDetailsDisplayAdapter;
import cn.fenritor.android.travel.entity.AttractionDetails;

import java.util.ArrayList;

/**
 * A page of a product's detail made of titled texts (booking notes, features, services), listed
 * with AttractionsDetailsDisplayAdapter. The list is passed through the constructor, so it is not
 * kept if the system recreates the fragment with the no-argument constructor.
 */
@SuppressLint("ValidFragment")
public class AttractionsDetailsDisplayTextFragment extends BaseFragment {

    private ArrayList<AttractionDetails> list;

    /**
     * Starts with an empty list, so onCreateView never passes null to the adapter.
     */
    public AttractionsDetailsDisplayTextFragment() {
        list = new ArrayList<>();
    }

    public AttractionsDetailsDisplayTextFragment(ArrayList<AttractionDetails> list) {
        // A null argument becomes an empty list, and a non-null list is kept by reference rather
        // than copied.
        this.list = list == null ? new ArrayList<AttractionDetails>() : list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A new ListView and a new adapter are made on every call, so a recreated view is built
        // from the list as it stands at that moment.
        ListView listView = new ListView(getActivity());
        listView.setAdapter(new AttractionsDetailsDisplayAdapter(getActivity(), list));
        return listView;
    }
}
