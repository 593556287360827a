/*
 * Lists one age field per child and lets each be set through a bottom dialog. Tapping a row builds
 * a CustomDialog holding a grid backed by AgeAdapter over allAges, with the row's current age
 * outlined. Picking an item copies its show value and value into that row's ChildrenChooseAge in
 * place, closes the dialog and refreshes the list. Because entries are changed rather than
 * replaced, the list handed to updateData reflects the choices. updateAllagesData must be called
 * before any row is tapped, since both the dialog and the item click read allAges.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.ChildrenChooseAge;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class ChildrenChooseAgeAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Per-child entries shown as rows; an empty value marks a child with no age chosen yet.
	 */
	private ArrayList<ChildrenChooseAge> childrenChooseAges;
	private List<ChildrenChooseAge> allAges;
	public ChildrenChooseAgeAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return childrenChooseAges == null ? 0 : childrenChooseAges.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh =	 CommonViewHolder.getCVH(convertView, context, R.layout.childrenchooseageadapter_layout);
		final ChildrenChooseAge childrenChooseAge = childrenChooseAges.get(position);
		LinearLayout lineral = (LinearLayout)cvh.getView(R.id.childrenchooseageadapter_layout_lineral);
		final TextView show = (TextView)cvh.getView(R.id.childrenchooseageadapter_layout_showvalue);
		// A fresh listener is attached on every bind, so a recycled row always opens the dialog
		// for the entry at its current position.
		lineral.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, ChildrenChooseAgeAdapter.class);
				final CustomDialog customdialog = new CustomDialog(context);
				View view = LayoutInflater.from(context).inflate(R.layout.hotelinternationalchooseagedialog, null);
				customdialog.setContentView(view);
				GridView gridView = (GridView) view.findViewById(R.id.hotelinternationalchooseagedialog_gridview);
				AgeAdapter adapter = new AgeAdapter(context, childrenChooseAge);
				gridView.setAdapter(adapter);
				adapter.updateData(allAges);
				gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					
					@Override
					@SensorsDataInstrumented
					public void onItemClick(AdapterView<?> parentView, View itemView, int itemPosition, long itemId) {
						 MethodInfo.onItemClickEnter(itemView, itemPosition, ChildrenChooseAgeAdapter.class);
						 // The grid shows allAges in order, so the clicked position indexes the
						 // same list; for example, position 3 yields allAges.get(3).
						 ChildrenChooseAge childAgeitem = allAges.get(itemPosition);
						 childrenChooseAge.setShowvalue(childAgeitem.getShowvalue());
						 childrenChooseAge.setValue(childAgeitem.getValue());
						 customdialog.dismiss();
						 // Redraws the rows so the edited entry shows its new text and switches to
						 // the darker color.
						 notifyDataSetChanged();
						 SensorsDataAutoTrackHelper.trackListView(parentView, itemView, itemPosition);
						 MethodInfo.onItemClickEnd();
					}
				});
				customdialog.setType(1);
				customdialog.showDialogBottom();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		SetViewUtils.setView(show, childrenChooseAge.getShowvalue());
		// An empty value means no age has been chosen yet, so the text is shown in pale gray; once
		// a value is set, the text turns black.
		if(TextUtils.isEmpty(childrenChooseAge.getValue())){
			show.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
		}else{
			show.setTextColor(context.getResources().getColor(R.color.text_pale_black));
		}
		return cvh.convertView;
	}
	
	public void updateData(ArrayList<ChildrenChooseAge> childrenChooseAges){
		this.childrenChooseAges = childrenChooseAges;
		notifyDataSetChanged();
	}
	
	/**
	 * Only stores the list and does not refresh, since rows never display it; it is read when a
	 * dialog opens.
	 */
	public void updateAllagesData(List<ChildrenChooseAge> allAges){
		this.allAges = allAges;
	}
	
}
