/*
 * Shows the given pictures in a two-column RecyclerView grid built in code.
 * TicketDetailsPictureInfoListAdapter binds the items and DividerGridItemDecoration draws the
 * lines between cells.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.ticket.adapter.TicketDetailsPictureInfoListAdapter;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.ticket.logic.DividerGridItemDecoration;

import java.util.ArrayList;

/**
 * The pictures of a scenic spot in a grid of two columns.
 */
public class TicketDetailsPictureInfoListFragment extends BaseFragment {

    /**
     * Set only by the one-argument constructor; after the no-argument constructor it stays null,
     * and that null is what reaches the adapter.
     */
    private ArrayList<SceneryDetailsPicture> pictures;

    public TicketDetailsPictureInfoListFragment() {
    }

    /**
     * Keeps a reference to the caller's list, not a copy, so later edits to that list are the same
     * object the adapter was given.
     */
    public TicketDetailsPictureInfoListFragment(ArrayList<SceneryDetailsPicture> pictures) {
        this.pictures = pictures;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The decoration reads the span count from the RecyclerView's layout manager each time it
        // measures or draws, so it gets 2 from the GridLayoutManager set just above.
        recyclerView.addItemDecoration(new DividerGridItemDecoration(getActivity()));
        TicketDetailsPictureInfoListAdapter adapter = new TicketDetailsPictureInfoListAdapter(getActivity());
        adapter.refreshView(pictures);
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
