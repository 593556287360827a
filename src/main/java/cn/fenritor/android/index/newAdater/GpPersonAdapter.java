/*
 * Lists passengers one row each, showing the passenger's name above a grid of product menus built
 * from that passenger's grant entries. Binding turns each GrantInfo into a ProductMenu and hands
 * the list to a fresh GPProductMenuAdapter set on that row's grid. Tapping a row's menu area opens
 * the flight ticket search screen, the same way for every passenger.
 */
package cn.fenritor.android.index.newAdater;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.GpFlightTicketSearchActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.index.adapter.GPProductMenuAdapter;
import cn.fenritor.android.index.entity.GrantInfo;
import cn.fenritor.android.index.entity.ProductMenu;
import cn.fenritor.android.index.fragment.GpProductMenuPersonFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class GpPersonAdapter extends RecyclerView.Adapter<GpPersonAdapter.ViewHolder> {

    List<FlightOrderDetailPassengerInfo> list;
    Context              context;
    GPProductMenuAdapter adapter;
    public GpProductMenuPersonFragment gpProductMenuFragment = new GpProductMenuPersonFragment();

    /**
     * The list is kept by reference; a null list gives zero rows.
     */
    public GpPersonAdapter(List<FlightOrderDetailPassengerInfo> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public GpPersonAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gpnavigation, parent, false);
        return new GpPersonAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GpPersonAdapter.ViewHolder holder, final int position) {

        FlightOrderDetailPassengerInfo passengerInfo = list.get(position);
        holder.name.setText(passengerInfo.getCjrxm());
        SetViewUtils.setView(holder.name, passengerInfo.getCjrxm());
        // Each bind makes its own grid adapter so that rows don't share one; the field is
        // overwritten every time and so refers only to the grid of the most recently bound row.
        adapter = new GPProductMenuAdapter(context);
        holder.gridView.setAdapter(adapter);
        ArrayList<ProductMenu> productMenus = new ArrayList<>();
        // Each grant maps to one menu entry, with the image URL as icon, the title as name, an
        // empty cpbh and sfrm fixed at "0"; a passenger with two grants gets a two-entry grid.
        if (passengerInfo.getGrantInfoJh() != null && passengerInfo.getGrantInfoJh().size() > 0) {
            for (GrantInfo grantInfo:passengerInfo.getGrantInfoJh()){
                ProductMenu productMenu=new ProductMenu();

                productMenu.setIcon(grantInfo.getImgUrl());
                productMenu.setCpbh("");
                productMenu.setCpmc(grantInfo.getTitle());
                productMenu.setSfrm("0");
                productMenus.add(productMenu);
            }
        }
        // This is called even when the passenger has no grants, in which case the new grid adapter
        // gets an empty list.
        adapter.refreshData(productMenus);

        // The listener is replaced on every bind and starts the search activity with no extras, so
        // nothing about the tapped passenger is passed on.
        holder.menu.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GpPersonAdapter.class);
                Intent intent = new Intent(context, GpFlightTicketSearchActivity.class);
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }


    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView             name;
        ScrollViewForGridView gridView;
        LinearLayout menu;
        LinearLayout product;

        /**
         * Looks up the four views once per inflated row; the grid id must exist in
         * item_gpnavigation, or gridView is null and setAdapter in binding throws.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            product = itemView.findViewById(R.id.product);
            menu=itemView.findViewById(R.id.menu);
            gridView = itemView.findViewById(R.id.index_product_menu_fragment_gridview);
        }
    }

    //-----------------------对外接口函数-----------------------
    OnClickListener clickListener;

    public OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Replaces any earlier listener; passing null clears it.
     */
    public void setClickListener(OnClickListener listerner) {
        this.clickListener = listerner;
    }

    public interface OnClickListener {
        void click(int position);
    }
}
