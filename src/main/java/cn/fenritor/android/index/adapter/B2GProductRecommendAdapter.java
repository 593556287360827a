/*
 * Feeds a list of recommended products: each row shows an image with rounded corners and a title
 * taken from a ProductRecommend, and tapping the image opens JSWebActivity on a web page chosen by
 * the row's position. refreshData replaces the contents of the adapter's own list and redraws.
 * getView binds each row through a HolderView cached in the view's tag. goToWebActivity builds the
 * Intent and adds a "name" extra picked from the URL's suffix. The click listener does its work
 * between the tracking enter and end calls.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.flight.activity.JSWebActivity;
import cn.fenritor.android.flight.utils.ZQImageViewRoundOval;
import cn.fenritor.android.index.entity.ProductRecommend;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class B2GProductRecommendAdapter extends BaseAdapter
{

    Context context;
    /**
     * The adapter owns this list: the constructor creates it empty and refreshData only refills it
     * in place, so it is not null here.
     */
    ArrayList<ProductRecommend> list;

    public B2GProductRecommendAdapter(Context context)
    {
        super();
        this.context = context;
        this.list = new ArrayList<ProductRecommend>();
    }

    public void refreshData(ArrayList<ProductRecommend> list)
    {
        // Clearing first means a null or empty argument leaves the adapter empty instead of
        // showing old rows; addAll copies the elements, so later changes to the caller's list do
        // not reach the adapter.
        this.list.clear();
        if (list != null && !list.isEmpty())
        {
            this.list.addAll(list);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // A new row is inflated and its two child views are cached in a HolderView tag; a recycled
        // convertView gives back those cached views, so findViewById runs once per row view, not
        // once per bind.
        HolderView holderView = null;
        if (convertView == null)
        {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.b2g_product_recommend_adapter, null);
            holderView.img = (ZQImageViewRoundOval) convertView
                    .findViewById(R.id.b2g_product_recommend_adapter_iv);
            holderView.name = (TextView) convertView
                    .findViewById(R.id.b2g_product_recommend__title);
            convertView.setTag(holderView);
        }
        else
        {
            holderView = (HolderView) convertView.getTag();
        }
        ProductRecommend product = list.get(position);
        // Shape type and radius are set again on every bind, so new and recycled rows are styled
        // the same.
        holderView.img.setType(1);
        holderView.img.setRoundRadius(20);
        holderView.img.setImageResource(product.getRes_id());
        holderView.name.setText(product.getRes_name());
        holderView.img.setOnClickListener(new View.OnClickListener()
        {

            @Override
            @SensorsDataInstrumented
                    public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, B2GProductRecommendAdapter.class);
                // position is captured as final when the row is bound. Positions 0, 1 and 2 open
                // the cxms, jdyhq and 68yq pages, and any later position, such as 3 or 7, falls
                // through to the ksaj page.
                if (position==0) {
                    String url = "http://wxtmc.airline.example/static/images/lb_indexNew.html?indexPage=cxms";
                    goToWebActivity(url);
                }else if(position==1){
                    String url = "http://wxtmc.airline.example/static/images/lb_indexNew.html?indexPage=jdyhq";
                    goToWebActivity(url);
                }else if(position==2){
                    String url = "http://wxtmc.airline.example/static/images/lb_indexNew.html?indexPage=68yq";
                    goToWebActivity(url);
                }else{
                    String url = "http://wxtmc.airline.example/static/images/lb_indexNew.html?indexPage=ksaj";
                    goToWebActivity(url);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return convertView;
    }
    /**
     * Picks the title extra by the end of the URL: for example a URL ending in 68yq gets the 68yq
     * title, and a URL matching none of the eight suffixes starts the activity with only the "url"
     * extra. Each of the four URLs built in getView ends in one of the listed suffixes.
     */
    private void goToWebActivity(String url) {
        Intent intent = new Intent(context, JSWebActivity.class);
        intent.putExtra("url", url);
        if (url.endsWith("68yq")) {
            intent.putExtra("name", "68元餐券");
        } else if (url.endsWith("ksaj")) {
            intent.putExtra("name", "快速安检");
        } else if (url.endsWith("zxdr")) {
            intent.putExtra("name", "挑战达人赛");
        } else if (url.endsWith("shjjc")) {
            intent.putExtra("name", "舒适经济舱");
        } else if (url.endsWith("hyx")) {
            intent.putExtra("name", "航意航延组合险");
        }else if (url.endsWith("cxms")) {
            intent.putExtra("name", "出行秘书");
        }else if (url.endsWith("fxj")) {
            intent.putExtra("name", "飞享家");
        }else if (url.endsWith("jdyhq")) {
            intent.putExtra("name", "酒店券");
        }
        context.startActivity(intent);
    }

    /**
     * Caches the image and title views of one row so a rebind skips the view lookups.
     */
    private static class HolderView
    {
        ZQImageViewRoundOval img;
        TextView name;
    }
}
