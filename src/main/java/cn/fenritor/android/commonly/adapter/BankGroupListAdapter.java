/*
 * Feeds a pinned-header sectioned list of banks. Each ContactGroupData is one section, headed by
 * its letter, and its item list supplies that section's rows, each cast to PayBankBean. The
 * optional name marks the matching bank's row with a check image. Tapping a row returns that bean
 * to the calling Activity as the "CHOOLSED" extra with result code 101 and finishes it.
 * resreshData swaps in a new group list and redraws.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.ContactGroupData;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class BankGroupListAdapter extends SectionedBaseAdapter{
	
	private Context mContext = null;
	private List<ContactGroupData> contactGroupDatas = null;
	/**
	 * Bank name to highlight, compared with each bean's getYhmc(); the two-argument constructor
	 * leaves it null, so then no row is marked.
	 */
	private String name;


	public BankGroupListAdapter(Context mContext, List<ContactGroupData> contactGroupDatas) {
		this.mContext = mContext;
		this.contactGroupDatas = contactGroupDatas;
	}

	public BankGroupListAdapter(Context mContext, List<ContactGroupData> contactGroupDatas, String name) {
		this.mContext = mContext;
		this.contactGroupDatas = contactGroupDatas;
		this.name=name;
	}
	@Override
    public int getSectionCount() {
        // A null group list counts as zero sections, so an adapter built with null shows an empty
        // list.
        return (null == contactGroupDatas)?0:contactGroupDatas.size();
    }
 
    @Override
    public int getCountForSection(int section) {
     	// A section's row count is the size of that group's item list.
     	return contactGroupDatas.get(section).getItemEntityList().size();
    }
 
    @Override
    public Object getItem(int section, int position) {
        return null;
    }
 
    @Override
    public long getItemId(int section, int position) {
        return 0;
    }
 
    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {

		CommonViewHolder h = CommonViewHolder.getCVH(convertView, mContext, R.layout.bank_list_item);
        //组件实例化
		ImageView bank_list_item_img = h.getView(R.id.bank_list_item_img, ImageView.class);
		TextView bank_list_item_title = h.getView(R.id.bank_list_item_title, TextView.class);
		ImageView bank_list_item_imageview = h.getView(R.id.bank_list_item_imageview, ImageView.class);

		TextView bank_list_item_catalog = h.getView(R.id.bank_list_item_catalog, TextView.class);
		// The row's own catalog label is hidden; the letter appears in the section header built by
		// getSectionHeaderView instead.
		SetViewUtils.setVisible(bank_list_item_catalog, false);

		// Items are cast to PayBankBean, so every entry in a group's list must be one; final lets
		// the click listener capture it.
		final PayBankBean item = (PayBankBean) contactGroupDatas.get(section).getItemEntityList().get(position);


        if(item != null){
            //组件赋值
        	SetViewUtils.setView(bank_list_item_title, item.getYhmc());
        	
        	// Only the bean whose name equals name gets the check; a blank name marks none.
        	// Setting GONE in the else branch also clears a check left on a recycled row.
        	if (StringUtils.isNotBlank(name)&& name.equals(item.getYhmc())) {
        		bank_list_item_imageview.setVisibility(View.VISIBLE);
			}else {
				bank_list_item_imageview.setVisibility(View.GONE);
			}


            // The whole row is clickable, and mContext is cast to Activity here, so the adapter
            // must be built with an Activity context.
            h.convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, BankGroupListAdapter.class);
                    Intent it = new Intent();
                    it.putExtra("CHOOLSED", item);
                    ((Activity)mContext).setResult(101, it);
                    ((Activity)mContext).finish();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            
        }

        return h.convertView;
    }
 
    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

		ContactGroupData mContactGroupData = contactGroupDatas.get(section);

		CommonViewHolder h = CommonViewHolder.getCVH(convertView, mContext, R.layout.cityinfolistgroup_headview);

		TextView tv = h.getView(R.id.headviewtext, TextView.class);
        tv.setText(mContactGroupData.getLetter());

        return h.convertView;
    }
    /**
     * A null list is ignored and the old groups stay; otherwise the field is pointed at the given
     * list and the list view redraws.
     */
    public void resreshData(ArrayList<ContactGroupData> contactGroupDatasfinal){
    	if(contactGroupDatasfinal!=null){
            this.contactGroupDatas = contactGroupDatasfinal;
            notifyDataSetChanged();
        }
    }
}
