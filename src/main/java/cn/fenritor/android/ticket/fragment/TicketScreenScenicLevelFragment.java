/*
 * Provides a collapsible scenery-level filter that shows six fixed labels, from "不限" to "5A", in a
 * four-column grid. Tapping the header row shows or hides the grid. Tapping a label puts that
 * label in the message text and marks it as the choice in the adapter. When the view is built, a
 * level saved in TicketDataCache's screen bean is restored by using it as an index into
 * levelNames. screenLevel returns the shown label, and levelDefaultData resets the filter to "不限".
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.adapter.ListLevelAdapter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TicketScreenScenicLevelFragment extends BaseFragment{
	
	RecyclerView recyclerview;
	ListLevelAdapter adapter;
	private RelativeLayout scenic_level_rly;
	public TextView scenic_level_message_tv;
	private RelativeLayout scenic_level_child_rly;
	/**
	 * The order matters because a cached level is parsed as an index into this array: "0" gives
	 * "不限" and "3" gives "3A".
	 */
	String []levelNames={"不限", "1A", "2A", "3A", "4A", "5A" };
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {		
		View view = inflater.inflate(R.layout.ticket_scenic_level_fragment, container, false);
		scenic_level_rly=(RelativeLayout) view.findViewById(R.id.scenic_level_rly);
		scenic_level_child_rly=(RelativeLayout) view.findViewById(R.id.scenic_level_child_rly);
		recyclerview=(RecyclerView) view.findViewById(R.id.scenic_level_child_recyclerview);
		scenic_level_message_tv=(TextView)view.findViewById(R.id.scenic_level_message_tv);
		initView();
		return view;
	}
	private void initView() {
		
		scenic_level_rly.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The analytics enter and end calls wrap the click work so the tracking covers the
				// whole handler.
				MethodInfo.onClickEventEnter(v, TicketScreenScenicLevelFragment.class);
				// Hides the grid if it is showing, and shows it otherwise.
				if(scenic_level_child_rly.getVisibility()== View.VISIBLE){					
					scenic_level_child_rly.setVisibility(View.GONE);				
				}else{		
					scenic_level_child_rly.setVisibility(View.VISIBLE);
					
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		StaggeredGridLayoutManager linearLayoutManager=new StaggeredGridLayoutManager(4,StaggeredGridLayoutManager.VERTICAL){
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		};
		recyclerview.setLayoutManager(linearLayoutManager);
		recyclerview.setVerticalScrollBarEnabled(false);
		// The adapter gets a fresh list built from levelNames and starts with an empty choice.
		adapter=new ListLevelAdapter(getActivity(), formatLevel(),"");
		recyclerview.setAdapter(adapter);
		// Clears any choice first. A cached level found below then replaces it.
		adapter.refreshView("");
		if(TicketDataCache.getInstance().getScreenBean() != null){
			String level=TicketDataCache.getInstance().getScreenBean().getLevel();
			// A null level leaves both the text and the choice unchanged. A blank level shows
			// "不限".
			if(level !=null){
				adapter.refreshView(level);
				if(StringUtils.isBlank(level)){
					SetViewUtils.setView(scenic_level_message_tv,"不限");
				}else{
					// Text that is not a number, or is out of range such as "7", throws and is
					// caught. The text then stays unchanged, even though the adapter was already
					// given that level.
					try {
						SetViewUtils.setView(scenic_level_message_tv,levelNames[Integer.parseInt(level)]);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}				
			}		
		}
		adapter.setOnItemClickLitener(new ListLevelAdapter.OnItemClickLitener() {
			@Override
			public void onItemClick(View view, int position) {
				// The label itself, such as "4A", becomes both the shown text and the adapter's
				// choice, so screenLevel later returns a label rather than an index.
				SetViewUtils.setView(scenic_level_message_tv, adapter.getItem(position));
				adapter.refreshView(adapter.getItem(position));
			}
			@Override
			public void onItemLongClick(View view, int position) {

			}
		});
	}
	/**
	 * Copies levelNames into a new mutable list so the adapter does not work on the array itself.
	 */
	private ArrayList<String> formatLevel(){
		ArrayList<String> resultList = new ArrayList<String>();
		for (String name : levelNames) {
			resultList.add(name);
		}
		return resultList;
	}
	public String screenLevel(){
		return scenic_level_message_tv.getText().toString();
	}

	/**
	 * Resets only the text and the adapter's choice. The cached screen bean is not changed.
	 */
	public void levelDefaultData(){
		scenic_level_message_tv.setText("不限");
		adapter.cleanAllChoose();
	}
}
