/*
 * Two-level picker: a list of island groups and a list of countries in the selected group.
 * onViewCreated binds both adapters to empty lists, and onResume fires the network request once
 * per fragment instance, guarded by isfirst. On a success response the first group is marked
 * checked and shown, its countries fill the country list, and each group's countries are written
 * to the database after cleanHistory is called. refreshCountryAdapter is public, so code outside
 * this class can also replace the country list with a non-empty list.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.adapter.VisaSelectCountrySortCountryAdapter;
import cn.fenritor.android.visa.adapter.VisaSelectCountrySortIslandAdapter;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.SupportVisaIsland;
import cn.fenritor.android.visa.response.SupportVisaCountryResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//中间数据
public class VisaSelectCountrySortFragment extends BaseFragment
{

    /**
     * Starts empty so the island adapter has a non-null list before any response arrives.
     */
    List<SupportVisaIsland>                   islands  = new ArrayList<>();
    VisaSelectCountrySortIslandAdapter        islandAdapter;
    @ViewInject(R.id.vida_selectcountry_sort_island_listview)
    public   ListViewForScrollView                 island_listView;
    List<SupportVisaCountry>                  countries = new ArrayList<>();
    VisaSelectCountrySortCountryAdapter       countryAdapter;
    @ViewInject(R.id.vida_selectcountry_sort_country_listview)
    ListViewForScrollView                      country_listView;
    @ViewInject(R.id.vida_selectcountry_sort_island_line)
    public ImageView                           line_img;

    /**
     * True until the first onResume starts the request; later resumes keep the already loaded
     * lists.
     */
    boolean                                   isfirst = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.visa_selectcountry_sort_fragment, container, false);
        x.view().inject(this, view);
        return view;

    }

    @Override
    public void onViewCreated(final View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // Adapters are built here, after injection and before onResume's request, so the success
        // callback always has adapters to update.
        islandAdapter = new VisaSelectCountrySortIslandAdapter(getActivity(), islands);
        island_listView.setAdapter(islandAdapter);

        countryAdapter = new VisaSelectCountrySortCountryAdapter(getActivity(), countries);
        country_listView.setAdapter(countryAdapter);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (isfirst)
        {
            doRequest();
            // Cleared after the request is started, so returning to this fragment does not fetch
            // again.
            isfirst = false;
        }
    }

    private void doRequest()
    {
        // The request body is the XML form of a new BaseRequest.
        String request = new BaseRequest().toXML();
        new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getVisaCountry(request), new ProgressDialog.HpptRequestCallBackImpl()
        {

            // Nothing is done on failure; both lists keep their current content, which is empty on
            // the first load.
            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog prodialog)
            {
            }

            @Override
            public String onSuccess(String result)
            {
                SupportVisaCountryResponse response = PraseUtils.parseJson(result, SupportVisaCountryResponse.class);
                // A response that is not a success changes neither the lists nor the database.
                if (response.isSuccess())
                {
                    // cleanHistory is called only on success, and before the per-group inserts
                    // below.
                    VeDbUtils.cleanHistory(SupportVisaCountry.class, 1);
                    if (response.getDzjh() != null && !response.getDzjh().isEmpty()) {
                        // Example: groups A, B, C give A checked with its countries shown, then
                        // the countries of A, B and C all saved.
                        response.getDzjh().get(0).setCheck(true);
                        islandAdapter.update(response.getDzjh());
                        refreshCountryAdapter(response.getDzjh().get(0).getGjjh());
                        for (int i = 0; i < response.getDzjh().size(); i++) {
                            VeDbUtils.visaInsertOrUpdateData(response.getDzjh().get(i).getGjjh());
                        }
                    }

                }
                return null;
            }
        });
    }

    //根据群岛获取国家
    public void refreshCountryAdapter(List<SupportVisaCountry>  countries_1)
    {
        // A null or empty list leaves the country list showing its previous content instead of
        // blanking it.
        if (countries_1 != null && !countries_1.isEmpty()) countryAdapter.update(countries_1);
    }

}
