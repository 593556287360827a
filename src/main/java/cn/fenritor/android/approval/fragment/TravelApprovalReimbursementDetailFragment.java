/*
 * Shows one expense entry from a travel reimbursement list, picked by a 1-based position, and lets
 * the user edit it in create mode or view and approve it otherwise. Arguments read in
 * onViewCreated set the mode flags (scene, tag, model, isShowSp) and the shared selectList.
 * refreshView then fills the title, route text and amounts, and refreshEdit loads the editable
 * fields. Three text watchers write each edit straight back into the selected list item. Picking
 * photos goes through onClick and then refreshShowSelectPic and upLoadPics, which upload the files
 * and replace the item's attachment list.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.UploadDelBaoxiaoDataInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.android.ticket.activity.TicketDetailsPictureInfoActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 根据类型显示
 * 申请
 * 审批状态
 */
@Instrumented
public class TravelApprovalReimbursementDetailFragment extends BaseFragment implements View.OnClickListener {
    /**
     * The annotated views below are bound by the injection call in onCreateView, so they stay null
     * until that call has run.
     */
    @ViewInject(R.id.travel_approval_createdetail_title_tv)
    TextView tittle_tv;
    @ViewInject(R.id.travel_approval_createdetail_pictrue_layout)
    LinearLayout pictrue_layout;
    @ViewInject(R.id.travel_approval_apply_number_content)
    TextView apply_number_content;
    @ViewInject(R.id.travel_approval_apply_number_layout)
    RelativeLayout apply_number_layout;
    @ViewInject(R.id.travel_approval_approval_layout)
    LinearLayout approval_layout;
    @ViewInject(R.id.travel_approval_createdetail_city_tv)
    TextView city_tv;
    @ViewInject(R.id.travel_approval_invoice_price_content)
    TextView invoice_price_conten;
    @ViewInject(R.id.travel_approval_createdetail_pictrue_img)
    ImageView pictrue_img;
    @ViewInject(R.id.travel_approval_createdetail_note_tv)
    TextView note_tv;
    @ViewInject(R.id.approval_detail_upload_layout)
    FlowLayout upload_layout;
    @ViewInject(R.id.travel_approval_reimbursement_price_content)
    EditText reimbursement_price_content;
    @ViewInject(R.id.travel_approval_approval_price_content)
    EditText approval_price;
    @ViewInject(R.id.travel_approval_createdetail_apply_time)
    TextView apply_time;
    @ViewInject(R.id.travel_approval_createdetail_note_edit)
    EditText note_edit;//备注
    @ViewInject(R.id.travel_approval_approval_price_img)
    ImageView approval_img;
    @ViewInject(R.id.baoxiao_detail_upload_pic_ll)
    LinearLayout baoxiao_detail_upload_pic_ll;
    /**
     * 是否审批选中
     */
    boolean isShowSp;
    /**
     * 前页面传入数据，根据scene
     */
    int scene;

    /**
     * Read from the "TAG" argument. With 1, onViewCreated recomputes attachment types, and
     * refreshView shows cxms instead of the origin-destination text for the four order types it
     * treats specially.
     */
    int tag;
    /**
     * 申请界面传入list
     * 审批
     * 报销
     */
    public List<TravelAndApprovalGetReimburseListinfos> selectList;

    /**
     * 选择的位置
     */
    int index = 1;

