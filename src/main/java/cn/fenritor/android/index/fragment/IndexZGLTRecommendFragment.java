/*
 * Shows one recommendation: a title, a main image and a horizontal row of list images, all taken
 * from an IndexRecommend passed in the fragment arguments. onCreateView finds the three views and
 * calls refreshView only when the arguments hold a non-null object under the key IndexRecommend;
 * otherwise the views keep their layout defaults and the list gets no adapter.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.adapter.IndexZGLTRecommendListAdapter;
import cn.fenritor.android.index.entity.IndexRecommend;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class IndexZGLTRecommendFragment extends BaseFragment {
    private ImageView img;
    private TextView title;
    private RecyclerView listview;
    /**
     * Created in refreshView, so it stays null when no recommendation was passed.
     */
    IndexZGLTRecommendListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_zglt_recommend_fragment, container, false);
        img = (ImageView) view.findViewById(R.id.index_zglt_recomment_fragment_img);
        title = (TextView) view.findViewById(R.id.index_zglt_recomment_fragment_title);
        listview = (RecyclerView) view.findViewById(R.id.index_zglt_recomment_fragment_listview);
        if (getArguments() != null) {
            // The object must have been stored as a Serializable under this exact key; a missing
            // key yields null and skips the refresh.
            IndexRecommend recommend = (IndexRecommend) getArguments().getSerializable("IndexRecommend");
            if (recommend != null) {
                refreshView(recommend);
            }
        }
        return view;
    }

    private void refreshView(IndexRecommend recommend) {
        SetViewUtils.setView(title, recommend.getName());
        img.setImageResource(recommend.getImgRes());
        ArrayList<Integer> urls = new ArrayList<>();
        // The row always has five items, each the same list image resource from the
        // recommendation.
        for (int i = 0; i < 5; i++) {
            urls.add(recommend.getListImgRes());
        }
        adapter = new IndexZGLTRecommendListAdapter(urls, getActivity());
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // Lays the five images out side by side in one row that scrolls horizontally.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        listview.setLayoutManager(manager);
        listview.setAdapter(adapter);
    }
}
