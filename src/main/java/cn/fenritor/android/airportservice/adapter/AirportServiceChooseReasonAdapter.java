/*
 * Backs a single-choice list of cancellation reasons shown by AirportServiceChooseReasonActivity.
 * The owner supplies the list through refreshView, and the selection is stored as a flag on the
 * CancelReason objects themselves, so it lives in that shared list. Tapping a row toggles its
 * flag, clears every other row when selecting, and tells the activity's chooseReasonFragment
 * whether to show the free-text field. getChooseReason then reads back the chosen item.
 */
package cn.fenritor.android.airportservice.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceChooseReasonActivity;
import cn.fenritor.android.airportservice.entity.CancelReason;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class AirportServiceChooseReasonAdapter extends BaseAdapter {

    ArrayList<CancelReason> list;
    Context context;

    /**
     * The context must be an AirportServiceChooseReasonActivity, because click handling casts it
     * to reach chooseReasonFragment.
     */
    public AirportServiceChooseReasonAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null argument is ignored and the previous list is kept; a non-null list is stored by
     * reference, so flag changes made here show up in the caller's list.
     */
    public void refreshView(ArrayList<CancelReason> list) {
        if (list != null) {
            this.list = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // Until refreshView supplies a list the adapter reports zero rows, so getView never runs
        // without one.
        return list != null ? list.size() : 0;
    }

    @Override
    public CancelReason getItem(int position) {
        return list != null ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holderView;
        if (convertView == null) {
            holderView = new HolderView();
            // The row is inflated with no parent, so its root layout parameters come from defaults
            // rather than from the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.airport_service_choose_reason_adapter, null);
            holderView.content = (TextView) convertView.findViewById(R.id.airport_service_choose_reason_adapter_content_tv);
            holderView.choose_img = (ImageView) convertView.findViewById(R.id.airport_service_choose_reason_adapter_choose_img);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }

        // Held as final so the click listener toggles exactly this row's item.
        final CancelReason cancelReason = getItem(position);
        SetViewUtils.setView(holderView.content, cancelReason.getQxyymc());
        if (cancelReason.isChoose()) {
            SetViewUtils.setVisible(holderView.choose_img, true);
        } else {
            SetViewUtils.setVisible(holderView.choose_img, false);
        }

        // A new listener is attached on every bind, so a recycled row never acts on the item it
        // showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The enter and end calls bracket the handler, and the SensorsData call records
                // the click.
                MethodInfo.onClickEventEnter(view, AirportServiceChooseReasonAdapter.class);
                // Single choice; the free-text field is shown only for "other reason"
                if (cancelReason.isChoose()) {
                    cancelReason.setChoose(false);
                    // Deselecting the other-reason item hides the text field; deselecting any
                    // other item leaves the field as it is.
                    if (cancelReason.getQxyymc().equals("其他原因")) {
                        ((AirportServiceChooseReasonActivity)context).chooseReasonFragment.refreshOtherEdit(false);
                    }
                } else {
                    cancelReason.setChoose(true);
                    // For example, picking other-reason while another row was selected shows the
                    // field, and the loop below then clears that other row.
                    if (cancelReason.getQxyymc().equals("其他原因")) {
                        ((AirportServiceChooseReasonActivity)context).chooseReasonFragment.refreshOtherEdit(true);
                    } else {
                        ((AirportServiceChooseReasonActivity)context).chooseReasonFragment.refreshOtherEdit(false);
                    }
                    // Runs only when selecting; row positions match list indexes because getItem
                    // reads list.get(position).
                    for (int i=0;i<list.size();i++) {
                        if (i != position) {
                            list.get(i).setChoose(false);
                        }
                    }
                }
                // Redraws every row so the cleared check marks disappear.
                notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    /**
     * Returns the first flagged item, or null when nothing is flagged or no list was supplied;
     * selecting a row clears the others, so after a selection tap this is the row just chosen.
     */
    public CancelReason getChooseReason() {
        if (list != null && !list.isEmpty()) {
            for (CancelReason cancelReason : list) {
                if (cancelReason.isChoose()) {
                    return cancelReason;
                }
            }
        }
        return null;
    }

    class HolderView {
        TextView content;
        ImageView choose_img;
    }
}
