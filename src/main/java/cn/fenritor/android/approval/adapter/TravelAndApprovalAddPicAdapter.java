/*
 * Feeds a grid of picture tiles for a travel approval form, in one of two modes chosen by tag. In
 * apply mode (0) the last list entry is a placeholder drawn as the add tile, which opens the photo
 * picker; the other tiles can be deleted or previewed. In approve mode (1) every entry is a
 * read-only picture. The list comes in through refreshView by reference, so deletes and getList
 * change the caller's list too. Tapping a picture opens a full-screen gallery built from the
 * entries' getScdz addresses.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyAddPicActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureGlanceActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class TravelAndApprovalAddPicAdapter extends BaseAdapter {

    /**
     * Null until refreshView is called; getCount then reports 0.
     */
    private List<TravelAndApprovalAddpicinfos> list;

    /**
     * 0申请界面 1审批界面
     */
    int tag;

    /**
     * Cleared by the first tap on the add tile, so the removal of entry 0 in that handler happens
     * at most once per adapter instance.
     */
    boolean isFirst = true;

    private Context context;

    public TravelAndApprovalAddPicAdapter(Context context, int tag) {
        this.context = context;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * getView treats the last entry of this list as the add tile in apply mode, so the caller's
     * list decides which entry becomes the placeholder.
     */
    public void refreshView(List<TravelAndApprovalAddpicinfos> piclist) {
        this.list = piclist;
        notifyDataSetChanged();
    }


    @Override
    public TravelAndApprovalAddpicinfos getItem(int position) {
        // Throws for an out-of-range position or when no list has been set.
        return list.get(position);
    }

    /**
     * In approve mode the list is returned untouched. In apply mode the last entry is removed
     * before returning, and each call removes one more: with three pictures plus the placeholder,
     * the first call returns the three pictures and a second call drops a real picture. An empty
     * list makes the removal throw; a null list returns null.
     */
    public List<TravelAndApprovalAddpicinfos> getList() {
        if (tag == 1) {
            return this.list;
        } else {
            if (list != null) {
                list.remove(list.size() - 1);
                return this.list;
            } else {
                return null;
            }
        }

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder helper may hand back the recycled convertView, so the listeners set below
        // replace those of the reused row.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_checkpic_item);
        ImageView imag = (ImageView) cvh.getView(R.id.checkpic_img);
        ImageView delete = (ImageView) cvh.getView(R.id.checkpic_delete_img);
        final TravelAndApprovalAddpicinfos info = getItem(position);
        if (tag == 0) {//申请界面
            // In a five-entry list, position 4 is the add tile and positions 0 to 3 are pictures.
            if (position == list.size() - 1) {//最后一个是“+ ”
                imag.setImageResource(R.mipmap.icon_apply_add);
                SetViewUtils.setVisible(delete, false);
                imag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelAndApprovalAddPicAdapter.class);
                        if (tag == 0) {
                            // On the first tap in this adapter, entry 0 is removed before the
                            // picker opens.
                            if (isFirst) {
                                list.remove(0);
                                isFirst = false;
                            }
                        }
                        // Allows up to 100 photos in three columns, with the camera shown, GIFs
                        // hidden and nothing preselected. The context is cast to the apply
                        // activity to start the picker, so any other context throws
                        // ClassCastException here.
                        PhotoPicker.builder()
                                .setPhotoCount(100)
                                .setGridColumnCount(3)
                                .setShowGif(false)
                                .setShowCamera(true)
                                .setSelected(new ArrayList<String>())
                                .start((TravelAndApprovalApplyAddPicActivity) context);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });

            } else {
                SetViewUtils.setVisible(delete, true);
                x.image().bind(imag, info.getScdz());
                imag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelAndApprovalAddPicAdapter.class);
                        final int index = position;
                        ArrayList<SceneryDetailsPicture> pocList = new ArrayList<>();
                        // Skips the last entry, the add tile, so the gallery holds only pictures
                        // and the tapped position is also that picture's index in the gallery.
                        for (int i = 0; i < list.size(); i++) {
                            if (i != list.size() - 1) {
                                SceneryDetailsPicture s = new SceneryDetailsPicture();
                                s.setTpdz(list.get(i).getScdz());
                                pocList.add(s);
                            }
                        }
                        Intent intent = new Intent(context, TicketDetailsPictureGlanceActivity.class);
                        intent.putExtra("POSITION", index);
                        intent.putExtra("SceneryDetailsPicture", pocList);
                        context.startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
            // Set on every apply-mode row, including the add tile, although its delete icon is
            // hidden there.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelAndApprovalAddPicAdapter.class);
                    // Removes the same position from the cached picture list first, so the two
                    // lists must stay index-aligned. The adapter list then shrinks and the grid
                    // redraws.
                    if (ApprovalCache.getInstance().piclist != null) {
                        ApprovalCache.getInstance().piclist.remove(position);
                    }
                    list.remove(position);
                    notifyDataSetChanged();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        } else {//审批界面

            // Approve mode has no add tile and no deletion.
            SetViewUtils.setVisible(delete, false);
            x.image().bind(imag, info.getScdz());
            imag.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, TravelAndApprovalAddPicAdapter.class);
                    // Every entry goes into the gallery, and no start position is passed.
                    ArrayList<SceneryDetailsPicture> pocList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        SceneryDetailsPicture s = new SceneryDetailsPicture();
                        s.setTpdz(list.get(i).getScdz());
                        pocList.add(s);
                    }
                    Intent intent = new Intent(context, TicketDetailsPictureGlanceActivity.class);
                    intent.putExtra("SceneryDetailsPicture", pocList);
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }


        return cvh.convertView;
    }

}
