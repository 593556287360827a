/*
 * One page of the country picker: a country list with a letter side bar for jumping through it.
 * onCreateView binds an adapter over an empty list; later, initView pushes a group's countries
 * into that adapter and attaches the side-bar listener that maps a touched letter to a list
 * position. initView relies on the adapter and injected views, so it must run after onCreateView.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ContactListSlidBar;
import cn.fenritor.android.visa.adapter.VisaSelectCountrySortAdapter;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//签证国家选择 (历史使用记录) 所有国家
public class VisaSelectCountryNewtextSortFragment extends BaseFragment
{

    /**
     * Serves only as the adapter's initial empty list; real data arrives later through
     * adapter.update in initView.
     */
    private List<SupportVisaCountry> countrys;
    @ViewInject(R.id.visa_selectcountry_newtext_country_fragment_sidrbar)
    ContactListSlidBar                         slidBar;//侧边导航条
    @ViewInject(R.id.visa_selectcountry_newtext_country_fragment_listview)
    ListView                                   listView;
    VisaSelectCountrySortAdapter               adapter;






    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.visa_selectcountry_newtext_country_fragment, container, false);
        x.view().inject(this, view);
        countrys = new ArrayList<>();

        // Built here, right after injection, so initView always finds an adapter to update.
        adapter = new VisaSelectCountrySortAdapter(countrys, getActivity());
        listView.setAdapter(adapter);
        return view;
    }


    //加载导航数据
    public void initView(List<SupportVisaCountry> list)
    {
        adapter.update(list);
        // The listener is set again on every initView call.
        slidBar.setOnTouchingLetterChangedListener(new ContactListSlidBar.OnTouchingLetterChangedListener()
        {
            @Override
            public void onTouchingLetterChanged(String s)
            {
                // Only the first character of the touched letter is looked up; a result of -1
                // means no row for that letter, and the list then stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }

}
