/*
 * Lists name and content pairs handed over from the payment detail screen, one row per
 * CommonOrderPayInfo, reusing row views through a tag-held ViewHold. Content text may carry its
 * own color, and a row may show one extra line of text.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CommonOrderPayInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * @Function: 从支付明细界面传进来的数据显示
 */
public class CommonOrderDetailSinglePayInfoAdapter extends BaseAdapter {
    private Context context;
    /**
     * Null until refreshView; getCount then returns 0.
     */
    private List<CommonOrderPayInfo> payInfos;

    public CommonOrderDetailSinglePayInfoAdapter(Context context) {
        this.context = context;
    }

    public void refreshView(List<CommonOrderPayInfo> payInfos) {
        this.payInfos = payInfos;
        notifyDataSetChanged();
    }

    class ViewHold {
        TextView name_tv, content_tv, other_content;
    }

    @Override
    public int getCount() {
        return payInfos != null ? payInfos.size() : 0;
    }

    @Override
    public CommonOrderPayInfo getItem(int position) {
        // Indexes the list directly, so it is only valid for positions below getCount after a
        // non-null list was set.
        return payInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder = null;
        // Inflates only when no recycled view is given; the holder is kept in the view's tag so
        // later binds skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHold();
            convertView = LayoutInflater.from(context).inflate(R.layout.common_payment_information_adapter_item, null);
            holder.name_tv = convertView.findViewById(R.id.common_payment_information_fragment_pay_name_tv);
            holder.content_tv = convertView.findViewById(R.id.common_payment_information_fragment_pay_content_tv);
            holder.other_content = convertView.findViewById(R.id.common_payment_information_fragment_pay_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }
        CommonOrderPayInfo item = getItem(position);
        SetViewUtils.setView(holder.name_tv, item.getName());

        SetViewUtils.setView(holder.content_tv, item.getContent());

        // A non-blank color must be a string Color.parseColor accepts, such as "#FF0000";
        // otherwise #666666 is set so a recycled row does not keep the previous color.
        if (StringUtils.isNotBlank(item.getCorlorid())) {//设置特殊颜色
            holder.content_tv.setTextColor(Color.parseColor(item.getCorlorid()));
        } else {
            holder.content_tv.setTextColor(Color.parseColor("#666666"));
        }
        // Hiding the view when there is no extra text keeps a recycled row from showing the
        // previous item's text.
        if (StringUtils.isNotBlank(item.getOtherContent())) {//设置其他展开内容
            SetViewUtils.setVisible(holder.other_content, true);
            holder.other_content.setText(item.getOtherContent());
        } else {
            SetViewUtils.setVisible(holder.other_content, false);
        }
        return convertView;
    }

}
