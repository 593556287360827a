/*
 * Lists the VisaListProducts of one taocan group, each row showing qzmc, a per-person scj price,
 * cql and gymc beside an order button. A button tap sets the visaListProducts field to the tapped
 * row and calls excuteJump, which reads apptraveltype from the hosting VisaListActivity. For B2C,
 * a logged-in member is required before excuteJumpNotVip opens the order editor; for B2G the tap
 * goes straight there. excuteJumpNotVip passes the product and the group's tcflmc to the editor,
 * then records the product in search history.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.visa.activity.VisaEditOrderinfoActivity;
import cn.fenritor.android.visa.activity.VisaListActivity;
import cn.fenritor.android.visa.entity.VisaListProductinfos;
import cn.fenritor.android.visa.entity.VisaListProducts;
import cn.fenritor.android.visa.entity.VisaListTaocanInfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VisaListPulltoAdapter extends BaseAdapter {
    private Context context;
    /**
     * The tcflmc of this group is sent with every order, so a null value makes excuteJumpNotVip
     * throw.
     */
    VisaListTaocanInfos taocanInfoses;
    List<VisaListProducts> list;
    /**
     * Shared between binding and clicks; excuteJump reads the chosen product from this field
     * rather than from a parameter.
     */
    VisaListProducts visaListProducts;

    public VisaListPulltoAdapter(Context context, List<VisaListProducts> list, VisaListTaocanInfos taocanInfoses) {
        super();
        this.context = context;
        this.list = list;
        this.taocanInfoses = taocanInfoses;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are drawn.
        return list == null ? 0 : list.size();
    }

    @Override
    public VisaListProducts getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder;
        View contentView;
        // Only a new row view is inflated and searched; recycled views return their HolderView
        // through the tag.
        if (convertView == null) {
            holder = new HolderView();
            contentView = LayoutInflater.from(context).inflate(
                    R.layout.visa_list_pullto_listview_item, null);
            holder.name = (TextView) contentView.findViewById(R.id.visa_list_product_name_tv);
            holder.price = (TextView) contentView.findViewById(R.id.visa_list_product_price_tv);
            holder.cql = (TextView) contentView.findViewById(R.id.visa_list_product_chuqianlv_tv);
            holder.gys = (TextView) contentView.findViewById(R.id.visa_list_product_gongyingshang_tv);
            holder.subbtn = (Button) contentView.findViewById(R.id.visa_list_product_submitbtn);
            contentView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
            contentView = convertView;
        }
        // This field is overwritten on every bind; the click handler sets it again to the tapped
        // row before calling excuteJump.
        visaListProducts = getItem(position);
        holder.name.setText(visaListProducts.getQzmc());
        // For example, if formatPrice returns 450 for scj, the text reads ¥450/人.
        holder.price.setText("¥" + FormatUtils.formatPrice(visaListProducts.getScj()) + "/人");
        holder.cql.setText(visaListProducts.getCql());
        holder.gys.setText(visaListProducts.getGymc());
        // position is final, so each button's listener can fetch its own row again when tapped.
        holder.subbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VisaListPulltoAdapter.class);
                VisaListProductinfos productinfos= VisaCache.getInstance().visaListProducts;
                // The row is fetched again by position because binding other rows may have
                // overwritten the field since this listener was set.
                visaListProducts = getItem(position);
                excuteJump();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return contentView;
    }
    public void excuteJump(){
        // The cast requires VisaListActivity as the host; any other Context throws
        // ClassCastException. An apptraveltype other than B2C or B2G does nothing.
        if ("B2C".equals(((VisaListActivity) context).apptraveltype)) {
            // Only the member login status counts; any other status sends the user to sign in
            // instead of ordering.
            if (CacheLoginMemberInfo.getLogin_status() == CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN) {
                // 会员已登录
                excuteJumpNotVip(visaListProducts);
            } else {
                // 未登录，先跳转登录
                Intent intent = new Intent(context, B2GEntryActivity.class);
                // The sign-in screen is started for a result with request code 10, so the outcome
                // returns to VisaListActivity and no order screen opens from this path.
                intent.putExtra("type", "1");
                intent.putExtra("model", "5");
                ((VisaListActivity) context).startActivityForResult(intent, 10);
            }
        } else if ("B2G".equals(((VisaListActivity) context).apptraveltype)) {
            excuteJumpNotVip(visaListProducts);
        }
    }
    public void excuteJumpNotVip(VisaListProducts product){
        // The editor receives the whole product, the group's tcflmc under taocan, and type 0.
        Intent intent = new Intent(context, VisaEditOrderinfoActivity.class);
        intent.putExtra("packageinfochecked", product);
        intent.putExtra("taocan", taocanInfoses.getTcflmc());
        intent.putExtra("type", 0);
        context.startActivity(intent);

        // The history entry uses type code 5, the product's qzid, qzmc and scj, and the current
        // millisecond time as a string.
        MemberCentSearchHistoryListinfos memberCentSearchHistoryListinfos = new MemberCentSearchHistoryListinfos();
        memberCentSearchHistoryListinfos.setTypeCode("5");
        memberCentSearchHistoryListinfos.setTypeName("签证");
        memberCentSearchHistoryListinfos.setProductCode(product.getQzid());
        memberCentSearchHistoryListinfos.setProductName(product.getQzmc());
        memberCentSearchHistoryListinfos.setPrice(product.getScj());
        memberCentSearchHistoryListinfos.setCreateDate(String.valueOf(System.currentTimeMillis()));
        VeDbUtils.saveOrUpdateAllProducts(memberCentSearchHistoryListinfos);
    }
    class HolderView {
        TextView name, price, cql, gys;
        Button subbtn;
    }

    /**
     * The product list is taken from the group's qzjh, so the rows always match the group whose
     * tcflmc goes with each order; a null group throws.
     */
    public void update(VisaListTaocanInfos taocanInfoses) {
        this.taocanInfoses = taocanInfoses;
        this.list = taocanInfoses.getQzjh();
        notifyDataSetChanged();
    }
}