    /**
     * Together with isShowSp, model 2 turns on the approval inputs in setVisibleOrGone and
     * refreshEdit. The default 1 stays when no arguments arrive.
     */
    int model = 1;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment framework adds the
        // returned view to the container itself.
        View v = inflater.inflate(R.layout.travel_approval_reimbursement_detail_fragment, container, false);
        // Fills every @ViewInject field from this view; all later methods depend on that.
        x.view().inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
            if (bundle!=null){
                scene = bundle.getInt("SCENE",0);
                tag = bundle.getInt("TAG",0);
                model = bundle.getInt("model",1);//1表示报销 2表示审批
                isShowSp = bundle.getBoolean("IS_PEND",false);
                // The position comes from the host activity's intent, not from the fragment
                // arguments, and it is 1-based: position 1 selects selectList.get(0).
                index = getActivity().getIntent().getIntExtra("position",1);
                selectList = (List<TravelAndApprovalGetReimburseListinfos>) (getArguments().getSerializable("LIST"));

                if (selectList!=null && !selectList.isEmpty()){
                    for (int i = 0;i<selectList.size();i++){
                        // An item with no edited amount starts with its invoice amount, so the
                        // reimbursement field is never shown empty for a fresh item.
                        if (selectList.get(i).getEditJe()==null){
                            selectList.get(i).setEditJe(selectList.get(i).getPj());
                        }
                        // Only tag 1 rewrites attachment types. changeToFpurl skips the first
                        // entry, so its result is one shorter than the item's list.
                        if (tag==1){
                            if (selectList.get(i).getBxfpjh()!=null){
                                List<TravelAndApprovalAddFpurlinfos> fpurlinfosList = changeToFpurl(selectList.get(i).getBxfpjh());
                                // 首项为占位项，类型从第二项起对应写回
                                for (int j=0;j<fpurlinfosList.size();j++){
                                    // Example: a list of [placeholder, a.pdf, b.png] gives a
                                    // two-entry result; j=0 writes "pdf" to index 1 and j=1 writes
                                    // "png" to index 2.
                                    selectList.get(i).getBxfpjh().get(j+1).setFjlx(fpurlinfosList.get(j).getFjlx());
                                }
                            }
                        }
                    }
                    // The view is filled only when a non-empty list arrived; otherwise the fields
                    // keep their layout defaults.
                    refreshView(index);
                }
            }

