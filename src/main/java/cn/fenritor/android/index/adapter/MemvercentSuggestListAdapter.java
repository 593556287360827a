/*
 * Shows feedback entries with title, kind, content, phone and contact person, using a hand-written
 * holder. The first time getView builds a row, it inflates the layout and caches the row's
 * TextViews in a HolderView tag; when the list recycles that row, both are reused. updata swaps
 * the list and redraws.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class MemvercentSuggestListAdapter extends BaseAdapter{
	Context context;
	List<MemberCentSuggestListinfos> list;
	public MemvercentSuggestListAdapter(Context context,List<MemberCentSuggestListinfos> list){
		this.context=context;
		this.list=list;
	}
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public MemberCentSuggestListinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		HolderView holderView;
		// Inflates and looks up views only for a new row. A recycled row gets its holder back
		// through getTag, so the setTag call is what makes reuse work.
		if (convertView==null) {
			holderView=new HolderView();
			view=View.inflate(context, R.layout.membercent_suggestlist_item, null);
			holderView.title_tv=(TextView) view.findViewById(R.id.membercent_suggestlist_title_tv);
			holderView.type_tv=(TextView) view.findViewById(R.id.membercent_suggestlist_type_tv);
			holderView.suggest_tv=(TextView) view.findViewById(R.id.membercent_suggestlist_suggest_tv);
			holderView.phone_tv=(TextView) view.findViewById(R.id.membercent_suggestlist_phone_tv);
			holderView.people_tv=(TextView) view.findViewById(R.id.membercent_suggestlist_people_tv);
			view.setTag(holderView);
		}else{
			view=convertView;
			holderView=(HolderView) view.getTag();
		}
		MemberCentSuggestListinfos suggestListinfos = getItem(position);
		SetViewUtils.setView(holderView.title_tv, suggestListinfos.getTsbt());
		// getLx must be non-null. The values "1", "2" and "3" map to three fixed labels; any other
		// value leaves type_tv with whatever text the recycled row had.
		if (suggestListinfos.getLx().equals("1")) {
			SetViewUtils.setView(holderView.type_tv, "投诉");
		} else if (suggestListinfos.getLx().equals("2")) {
			SetViewUtils.setView(holderView.type_tv, "建议");
		} else if (suggestListinfos.getLx().equals("3")) {
			SetViewUtils.setView(holderView.type_tv, "需求");
		}
		SetViewUtils.setView(holderView.suggest_tv, suggestListinfos.getTsnr());
		SetViewUtils.setView(holderView.phone_tv, suggestListinfos.getLxdh());
		SetViewUtils.setView(holderView.people_tv, suggestListinfos.getLxr());
		return view;
	}
	/**
	 * Holds the five text views found once for each inflated row.
	 */
	class HolderView{
		TextView title_tv;
		TextView type_tv;
		TextView suggest_tv;
		TextView phone_tv;
		TextView people_tv;
	}
	/**
	 * Keeps the given list by reference and redraws all rows.
	 */
	public void updata(List<MemberCentSuggestListinfos> list){
		this.list=list;
		this.notifyDataSetChanged();
	}
}
