/*
 * Shows a grid of pictures passed in through the "piclist" extra, uploads photos the user picks,
 * and on save works out which pictures were added or removed and places that list in
 * ApprovalCache. When tag is 0 the screen is editable: an empty entry is appended as an add slot
 * and the top bar gets a save action. picinfos keeps a copy of the starting pictures, and
 * assambleData compares it with the adapter's list. Photo selections returned to onActivityResult
 * go to uploadPic, whose success callback rewrites piclist and refreshes the adapter.
 */
package cn.fenritor.android.approval.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalAddPicAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.vip.ui.shgm.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 差旅/审批多图上传
 */
@ContentView(R.layout.travelandapproval_apply_addpic_layout)
public class TravelAndApprovalApplyAddPicActivity extends BaseActivity {
    @ViewInject(R.id.travelandapproval_apply_addpic_topview)
    TopView topView;
    @ViewInject(R.id.travelandapproval_apply_addpic_gridview)
    GridView gridview;
    TravelAndApprovalAddPicAdapter adapter;
    List<TravelAndApprovalAddpicinfos> piclist;
    List<TravelAndApprovalAddpicinfos> picinfos = new ArrayList<TravelAndApprovalAddpicinfos>();
    /**
     * Set only by assambleData, and only when a removed entry carries an id; it is not cleared at
     * the start of a save.
     */
    List<TravelAndApprovalAddpicinfos> cutinfos;

    /**
     * 传入参数  tag标识 piclist图片集合
     */
    int tag = 0;

    @Override
    public void initWidget() {
        // A missing extra gives 0, so the screen opens in editable mode.
        tag = getIntent().getIntExtra("tag", 0);
        // Unchecked cast of the serialized extra; a missing list becomes an empty one so later
        // adds work.
        piclist = (List<TravelAndApprovalAddpicinfos>) getIntent().getSerializableExtra("piclist");
        if (piclist == null) {
            piclist = new ArrayList<TravelAndApprovalAddpicinfos>();
        }
        // The copy is taken before the add slot is appended, so picinfos holds only real pictures.
        picinfos = new ArrayList<TravelAndApprovalAddpicinfos>(piclist);
        if (tag == 0) {
            // The empty entry has no scdz, which is how uploadPic and assambleData later tell the
            // add slot apart from real pictures.
            piclist.add(new TravelAndApprovalAddpicinfos());
        }
        initTopview();
        adapter = new TravelAndApprovalAddPicAdapter(this, tag);
        gridview.setAdapter(adapter);
        adapter.refreshView(piclist);
    }

