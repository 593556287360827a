/*
 * Backs a list of trains: each row shows times, stations, run time and a grid of seat types, and
 * tapping a row toggles that train in a selection list. refresh supplies the trains and,
 * optionally, the selection. getView binds each row, reads chooseList to draw the check icon and
 * hands the seat list to TrainScrambleForTicketListZwAdapter through refreshZW. Trains are matched
 * by their getCch value through isContain, both when a row is drawn and when it is clicked.
 * getChooseList returns the selection list itself, so the caller sees the effect of clicks without
 * a copy.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainScrambleForTicketListAdapter extends BaseAdapter {
    private Context context;
    private TrainAssembleListData assembleListData;
    private ArrayList<TrainCcdx> trainList;// 车次
    /**
     * Package-visible and shared by reference with whoever passed it to refresh; row clicks add
     * and remove trains here. It stays null until the two-argument refresh runs.
     */
    ArrayList<TrainCcdx> chooseList;// 选择车次
    private LayoutInflater inflater;

    public TrainScrambleForTicketListAdapter(Context context) {
        this.context = context;
        assembleListData = new TrainAssembleListData();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Non-empty lists are kept by reference, while a null or empty argument is replaced by a fresh
     * list, so in that case later selections land in a list the caller does not hold. Both fields
     * are set before notifyDataSetChanged, so every redrawn row sees the new selection.
     */
    public void refresh(ArrayList<TrainCcdx> Datas, ArrayList<TrainCcdx> chooseData) {
        if (Datas != null && !Datas.isEmpty()) {
            this.trainList = Datas;
        } else {
            trainList = new ArrayList<TrainCcdx>();
        }
        if (chooseData != null && !chooseData.isEmpty()) {
            this.chooseList = chooseData;
        } else {
            chooseList = new ArrayList<>();
        }
        this.notifyDataSetChanged();
    }

    /**
     * Replaces only the trains; chooseList keeps its selection, so a train stays checked if its
     * getCch still matches.
     */
    public void refresh(ArrayList<TrainCcdx> trainList) {
        if (trainList != null && !trainList.isEmpty()) {
            this.trainList = trainList;
        } else {
            this.trainList = new ArrayList<TrainCcdx>();
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return trainList != null ? trainList.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final TrainCcdx tents = trainList.get(position);
        ViewHolder viewHolder = null;
        // A new row inflates the layout and caches its views in a ViewHolder kept as the tag,
        // while a recycled row reuses that holder, so every view below must be set again on each
        // bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.train_scramble_for_ticket_list_itme_changs, null);
            viewHolder.tvCheci = (TextView) convertView.findViewById(R.id.tvCheci);
            viewHolder.tv_start_time = (TextView) convertView.findViewById(R.id.tv_start_time);
            viewHolder.tv_end_time = (TextView) convertView.findViewById(R.id.tv_end_time);
            viewHolder.tv_f_city = (TextView) convertView.findViewById(R.id.tv_f_city);
            viewHolder.tv_t_city = (TextView) convertView.findViewById(R.id.tv_t_city);
            viewHolder.choose_img = (ImageView) convertView.findViewById(R.id.choose_img);
            viewHolder.tv_t_tig = (ImageView) convertView.findViewById(R.id.tv_t_tig);
            viewHolder.tv_b_tig = (ImageView) convertView.findViewById(R.id.tv_b_tig);
            viewHolder.tv_haoshi = (TextView) convertView.findViewById(R.id.tv_haoshi);
            viewHolder.ard = (TextView) convertView.findViewById(R.id.tv_b_ard);
            viewHolder.iv_train = (ImageView) convertView.findViewById(R.id.iv_train);
            viewHolder.recycler_view_layout = (LinearLayout) convertView.findViewById(R.id.train_list_itme_changs_layout); // 列车座位容器
            viewHolder.recycler_view = (RecyclerView) convertView.findViewById(R.id.train_list_itme_changs_recycler_view);// 列车座位视图
            viewHolder.v_gray = convertView.findViewById(R.id.v_gray);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.tvCheci.setText(StringUtils.trimToEmpty(tents.getCch()));
        SetViewUtils.setView(viewHolder.tv_start_time, tents.getCfsj());
        SetViewUtils.setView(viewHolder.tv_end_time, tents.getDdsj());
        viewHolder.tv_f_city.setText(tents.getCfzw());
        // A getYxts of "0" hides ard; any other value shows it, and a non-blank value is written
        // with a leading plus, e.g. "1" becomes "+1".
        if ("0".equals(tents.getYxts())) {
            SetViewUtils.setVisible(viewHolder.ard, false);
        } else {
            SetViewUtils.setVisible(viewHolder.ard, true);
            if (StringUtils.isNotBlank(tents.getYxts())) {
                SetViewUtils.setView(viewHolder.ard, ("+" + tents.getYxts()));
            }
        }
        // The checked state comes from matching getCch against chooseList, not from object
        // identity, so a new TrainCcdx with the same getCch still shows as chosen.
        if (-1 != isContain(chooseList, tents)) {
            viewHolder.choose_img.setBackgroundResource(R.mipmap.approval_checked);
        } else {
            viewHolder.choose_img.setBackgroundResource(R.mipmap.unselected_new);
        }
        // 设置火车图标
        TrainBookLogic.setImagerView(context, tents, viewHolder.iv_train);
        // Both values are trimmed and nulls become empty strings, so this comparison cannot throw;
        // equal values pick train_start, otherwise train_guo, and the arrival side below works the
        // same way with train_end.
        if (StringUtils.trimToEmpty(tents.getCfzw()).equals(StringUtils.trimToEmpty(tents.getSfzd()))) {
            viewHolder.tv_t_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_start));
        } else {
            viewHolder.tv_t_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_guo));
        }
        viewHolder.tv_t_city.setText(tents.getDdzw());
        if (StringUtils.trimToEmpty(tents.getDdzw()).equals(StringUtils.trimToEmpty(tents.getZdzd()))) {
            viewHolder.tv_b_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_end));
        } else {
            viewHolder.tv_b_tig.setBackground(ContextCompat.getDrawable(context, R.mipmap.train_guo));
        }
        // getYxsj must hold a whole number of minutes, or parseInt throws and the row fails to
        // bind; e.g. "135" gives 135 / 60 = 2 and 135 % 60 = 15, shown as 2时15分.
        int xstime = Integer.parseInt(tents.getYxsj());
        int xsxs = xstime / 60;
        int xsfz = xstime % 60;
        SetViewUtils.setView(viewHolder.tv_haoshi, xsxs + "时" + xsfz + "分");
        // A train with a null or empty seat list gets no seat grid and no click listener, so only
        // trains with seats can be chosen.
        if (tents.getZwjh() != null && !tents.getZwjh().isEmpty()) {
            // 设置座位 一般 二等 一等 商务
            final ArrayList<TrainZwdx> lisptent = (ArrayList<TrainZwdx>) tents.getZwjh();
            if (lisptent != null && !lisptent.isEmpty()) {
                // 设置起步价 改变字体颜色和大小
                String jg = "¥" + tents.getPxjg() + "起";
                SpannableString styledText = new SpannableString(jg);
                styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#828282")), jg.length() - 1, jg.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new RelativeSizeSpan(1.4f), 1, jg.length() - 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
            }
            SetViewUtils.setVisible(viewHolder.recycler_view_layout, true);
            // A new layout manager and seat adapter are attached on every bind, so a recycled row
            // does not show the seats of the train it held before.
            refreshZW(viewHolder.recycler_view, lisptent);
            SetViewUtils.setVisible(viewHolder.v_gray, false);
            // Captured so the listener can flip this row's icon directly, without
            // notifyDataSetChanged redrawing the whole list.
            final ViewHolder finalViewHolder = viewHolder;
            // The click listener is only set on rows with seats; rows without seats clear it
            // below, so a recycled view does not keep a listener bound to an earlier train.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TrainScrambleForTicketListAdapter.class);
                    // The index is looked up again at click time because chooseList may have
                    // changed since the row was bound; a match removes that entry, and a miss
                    // tries to add the train.
                    int container = isContain(chooseList, tents);
                    if (-1 != container) {
                        chooseList.remove(container);
                        finalViewHolder.choose_img.setBackgroundResource(R.mipmap.unselected_new);
                    } else {
                        // A click adds only while fewer than five trains are chosen, so clicks
                        // alone grow the list to at most five entries; beyond that a toast is
                        // shown and nothing changes.
                        if (5 > chooseList.size()) {
                            chooseList.add(tents);
                            finalViewHolder.choose_img.setBackgroundResource(R.mipmap.approval_checked);
                        } else {
                            ToastUtils.Toast_default("最多可选择4个备选车次");
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {
            SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
            convertView.setOnClickListener(null);
        }
        return convertView;
    }

    // 刷新列车座位
    private void refreshZW(RecyclerView recycler_view, ArrayList<TrainZwdx> listzwdx) {
        // 创建一个四列且不可垂直滚动的GridLayoutManager
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Four columns with vertical scrolling turned off let the grid sit inside the list row
        // without scrolling on its own, and the seat adapter shows at most four cells, so they
        // fill a single row.
        TrainScrambleForTicketListZwAdapter zwadapter = new TrainScrambleForTicketListZwAdapter(context, listzwdx);

        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setAdapter(zwadapter);
    }

    /**
     * Holds one row's looked-up views so that recycled rows skip findViewById.
     */
    class ViewHolder {
        public TextView tvCheci;
        public TextView tv_start_time;
        public TextView tv_end_time;
        public TextView tv_f_city;
        public TextView tv_t_city;
        public TextView tv_haoshi;
        public ImageView choose_img;
        public ImageView tv_t_tig;
        public ImageView tv_b_tig;
        public TextView ard;
        public View v_gray;
        public ImageView iv_train;

        public LinearLayout recycler_view_layout;
        public RecyclerView recycler_view;

    }

    /**
     * Returns the live selection list, not a copy; it is null if only the one-argument refresh has
     * been called.
     */
    public ArrayList<TrainCcdx> getChooseList() {
        return chooseList;
    }

    /**
     * Scans in order and returns the index of the first entry whose getCch equals that of ccdx, or
     * -1 for a null or empty list or no match; entries must have a non-null getCch. E.g. entries
     * with getCch values A and B and a train with B give 1.
     */
    public int isContain(ArrayList<TrainCcdx> chooseList, TrainCcdx ccdx) {
        if (chooseList == null || chooseList.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < chooseList.size(); i++) {
            if (chooseList.get(i).getCch().equals(ccdx.getCch())) {
                return i;
            }
        }
        return -1;
    }
}
