/*
 * Lets the user pick a ticket price label on a range seekbar and keeps the chosen label in a text
 * view that callers read back through screenPrice. The label list lives in the shared
 * TicketDataCache singleton. onActivityCreated loads that list into the seekbar and, when the
 * cache's screen bean holds an earlier price choice, restores it through initLastView.
 * refreshPriceRange replaces the list in both the cache and the seekbar, and priceDefaultData
 * resets the choice to the first mark. Tapping the header row shows or hides a child panel, but
 * only while a label list is loaded.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.RangeSeekbar;
import cn.fenritor.android.ticket.entity.MpBaseData;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

@Instrumented
public class TicketPriceRangeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Root view kept from onCreateView because the view lookups happen later, in
     * onActivityCreated.
     */
    private View view;
    private RelativeLayout price_range_rly;
    /**
     * Local copy of the cached label list; null means no prices are loaded, which keeps the panel
     * hidden and makes priceDefaultData do nothing.
     */
    String[] priceRangeArray;
    private RelativeLayout price_range_message_child_rly;
    private TextView price_range_message_tv;
    private RangeSeekbar ticket_price_seekbar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.view = inflater.inflate(R.layout.ticket_price_range_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView, so every other method assumes
        // onActivityCreated has already run.
        price_range_rly = (RelativeLayout) view.findViewById(R.id.price_range_rly);
        price_range_rly.setOnClickListener(this);
        price_range_message_child_rly = (RelativeLayout) view.findViewById(R.id.price_range_message_child_rly);
        price_range_message_tv = (TextView) view.findViewById(R.id.price_range_message_tv);
        ticket_price_seekbar = (RangeSeekbar) view.findViewById(R.id.ticket_price_seekbar);
        priceRangeArray = TicketDataCache.getInstance().priceRangeArray;
        // Marks are set only when the cache already has a list; otherwise they arrive later
        // through refreshPriceRange.
        if (priceRangeArray != null) {
            ticket_price_seekbar.setTextMarks(priceRangeArray);

        }
        // The restore has to come after setTextMarks, because initLastView picks a cursor index
        // into the marks just loaded.
        if (TicketDataCache.getInstance().getScreenBean() != null) {
            String priceContent = TicketDataCache.getInstance().getScreenBean().getPriceContent();
            if (priceContent != null) {
                initLastView(priceContent);
            }
        }
        // Only the left cursor drives the label and right cursor moves are ignored, so screenPrice
        // reports the left mark's text.
        ticket_price_seekbar.setOnCursorChangeListener(new RangeSeekbar.OnCursorChangeListener() {
            @Override
            public void onLeftCursorChanged(int pos, String textMark) {

                SetViewUtils.setView(price_range_message_tv, textMark);
            }

            @Override
            public void onRightCursorChanged(int pos, String str) {

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TicketPriceRangeFragment.class);
        int i = v.getId();
        if (i == R.id.price_range_rly) {
            if (priceRangeArray != null) {
                if (price_range_message_child_rly.getVisibility() == View.VISIBLE) {
                    price_range_message_child_rly.setVisibility(View.GONE);
                } else {
                    price_range_message_child_rly.setVisibility(View.VISIBLE);
                }
            } else {
                // With no label list the panel is forced hidden, so it can never open empty.
                price_range_message_child_rly.setVisibility(View.GONE);
            }

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Resets the label to the fixed no-limit text and the left cursor to index 0. With no list
     * loaded it changes nothing, and the label keeps any earlier text.
     */
    public void priceDefaultData() {
        //清空view数据
        //清空价格数据
        if (priceRangeArray != null) {
            price_range_message_tv.setText("不限");
            ticket_price_seekbar.setLeftSelection(0);
        }

    }

    /**
     * Returns the label text, not an index; the text comes from the left cursor's mark, a restored
     * priceContent or the reset text.
     */
    public String screenPrice() {
        return price_range_message_tv.getText().toString();
    }

    /*****初始化显示view****/
    private void initLastView(String priceContent) {
        //获取价格范围
        priceRangeArray = TicketDataCache.getInstance().priceRangeArray;
        // No break: if a label appears more than once, the cursor ends on the last match. With no
        // match the cursor stays put but the label still shows priceContent.
        if (priceRangeArray != null) {
            for (int i = 0; i < priceRangeArray.length; i++) {
                if (priceContent.equals(priceRangeArray[i])) {
                    ticket_price_seekbar.setLeftSelection(i);
                }
            }
        }
        SetViewUtils.setView(price_range_message_tv, priceContent);
    }

    //价格区间
    public void refreshPriceRange(ArrayList<MpBaseData> prices) {
        // A null list leaves the cache, the field and the seekbar unchanged.
        if (prices != null) {
            // The cache is updated too, so a later onActivityCreated of a new instance picks the
            // list up. formatPriceRange runs three times here, and each result is stored
            // separately.
            TicketDataCache.getInstance().priceRangeArray = TicketLogic.formatPriceRange(prices);
            priceRangeArray = TicketLogic.formatPriceRange(prices);
            ticket_price_seekbar.setTextMarks(TicketLogic.formatPriceRange(prices));
        }
    }
}
