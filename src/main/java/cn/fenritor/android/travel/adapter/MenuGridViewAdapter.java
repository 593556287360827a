/*
 * Home menu grid that turns a list of Module entries into icon-and-label cells and routes each tap
 * by the module's name. "门票" and "签证" use bundled icons and open their own screens, and the other
 * modules load their icon from the module's image URL. The tour modules write route type, title
 * and type codes into the TravelCache singleton before launching, and the query screens read those
 * values. Unmatched modules navigate only when mklx is "0", which sets a theme number for a theme
 * product search.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.travel.activity.TravelCustomMadeActivity;
import cn.fenritor.android.travel.activity.TravelIndependentQueryActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.activity.TravelThemeQueryActivity;
import cn.fenritor.android.travel.activity.TravelWiithGroupQueryActivity;
import cn.fenritor.android.travel.entity.Module;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MenuGridViewAdapter extends BaseAdapter {
    Context context;
    ArrayList<Module> list;

    /**
     * The list is kept by reference; a null list shows no cells.
     */
    public MenuGridViewAdapter(ArrayList<Module> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;// 返回对象的ID
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MenuView menuView;
        if (convertView == null) {
            menuView = new MenuView();
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_view_item, null);
            menuView.menu_img = (ImageView) convertView.findViewById(R.id.grid_view_menu_img);
            menuView.menu_tv = (TextView) convertView.findViewById(R.id.grid_view_menu_tv);
            convertView.setTag(menuView);
        } else {
            menuView = (MenuView) convertView.getTag();
        }

        // Both the label and the click handler use this item; a null item leaves the recycled
        // cell's earlier label and image in place.
        final Module item = list.get(position);
        if (item != null) {
            SetViewUtils.setView(menuView.menu_tv, item.getMkmc());
            // The bundled icon is chosen by the exact display name; all other modules load from
            // item.getImg().
            if (("门票").equals(item.getMkmc())) {
                // 门票模块
                menuView.menu_img.setImageResource(R.mipmap.travel_ticket);
            } else if (("签证").equals(item.getMkmc())) {
                menuView.menu_img.setImageResource(R.mipmap.travel_visa);
            } else {
                // Fallback image options are sized from the ImageView's current width and height,
                // which are 0 on a freshly inflated view that has not been laid out yet.
                ImageOptions imageOptions = TravelLogic.getThemeFailedImage(menuView.menu_img.getWidth(), menuView.menu_img.getHeight());
                x.image().bind(menuView.menu_img, item.getImg(), imageOptions);
            }
        }

        // The listener is set again on every bind, so a recycled cell always routes to its current
        // item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, MenuGridViewAdapter.class);
                if (("门票").equals(item.getMkmc())) {
                    Intent intent = new Intent(context, TicketQueryActivity.class);
                    context.startActivity(intent);
                } else if (("签证").equals(item.getMkmc())) {
                    Intent intent = new Intent(context, VisaMainActivity.class);
                    context.startActivity(intent);
                } else if (("跟团游").equals(item.getMkmc())) {
                    // Group tour: xllx, title, type 1 and productType 1 are stored before
                    // TravelWiithGroupQueryActivity starts, and its initView reads xllx into the
                    // route request.
                    TravelCache.getInstance().xllx = item.getMkbh();
                    TravelCache.getInstance().tittle = item.getMkmc();
                    TravelCache.getInstance().type = 1;
                    TravelCache.getInstance().productType = 1;// 搜索类型为跟团游模块
                    Intent intent = new Intent(context, TravelWiithGroupQueryActivity.class);
                    context.startActivity(intent);
                } else if (("自由行").equals(item.getMkmc())) {
                    // Independent travel sets type 2 and productType 2, the same keys as group
                    // tour but with different codes.
                    TravelCache.getInstance().xllx = item.getMkbh();
                    TravelCache.getInstance().tittle = item.getMkmc();
                    TravelCache.getInstance().type = 2;
                    TravelCache.getInstance().productType = 2;// 搜索类型为自由行模块
                    Intent intent = new Intent(context, TravelIndependentQueryActivity.class);
                    context.startActivity(intent);
                } else if (("主题游").equals(item.getMkmc())) {
                    // Theme tour changes only type; xllx, title and productType keep whatever an
                    // earlier tap left.
                    TravelCache.getInstance().type = 3;
                    Intent intent = new Intent(context, TravelThemeQueryActivity.class);
                    context.startActivity(intent);
                } else if (("当地游").equals(item.getMkmc())) {
                    TravelCache.getInstance().xllx = item.getMkbh();
                    TravelCache.getInstance().tittle = item.getMkmc();
                    // Local tour sets productType 2 but does not touch type, so type keeps its
                    // previous value.
                    TravelCache.getInstance().productType = 2;// 搜索类型为当地游模块
                    Intent intent = new Intent(context, TravelProductListActivity.class);
                    context.startActivity(intent);
                } else if (("包团定制").equals(item.getMkmc())) {
                    Intent intent = new Intent(context, TravelCustomMadeActivity.class);
                    context.startActivity(intent);
                } else {
                    // Only mklx "0" navigates; for any other value the tap does nothing except the
                    // tracking calls below.
                    if (("0").equals(item.getMklx())) {
                        // 代表 主题缓存查询
                        TravelCache.getInstance().ztbh = item.getMkbh();
                        TravelCache.getInstance().tittle = item.getMkmc();
                        Intent intent = new Intent(context, TravelProductListActivity.class);
                        // An empty bundle is attached, so the product list relies only on ztbh and
                        // tittle in TravelCache.
                        Bundle bundle = new Bundle();
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
                // Tracking runs after every branch, including taps that open nothing.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });

        return convertView;
    }

    private static class MenuView {
        ImageView menu_img;

        TextView menu_tv;
    }
}
