/*
 * Binds a list of ProductInfo to a grid, building each cell in code as a vertical stack of image,
 * name and price. refreshData replaces the list and triggers a redraw. The count, items and ids
 * all follow that one list, with the position used as the id. Each cell's click handler captures
 * its own item and starts the detail activity with the extras zdjg and TYPE.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.travel.activity.TravelAttractionsDetailsActivity;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.logic.TravelLogic;

import java.util.ArrayList;

import org.xutils.x;

/**
 * Grid of recommended travel products: picture, name and lowest price. Tapping one opens its
 * detail; the route number goes through TravelCache, which the detail screen reads.
 */
public class RecommendGridviewAdapter extends BaseAdapter {

    private Context context;
    /**
     * Never null: both the initializer and refreshData put an empty list in its place, so getCount
     * can call size() without a check.
     */
    private ArrayList<ProductInfo> list = new ArrayList<>();

    public RecommendGridviewAdapter(Context context) {
        this.context = context;
    }

    public void refreshData(ArrayList<ProductInfo> list) {
        // The caller's list is kept by reference, not copied, so later changes to it appear on the
        // next redraw.
        this.list = list == null ? new ArrayList<ProductInfo>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProductInfo getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids name slots, not products, and change meaning
        // after refreshData.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // density turns the 82 dp image height into pixels; for example, density 2.0 gives 164 px,
        // cast down to int.
        float density = context.getResources().getDisplayMetrics().density;
        // convertView is ignored and a fresh cell is built on every call, so each bind allocates
        // new views.
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(img, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (82 * density)));
        TextView name = new TextView(context);
        name.setMaxLines(2);
        cell.addView(name);
        TextView price = new TextView(context);
        cell.addView(price);

        // final so the click listener below can capture the item of this position.
        final ProductInfo item = getItem(position);
        x.image().bind(img, item.getPic(), TravelLogic.getFailedImage(82, 93));
        name.setText(TravelLogic.formatRouteName(item.getXlmc()));
        // The text is ¥, then the formatted zdjg, then 起; if formatPrice returns 1299, the cell
        // shows ¥1299起.
        price.setText("¥" + FormatUtils.formatPrice(item.getZdjg()) + "起");
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written before startActivity so the value is in place when the new screen reads
                // it; the next tap overwrites it.
                TravelCache.getInstance().routeNumber = item.getXlbh();
                Intent intent = new Intent(context, TravelAttractionsDetailsActivity.class);
                intent.putExtra("zdjg", item.getZdjg());
                intent.putExtra("TYPE", 1);
                // context must be able to start an activity directly, since no new-task flag is
                // added to the intent.
                context.startActivity(intent);
            }
        });
        return cell;
    }
}
