/*
 * Lists the applicant job types of a visa product, each row showing the job name and how many
 * documents that job needs. getView fills a HolderView cached in the row tag. updateData takes the
 * list from a VisaInfoProductResponse and redraws.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.visa.entity.VisaApplicantJobInfo;
import cn.fenritor.android.visa.response.VisaInfoProductResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class VisaProductDataAdapter extends BaseAdapter {
    private Context context;
    private  ArrayList<VisaApplicantJobInfo>  list;
    private VisaInfoProductResponse inforesponse;
    /**
     * Set to the item of the most recent getView call, which follows drawing order.
     */
    public VisaApplicantJobInfo item;

    public VisaProductDataAdapter(Context context, ArrayList<VisaApplicantJobInfo> list){
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must be non-null, because size() is called on it directly.
        return list.size();
    }

    @Override
    public VisaApplicantJobInfo getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        // The 120-pixel height is applied only when a row is inflated; recycled rows keep the
        // params they already have.
        if (convertView == null) {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.visa_product_needdata_item,null);
            AbsListView.LayoutParams param = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,120);
            convertView.setLayoutParams(param);
            holderView.jobName_tv = (TextView)convertView.findViewById(R.id.visa_product_handleinfo_jopname);
            holderView.needdata_tv = (TextView)convertView.findViewById(R.id.visa_product_handleinfo_need_data);
            convertView.setTag(holderView);
        }else{
            holderView = (HolderView)convertView.getTag();
        }
        item = getItem(i);
        holderView.jobName_tv.setText(item.getJtn());
        // The count is the size of docs, so 3 documents give "所需要3份资料"; docs must be non-null.
        holderView.needdata_tv.setText("所需要"+item.getDocs().size()+"份资料");
        return convertView;
    }
    public  void  updateData(VisaInfoProductResponse inforesponse){
        this.inforesponse = inforesponse;
        // The response must be non-null, and its jtps list replaces the current one.
        list = inforesponse.getJtps();
        notifyDataSetChanged();
    }
    private  class HolderView{
        TextView jobName_tv,needdata_tv;
    }
}
