/*
 * Lets the user view attached pictures and, when the incoming tag is 0 or 1, add more and save.
 * Pictures are picked with PhotoPicker. onActivityResult removes paths already listed, and
 * uploadPic sends the rest as base64 entries. Each returned server address becomes a new
 * attachment entry appended to piclist and shown again through refreshView. Saving does not return
 * an activity result. It writes the adapter's list plus ApprovalCache.deletePics into
 * ApprovalCache.piclist, so the caller reads the outcome from that shared singleton.
 */
package cn.fenritor.android.approval.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalEnclosureAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 类描述：上传附件
 */
@ContentView(R.layout.travelandapproval_enclosure_layout)
public class TravelAndApprovalEnclosureActivity extends BaseActivity {

    /*--------------- UI-----------------*/

    @ViewInject(R.id.enclosure_layout)
    LinearLayout enclosure_layout;

    /**
     * Overlays enclosure_layout, showing an upload placeholder instead of the list when there are
     * no pictures.
     */
    @ViewInject(R.id.enclosure_errorlayout)
    ContentErrorLayout errorLayout;//errorlayout布局

    @ViewInject(R.id.enclosure_topview)
    TopView topView;//top布局

    /**
     * Tapping opens the picker. It is hidden unless tag is 0 or 1.
     */
    @ViewInject(R.id.enclosure_uplode_layout)
    LinearLayout uplode_layout;

    @ViewInject(R.id.enclosure_listview)
    ListView listView;

    /**
     * Built with tag, and its list is what the save button stores.
     */
    TravelAndApprovalEnclosureAdapter adapter;

    /**
     * Working list of attachments. Entries whose bddz holds a local path are offered to the picker
     * as already selected.
     */
    List<TravelAndApprovalAddpicinfos> piclist;

    String title;


    @Override
    public void initWidget() {
        errorLayout.init(enclosure_layout,1);
        errorLayout.setErrorXianShow(false);
        // Buttons stay visible so the empty-state upload button can be tapped.
        errorLayout.setButtonsVisible(true);

        // Read before initTopview and the adapter are set up, because both depend on it. A missing
        // extra gives 0, which allows editing.
        tag = getIntent().getIntExtra("tag",0);//0、1 可上传
        title = getIntent().getStringExtra("TITLE");

        // Tag 0 empties the shared deletePics list so removals left from an earlier session are
        // not saved again. Tag 1 keeps them.
        if (tag == 0 && ApprovalCache.getInstance().deletePics != null && !ApprovalCache.getInstance().deletePics.isEmpty())
            ApprovalCache.getInstance().deletePics.clear();

        // May be null when the caller sends no pictures. It is replaced with an empty list just
        // below, so later code can append to it.
        piclist = (List<TravelAndApprovalAddpicinfos>) getIntent().getSerializableExtra("piclist");

        initTopview();
        if(piclist == null) piclist = new ArrayList<>();
        adapter = new TravelAndApprovalEnclosureAdapter(this,tag);
        listView.setAdapter(adapter);
        // Shows either the empty placeholder or the list.
        refreshView(piclist);


        if (tag == 0 || 1 == tag){//0、1 可上传
            SetViewUtils.setVisible(uplode_layout,true);
        } else SetViewUtils.setVisible(uplode_layout,false);

        // Collects the local paths of current pictures as preselected. Entries without bddz cannot
        // be preselected and are left out.
        uplode_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, TravelAndApprovalEnclosureActivity.class);
                ArrayList<String> photolist = new ArrayList<String>();
                if (piclist != null && !piclist.isEmpty()) {
                    for (int i = 0; i < piclist.size(); i++){
                        if (piclist.get(i).getBddz() != null )
                        photolist.add(piclist.get(i).getBddz());
                    }
                }

