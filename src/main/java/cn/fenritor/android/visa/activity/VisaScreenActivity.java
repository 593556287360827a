/*
 * Shows a visa product filter screen whose options live in a VisaScreenFragment, and returns the
 * chosen filters to the calling screen as result extras. initWidget sets up the top bar, hides the
 * country-select container and puts the filter fragment into the content layout. onStart turns the
 * top bar's right button into a reset that puts every group back to its first option. The submit
 * button reads each group's selected label, maps a visa type name to its code through the
 * fragment's VisaTypeResponse, and finishes with SCREEB_CODE. list and grouplist are read from the
 * fragment's fields when the activity is built, so they alias whatever list objects the fragment
 * holds at that moment.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.entity.VisaScreenGroupItem;
import cn.fenritor.android.visa.entity.VisaScreenInfo;
import cn.fenritor.android.visa.entity.VisaType;
import cn.fenritor.android.visa.fragment.VisaScreenFragment;
import cn.fenritor.android.visa.fragment.VisaSreenSelectCountryFragment;
import cn.fenritor.android.visa.response.VisaTypeResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 签证筛选
 */

@ContentView(R.layout.visa_screen_layout)
public class VisaScreenActivity extends BaseActivity implements View.OnClickListener{
    @ViewInject(R.id.visa_screen_topview)
    public TopView topView;
    @ViewInject(R.id.visa_screen_errorlayout)
    public ContentErrorLayout errorLayout;
    @ViewInject(R.id.visa_screnn_alllayout)
    public LinearLayout screen_alllayout;
    @ViewInject(R.id.visa_screen_content_layout)
    LinearLayout sreen;
    @ViewInject(R.id.visa_screen_selectcountry_layout)
    LinearLayout selectcountry_layout;
    @ViewInject(R.id.visa_screen_submitbtn)
    public SubmitButton sub_button;
    VisaSreenSelectCountryFragment visaSreenSelectCountryFragment = new VisaSreenSelectCountryFragment();
    VisaScreenFragment visaScreenFragment = new VisaScreenFragment();
    /**
     * Holds the fragment's groupItems reference as read at field initialisation: changes to that
     * list's items are seen here, but a later reassignment of the fragment field would not be.
     */
    List<VisaScreenGroupItem> list = visaScreenFragment.groupItems;
    ArrayList<String> grouplist = visaScreenFragment.grouplist;
    /**
     * Result code passed to setResult on submit, so the caller can tell a filter result apart from
     * other results.
     */
    public static final int SCREEB_CODE = 3;
    @Override
    public void initWidget() {
        topView.setTitle("产品筛选");
        topView.setRightButtontext("恢复默认");
        topView.setRigthTextSize(12);
        // Only the filter fragment is shown; the country-select container stays collapsed.
        selectcountry_layout.setVisibility(View.GONE);
        // commit schedules the transaction, so the fragment's views and adapter exist only after
        // it runs, not right after this line.
        getSupportFragmentManager().beginTransaction().replace(R.id.visa_screen_content_layout,visaScreenFragment).commit();
        sub_button.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        // Registered on every onStart, so the handler is replaced each time the screen becomes
        // visible. For each group the label becomes "不限" and only option 0 is selected; a group
        // with options 0..2 where option 2 was picked ends with 0 set and 1 and 2 cleared. If list
        // is null or empty nothing changes.
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                if (list!=null&&!list.isEmpty()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setGroup("不限");
                        for (int j = 0; j < list.get(i).getList().size(); j++) {
                            if (j == 0) {
                                list.get(i).getList().get(j).setSelect(true);
                            } else {
                                list.get(i).getList().get(j).setSelect(false);
                            }
                        }
                    }
                    // The items were changed in place, so the adapter must be told to redraw or it
                    // keeps showing the old selection.
                    visaScreenFragment.adapter.notifyDataSetChanged();
                }
            }
        });
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        // Only the submit button produces a result; other clicks just go through the tracking
        // calls.
        if (v.getId() == R.id.visa_screen_submitbtn) {
            Intent intent = new Intent();
            // Gives the list of visa types (qzlxjh) used to turn a selected type name into its
            // code.
            VisaTypeResponse visaTypeResponse = visaScreenFragment.visaTypeResponse;
            // With no groups, no result is set and the screen stays open.
            if (list!=null&&!list.isEmpty()) {
                // With exactly two groups the first is the visa type and the second the place.
                // "不限" is passed through as qzlx; otherwise each type whose name matches adds qzlx
                // and qzlxmc, a later match overwriting an earlier one, and no match adds neither.
                if(list.size()==2){
                    if (list.get(0).getGroup().equals("不限")) {
                        intent.putExtra("qzlx", list.get(0).getGroup());
                    } else {
                        for (int i = 0; i < visaTypeResponse.getQzlxjh().size(); i++) {
                            if (visaTypeResponse.getQzlxjh().get(i).getQzlxmc().equals(list.get(0).getGroup())) {
                                intent.putExtra("qzlx", visaTypeResponse.getQzlxjh().get(i).getQzlx());
                                intent.putExtra("qzlxmc", visaTypeResponse.getQzlxjh().get(i).getQzlxmc());
                            }
                        }
                    }
                    // The place label is always returned, including when it is "不限".
                    intent.putExtra("sqd", list.get(1).getGroup());
                    setResult(SCREEB_CODE, intent);
                    finish();
                }else{
                    // With any other group count only the first group is used, and its lx decides
                    // its meaning: "0" is a visa type, "1" a place. Calling equals on the literal
                    // means a null lx matches neither, and the intent is then returned with no
                    // extras.
                    if ("0".equals(list.get(0).getLx())) {
                        if (list.get(0).getGroup().equals("不限")) {
                            intent.putExtra("qzlx", list.get(0).getGroup());
                        } else {
                            for (int i = 0; i < visaTypeResponse.getQzlxjh().size(); i++) {
                                if (visaTypeResponse.getQzlxjh().get(i).getQzlxmc().equals(list.get(0).getGroup())) {
                                    intent.putExtra("qzlx", visaTypeResponse.getQzlxjh().get(i).getQzlx());
                                    intent.putExtra("qzlxmc", visaTypeResponse.getQzlxjh().get(i).getQzlxmc());
                                }
                            }
                        }
                    } else if ("1".equals(list.get(0).getLx())) {
                        // The first group is the place group, so its value is returned as the place.
                        intent.putExtra("sqd", list.get(0).getGroup());
                    }
                    setResult(SCREEB_CODE, intent);
                    finish();
                }

            }
        }
        // Tracking exit calls run for every click, paired with the onClickEventEnter call at the
        // top.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
}
