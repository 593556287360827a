/*
 * Lists insurance products in a list embedded in a scroll view and reads back which products and
 * contacts the user checked. onViewCreated takes the product type from the host activity and
 * builds the adapter, so the refresh and query methods only work after that point. Each refresh
 * pushes new product or contact data into the adapter and hands it the current contact-edit
 * interface again. checkChoosedContact builds on checkChoosed: contacts are returned only while at
 * least one product is checked.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.activity.CommonInsuranceChooseActivity;
import cn.fenritor.android.commonly.adapter.CommonOrderInsuranceChooseAdapter;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonOrderInsuranceEditContactInterface;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CommonOrderInsuranceChooseFragment extends BaseFragment{
    @ViewInject(R.id.commonorderinsurancechoosefragment_layout_lv)
    ListViewForScrollView                       lvscrollView;

    private CommonOrderInsuranceChooseAdapter chooseAdapter;
    /**
     * Copied from the host activity and passed to the adapter's constructor.
     */
    private int                               type;

    /**
     * Only stored here; the adapter receives it on the next refresh call, so set it before
     * refreshing.
     */
    private CommonOrderInsuranceEditContactInterface contactInterface;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.commonorderinsurancechoosefragment_layout,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The host must be a CommonInsuranceChooseActivity, otherwise this cast throws
        // ClassCastException.
        type=((CommonInsuranceChooseActivity)getActivity()).type;
        chooseAdapter=new CommonOrderInsuranceChooseAdapter(getActivity(),type);
        lvscrollView.setAdapter(chooseAdapter);
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshProductData(List<CommonInsuranceProductInfo> productDatas){
        // chooseAdapter is created in onViewCreated, so calling this earlier throws
        // NullPointerException.
        chooseAdapter.updateProductData(productDatas);
        chooseAdapter.setContactEditInterface(contactInterface);
    }

    public void refreshContactData(List<Contact> list){
        chooseAdapter.updateContactList(list);
        chooseAdapter.setContactEditInterface(contactInterface);
    }

    public void setContactEditInterface(CommonOrderInsuranceEditContactInterface contactEditInterface){
        this.contactInterface=contactEditInterface;
    }

    /**
     * Walks the adapter's product list in order and keeps each item whose ischecked() is true,
     * e.g. products A (checked), B, C (checked) give [A, C]; a null or empty list gives a new
     * empty list.
     */
    public List<CommonInsuranceProductInfo> checkChoosed() {
        List<CommonInsuranceProductInfo> checkedDatas=new ArrayList<>();
        List<CommonInsuranceProductInfo> productInfos=chooseAdapter.getProductInfos();
        if(productInfos==null||productInfos.isEmpty()){
            return checkedDatas;
        }
        for(int i=0;i<productInfos.size();i++){
            CommonInsuranceProductInfo info=productInfos.get(i);
            if(info.ischecked()){
                checkedDatas.add(info);
            }
        }
        return checkedDatas;
    }
    /**获取选中的联系人*/
    public List<Contact> checkChoosedContact(){
        List<CommonInsuranceProductInfo> checkeInfos=checkChoosed();
        List<Contact> contactList=new ArrayList<>();
        // With no product checked, contacts the adapter reports as chosen are ignored.
        if(checkeInfos==null||checkeInfos.isEmpty()){
            return contactList;
        }
        List<Contact> checkedList=chooseAdapter.getCheckChooseContact();
        // Contacts are copied into a new list, so the caller can change the returned list without
        // touching the adapter's list.
        if(checkedList!=null&&!checkedList.isEmpty()){
            contactList.addAll(checkedList);
        }
        return contactList;
    }
}
