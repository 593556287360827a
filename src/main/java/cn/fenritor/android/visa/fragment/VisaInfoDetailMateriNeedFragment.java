/*
 * Shows the required-materials list on pager page 0, with one adapter row set per data list handed
 * in. onCreateView inflates and injects the layout, creates the list adapter and registers the
 * root view with the shared pager at the page index given to the constructor. The parent fragment
 * calls refreshView with the materials it fetched, either when the reply arrives and this page is
 * current or on a later pager scroll.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.adapter.VisaInfoDetailNeedListInfoCommonAdapter;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalListInfo;
import cn.fenritor.android.visa.entity.VisaInfoDetailProfessionalMaterial;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaInfoDetailMateriNeedFragment extends BaseFragment {
    @ViewInject(R.id.listviewforscroolview)
    ListViewForScrollView listview;
    private VisaInfoDetailNeedListInfoCommonAdapter adapter;
    private int type;
    private boolean isPrepared;
    private View inflate;
    private ViewPagerForScrollView viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.visainfodetailmaterineedfragment, container, false);
        x.view().inject(this, inflate);
        isPrepared = true;
        // The adapter exists only when injection found the list view; refreshView uses it without
        // a check, so it must not run before onCreateView.
        if (listview != null) {
            adapter = new VisaInfoDetailNeedListInfoCommonAdapter(getActivity());
            listview.setAdapter(adapter);
        }
        // Registration lets the pager resize to this page's root view when the parent calls
        // resetHeight at this index.
        if (viewPager != null) {
            viewPager.setObjectForPosition(inflate, type);
        }
        return inflate;
    }

    /**
     * type is the page's pager index. The framework re-creates fragments through the public no-arg
     * constructor, which leaves viewPager null so no registration happens then.
     */
    public VisaInfoDetailMateriNeedFragment(ViewPagerForScrollView viewPager, int type) {
        this.viewPager = viewPager;
        this.type = type;
    }

    public VisaInfoDetailMateriNeedFragment() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A null or empty list is ignored, so the rows shown earlier stay.
     */
    public void refreshView(List<VisaInfoDetailProfessionalListInfo> info) {
        if (info != null && !info.isEmpty()) {
            adapter.updateData(info);
        }
    }

    private void getFailData() {
        List<VisaInfoDetailProfessionalListInfo> list = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            VisaInfoDetailProfessionalListInfo p = new VisaInfoDetailProfessionalListInfo();
            p.setRqfl("1101");
            if (i == 0) {
                p.setRqmc("在职人员");
            } else if (i == 1) {
                p.setRqmc("自由职业者");
            } else if (i == 2) {
                p.setRqmc("退休人员");
            } else if (i == 3) {
                p.setRqmc("在校学生");
            }
            List<VisaInfoDetailProfessionalMaterial> materials = new ArrayList<>();
            int a = 0;
            if (i == 0) {
                a = 15;
            } else if (i == 1) {
                a = 3;
            } else {
                a = 2;
            }
            for (int j = 0; j < a; j++) {
                VisaInfoDetailProfessionalMaterial m = new VisaInfoDetailProfessionalMaterial();
                m.setZlmc("身份证号码");
                m.setSxnr("本人的身份证号码是:100000199001010000");
                m.setSfyj("0");
                m.setSxfs("2份");
                materials.add(m);
            }
            p.setZljh(materials);
            list.add(p);
        }
    }

    /**
     * Adds a one-shot layout listener that stores the root view's height after the next layout
     * pass; the returned value is height as it stood at the call.
     */
    public int getFragmentViewHeight() {
        inflate.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removing the listener first keeps it to one run per call.
                getView().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                height = getView().getHeight();
            }
        });
        return height;
    }
}
