/*
 * Fills a ListView with GrantRight entries, each showing a name and its HTML content rendered in
 * an X5 WebView, and hides the content of rows whose content is blank. update either appends to or
 * replaces the held list before redrawing. A separate path turns HTML into styled text: imgGetter
 * fetches inline images by URL and scales them, and getClickableHtml with setLinkClickable
 * overlays each link with a span that opens JSWebActivity.
 */
package cn.fenritor.android.index.newAdater;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.JSWebActivity;
import cn.fenritor.android.index.entity.GrantRight;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GpbaseAdapter extends BaseAdapter {

    List<GrantRight> list;
    Activity         context;
    private   String type;
    private   String apptraveltype;
    private   String                 message;

    /**
     * The list must be non-null and mutable, because update calls clear and addAll on it directly.
     */
    public GpbaseAdapter(List<GrantRight> list, Activity context, String type, String apptraveltype) {
        this.list = list;
        this.context = context;
        this.type = type;
        this.apptraveltype = apptraveltype;
    }

    /**
     * With isnew true the new entries are appended; otherwise the old ones are cleared first.
     * Holding 3 entries, an update with 2 and false leaves 2, and with true leaves 5; a null or
     * empty list with false empties the adapter.
     */
    public void update(List<GrantRight> list, boolean isnew, String message) {
        this.message = message;
        if (!isnew) {
            this.list.clear();
        }
        if (list != null && !list.isEmpty()) {
            this.list.addAll(list);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.item_gpbase);
        TextView name = cvh.getView(R.id.name);
        TextView tvContent = cvh.getView(R.id.text);
        WebView wv1 = cvh.getView(R.id.wv1);
        RelativeLayout rl_content = cvh.getView(R.id.rl_content);
        GrantRight grantRight = list.get(position);
        // Blank content hides the whole content block but leaves the row in place, and the name is
        // not set for that row.
        if (StringUtils.isBlank(grantRight.getContent())) {
            rl_content.setVisibility(View.GONE);
        } else {
            rl_content.setVisibility(View.VISIBLE);
            name.setText(grantRight.getName());
            tvContent.setVisibility(View.GONE);
            if (StringUtils.isNotBlank(grantRight.getContent())) {
                tvContent.setVisibility(View.GONE);
                wv1.getSettings().setDefaultTextEncodingName("UTF -8");
                // Text is scaled to 80 percent, and the content is reloaded into the WebView each
                // time the row is drawn, including when a view is recycled.
                wv1.getSettings().setTextZoom(80);
                wv1.loadData(grantRight.getContent(), "text/html; charset=UTF-8", null);
            }
        }
        return cvh.convertView;
    }


    /**
     * Opens the image stream on whichever thread parses the HTML; any failure, such as a malformed
     * URL or an I/O error, returns null and no image is drawn. A loaded image is bounded at three
     * times its intrinsic size, so 40 by 20 becomes 120 by 60.
     */
    Html.ImageGetter imgGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = null;
            URL url;
            Log.i("RG", "source---?>>>" + source);
            try {
                url = new URL(source);
                Log.i("RG", "url---?>>>" + url);
                drawable = Drawable.createFromStream(url.openStream(), ""); // 获取网路图片
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 3, drawable.getIntrinsicHeight() * 3); // 设置图片大小
            Log.i("RG", "url---?>>>" + url);
            return drawable;
        }
    };


    private CharSequence getClickableHtml(String html) {
        Spanned spannedHtml = Html.fromHtml(html, imgGetter, null);
        // The parsed text is copied into a builder so new spans can be added, and then every
        // URLSpan across its full length is wrapped.
        SpannableStringBuilder clickableHtmlBuilder = new SpannableStringBuilder(spannedHtml);
        URLSpan[] urls = clickableHtmlBuilder.getSpans(0, spannedHtml.length(), URLSpan.class);
        for (final URLSpan span : urls) {
            setLinkClickable(clickableHtmlBuilder, span);
        }
        return clickableHtmlBuilder;
    }

    private void setLinkClickable(final SpannableStringBuilder clickableHtmlBuilder, final URLSpan urlSpan) {
        int start = clickableHtmlBuilder.getSpanStart(urlSpan);
        int end = clickableHtmlBuilder.getSpanEnd(urlSpan);
        int flags = clickableHtmlBuilder.getSpanFlags(urlSpan);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ToastUtils.Toast_default(urlSpan.getURL());
                Intent intent = new Intent(context, JSWebActivity.class);
                intent.putExtra("url", urlSpan.getURL());
                context.startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        };
        // The ClickableSpan takes the link's start, end and flags; the URLSpan itself stays, so
        // both cover the same text. A tap shows the URL as a toast before opening it in
        // JSWebActivity.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, flags);
    }


}
