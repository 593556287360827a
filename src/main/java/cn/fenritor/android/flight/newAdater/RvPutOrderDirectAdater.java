/*
 * Lists purchasable packages, each row holding an inner ListView of its coupons, and keeps at most
 * one package selected across the list. A selected package is written to the go or back slot of
 * CacheFlightCommonData depending on isGo, and the OnChoiceListener is told of each change.
 * Tapping an editable coupon selects its package and opens a bottom popup of quantities capped by
 * maxPrice; picking one sets the coupon count, recomputes the package total with calclulTotal and
 * refreshes the list. Selection changes mutate the shared beans and then call
 * notifyDataSetChanged, so rows redraw from bean state.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.flight.bean.ZjJhBean;
import cn.fenritor.android.flight.bean.ZjListBean;
import cn.fenritor.android.flight.fragment.newfragment.PutOrderActCouponFragment;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RvPutOrderDirectAdater extends RecyclerView.Adapter<RvPutOrderDirectAdater.MyViewHolder> {

    /**
     * Anchor for the quantity popup, and also passed to each inner LvPackChoiceItemAdater.
     */
    View baseView;
    Context context;
    /**
     * Only the most recently created popup is held; its dismiss handlers read this field when they
     * run.
     */
    PopupWindow pop;
    private List<ZjJhBean> list;
    LvPackChoiceItemAdater choiceItemAdater;
    /**
     * Upper price bound that showPop uses to limit quantities; stays 0.0 when the constructor gets
     * an empty price.
     */
    private double maxPrice = 0.0;

    private PutOrderActCouponFragment.OnChoiceListener choiceListener;

    /**
     * Height given to every inner ListView; it stays 120 when no package has coupons, otherwise
     * the constructor sets it to the longest coupon list times itemH.
     */
    private int lvHeight = 120;//1个item的高度是20
    private int itemH = 20;
    private boolean isGo;
    private String apptraveltype;

    /**
     * A non-empty maxprice must be a numeric string, since Double.valueOf throws otherwise.
     */
    public RvPutOrderDirectAdater(boolean isGo, PutOrderActCouponFragment.OnChoiceListener choiceLListener, List<ZjJhBean> list, String maxprice, Context context, View v, String apptraveltype) {
        this.isGo = isGo;
        this.list = list;
        if (!TextUtils.isEmpty(maxprice)) {
            this.maxPrice = Double.valueOf(maxprice);
        }
        this.context = context;
        this.baseView = v;
        this.apptraveltype = apptraveltype;
        this.choiceListener = choiceLListener;
        if (list != null) {
            int mixLv = 0;
            // Finds the longest coupon list, e.g. packages with 2, 4 and no coupons give mixLv 4
            // and lvHeight 80.
            for (ZjJhBean zj : list) {
                List<ZjListBean> directPackageCouponInfoList = zj.getDirectPackageCouponInfoList();
                if (directPackageCouponInfoList != null) {
                    int ll = directPackageCouponInfoList.size();
                    if (ll > mixLv) {
                        mixLv = ll;
                    }
                }
            }
            int newlvhight = mixLv * itemH;//最多item数乘以单个item的高度
            if (newlvhight != 0) {
                lvHeight = newlvhight;
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.flight_pack_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final ZjJhBean bean = list.get(position);
        boolean isSelect = bean.isSelect();
        holder.llContent.setSelected(isSelect);
        holder.rlContent.setSelected(isSelect);
        final String packageH5Url = bean.getPackageH5Url();
        final String name = bean.getPackageName();
        holder.tvTitle.setText("" + name);

        String zjjg = bean.getPackagePrice();
        // Before any quantity is picked, the raw package price string is shown; once showPop sets
        // first, the computed total replaces it.
        if (!bean.isFirst()) {
            holder.tvFinalPrice.setText("" + zjjg);
        } else {
            holder.tvFinalPrice.setText("" + bean.getTotal());
        }


        //计算listview的高度
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.flContent.setLayoutParams(params);

        final List<ZjListBean> infoList = bean.getDirectPackageCouponInfoList();

        // A new inner adapter is created on each bind; the field only holds the last one created.
        choiceItemAdater = new LvPackChoiceItemAdater(infoList, context, baseView);
        holder.lvContent.setAdapter(choiceItemAdater);

        // Every row uses this same height, passed through DisplayUtils.dip2px, whatever its own
        // coupon count.
        int newhight = DisplayUtils.dip2px(context, lvHeight);
        LinearLayout.LayoutParams lvparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, newhight);

        holder.lvContent.setLayoutParams(lvparams);
        holder.lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ZjListBean zjListBean = infoList.get(i);
                String editable = zjListBean.getEditable();
                // Only coupons whose editable flag is "1" react; taps on the others are ignored.
                if (!TextUtils.isEmpty(editable) && editable.equals("1")) {
                    // Single selection: other packages and this package's other coupons are
                    // cleared, then the tapped package and coupon are set, before caching and
                    // showing the popup.
                    setAllCheck(false, position);
                    bean.setSelect(true);
                    setInfoListCheck(infoList, false, i);
                    ZjListBean zjListBean1 = infoList.get(i);
                    zjListBean1.setSelect(true);

                    notifyDataSetChanged();
                    choose(bean);
                    showPop(infoList, i, bean);

                }

            }
        });

        holder.tvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", packageH5Url);
                intent.putExtra("name", "" + name);
                context.startActivity(intent);
            }
        });
        // Toggles this package after clearing all others; on deselect the cache slot for the leg
        // is cleared and the listener still receives the bean, now with isSelect false.
        holder.flContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setAllCheck(false, position);
                bean.setSelect(!bean.isSelect());
                notifyDataSetChanged();
                if (bean.isSelect()) {
                    choose(bean);
                } else {
                    if (isGo) {
                        CacheFlightCommonData.clearGoZjBean();
                    } else {
                        CacheFlightCommonData.clearBackZjBean();
                    }
                    if (choiceListener != null) {
                        choiceListener.choice(isGo, bean);
                    }
                }
            }
        });

    }

    /** Keeps the chosen package in the cache for its leg and tells the listener. */
    private void choose(ZjJhBean bean) {
        if (isGo) {
            CacheFlightCommonData.setGoZjBean(bean);
        } else {
            CacheFlightCommonData.setBackZjBean(bean);
        }
        if (choiceListener != null) {
            choiceListener.choice(isGo, bean);
        }
    }

    /**
     * Sets every entry except index to isSelect; a null list is left alone.
     */
    public void setInfoListCheck(List<ZjListBean> infoList, boolean isSelect, int index) {
        if (infoList != null) {
            for (int i = 0; i < infoList.size(); i++) {
                if (i != index) {
                    ZjListBean zjListBean = infoList.get(i);
                    zjListBean.setSelect(isSelect);
                }
            }
        }
    }

    /**
     * The package at position is skipped, so callers set its state themselves afterwards.
     */
    private void setAllCheck(boolean b, int position) {
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ZjJhBean zjJhBean = list.get(i);
                if (i != position) {
                    zjJhBean.setSelect(b);
                }
            }
        }
    }

    /**
     * Builds quantity options 1..num, where num is the current count plus how many more units fit
     * under maxPrice. E.g. maxPrice 1000, total 820, directPrice 50 and count 1: 180/50 truncates
     * to 3, num is 4, and the options are 1 to 4 if couponNumMax is at least 4. When num exceeds
     * couponNumMax or is not positive (total already above maxPrice), the options are
     * 1..couponNumMax, or the single value couponNumMax when that is 1 or less.
     */
    private void showPop(final List<ZjListBean> infoList, final int pos, final ZjJhBean bean) {

        ZjListBean zjinfo = infoList.get(pos);

        String couponPrice = zjinfo.getDirectPrice();
        String couponNum = zjinfo.getCouponNum();

        String couponNumMax1 = zjinfo.getCouponNumMax();
        // couponNumMax, directPrice and couponNum must be numeric strings; Integer.valueOf and
        // Double.valueOf throw otherwise.
        int couponNumMax = Integer.valueOf(couponNumMax1);

        double priceD = Double.valueOf(couponPrice);

        int couponNumI = Integer.valueOf(couponNum);


        double totalPrice = bean.getTotal();
        int awP = (int) ((maxPrice - totalPrice) / priceD);
        int num = awP + couponNumI;
        final List<String> strlist = new ArrayList<>();
        if (num > couponNumMax || num <= 0) {
            if (couponNumMax > 1) {
                for (int i = 1; i <= couponNumMax; i++) {
                    strlist.add(i + "");
                }
            } else {
                strlist.add(couponNumMax + "");
            }
        } else {
            for (int i = 1; i <= num; i++) {
                strlist.add(i + "");
            }
        }

        View popView = View.inflate(context, R.layout.pop_pack, null);
        ListView listView = (ListView) popView.findViewById(R.id.lv_content);
        FrameLayout flll = (FrameLayout) popView.findViewById(R.id.fragme);
        LvPackNumAdater adater = new LvPackNumAdater(strlist, context);
        listView.setAdapter(adater);
        // Tapping the popup's frame closes it without changing any count.
        flll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                }
            }
        });
        // Closes the popup, stores the chosen count on the coupon, recomputes the total, marks the
        // package first so its row shows the total, then caches, refreshes and notifies.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (pop != null && pop.isShowing()) {
                    pop.dismiss();
                }
                String cnum = strlist.get(position);
                ZjListBean zjListBean = infoList.get(pos);
                zjListBean.setCouponNum(cnum);
                double total = calclulTotal(bean);
                bean.setFirst(true);
                bean.setTotal(total);
                if (isGo) {
                    CacheFlightCommonData.setGoZjBean(bean);
                } else {
                    CacheFlightCommonData.setBackZjBean(bean);
                }
                notifyDataSetChanged();
                if (choiceListener != null) {
                    choiceListener.choice(isGo, bean);
                }
            }
        });

        // Full width and content height; a non-null background with outside touch enabled lets a
        // tap outside the popup close it.
        pop = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.setTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable());
        pop.setAnimationStyle(R.style.popwindow_anim_bottomprice_style);
        // Shown at the bottom of baseView's window.
        pop.showAtLocation(baseView, Gravity.BOTTOM, 0, 0);

    }

    /**
     * 计算总价格
     */
    private double calclulTotal(ZjJhBean bean) {
        double total = 0;
        if (bean != null) {
            String packagePrice = bean.getPackagePrice();
            double packp = 0;
            if (!TextUtils.isEmpty(packagePrice)) {
                packp = Double.valueOf(packagePrice);
            }
            List<ZjListBean> directPackageCouponInfoList = bean.getDirectPackageCouponInfoList();
            // The total is packagePrice plus, for each coupon, directPrice times (couponNum minus
            // getNum()); e.g. price 300 and one coupon at 50 with count 4 and num 1 give 300 + 50
            // × 3 = 450. An empty package price counts as 0, a null bean gives 0, and the coupon
            // list must be non-null.
            for (ZjListBean zb : directPackageCouponInfoList) {
                String couponNum = zb.getCouponNum();
                String directPrice = zb.getDirectPrice();
                Integer i = Integer.valueOf(couponNum);
                int alNum = zb.getNum();

                Double dp = Double.valueOf(directPrice);
                total += dp * (i - alNum);
            }
            total += packp;
        }
        return total;

    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * The flight_pack_item layout must contain every id below, since xUtils fills these fields
     * from them.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.ll_content)
        LinearLayout llContent;
        @ViewInject(R.id.tv_title)
        TextView tvTitle;
        @ViewInject(R.id.tv_detail)
        TextView tvDetail;
        @ViewInject(R.id.lv_content)
        ListView lvContent;
        @ViewInject(R.id.tv_final_text)
        TextView tvFinalText;
        @ViewInject(R.id.tv_final_price)
        TextView tvFinalPrice;
        @ViewInject(R.id.fl_content)
        FrameLayout flContent;
        @ViewInject(R.id.rl_content)
        RelativeLayout rlContent;

        public MyViewHolder(View itemView) {
            super(itemView);
            x.view().inject(MyViewHolder.this, itemView);
        }
    }
}