        // The watchers are attached after the first refreshView, so that first fill does not pass
        // through them. Later refreshView or refreshEdit calls do fire them and write the shown
        // values back into the item.
        reimbursement_price_content.addTextChangedListener(textWatcher);
        note_edit.addTextChangedListener(textWatcher2);
        approval_price.addTextChangedListener(textWatcher3);
        pictrue_img.setOnClickListener(this);
    }

    /**
     * Shows the attachments in the flow layout; in create mode (scene 0) it also passes a callback
     * that drops a deleted attachment from the same list.
     */
    private void initFlowlayout(final List<TravelAndApprovalAddFpurlinfos> pics) {
        if (scene == 0) {//创建
            TravelLogic.addBaoXiaoFlowLayoutViewForImages(upload_layout, pics, getActivity(), new UploadDelBaoxiaoDataInter() {
                @Override
                public void execute(TravelAndApprovalAddFpurlinfos infos) {
                    // Removes the entry from the list object that was passed in, which may be the
                    // item's own bxfpjh list, so the item loses the attachment as well.
                    pics.remove(infos);
                }
            });
        }else {
            // Passing null callback means no delete handling is wired outside create mode.
            TravelLogic.addBaoXiaoFlowLayoutViewForImages(upload_layout, pics, getActivity(), null);
        }
    }

    /**
     * Switches widgets between create mode (scene 0) and view mode; view mode splits again into
     * approval input (model 2 with isShowSp) and read-only display.
     */
    private void setVisibleOrGone(final TravelAndApprovalGetReimburseListinfos ifno){
        if (scene == 0) {//创建
            note_edit.setHint("可对此项单据进行备注说明，若无可不填");
            SetViewUtils.setVisible(pictrue_img,true);
            List<TravelAndApprovalAddFpurlinfos> pics = ifno.getBxfpjh();
            // With no attachments, a list holding only the empty first entry is built, matching
            // the lists upLoadPics makes, where index 0 is a blank item.
            if (pics == null) {
                pics = new ArrayList<>();
                pics.add(new TravelAndApprovalAddFpurlinfos());
            }
            initFlowlayout(pics);
            SetViewUtils.setVisible(note_edit, true);
            // The reimbursement amount can be edited only in create mode; view mode disables it
            // further down.
            reimbursement_price_content.setEnabled(true);
            SetViewUtils.setVisible(note_tv,false);
            SetViewUtils.setVisible(approval_layout,false);
        } else {//查看
            SetViewUtils.setVisible(pictrue_img, false);
            List<TravelAndApprovalAddFpurlinfos> pics = ifno.getBxfpjh();
            if (pics != null) {
                initFlowlayout(pics);
            }
            SetViewUtils.setVisible(note_tv,true);
            SetViewUtils.setView(note_tv,ifno.getNote()==null?"无":ifno.getNote());
            reimbursement_price_content.setEnabled(false);
            // Approval input shows the note box as an opinion field and lets the approver edit the
            // approved amount.
            if (model == 2 && isShowSp) {//审批
                SetViewUtils.setVisible(note_edit, true);
                note_edit.setHint("请输入您的审批意见");
                SetViewUtils.setVisible(approval_layout, true);
                SetViewUtils.setVisible(approval_img, true);
                approval_price.setEnabled(true);
            } else {
                SetViewUtils.setVisible(approval_layout, false);
                SetViewUtils.setVisible(note_edit, false);
                // Outside approval input, the approved-amount row appears only when an amount
                // already exists, and it is read-only.
                if (ifno.getSpfy()!=null) {
                    SetViewUtils.setVisible(approval_layout, true);
                    SetViewUtils.setView(approval_price, ifno.getSpfy());
                    SetViewUtils.setVisible(approval_img, false);
                    approval_price.setEnabled(false);
                }
            }
        }
    }


    /**
     * 刷新编辑
     */
    public void refreshView(int index){
        // Stores the position first, because the text watchers and the upload callback all read
        // the item at index-1.
        this.index = index;
        TravelAndApprovalGetReimburseListinfos report = selectList.get(index-1);
        //none\edit\设置可见
        setVisibleOrGone(report);
        //申请日期
        SetViewUtils.setView(apply_time,report.getCxrq());
        //根据ddlx 设置标题
        if ("01001".equals(report.getDdlx())) {//飞机型
            SetViewUtils.setView(tittle_tv,"交通费-飞机票");
        } else if ("06001".equals(report.getDdlx())) {//火车型
            SetViewUtils.setView(tittle_tv,"交通费-火车票");
        } else if ("10001".equals(report.getDdlx())) {//用车型
            SetViewUtils.setView(tittle_tv,"交通费-用车");
        } else if ("03001".equals(report.getDdlx())) {//宾馆型
            SetViewUtils.setView(tittle_tv,"住宿费-酒店");
        } else if ("07001".equals(report.getDdlx())) {//旅游型
            SetViewUtils.setView(tittle_tv,"其他-旅游");
        } else if ("08001".equals(report.getDdlx())) {//门票型
            SetViewUtils.setView(tittle_tv,"其他-门票");
        } else if ("09001".equals(report.getDdlx())) {//签证型
            SetViewUtils.setView(tittle_tv,"其他-签证");
        }else if("99003".equals(report.getDdlx()) || "99005".equals(report.getDdlx())){
            SetViewUtils.setView(tittle_tv,"其他-借支");
        }else if("99004".equals(report.getDdlx()) || "99006".equals(report.getDdlx())||"00001".equals(report.getDdlx())){
            SetViewUtils.setView(tittle_tv,"其他-费用补录");
        }else if("05001".equals(report.getDdlx())){
            SetViewUtils.setView(tittle_tv,"其他-机场服务");
        }
        else if("99010".equals(report.getDdlx())){
            SetViewUtils.setView(tittle_tv,"其他-补助单");
        }
        else {
            // Any order type not matched above, null included, gets the generic title.
            SetViewUtils.setView(tittle_tv,"其他");
        }
        //cfd\ddd\cxmc
        if ("01001".equals(report.getDdlx())) {//飞机型
            // For these types tag 0 shows "origin-destination", for example "A-B". Type 10001 adds
            // cxms and a space in front of it, and the ticket type shows cfzd.
            if (tag == 0) {
                SetViewUtils.setView(city_tv,report.getCfd() + "-" + report.getDdd());
            }
            else {
                SetViewUtils.setView(city_tv,report.getCxms());
            }
        } else if ("06001".equals(report.getDdlx())) {//火车型
            if (tag == 0) {
                SetViewUtils.setView(city_tv,report.getCfd() + "-" + report.getDdd());
            }
            else {
                SetViewUtils.setView(city_tv,report.getCxms());
            }
        } else if ("10001".equals(report.getDdlx())) {//用车型
            if (tag == 0) {
                SetViewUtils.setView(city_tv,report.getCxms() + " " + report.getCfd() + "-" + report.getDdd());
            }
            else {
                SetViewUtils.setView(city_tv,report.getCxms());
            }
        } else if ("08001".equals(report.getDdlx())) {//门票型
            if (tag == 0) {
                SetViewUtils.setView(city_tv,report.getCfzd());
            }
            else {
                SetViewUtils.setView(city_tv,report.getCxms());
            }
        } else {
            SetViewUtils.setView(city_tv,report.getCxms());
        }

        // For business type 99001 the application number row is shown, and the route text is
        // replaced by the stored trip text.
        if("99001".equals(report.getYwlx())){
            SetViewUtils.setVisible(apply_number_layout,true);
            SetViewUtils.setView(apply_number_content,report.getDdbh());
            SetViewUtils.setView(city_tv,report.getXcxx());
        }else{
            SetViewUtils.setVisible(apply_number_layout,false);
        }
        //行程详情
        report.setXcxx(city_tv.getText().toString());
        //Pj
        SetViewUtils.setView(invoice_price_conten,"¥"+report.getPj());
        // Editable fields load last, after visibility is set, so the approval fields are filled
        // only when they are shown.
        refreshEdit(index);
    }

    /**
     * Loads the note, reimbursement amount and approval fields for the item at the given 1-based
     * position. upLoadPics also calls it after a successful upload.
     */
    private void refreshEdit(int index ){
        //edit
        TravelAndApprovalGetReimburseListinfos report = selectList.get(index-1);
        //note_edit
        if (scene == 0) {
            // Only create mode puts the note into the note box; in view mode the note is shown
            // read-only in note_tv instead.
            if (report.getNote()!=null){
                SetViewUtils.setView(note_edit,report.getNote());
            }else {
                SetViewUtils.setView(note_edit,"");
            }
        }
        //EditJe
        if (report.getEditJe()==null)
            report.setEditJe(report.getPj());
        // Setting this text fires the amount watcher, which caps the value at the invoice amount
        // and writes it back as EditJe.
        SetViewUtils.setView(reimbursement_price_content,report.getEditJe());
        //spfy\spyj仅审批
        if (model == 2 && isShowSp){
            //spfy
            if (report.getSpfy()==null){
                // The approved amount starts at the invoice amount when the approver has not
                // entered one.
                report.setSpfy(report.getPj());
            }
            SetViewUtils.setView(approval_price,report.getSpfy());
            //spyj
            SetViewUtils.setView(note_edit,report.getSpyj());
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter call here and the end call at the close of the method wrap all click handling
        // for instrumentation; the order must stay as is.
        MethodInfo.onClickEventEnter(v, TravelApprovalReimbursementDetailFragment.class);
        if (v.getId() == R.id.travel_approval_createdetail_pictrue_img) {
            ArrayList<String> photos = new ArrayList<>();
            if (selectList!=null && !selectList.isEmpty()) {
                // Local paths (bddz) of the current item's attachments are passed as the
                // preselection, so previously picked photos show as checked in the picker.
                if (selectList.get(index-1).getBxfpjh() != null && !selectList.get(index-1).getBxfpjh().isEmpty()) {
                    for (int i=0;i<selectList.get(index-1).getBxfpjh().size();i++){
                        if (selectList.get(index-1).getBxfpjh().get(i).getBddz()!=null)
                            photos.add(selectList.get(index-1).getBxfpjh().get(i).getBddz());
                    }
                }
            }
            // The picker allows up to four photos in a three-column grid, without GIFs and with
            // the camera on.
            PhotoPicker.builder()
                    .setPhotoCount(4)
                    .setGridColumnCount(3)
                    .setShowGif(false)
                    .setShowCamera(true)
                    .setSelected(photos)
                    .start(getActivity(), this);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 刷新选择图片
     */
    public void refreshShowSelectPic(ArrayList<String> data){
        // Old thumbnails are cleared before the new selection is uploaded, so repeated picks do
        // not pile up.
        pictrue_layout.removeAllViews();
        upLoadPics(data);
    }

    /**
     * @param data 多图公用
     */
    private void upLoadPics(final ArrayList<String> data){
        // An empty or null selection only shows a toast and sends no request.
        if (data != null && !data.isEmpty()) {
            UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
            List<UploadPhotoinfos> photos = new ArrayList<>();
            for (int i = 0; i < data.size(); i++) {
                UploadPhotoinfos infos = new UploadPhotoinfos();
                String pathSelect = data.get(i);
                File file = new File(pathSelect);
                // Paths whose files no longer exist are left out of the request.
                if (file.exists()) {
                    // Each image is encoded as a Base64 string with size argument 500 and labelled
                    // type "2", extension "png".
                    infos.setTpsj(BitmapUtils.Bitmap2StrByBase64(pathSelect, 500));
                    infos.setTplb("2");
                    infos.setTphz("png");
                    photos.add(infos);
                }
            }
            request.setWjjh(photos);
            CommonlyLogic.uploadPhoto(getActivity(), request, new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String json) {
                    UploadPhotoB2GResponse response = PraseUtils.parseJson(json, UploadPhotoB2GResponse.class);
                    // Returned addresses are matched to local paths by index: the i-th returned
                    // address gets data.get(i) as its local path.
                    if (response.isSuccess()) {
                        List<UpLoadPhotoResinfos> lists = response.getTpdzjh();
                        List<TravelAndApprovalAddFpurlinfos> tempInfoslists = new ArrayList<>();
                        if (lists != null && !lists.isEmpty()) {
                            for (int i = 0; i < lists.size(); i++) {
                                TravelAndApprovalAddFpurlinfos tempInfo = new TravelAndApprovalAddFpurlinfos();
                                tempInfo.setUrl(lists.get(i).getTpdz());
                                tempInfo.setFjlx("png");
                                tempInfo.setBddz(data.get(i));
                                tempInfoslists.add(tempInfo);
                            }
                            // An empty entry goes in at index 0, the same first-entry layout that
                            // changeToFpurl and onViewCreated skip over.
                            tempInfoslists.add(0,new TravelAndApprovalAddFpurlinfos());
                            initFlowlayout(tempInfoslists);
                            // The new list replaces the item's attachments entirely rather than
                            // adding to them.
                            selectList.get(index-1).setBxfpjh(tempInfoslists);
                        }
                        // Reloads the fields even when the server returned no addresses.
                        refreshEdit(index);
                    } else {
                        // Shows the server message when there is one, or a default upload-failure
                        // text.
                        ToastUtils.Toast_default(response.getRtp() == null ? "上传图片失败！" : response.getRtp());
                    }
                    return null;
                }

                // Network failures get no handling here beyond what the progress dialog callback
                // does itself.
                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                }
            });
        }else {
            ToastUtils.Toast_default("请选择要上传的图片！");
        }
    }

    /**
     * 查看图片
     */
    private void showPic(final List<TravelAndApprovalAddFpurlinfos> fpjh) {
        // Builds one picture record per attachment, null URLs included, so the viewer list and
        // fpjh stay the same length and share indexes.
        final ArrayList<SceneryDetailsPicture> urllist = new ArrayList<>();
        if (fpjh!=null && !fpjh.isEmpty()){
            for (int i=0;i<fpjh.size();i++){
                String url = fpjh.get(i).getUrl();
                SceneryDetailsPicture info = new SceneryDetailsPicture();
                info.setTpdz(url);
                urllist.add(info);
                final View view = View.inflate(getActivity(), R.layout.photo_item, null);
                final ImageView imgView_icon = (ImageView) view.findViewById(R.id.phote_item_img);
                ImageView imgView_icon_delete = (ImageView) view.findViewById(R.id.photo_item_delete_img);
                // Only entries with a URL get a thumbnail in pictrue_layout, so an entry without
                // one, such as the blank first entry, stays in the lists without a view.
                if (url != null) {
                    x.image().bind(imgView_icon, url);
                    pictrue_layout.addView(view);
                    // In scene 1 the delete icon is hidden, so the thumbnails can only be viewed.
                    if (scene == 1)
                        SetViewUtils.setVisible(imgView_icon_delete,false);
                }
                // The loop index is captured so the delete handler knows which entry of both lists
                // to remove.
                final int count = i;
                imgView_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelApprovalReimbursementDetailFragment.class);
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), TicketDetailsPictureInfoActivity.class);
                        // Tapping any thumbnail opens the viewer with the whole list titled
                        // "报销凭证", not just the tapped picture.
                        intent.putExtra("SceneryDetailsPictures", urllist);
                        intent.putExtra("TOP_VALUE", "报销凭证");
                        startActivity(intent);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
                imgView_icon_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, TravelApprovalReimbursementDetailFragment.class);
                        // The bounds checks stop a removal when earlier deletions have shrunk the
                        // lists below the captured position.
                        if (!urllist.isEmpty() && !fpjh.isEmpty() && count<urllist.size() && count<fpjh.size()){
                            urllist.remove(count);
                            fpjh.remove(count);
                            pictrue_layout.removeView(view);
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
            }
        }
    }

    /**
     * 校验数据
     */
    public boolean checkEdit(){
        // Only the reimbursement amount is required; the note and the approval fields are not
        // checked.
        if (TextUtils.isEmpty(reimbursement_price_content.getText())) {
            ToastUtils.Toast_default("请填写报销金额");
            return false;
        }
        return true;
    }

    /**
     * Approval amount watcher: each finished edit is stored as spfy on the current item.
     */
    TextWatcher textWatcher3 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            selectList.get(index-1).setSpfy(s.toString());
        }
    };


    /**
     * Note watcher: in create mode the text is the item's note, otherwise it is the approver's
     * opinion (spyj).
     */
    TextWatcher textWatcher2 = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (scene == 0)
                selectList.get(index-1).setNote(s.toString());
            else
                selectList.get(index-1).setSpyj(s.toString());
        }
    };

    /**
     * Reimbursement amount watcher: it caps the typed value at the invoice amount and stores the
     * result as EditJe.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {//原先的pj

            /** 发票金额*/
            double pj = 0.0;
            if (selectList!=null && !selectList.isEmpty()) {
                // A missing or empty invoice amount counts as 0, so any positive entry is then
                // reset to "0.0".
                pj = (selectList.get(index-1).getPj()==null || "".equals(selectList.get(index-1).getPj())) ? 0 : Double.parseDouble(selectList.get(index-1).getPj());
            }
                if (!TextUtils.isEmpty(s.toString())) {
                    double value;
                    try {
                        value = Double.parseDouble(s.toString());
                    } catch (NumberFormatException e) {
                        // Text that is not a number, such as a lone ".", is left as is, with no
                        // cap or message.
                        return;
                    }
                    // Example: invoice "120.5" and typed "130" resets the text to "120.5" and
                    // shows a toast. Setting the text fires this watcher again, and that second
                    // pass finds no excess.
                    if (value > pj) {
                        SetViewUtils.setView(reimbursement_price_content, String.valueOf(pj));
                        ToastUtils.Toast_default("报销金额不能超过发票金额");
                    }
                }
        }

        @Override
        public void afterTextChanged(Editable s) {
           // Runs after any reset above, so the stored EditJe holds the capped text.
           if (selectList!=null && !selectList.isEmpty())
            selectList.get(index-1).setEditJe(s.toString());
        }
    };

    /**
     * 将行程返回数据转为表单
     */
    private List<TravelAndApprovalAddFpurlinfos> changeToFpurl(List<TravelAndApprovalAddFpurlinfos> items) {
        // Converts an attachment list to a new list of URL and type entries; the result has one
        // entry fewer than the input, or none for a null or empty input.
        List<TravelAndApprovalAddFpurlinfos> fpurlinfosList = new ArrayList<>();
        if (items!=null && !items.isEmpty()){
            // Starts at 1 because index 0 is the blank first entry these lists carry.
            for (int i=1;i<items.size();i++){
                TravelAndApprovalAddFpurlinfos info = new TravelAndApprovalAddFpurlinfos();
                String url = items.get(i).getUrl();
                info.setUrl(url);
                if (url!=null&&url.length()>0){
                    // The type is the text after the last dot: ".../x.pdf" gives "pdf". A URL with
                    // no dot passes the whole URL, which usually yields "".
                    info.setFjlx(setWenjianPicByType(url.substring(url.lastIndexOf(".") + 1)));
                }
                fpurlinfosList.add(info);
            }
        }
        return fpurlinfosList;
    }

    /**
     * Returns the extension unchanged if it is one of the listed image, office, archive, text or
     * PDF types, otherwise "". The match is case-sensitive, so "JPG" gives "".
     */
    private String setWenjianPicByType(String type) {
        if ("gif".equals(type)) {
            return "gif";
        } else if ("jpeg".equals(type)) {
            return "jpeg";
        } else if ("png".equals(type)) {
            return "png";
        } else if ("jpg".equals(type)) {
            return "jpg";
        } else if ("bmp".equals(type)) {
            return "bmp";
        } else if ("docx".equals(type)) {
            return "docx";
        } else if ("doc".equals(type)) {
            return "doc";
        } else if ("xlsx".equals(type)) {
            return "xlsx";
        } else if ("xls".equals(type)) {
            return "xls";
        } else if ("rar".equals(type)) {
            return "rar";
        } else if ("zip".equals(type)) {
            return "zip";
        } else if ("txt".equals(type)) {
            return "txt";
        } else if ("ppt".equals(type)) {
            return "ppt";
        } else if ("pdf".equals(type)) {
            return "pdf";
        }
        return "";
    }

    private void initPicData() {}
}
