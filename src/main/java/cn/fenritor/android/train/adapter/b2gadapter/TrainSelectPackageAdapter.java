/*
 * Shows a single-choice list of TrainGrabTicketSelect packages, each row with a title, an optional
 * price, an optional introduction and a check mark on the chosen entry. getView reuses rows
 * through a ViewHolder stored as the view's tag. Tapping a row makes that package the only chosen
 * one, returns it to the hosting activity as the "MODEL" extra with result code 101, and finishes
 * that activity. The context must be a TrainGrabTicketSelectPackageActivity, because the click
 * handler casts it to that type.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainGrabTicketSelectPackageActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainGrabTicketSelect;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TrainSelectPackageAdapter extends BaseAdapter {
    Activity context;
    /**
     * Shared with the caller; the click handler changes the isChoose flags of these entries in
     * place.
     */
    List<TrainGrabTicketSelect> list;

    public TrainSelectPackageAdapter(Activity context, List<TrainGrabTicketSelect> list) {
        super();
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public TrainGrabTicketSelect getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder hold;
        final View view;
        // A new row is inflated once and its views are cached in a ViewHolder tag; recycled rows
        // read the holder back and skip findViewById.
        if (convertView == null) {
            hold = new ViewHolder();
            view = View.inflate(context, R.layout.train_selectpackage_item, null);
            hold.layout = (RelativeLayout) view.findViewById(R.id.selectpackage_layout);
            hold.name_tv = (TextView) view.findViewById(R.id.selectpackage_name_tv);
            hold.price_tv = (TextView) view.findViewById(R.id.selectpackage_price_tv);
            hold.introduce_tv = (TextView) view.findViewById(R.id.selectpackage_introduce_tv);
            hold.choose_img = (ImageView) view.findViewById(R.id.selectpackage_arrowright_img);
            view.setTag(hold);
        } else {
            view = convertView;
            hold = (ViewHolder) convertView.getTag();
        }
        final TrainGrabTicketSelect item = getItem(position);
        SetViewUtils.setView(hold.name_tv,item.getTitle());
        // The price is written only when getPrice is not blank, with a yen sign in front and "/份"
        // after it, so "30" shows as "¥30/份".
        if(StringUtils.isNotBlank(item.getPrice()))
        SetViewUtils.setView(hold.price_tv,"\u00a5" + item.getPrice() + "/份");
        if(item.isChoose()){
            SetViewUtils.setVisible(hold.choose_img,true);
        }else{
            SetViewUtils.setVisible(hold.choose_img,false);
        }
        // The introduction view is shown only when the text is not blank.
        SetViewUtils.setVisible(hold.introduce_tv,StringUtils.isNotBlank(item.getIntroduce()));
        SetViewUtils.setView(hold.introduce_tv,item.getIntroduce());
        hold.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TrainSelectPackageAdapter.class);
                // Single choice: this entry is marked and every other index is cleared, so tapping
                // position 2 of four clears 0, 1 and 3.
                item.setChoose(true);
                for (int i = 0; i < list.size(); i++) {
                    if (i != position) {
                        list.get(i).setChoose(false);
                    }
                }
                notifyDataSetChanged();
                // The chosen item goes back under the key "MODEL" with result code 101; putExtra
                // accepts it only because it is Serializable or Parcelable.
                Intent intent = new Intent();
                intent.putExtra("MODEL", item);
                ((TrainGrabTicketSelectPackageActivity) context).setResult(101, intent);
                ((TrainGrabTicketSelectPackageActivity) context).finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return view;
    }

    class ViewHolder {
        RelativeLayout layout;
        TextView name_tv, price_tv, introduce_tv;
        ImageView choose_img;
    }
}
