/*
 * Shows the saved visa-country history as a horizontal list and lets the user clear it. After the
 * view is created, refreshHistorylist reads history rows from the database in descending
 * createDate order, keeps at most 20, and either binds them to a new adapter and shows the root
 * layout or hides the root layout when there are none. The delete layout's click handler empties
 * the in-memory list, deletes every VisaCountryHistory row, pushes the empty list to the adapter
 * and hides the root layout. The injected view fields can be used only after onCreateView has run
 * the inject call.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.android.visa.adapter.VisaCountryHistoryHorizontalAdapter;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaSelectCountryHistoryFragment extends BaseFragment
{
    @ViewInject(R.id.visa_selectcountry_history_fragment_listview)
    HorizontalListView              horizontalListView;
    /**
     * Created only inside refreshHistorylist when history is non-empty, and replaced by a new
     * instance on each such refresh, always bound to the current histories list.
     */
    private VisaCountryHistoryHorizontalAdapter horizontalAdapter;
    @ViewInject(R.id.visa_selectcountry_history_fragment_delete_layout)
    LinearLayout                              delete_layout;
    @ViewInject(R.id.visa_selectcountry_history_fragment_rootview)
    LinearLayout                              rootview;
    /**
     * Replaced on each refreshHistorylist call; the delete handler clears this same list object
     * before handing it to the adapter.
     */
    List<VisaCountryHistory> histories;            //历史地址集合





    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.visa_selectcountry_history_fragment, container, false);
        //org.xutils.帮助类,把所有带ViewInject标记的view都注入
        x.view().inject(this, view);
        return view;
    }

    /**
     * Runs after onCreateView, so the injected views exist when refreshHistorylist and the click
     * listener use them.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        /**
         * 刷新历史列表
         */
        refreshHistorylist();

        delete_layout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                /**
                 * 清除历史集合
                 */
                histories.clear();
                /**
                 * 清除关联数据库
                 */
                VeDbUtils.deleteAll(VisaCountryHistory.class);

                /**
                 * 更新历史列表布局
                 */
                horizontalAdapter.update(histories);

                // Hidden because nothing is left to show; a later refreshHistorylist call makes it
                // visible again once history rows exist.
                rootview.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 刷新历史列表
     */
    public void refreshHistorylist()
    {
        // getCountryHistory never returns null; after a database error it returns an empty list,
        // so the panel is hidden.
        histories = getCountryHistory();
        if (!histories.isEmpty()) {
            rootview.setVisibility(View.VISIBLE);
            horizontalAdapter = new VisaCountryHistoryHorizontalAdapter(getActivity(), histories);
            horizontalListView.setAdapter(horizontalAdapter);
        }else {
            rootview.setVisibility(View.GONE);
        }
    }

    //查询
    public ArrayList<VisaCountryHistory> getCountryHistory()
    {
        DbManager mDbManager = VeApplication.getXDbManager(2);
        ArrayList<VisaCountryHistory> datas = new ArrayList<>();
        try
        {
            Selector selector = mDbManager.selector(VisaCountryHistory.class);
            // Descending createDate order, so the 20 rows kept below are those with the highest
            // createDate values.
            selector.orderBy("createDate", true);
            List<VisaCountryHistory> list = selector.findAll();
            if (list != null)
            {
                // Example: 35 stored rows give the first 20 in query order; 12 rows are all
                // copied.
                if (list.size() > 20) {
                    for (int i = 0; i < 20; i++) {
                        datas.add(list.get(i));
                    }
                } else {
                    datas.addAll(list);
                }
            }
        }
        catch (DbException e)
        {
            // The error is only printed; since the rows are added only after findAll succeeds, the
            // caller gets an empty list.
            e.printStackTrace();
        }
        return datas;
    }
}