                // Up to 100 pictures in a 3-column grid, with the camera allowed and GIFs
                // excluded.
                PhotoPicker.builder()
                        .setPhotoCount(100)
                        .setGridColumnCount(3)
                        .setShowGif(false)
                        .setShowCamera(true)
                        .setSelected(photolist)
                        .start(TravelAndApprovalEnclosureActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    public void refreshView(List<TravelAndApprovalAddpicinfos> piclist){
        // Shows the list view first, then swaps to the upload placeholder if empty. The
        // placeholder's button opens the picker with nothing preselected.
        errorLayout.setSuccessViewShow();
        if (piclist == null || piclist.isEmpty()){
            errorLayout.setFailViewShowMesage(R.mipmap.pic_default_upload,"");
            errorLayout.setCommonLeftButtonLayout("","上传图片",null,new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    PhotoPicker.builder()
                            .setPhotoCount(100)
                            .setGridColumnCount(3)
                            .setShowGif(false)
                            .setShowCamera(true)
                            .setSelected(new ArrayList<String>())
                            .start(TravelAndApprovalEnclosureActivity.this);
                }
            });
        }
        // The adapter is refreshed even for an empty list, so stale rows do not stay.
        adapter.refresAdapter(piclist);
    }
    /**
     * 图片选择成功后的回调
     */
    @Override
    protected void onActivityResult(int reqeustCode, int resultCode, Intent data) {
        super.onActivityResult(reqeustCode, resultCode, data);
        // A cancelled picker changes nothing.
        if(resultCode != Activity.RESULT_OK) return;
        // Results with either request code are handled the same way.
        if(reqeustCode==PhotoPicker.REQUEST_CODE||reqeustCode==666){
            if(data!=null){
                ArrayList<String> paths=data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Pictures already listed come back as preselected and are not uploaded again.
                if(paths!=null&&piclist!=null){
                    // Example: listed [a, b] and returned [a, b, c] leaves [c] to upload.
                    // Unticking a listed picture in the picker does not remove it from piclist.
                    for (TravelAndApprovalAddpicinfos pic : piclist) paths.remove(pic.getBddz());
                }
                if(paths!=null&&!paths.isEmpty()){
                    uploadPic(paths);
                }
            }
        }

    }
    private void uploadPic(final List<String> paths){
        // Reached only through the branch below with a non-empty list, so this toast is a guard.
        if (paths == null || paths.isEmpty()) ToastUtils.Toast_default("请选择要上传的图片！");
        else {
            UploadPhotoB2gRequest uploadPhotoB2gRequest = new UploadPhotoB2gRequest();
            List<UploadPhotoinfos> wjjh = new ArrayList<>();
            for (int i = 0;i < paths.size(); i++){
                UploadPhotoinfos photoinfos = new UploadPhotoinfos();
                String path = paths.get(i);
                // Paths whose file no longer exists are skipped, so wjjh can be shorter than
                // paths.
                if (new File(path).exists()){
                    // Each image file is encoded as a base64 string through BitmapUtils.
                    photoinfos.setTpsj(BitmapUtils.Bitmap2StrByBase64(path, 500));
                    photoinfos.setTplb("2");
                    photoinfos.setTphz("png");
                    wjjh.add(photoinfos);
                }
            }
            uploadPhotoB2gRequest.setWjjh(wjjh);
            // CommonlyLogic performs the upload, and the callback receives the raw JSON.
            CommonlyLogic.uploadPhoto(this, uploadPhotoB2gRequest, new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String json) {
                    UploadPhotoB2GResponse b2GResponse = PraseUtils.parseJson(json,UploadPhotoB2GResponse.class);
                    if (b2GResponse.isSuccess()){
                        List<UpLoadPhotoResinfos> tpdzjh = b2GResponse.getTpdzjh();
                        List<TravelAndApprovalAddpicinfos> newPath = new ArrayList<>();
                        if (tpdzjh != null && !tpdzjh.isEmpty()){
                            // Returned addresses are paired with paths by index to fill in each
                            // entry's local path bddz.
                            for (int i = 0; i < tpdzjh.size();i++){
                                TravelAndApprovalAddpicinfos newfile = new TravelAndApprovalAddpicinfos();
                                newfile.setScdz(tpdzjh.get(i).getTpdz());
                                newfile.setFjlx("png");
                                // The display name is the text after the last "/". For example,
                                // "a/b/c.png" gives "c.png". An address with no slash gives -1 + 1
                                // = 0, which keeps the whole string.
                                int lastIndex = tpdzjh.get(i).getTpdz().lastIndexOf("/");

                                newfile.setFjrealname(tpdzjh.get(i).getTpdz().substring(lastIndex +1));
                                newfile.setOpt("1");
                                newfile.setBddz(paths.get(i));
                                newPath.add(newfile);
                            }
                            // Appends to the same piclist the adapter was given, then redisplays
                            // it.
                            piclist.addAll(newPath);
                            refreshView(piclist);
                        }
                    } else {
                        // Shows the server message, or a default text when rtp is null.
                        ToastUtils.Toast_default(b2GResponse.getRtp() == null ? "上传图片失败！" : b2GResponse.getRtp());
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                }
            });
        }
    }

    /**
     * 0 or 1 means uploads and saving are allowed. Any other value shows the pictures read-only.
     */
    int tag = 0;//0、1 时可上传并保存

    private void initTopview() {
        // Falls back to a default title when TITLE is blank or missing.
        if (StringUtils.isNotBlank(title))
            topView.setTitle(title);
        else topView.setTitle("上传照片");
        // Only editable tags get a save action. Other tags clear the right-hand text.
        if (tag == 0 || tag ==1) {
            topView.setRighttext("保存");
            topView.setDobutton(new TopView.Dobutton() {
                @Override
                public void execute() {
                    // Saves the adapter's current list rather than piclist, then closes the
                    // screen.
                    assambleData(adapter.getList());
                    finish();
                }
            });
        } else topView.setRighttext("");

    }

    private void assambleData(List<TravelAndApprovalAddpicinfos> list) {
        // Copies into a new list, so the cache does not share the adapter's list. Entries in
        // deletePics are appended after the current ones.
        List<TravelAndApprovalAddpicinfos> clist = new ArrayList<>();
        if (list != null && !list.isEmpty())
            clist.addAll(list);
        if (ApprovalCache.getInstance().deletePics != null && !ApprovalCache.getInstance().deletePics.isEmpty())
            clist.addAll(ApprovalCache.getInstance().deletePics);
        // The saved result is handed back through the shared ApprovalCache singleton.
        ApprovalCache.getInstance().piclist = clist;
    }
}
