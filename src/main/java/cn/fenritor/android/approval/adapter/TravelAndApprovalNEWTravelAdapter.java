/*
 * Shows one row per expense entry in a RecyclerView list, each with its amount, date, optional
 * note and a title, icon and type label chosen by the entry's yelx code. Each tap on a row opens
 * TravelAndApprovalGenerateDetailActivity. The activity gets the row's one-based position and a
 * list built from ApprovalCache's bodyinfos or dailyBodyinfos, chosen by clOrrc. When scene is 0,
 * rows also offer deletion through a delete icon or a long-press menu. Deleting removes the entry
 * from both this adapter's list and ApprovalCache.selectList at the same index. It also reports
 * the new price and count to the hosting TravelAndApprovalNWEAddExpenseActivity.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalGenerateDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalNWEAddExpenseActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class TravelAndApprovalNEWTravelAdapter extends RecyclerView.Adapter<TravelAndApprovalNEWTravelAdapter.HolderView> {
    Context context;
    List<TravelAndApprovalReimburseDetailBodyinfos> list;
    /**
     * Only the value 0 turns on the delete icon and the long-press menu; the value is also
     * forwarded to the detail screen as the SCENE extra.
     */
    int scene;
    int tag;
    int model;
    /**
     * clOrrc picks the cache list sent as selectlist: true uses ApprovalCache bodyinfos, false
     * uses dailyBodyinfos; isShowSp is forwarded as IS_PEND.
     */
    boolean isShowSp, clOrrc;

    public TravelAndApprovalNEWTravelAdapter(Context context, List<TravelAndApprovalReimburseDetailBodyinfos> list, int scene, int tag, int model, boolean isShowSp,boolean clOrrc) {
        this.context = context;
        this.list = list;
        this.scene = scene;
        this.tag = tag;
        this.model = model;
        this.isShowSp = isShowSp;
        this.clOrrc=clOrrc;
    }

    /**
     * Replaces the list and derives fylx from the first entry only. A null or empty argument keeps
     * the current list and just redraws it.
     */
    public void refrshAdapter(List<TravelAndApprovalReimburseDetailBodyinfos> list) {
        if (list != null && !list.isEmpty()) {
            // Codes 01001, 06001 and 10001 give jt, 03001 gives zs, and any other code gives qt.
            // These are the same codes onBindViewHolder groups under the transport, hotel and
            // other icons.
            if (list.get(0).getYelx().equals("01001") || list.get(0).getYelx().equals("06001") || list.get(0).getYelx().equals("10001")) {
                fylx = "jt";
            } else if (list.get(0).getYelx().equals("03001")) {
                fylx = "zs";
            } else {
                fylx = "qt";
            }
            this.list = list;
            notifyDataSetChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * Holds only the value set by refrshAdapter and is null until that method receives a non-empty
     * list.
     */
    String fylx;

    @Override
    public HolderView onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout's own layout params from the XML are
        // not applied to the row.
        View convertView = View.inflate(context, R.layout.travelandapproval_newtravel_item, null);
        return new HolderView(convertView);
    }

    @Override
    public void onBindViewHolder(HolderView holder, final int position) {
        // position is captured as final by every listener below; after a deletion,
        // notifyDataSetChanged rebinds all rows, so the listeners get fresh indexes.
        final TravelAndApprovalReimburseDetailBodyinfos bodyinfos = list.get(position);
        holder.price_tv.setText("¥" + bodyinfos.getBxje());
        holder.date_tv.setText(bodyinfos.getFyfsrq());
        // isNotBlank treats null, empty and whitespace-only notes alike, so the note area shows
        // only when the note has visible text.
        if (StringUtils.isNotBlank(bodyinfos.getBz())) {
            SetViewUtils.setVisible(holder.note_layout, true);
            holder.note_tv.setText(bodyinfos.getBz());
        } else {
            SetViewUtils.setVisible(holder.note_layout, false);
        }
        // getYelx() must be non-null here, or equals throws NullPointerException. In the first
        // branches, a null getXcxx() is concatenated as the text "null"; the later branches
        // replace it with an empty string.
        if (bodyinfos.getYelx().equals("01001")) {
            holder.title_tv.setText("飞机票" + " " + bodyinfos.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_plane);
            holder.type_tv.setText("交通");
        } else if (bodyinfos.getYelx().equals("06001")) {
            holder.title_tv.setText("火车票" + " " + bodyinfos.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_plane);
            holder.type_tv.setText("交通");
        } else if (bodyinfos.getYelx().equals("10001")) {
            holder.title_tv.setText("用车-" + bodyinfos.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_plane);
            holder.type_tv.setText("交通");
        } else if (bodyinfos.getYelx().equals("03001")) {
            holder.title_tv.setText("酒店" + " " + bodyinfos.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_hotel);
            holder.type_tv.setText("住宿");
        } else if (bodyinfos.getYelx().equals("07001")) {
            holder.title_tv.setText("旅游" + " " + bodyinfos.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else if (bodyinfos.getYelx().equals("08001")) {
            holder.title_tv.setText("门票" + " " + bodyinfos.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else if (bodyinfos.getYelx().equals("09001")) {
            holder.title_tv.setText("签证" + " " + bodyinfos.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else if (bodyinfos.getYelx().equals("05001")) {
            holder.title_tv.setText("机场服务" + " " + bodyinfos.getXcxx());
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else if (bodyinfos.getYelx().equals("99003") || bodyinfos.getYelx().equals("99005")) {
            holder.title_tv.setText("借支" + " " + (bodyinfos.getXcxx() == null ? "" : bodyinfos.getXcxx()));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_loan);
            holder.type_tv.setText("借款单");
        } else if (bodyinfos.getYelx().equals("99004") || bodyinfos.getYelx().equals("99006") || bodyinfos.getYelx().equals("00001")) {
            holder.title_tv.setText("费用补录" + " " + (bodyinfos.getXcxx() == null ? "" : bodyinfos.getXcxx()));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_input);
            holder.type_tv.setText("补录单");
        } else if (bodyinfos.getYelx().equals("99010")) {//补助单
            holder.title_tv.setText("补助单" + " " + (bodyinfos.getXcxx() == null ? "" : bodyinfos.getXcxx()));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        } else {
            holder.title_tv.setText((bodyinfos.getXcxx() == null ? "" : bodyinfos.getXcxx()));
            holder.type_img.setImageResource(R.mipmap.icon_addtravel_other);
            holder.type_tv.setText("其他");
        }
        // The else branch only hides the delete icon, so rows outside scene 0 offer no delete
        // path.
        if (scene == 0) {
            SetViewUtils.setVisible(holder.delete_img, true);
            holder.delete_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog(position);
                }
            });
            holder.item_layout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    final CustomDialog dialog = new CustomDialog(context);
                    View dialogView = View.inflate(context, R.layout.travelandapproval_apply_delete_dialog, null);
                    dialog.setContentView(dialogView);
                    TextView updateTv, deleteTv, cancelTv;
                    updateTv = (TextView) dialogView.findViewById(R.id.travelandapproval_delete_update_tv);
                    deleteTv = (TextView) dialogView.findViewById(R.id.travelandapproval_delete_delete_tv);
                    cancelTv = (TextView) dialogView.findViewById(R.id.travelandapproval_delete_cancel_tv);
                    updateTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent i = new Intent(context, TravelAndApprovalGenerateDetailActivity.class);
                            // The detail screen receives a one-based index: the third row
                            // (position 2) sends 3.
                            i.putExtra("position", position + 1);
                            // bodyChangetoList converts the chosen cache list; the result is cast
                            // to Serializable so it can travel as an Intent extra.
                            if (clOrrc){
                                i.putExtra("selectlist", (Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().bodyinfos));
                            }else{
                                i.putExtra("selectlist", (Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().dailyBodyinfos));
                            }

                            i.putExtra("SCENE", scene);
                            i.putExtra("model", model);
                            i.putExtra("IS_PEND", isShowSp);
                            ((Activity) context).startActivityForResult(i, 100);
                        }
                    });
                    deleteTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog(position);
                            dialog.dismiss();
                        }
                    });
                    cancelTv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.showDialog();
                    // Returning true consumes the long press, so the row click does not also
                    // fire after the dialog opens.
                    return true;
                }
            });
        } else {
            SetViewUtils.setVisible(holder.delete_img, false);
        }
        // The row click is set for every scene, so rows can be opened in read-only scenes as well.
        holder.item_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int i = position;
                Intent intent = new Intent(context, TravelAndApprovalGenerateDetailActivity.class);
                intent.putExtra("position", i+1);
                if (clOrrc){
                    intent.putExtra("selectlist", (Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().bodyinfos));
                }else{
                    intent.putExtra("selectlist", (Serializable) TaveAndapprovalBaseDataLogic.bodyChangetoList(ApprovalCache.getInstance().dailyBodyinfos));
                }
                intent.putExtra("SCENE", scene);
                intent.putExtra("TAG", tag);
                intent.putExtra("model", model);
                intent.putExtra("IS_PEND", isShowSp);
                // The flag is set in the shared cache before launching, so the detail screen can
                // read it when it starts.
                ApprovalCache.getInstance().isItem = true;
                // Only the add-expense activity launches with request code 100 and gets a result
                // back; any other context starts the screen without a result.
                if (context instanceof TravelAndApprovalNWEAddExpenseActivity) {
                    ((TravelAndApprovalNWEAddExpenseActivity) context).startActivityForResult(intent, 100);
                } else {
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before data arrives.
        return list == null ? 0 : list.size();
    }

    /**
     * Looks up each row's views once, when the holder is created; onBindViewHolder then only sets
     * text, images and listeners.
     */
    class HolderView extends RecyclerView.ViewHolder {
        LinearLayout item_layout;
        ImageView type_img;
        TextView type_tv, title_tv, price_tv, date_tv, mode_tv, note_tv;
        ImageView delete_img;
        LinearLayout note_layout;

        public HolderView(View convertView) {
            super(convertView);
            item_layout = (LinearLayout) convertView.findViewById(R.id.travelandapproval_newtravel_item_layout);
            type_img = (ImageView) convertView.findViewById(R.id.travelandapproval_newtravel_item_type_img);
            type_tv = (TextView) convertView.findViewById(R.id.travelandapproval_newtravel_item_type_tv);
            delete_img = (ImageView) convertView.findViewById(R.id.travelandapproval_newtravel_item_delete_img);
            title_tv = (TextView) convertView.findViewById(R.id.travelandapproval_newtravel_item_title_tv);
            price_tv = (TextView) convertView.findViewById(R.id.travelandapproval_newtravel_item_price_tv);
            date_tv = (TextView) convertView.findViewById(R.id.travelandapproval_newtravel_item_date_tv);
            mode_tv = (TextView) convertView.findViewById(R.id.travelandapproval_newtravel_item_mode_tv);
            note_layout = (LinearLayout) convertView.findViewById(R.id.travelandapproval_newtravel_item_note_layout);
            note_tv = (TextView) convertView.findViewById(R.id.travelandapproval_newtravel_item_note_tv);
        }
    }

    /**
     * Asks for confirmation before deleting the entry at position. Only the confirm button changes
     * any data; cancel or an outside tap just closes the dialog.
     */
    private void deleteDialog(final int position) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.setTitle("提示");
        dialog.setMessage("您是否确定删除该费用？");
        // The amount is parsed and sent to refreshPrice before the removal, because afterwards the
        // index would point to the next entry. A non-numeric getBxje() makes parseDouble throw
        // NumberFormatException.
        dialog.setRightButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((TravelAndApprovalNWEAddExpenseActivity) context).refreshPrice(Double.parseDouble(list.get(position).getBxje()));
                list.remove(position);
                notifyDataSetChanged();
                ((TravelAndApprovalNWEAddExpenseActivity) context).refreshCount(list.size());
                // Removing the same index from selectList keeps the cache aligned with this list,
                // which only holds while both have the same entries in the same order.
                ApprovalCache.getInstance().selectList.remove(position);
                dialog.dismiss();
            }
        });
        dialog.setLeftButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialog();
    }
}
