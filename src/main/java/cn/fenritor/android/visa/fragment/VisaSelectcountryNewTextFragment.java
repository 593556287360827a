/*
 * Main country-selection screen with a history grid, a search entry layout and a tabbed ViewPager
 * holding one country page per island group. onViewCreated loads history from the database and
 * wires the error layout's retry button to doRequest; onResume starts the first request, guarded
 * by isfirst, and forwards clicks on the search layout to the OnButtonClick set by the host. A
 * success response goes to refreshView, which sorts each group's countries, builds one
 * VisaSelectCountryNewtextSortFragment and one tab per group with a country list, and keeps tabs
 * and pages in step. The countries are also saved, and the response is stored in VisaCache when
 * that cache is still empty. Failures switch the error layout to a message chosen by network
 * state.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.adapter.VisaCountryHistoryHorizontalAdapter;
import cn.fenritor.android.visa.adapter.VisaSelectCountryFragmentAdapter;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.SupportVisaIsland;
import cn.fenritor.android.visa.entity.VisaCountryHistory;
import cn.fenritor.android.visa.response.SupportVisaCountryResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaSelectcountryNewTextFragment extends BaseFragment
{
    @ViewInject(R.id.visa_selectcountry_newtext_viewpager)
    ViewPager viewPager;
    @ViewInject(R.id.visa_selectcountry_newtext_toolbutton)
    ToolButton toolButton;
    @ViewInject(R.id.visa_selectcountry_newtext_layout)
    LinearLayout textLayout;                  //搜索布局

    @ViewInject(R.id.newtext_all_layout)
    LinearLayout all_layout;
    @ViewInject(R.id.visa_selectcountry_newtext_contenterrorlayout)
    ContentErrorLayout contentErrorLayout;

    /**
     * Overwritten by each success callback with the latest parsed response.
     */
    SupportVisaCountryResponse response;
    /**
     * After the first onResume, further requests come only from the error layout's retry button.
     */
    boolean isfirst = true;                 //当前界面启动时第一次请求数据

    @ViewInject(R.id.visa_selectcountry_history_listview)
    ScrollViewForGridView listView;

    @ViewInject(R.id.visa_country_history_layout)
    LinearLayout history_layout;

    List<VisaCountryHistory> histories;            //历史地址集合

    /**
     * May be null; the search click handler checks it before calling.
     */
    private OnButtonClick onButtonClick;
    private VisaCountryHistoryHorizontalAdapter   horizontalAdapter;

    /**
     * The host receives the clicked search layout as the view argument.
     */
    public interface OnButtonClick{
        void onClick(View view);
    }

    public OnButtonClick getOnButtonClick()
    {
        return onButtonClick;
    }

    public void setOnButtonClick(OnButtonClick onButtonClick)
    {
        this.onButtonClick = onButtonClick;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.visa_selectcountry_newtext_fragment, container, false);
        x.view().inject(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        /**
         * 刷新历史列表
         */
        refreshHistorylist();

        // The error layout is tied to all_layout before any request, because doRequest and its
        // callbacks switch between its success and fail views.
        contentErrorLayout.init(all_layout, 1);
        contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface()
        {
            @Override
            public void doButtonOnclick()
            {
                doRequest();
            }
        });
    }

    /**
     * Same flow as VisaSelectCountryHistoryFragment.refreshHistorylist, but getCountryHistory here
     * applies no cap, so every stored history row is shown.
     */
    public void refreshHistorylist()
    {
        histories = getCountryHistory();
        if (!histories.isEmpty()) {
            history_layout.setVisibility(View.VISIBLE);
            horizontalAdapter = new VisaCountryHistoryHorizontalAdapter(getActivity(), histories);
            listView.setAdapter(horizontalAdapter);
        } else {
            history_layout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (isfirst)
        {
            doRequest();
            isfirst = false;
        }

        // Set on every onResume; the listener reads onButtonClick at click time, so a callback set
        // after resume still takes effect.
        textLayout.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (onButtonClick != null)
                {
                    onButtonClick.onClick(textLayout);
                }
            }
        });
    }


    //网络请求
    private void doRequest()
    {
        String request = new BaseRequest().toXML();
        // The success view is shown before the request starts, so a retry replaces the previous
        // error screen while loading.
        contentErrorLayout.setSuccessViewShow();
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getVisaCountry(request), new ProgressDialog.HpptRequestCallBackImpl()
        {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog prodialog)
            {
                //判断网络
                if (CommonlyLogic.isNetworkConnected(getActivity()))
                {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                }
                else
                {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                    contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface()
                    {
                        @Override
                        public void doButtonOnclick()
                        {
                            CommonlyLogic.jumpActivity(getActivity());
                        }
                    });
                }
            }

            @Override
            public String onSuccess(String result)
            {
                response = PraseUtils.parseJson(result, SupportVisaCountryResponse.class);
                if (response.isSuccess())
                {
                    // Pages are built before the countries are saved and cached, within the same
                    // success branch.
                    refreshView(response);
                    VeDbUtils.cleanHistory(SupportVisaCountry.class, 1);
                    for (int i = 0; i < response.getDzjh().size(); i++)
                    {
                        VeDbUtils.visaInsertOrUpdateData(response.getDzjh().get(i).getGjjh());
                    }
                    // The cache keeps the first successful response; later successes do not
                    // overwrite it.
                    if (VisaCache.getInstance().supportVisaCountryResponse == null)
                    {
                        VisaCache.getInstance().supportVisaCountryResponse = response;
                    }
                }
                else
                {
                    // Falls back to a fixed message when the response has no rtp text.
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),
                            response.getRtp() == null ? "获取国家数据失败！" : response.getRtp());
                }

                return null;
            }
        });
    }

    public void refreshView(SupportVisaCountryResponse response)
    {
        // Sorting runs before any page is built, so each page later receives its countries already
        // in letter order.
        for (int i = 0; i < response.getDzjh().size(); i++)
        {
            SortUtils.sortVisaDataByLetter(response.getDzjh().get(i).getGjjh(), 1);
        }
        // Final because the pager listener below reads both lists by page position.
        final ArrayList<Fragment> list = new ArrayList<>();
        final ArrayList<SupportVisaIsland> islands = new ArrayList<>();
        for (int i = 0; i < response.getDzjh().size(); i++)
        {
            VisaSelectCountryNewtextSortFragment fragment = new VisaSelectCountryNewtextSortFragment();
            // A group with a null country list gets no page and no tab; the kept groups are
            // collected so page indexes stay aligned with their group data.
            if (response.getDzjh().get(i).getGjjh() != null){
                list.add(fragment);
                islands.add(response.getDzjh().get(i));
                // One tab per kept group, so tab index and page index refer to the same group.
                toolButton.addTextTab(response.getDzjh().get(i).getSszm());
            }else {
                // Example: groups A (null countries), B, C give one toast and two pages, B at
                // index 0 and C at index 1.
                ToastUtils.Toast_default("暂无国家数据，请稍后重试！");
            }
        }
        VisaSelectCountryFragmentAdapter adapter = new VisaSelectCountryFragmentAdapter(getChildFragmentManager(), list, getActivity(), islands);
        viewPager.setAdapter(adapter);
        // Keeps every page alive; with 3 pages the limit is 2. ViewPager raises values below 1 to
        // its default of 1, as with a single page.
        viewPager.setOffscreenPageLimit(list.size() - 1);

        //点击顶部标签
        toolButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A tab click moves the pager to the tab's current position.
                int cureent = toolButton.getCurrentPosition();
                viewPager.setCurrentItem(cureent);
            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
                // onPageScrolled fires repeatedly while a page moves, reporting the leftmost
                // visible page; each call syncs the tab and passes that page its group's countries
                // through initView.
                toolButton.setCurrentItem(position);
                ((VisaSelectCountryNewtextSortFragment) list.get(position)).initView(islands.get(position).getGjjh());
            }

            @Override
            public void onPageSelected(int position)
            {

            }

            @Override
            public void onPageScrollStateChanged(int state)
            {

            }
        });
    }

    //查询
    public ArrayList<VisaCountryHistory> getCountryHistory()
    {
        // Reads all history rows in descending createDate order; a database error leaves the
        // returned list empty.
        DbManager mDbManager = VeApplication.getXDbManager(2);
        ArrayList<VisaCountryHistory> datas = new ArrayList<>();
        try
        {
            Selector selector = mDbManager.selector(VisaCountryHistory.class);
            selector.orderBy("createDate", true);
            List<VisaCountryHistory> list = selector.findAll();
            if (list != null)
            {
                datas.addAll(list);
            }
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }
        return datas;
    }

    //查询
    public ArrayList<SupportVisaCountry> getCountrys()
    {
        // Reads every stored SupportVisaCountry row in query order; a database error gives an
        // empty list.
        DbManager mDbManager = VeApplication.getXDbManager(1);
        ArrayList<SupportVisaCountry> countries = new ArrayList<>();
        try
        {
            Selector selector = mDbManager.selector(SupportVisaCountry.class);
            List<SupportVisaCountry> list = selector.findAll();
            if (list != null)
            {
                countries.addAll(list);
            }
        }
        catch (DbException e)
        {
            e.printStackTrace();
        }
        return countries;
    }
}
