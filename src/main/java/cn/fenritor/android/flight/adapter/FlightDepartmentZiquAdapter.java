/*
 * Lists self-pickup offices, each with an address, an optional service-hours line and a check
 * mark, and lets the user pick exactly one. updateData installs the list and redraws. getView
 * binds each row and attaches a click listener that clears the flag on every other entry, sets it
 * on the clicked one and redraws. The selection therefore lives in the isIschecked flags of the
 * shared list objects.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class FlightDepartmentZiquAdapter extends BaseAdapter{

    private ArrayList<FlightDepartmentInfo> departmentinfolist;
    private Context context;

    public FlightDepartmentZiquAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return departmentinfolist == null ? 0:departmentinfolist.size();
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
        final FlightDepartmentInfo flightDepartmentInfo = departmentinfolist.get(position);
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
                R.layout.flightdepartmentziquadapter_item);
        TextView bmdzview = cvh.getView(R.id.department_ziqu_yinyebutv,TextView.class);
        TextView fwsjview = cvh.getView(R.id.department_ziqu_yinyecontent,TextView.class);
        ImageView imageView = cvh.getView(R.id.department_ziqu_checkimg,ImageView.class);

        SetViewUtils.setView(bmdzview,flightDepartmentInfo.getBmdz());

        String fwsj = flightDepartmentInfo.getFwsj();
        // Cleared first because the row view may be recycled from another position and would
        // otherwise keep that position's hours.
        fwsjview.setText("");

        if(StringUtils.isNotBlank(fwsj)){
            // Colons are stripped and the result must be exactly nine characters; colons are then
            // reinserted after the second and seventh characters. For "08:30-17:30" the stripped
            // "0830-1730" becomes "08:" + "30-17" + ":" + "30", that is "08:30-17:30". Any other
            // length leaves the line empty.
            String fwsjstr = fwsj.replaceAll(":", "");
            if(fwsjstr.length() == 9){
                StringBuffer stringBuffer = new StringBuffer();
                stringBuffer.append("服务时间："+fwsjstr.substring(0, 2)+":"+fwsjstr.substring(2, 7)+":"+fwsjstr.substring(7));
                SetViewUtils.setView(fwsjview,stringBuffer.toString());
            }
        }

        final boolean ischecked = flightDepartmentInfo.isIschecked();
        if(ischecked){
            imageView.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the space of the check mark reserved in the row.
            imageView.setVisibility(View.INVISIBLE);
        }
        cvh.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //当前没有选择，就选中
                if (ischecked == false) {
                    // Uses the checked state captured when the row was bound. Clicking an already
                    // checked row does nothing, so a selection can be moved but not removed.
                    for (int i = 0; i < departmentinfolist.size(); i++) {
                        FlightDepartmentInfo flightDepartmentInfo = departmentinfolist.get(i);
                        boolean ischecked = flightDepartmentInfo.isIschecked();
                        if (ischecked) {
                            flightDepartmentInfo.setIschecked(false);
                        }
                    }
                    // Refers to the row's own captured item, because the loop variable of the same
                    // name is scoped to the loop body.
                    flightDepartmentInfo.setIschecked(true);
                    notifyDataSetChanged();
                }
            }
        });
        return cvh.convertView;
    }

    public void updateData(ArrayList<FlightDepartmentInfo> departmentinfolist){
        this.departmentinfolist = departmentinfolist;
        notifyDataSetChanged();
    }
}
