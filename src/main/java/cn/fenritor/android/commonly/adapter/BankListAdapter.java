/*
 * Lists PayBankBean banks in one of two row styles chosen by model. Model 1 shows only each bank's
 * logo, loaded with xUtils from getPic() at a fixed size. Model 2 shows the bank code and name and
 * makes the row return the bank as the "CHOOLSED" extra with result 101. In every style the row
 * whose name equals name gets a check image. The constructor taking a name leaves model 0, which
 * fills neither style.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

public class BankListAdapter extends BaseAdapter {
	private Context mContext = null;
	/**
	 * getCount calls list.size(), so the list must be non-null before the list view asks for rows;
	 * setList does not trigger a redraw.
	 */
	private ArrayList<PayBankBean> list = null;

	private int model;
	private String name;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	
	public BankListAdapter(Context mContext, ArrayList<PayBankBean> list,int model) {
		this.mContext = mContext;
		this.list = list;
		this.model = model;
	}
	public BankListAdapter(Context mContext, ArrayList<PayBankBean> list,String name) {
		this.mContext = mContext;
		this.list = list;
		this.name=name;
	}
	public void setList(ArrayList<PayBankBean> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public PayBankBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.bank_list_item, null);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.bank_list_item_title);
			
			holder.tvLetter = (TextView) convertView.findViewById(R.id.bank_list_item_catalog);
			holder.imageview = (ImageView) convertView.findViewById(R.id.bank_list_item_imageview);
			holder.code = (TextView) convertView.findViewById(R.id.bank_list_item_code);
			holder.bank_list_item_img = (ImageView) convertView.findViewById(R.id.bank_list_item_img);
			// These layout changes happen only when a row is first inflated; reused rows keep
			// them, which holds because model never changes after construction.
			if (1==model) {
				SetViewUtils.setVisible(holder.tvTitle,false);
				SetViewUtils.setVisible(holder.tvLetter,false);
				// The logo gets the sizes ScreenUtils.getDimenT returns for 120 and 26, so model-1
				// rows share one logo size.
				holder.bank_list_item_img.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getDimenT(120, mContext), ScreenUtils.getDimenT(26,mContext)));
			}
			
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final PayBankBean mContent = getItem(position);
		if (mContent != null) {
			// Setting GONE for a non-match clears a check left on a recycled row.
			if (StringUtils.isNotBlank(name)&& name.equals(mContent.getYhmc())) {
				holder.imageview.setVisibility(View.VISIBLE);
			}else {
				holder.imageview.setVisibility(View.GONE);
			}
			
			
			
			if (1==model) {
				if (StringUtils.isNotBlank(mContent.getPic())) {
					SetViewUtils.setVisible(holder.bank_list_item_img, true);
					x.image().bind(holder.bank_list_item_img, mContent.getPic());
				}else {
					// A logo hidden here is shown again when the row is reused for a bank that has a
					// picture.
					SetViewUtils.setVisible(holder.bank_list_item_img, false);
				}
			}else if (2 == model) {
				//组件赋值
				holder.code.setText(mContent.getYhbm());
				holder.tvTitle.setText(mContent.getYhmc());
				
                
                try {
                    String currentStr = mContent.getLetter();
                    // Row 0 always shows the "选择银行" header; other rows compare their letter with
                    // the previous bean's. Any exception here, such as a null letter, is caught
                    // and printed, so the row still renders.
                    if (position == 0) {
                        holder.tvLetter.setVisibility(View.VISIBLE);
                        holder.tvLetter.setText("选择银行");
                    }else{
                        String previewStr = getItem(position - 1).getLetter();
                        if (currentStr.equals(previewStr)) {
                            holder.tvLetter.setVisibility(View.GONE);
                        } else {
                        	holder.tvLetter.setVisibility(View.GONE);
                            holder.tvLetter.setText(currentStr);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                

                
                
    			// The click listener is attached only in model 2, so model-1 rows are
    			// display-only.
    			convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, BankListAdapter.class);
                        Intent it = new Intent();
                        it.putExtra("CHOOLSED", mContent);
                        ((Activity)mContext).setResult(101, it);
                        ((Activity)mContext).finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
    				}
    			});
			}
		}
		return convertView;
	}

	public final static class ViewHolder {
		public TextView tvTitle;
		public ImageView imageview;
		public TextView tvLetter;
		public TextView code;
		public ImageView bank_list_item_img;
	}

	/**
	 * Swaps in the new list and redraws; null is ignored and the old rows stay.
	 */
	public void updateData(ArrayList<PayBankBean> subList){
	    if(subList!=null){
	        this.list = subList;
	        notifyDataSetChanged();
	    }
	}

}
