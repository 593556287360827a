/*
 * Shows one visa product entry. The fragment's own view is the product item layout, and addView
 * fills its four text fields from a VisaListProducts, then inflates a separate copy of the same
 * layout, fills it the same way and keeps it in views. addView uses the injected text views, so it
 * can run only after onCreateView.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.entity.VisaListProducts;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaThirdListFragment extends BaseFragment
{
    /**
     * These fields are injected from the layout inflated in onCreateView, not from the copies
     * built in addView.
     */
    @ViewInject(R.id.visa_list_product_name_tv)
    TextView name_tv;
    @ViewInject(R.id.visa_list_product_price_tv)
    TextView price_tv;
    @ViewInject(R.id.visa_list_product_chuqianlv_tv)
    TextView cql_tv;
    @ViewInject(R.id.visa_list_product_gongyingshang_tv)
    TextView gys_tv;
    @ViewInject(R.id.visa_list_product_submitbtn)
    Button submit_btn;

    /**
     * Holds the views built by addView, in call order.
     */
    ArrayList<View> views=new ArrayList<>();



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.visa_list_pullto_listview_item, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * Each call overwrites the fragment's own text fields; after two calls they show the second
     * product while views holds two entries.
     */
    public void addView(final VisaListProducts products){
        name_tv.setText(products.getQzmc());
        price_tv.setText(products.getScj());
        cql_tv.setText(products.getCql());
        gys_tv.setText(products.getGymc());
        // Inflated with a null parent, so this copy is not attached to any view when created.
        View view=View.inflate(getActivity(), R.layout.visa_list_pullto_listview_item,null);
        ((TextView) view.findViewById(R.id.visa_list_product_name_tv)).setText(products.getQzmc());
        ((TextView) view.findViewById(R.id.visa_list_product_price_tv)).setText(products.getScj());
        ((TextView) view.findViewById(R.id.visa_list_product_chuqianlv_tv)).setText(products.getCql());
        ((TextView) view.findViewById(R.id.visa_list_product_gongyingshang_tv)).setText(products.getGymc());
        // The inflated view is filled with this product's data and added to views.
        views.add(view);
    }
}
