/*
 * Shows one package category: a header text and, below it, one inflated row per visa product. Each
 * row is filled with name, price, rate and supplier text and appended to the fragment's root view.
 * The root layout is inflated and injected in onCreateView, and addView fills it after that.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.entity.VisaListProducts;
import cn.fenritor.android.visa.entity.VisaListTaocanInfos;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaSecondListFragment extends BaseFragment{
    @ViewInject(R.id.visa_list_fuwu_item_tv)
    TextView fuwu_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // This layout's root must be a ViewGroup, since addView casts getView() to one to append
        // rows.
        View view=inflater.inflate(R.layout.visa_list_pullto_product_item,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Requires onCreateView to have run, since fuwu_tv is injected there, and needs a non-null
     * getQzjh(). Each product row is inflated, filled and appended to the fragment's root view.
     */
    public void addView(VisaListTaocanInfos visaListTaocanInfo){
        fuwu_tv.setText(visaListTaocanInfo.getTcflmc());
        FragmentActivity ac=getActivity();
        View.inflate(ac,R.layout.visa_list_pullto_product_item,null);
        // Adds one row per getQzjh() entry; an empty list adds no rows but still sets the header.
        // Rows build up across calls, as addView removes none first.
        for (int i = 0; i <visaListTaocanInfo.getQzjh().size() ; i++) {
            View product_listview_item= View.inflate(ac,R.layout.visa_list_pullto_listview_item,null);
            TextView name_tv=(TextView)product_listview_item.findViewById(R.id.visa_list_product_name_tv);
            TextView price_tv=(TextView)product_listview_item.findViewById(R.id.visa_list_product_price_tv);
            TextView qianlv_tv=(TextView)product_listview_item.findViewById(R.id.visa_list_product_chuqianlv_tv);
            TextView gys_tv=(TextView)product_listview_item.findViewById(R.id.visa_list_product_gongyingshang_tv);
            Button order_button=(Button)product_listview_item.findViewById(R.id.visa_list_product_submitbtn);
            // Each row reads the name, price, rate and supplier of the product at index i and
            // passes them to setText as returned.
            name_tv.setText(visaListTaocanInfo.getQzjh().get(i).getQzmc());
            price_tv.setText(visaListTaocanInfo.getQzjh().get(i).getScj());
            qianlv_tv.setText(visaListTaocanInfo.getQzjh().get(i).getCql());
            gys_tv.setText(visaListTaocanInfo.getQzjh().get(i).getGymc());
            ((ViewGroup)getView()).addView(product_listview_item);
        }
    }
}
