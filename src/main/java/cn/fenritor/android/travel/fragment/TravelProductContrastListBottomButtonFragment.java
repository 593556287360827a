/*
 * Acts as the bottom bar of the comparison list screen, with a delete button and a
 * start-comparison button. Both buttons act on the entries marked by isChoose() in the list held
 * by the host TravelProductContrastListActivity. Delete removes each chosen entry from that list
 * and, through VeDbUtils, from the local store, then asks the activity's listDataFragment to
 * redraw. Start-comparison needs at least two chosen entries and passes the first two getXlbh()
 * values as the "fxlbh" and "sxlbh" extras to TravelProductContrastDetailsActivity. The code casts
 * getActivity() to that activity type, so this fragment works only when that activity hosts it.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.travel.activity.TravelProductContrastDetailsActivity;
import cn.fenritor.android.travel.activity.TravelProductContrastListActivity;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TravelProductContrastListBottomButtonFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travel_product_contrast_list_bottom_delete_tv)
    TextView delete_tv;
    @ViewInject(R.id.travel_product_contrast_list_bottom_start_contrast_tv)
    TextView start_contrast_tv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_product_contrast_list_bottom_button_fragment, container, false);
        // Binds delete_tv and start_contrast_tv; onViewCreated needs both to be non-null to attach
        // its listeners.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        delete_tv.setOnClickListener(this);
        start_contrast_tv.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TravelProductContrastListBottomButtonFragment.class);
        switch (v.getId())
        {
            case R.id.travel_product_contrast_list_bottom_delete_tv:
                // The list is changed in place, so any other holder of the same list reference
                // also sees the removals.
                ArrayList<TravelContrastProductHistory> histories =((TravelProductContrastListActivity) getActivity()).getHistoryDatas();
                if(histories!=null&&histories.size()>0)
                {
                    for (int i = 0;i<histories.size();i++)
                    {
                        TravelContrastProductHistory history =histories.get(i);
                        if(history.isChoose())
                        {
                            // Removing an item shifts the later items left, so i-- makes the loop
                            // check the same index again. With [A chosen, B chosen], A is removed
                            // at i 0; i goes to -1 and then back to 0, where B now sits, so B is
                            // checked and removed too.
                            histories.remove(history);
                            VeDbUtils.deleteContrastProduct(history.getXlbh());
                            i--;
                        }
                    }
                }
                ((TravelProductContrastListActivity) getActivity()).listDataFragment.refreshDataShow();
                break;
            case R.id.travel_product_contrast_list_bottom_start_contrast_tv:
                int num = ((TravelProductContrastListActivity) getActivity()).hasChoosedNumber();
                // The toast asks the user to pick two products. With two or more chosen,
                // jumpToNextActivity runs, and it ignores any chosen entries past the first two.
                if(num<2)
                {
                    ToastUtils.Toast_default("请选择两个产品进行对比!");
                }else
                {
                    jumpToNextActivity();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    private void  jumpToNextActivity()
    {
        // Chosen ids are joined in list order, each followed by "-", for example "12-34-56-".
        StringBuffer stringBuffer = new StringBuffer();
        ArrayList<TravelContrastProductHistory> histories =((TravelProductContrastListActivity) getActivity()).getHistoryDatas();
        for (int i =0;i<histories.size();i++)
        {
            TravelContrastProductHistory history = histories.get(i);
            if(history.isChoose())
            {
                stringBuffer.append(history.getXlbh());
                stringBuffer.append("-");
            }
        }
        String routeids = stringBuffer.toString();
        // split drops the trailing empty string, so "12-34-56-" gives ["12","34","56"]. Only
        // indexes 0 and 1 are used, and onClick calls this method only when hasChoosedNumber()
        // returned at least 2.
        String[] routeid = routeids.split("-");
        String fxlbh = routeid[0];
        String sxlbh = routeid[1];
        Intent intent = new Intent(getActivity(),TravelProductContrastDetailsActivity.class);

        intent.putExtra("fxlbh",fxlbh);
        intent.putExtra("sxlbh",sxlbh);
        startActivity(intent);
    }
}