    private void initTopview() {
        topView.setTitle("上传照片");
        if (tag == 0) {
            topView.setRighttext("保存");
            topView.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    /**
                     * 保存时回传数据
                     */
                    assambleData(adapter.getList());
                    // Nothing is passed back through setResult; the caller has to read
                    // ApprovalCache.getInstance().piclist.
                    finish();
                }
            });
        } else {
            // With no save action set, a non-zero tag leaves the screen view-only.
            topView.setRighttext("");
        }
    }

    /**
     * 上传图片
     */
    private void uploadPic(List<String> list) {
        // The toast shows only for a direct call with no paths; onActivityResult already filters
        // empty lists.
        if (list == null || list.isEmpty()) {
            ToastUtils.Toast_default("请选择要上传的图片！");
            return;
        }
        UploadPhotoB2gRequest uploadPhotoRequest = new UploadPhotoB2gRequest();
        List<UploadPhotoinfos> infos = new ArrayList<UploadPhotoinfos>();
        for (int i = 0; i < list.size(); i++) {
            UploadPhotoinfos uploadPhotoinfos = new UploadPhotoinfos();
            String uri = list.get(i);
            File file = new File(uri);
            // Paths whose files no longer exist are skipped without notice; if none exist, the
            // request is still sent with an empty list.
            if (file.exists()) {
                uploadPhotoinfos.setTpsj(BitmapUtils.Bitmap2StrByBase64(uri, 500));
                // Every picture is sent with the same fixed category and extension values.
                uploadPhotoinfos.setTplb("2");
                uploadPhotoinfos.setTphz("png");
                infos.add(uploadPhotoinfos);
            }
        }
        uploadPhotoRequest.setWjjh(infos);

        // onFailure below is empty, so a network failure leaves piclist and the grid unchanged.
        CommonlyLogic.uploadPhoto(this, uploadPhotoRequest, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                UploadPhotoB2GResponse response = PraseUtils.parseJson(result, UploadPhotoB2GResponse.class);
                if (response.isSuccess()) {
                    List<UpLoadPhotoResinfos> list = response.getTpdzjh();
                    // A successful reply with no addresses leaves the grid as it was.
                    if (list != null && !list.isEmpty()) {
                        if (tag == 0) {
                            /**
                             * 删除最后一个添加图标  并 加上上传的图片地址
                             */
                            for (int i = 0; i < piclist.size(); i++) {
                                if (piclist.get(i).getScdz() == null) {
                                    piclist.remove(i);
                                }
                            }
                        }
                        for (int i = 0; i < list.size(); i++) {
                            TravelAndApprovalAddpicinfos infos = new TravelAndApprovalAddpicinfos();
                            // Each returned address becomes an entry with no id, which
                            // assambleData treats as a new picture.
                            infos.setScdz(list.get(i).getTpdz());
                            infos.setOpt("1"); //1是新增  2是删除
                            piclist.add(infos);
                        }
                        // picinfos keeps the pictures the screen opened with, so assambleData can
                        // still tell which of them were removed.
                        // The add slot is appended even when tag is not 0, where no slot was
                        // removed.
                        piclist.add(new TravelAndApprovalAddpicinfos());
                        adapter.refreshView(piclist);
                    }
                } else {
                    // Falls back to a fixed message when the server gives no reason.
                    ToastUtils.Toast_default(response.getRtp() == null ? "上传图片失败！" : response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String t, ProgressDialog dialog) {

            }
        });

    }


    /**
     * 保存时处理数据
     */
    private void assambleData(List<TravelAndApprovalAddpicinfos> pathList) {
        // For a null or empty list nothing is written, so ApprovalCache keeps whatever it held
        // before.
        if (pathList != null && !pathList.isEmpty()) {
            List<TravelAndApprovalAddpicinfos> addcutinfos = new ArrayList<TravelAndApprovalAddpicinfos>();
            List<TravelAndApprovalAddpicinfos> addupinfos = new ArrayList<TravelAndApprovalAddpicinfos>();
            // Entries in picinfos that are no longer in pathList count as removed pictures.
            for (int i = 0; i < picinfos.size(); i++) {
                // contains relies on the entity's equals; entries from the starting list are the
                // same objects in piclist, so they match.
                if (!pathList.contains(picinfos.get(i))) {
                    addcutinfos.add(picinfos.get(i));
                }
            }
            for (int i = 0; i < addcutinfos.size(); i++) {
                if (addcutinfos.get(i).getId() != null) {
                    addcutinfos.get(i).setOpt("2");
                    // cutinfos points at the whole addcutinfos list, so removed entries without an
                    // id go out too, just without opt set to 2.
                    cutinfos = addcutinfos;
                }
            }
            for (int j = 0; j < pathList.size(); j++) {
                // Entries with no id are new and are sent with the opt value they already carry;
                // the add slot, which has no address, is skipped.
                if (pathList.get(j).getId() == null && pathList.get(j).getScdz() != null) {
                    addupinfos.add(pathList.get(j));
                }
            }

            // Removed entries come first, then new ones. Example: start with A (id 1) and B (id
            // 2), remove B and upload C; pathList is [A, C, slot], addcutinfos is [B] with opt 2,
            // addupinfos is [C], and templist is [B, C].
            List<TravelAndApprovalAddpicinfos> templist = new ArrayList<TravelAndApprovalAddpicinfos>();
            if (cutinfos != null) {
                templist.addAll(cutinfos);
            }
            if (!addupinfos.isEmpty()) {
                templist.addAll(addupinfos);
            }
            // 传出处理后的集合
            ApprovalCache.getInstance().piclist = templist;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picker results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Both request codes are handled the same way: the paths under "SELECTED_PHOTOS"
                // are uploaded.
                case 666:
                    if (data != null) {
                        List<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        if (list != null && !list.isEmpty()) {
                            uploadPic(list);
                        }
                    }
                    break;
                case PhotoPicker.REQUEST_CODE:
                    if (data != null) {
                        List<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                        if (list != null && !list.isEmpty()) {
                            uploadPic(list);
                        }
                    }
                    break;
            }
        }

    }
}
