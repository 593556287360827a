/*
 * Runs the profile screen where a member edits personal data, changes the head image and saves.
 * initWidget puts the cached member's id into the shared modifyRequest, sets up the title bar and
 * a tab pager whose first page is memberInfoFragment (B2G adds a staff page). Tapping the head
 * image asks for storage permission, opens a one-photo picker, and onActivityResult passes the
 * chosen path to uploadHead. uploadHead previews the image, uploads it as Base64, copies the file
 * into the external cache dir under the returned tpdz with slashes removed, and keeps tpdz. Save
 * validates the fragment, adds tpdz when the head changed, submits modifyRequest, then updates
 * caches and closes the screen.
 */
package cn.fenritor.android.member.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.request.UploadPhotoRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.response.UploadPhotoResponse;
import cn.fenritor.android.commonly.utils.FileUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.photo.BitmapUtils;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.android.libary.scrolltool.HorizontalScrollToolButtom;
import cn.fenritor.android.member.fragment.UserInfoB2GFragment;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 用户信息
 */
@ContentView(R.layout.user_info_act)
public class UserInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Has the same value, 100, as the request code the photo picker is started with and that
     * onActivityResult checks.
     */
    public static final int UPDATE_HEAR_IMG = 100;
    @ViewInject(R.id.user_topview)
    TopView topView;
    @ViewInject(R.id.user_info_toolbuttom)
    private HorizontalScrollToolButtom toolbuttom;
    /**
     * When true the head image is clickable, the arrow shows, and Save validates and submits; when
     * false Save only resets the button text and background.
     */
    public boolean isEdit = true;//是否允许编辑
    @ViewInject(R.id.user_head_arrow_layout)
    private LinearLayout arrow_layout;
    public MemberInfoFragment memberInfoFragment = new MemberInfoFragment();
    private UserInfoB2GFragment uerinfob2Gfragment;
    /**
     * Shared by the whole save flow: initWidget sets the member id, the fragment fills the form
     * fields, Save adds yhtx, and after a successful B2G save its values are copied into the
     * cached member.
     */
    public MemberModifyRequest modifyRequest = new MemberModifyRequest();

    @ViewInject(R.id.user_head_img)
    ImageView user_head_img;
    @ViewInject(R.id.user_head_img_layout)
    RelativeLayout user_head_img_layout;
    /**
     * Preselected in the picker, replaced by the picker's result, and read at index 0 both in
     * uploadHead and again inside the upload callbacks when copying the file.
     */
    private ArrayList<String> photoPaths = new ArrayList<>();
    /**
     * Server address of the uploaded head image; null until an upload callback receives a
     * non-blank address.
     */
    String tpdz;
    /**
     * Becomes true as soon as the picker returns a photo, before the upload has finished.
     */
    boolean isChangeHead = false;

    @Override
    public void initWidget() {
        // Without a cached member no id is put into the request; with B2G the member's clkid goes
        // into psgid, otherwise into clkid.
        if (CacheLoginMemberInfo.getVipMember() != null) {
            LoginResponse vipMember = CacheLoginMemberInfo.getVipMember();
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                modifyRequest.setPsgid(vipMember.getClkid());
            } else {
                modifyRequest.setClkid(vipMember.getClkid());
            }
        }
        // initTopView already calls changeModel on memberInfoFragment, which exists from field
        // initialisation, before the fragment is attached by initBindFragment.
        initTopView();
        initBindFragment();
        SetViewUtils.setHeadBg(user_head_img);
        user_head_img_layout.setOnClickListener(this);
        user_head_img_layout.setClickable(isEdit);
        SetViewUtils.setVisible(arrow_layout, isEdit);
    }

    /**
     * 设置绑定fragment
     */
    private void initBindFragment() {
        ArrayList<String> titles = new ArrayList<>();
        ArrayList<Fragment> fragments = new ArrayList<>();
        // memberInfoFragment is always page 0; for B2G a second page and two titles are added,
        // otherwise the title list stays empty and the indicator line is hidden.
        fragments.add(memberInfoFragment);
        if ("B2G".equals(apptraveltype)) {
            toolbuttom.setLineHeight((int) getResources().getDimension(R.dimen.dp_5));
            titles.add("个人信息");
            titles.add("员工信息");
            uerinfob2Gfragment = new UserInfoB2GFragment();
            fragments.add(uerinfob2Gfragment);
        } else {
            toolbuttom.setLineShow(false);
        }
        toolbuttom.setNoScrollAdapger(titles, new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
        toolbuttom.setPageChangeCallBack(new HorizontalScrollToolButtom.OnPageChangeCallBack() {
            @Override
            public void onChange(int oldPage, int newPage) {
                // The save button is shown only on page 0, because saving reads its data from
                // memberInfoFragment alone.
                topView.setRightVisible(newPage == 0);
            }
        });
    }

    /**
     * 初始化导航栏
     */
    private void initTopView() {
        topView.setTitle("个人资料");
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                onBackPressed();
            }
        });
        topView.setRightButtontext("保存");
        SetViewUtils.setVisible(arrow_layout, isEdit);
        memberInfoFragment.changeModel(isEdit);
        user_head_img_layout.setClickable(isEdit);
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                if (isEdit) {
                    // Nothing is sent when checkInput returns false.
                    if (memberInfoFragment.checkInput()) {
                        // yhtx takes whatever tpdz holds now, so saving before the upload callback
                        // has run sends the earlier value, null at first.
                        if (isChangeHead) {
                            modifyRequest.setYhtx(tpdz);
                        }
                        updateMemberInfo();
                    }

                } else {
                    topView.setRightButtontext("保存");
                    topView.setRightButtonBg(0);
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so any unsaved edits are dropped without a prompt.
        finish();
    }

    /***
     * 保存信息
     */
    public void updateMemberInfo() {
        // Copies the fragment's field values into modifyRequest before it is serialised to XML for
        // the memberModify call.
        memberInfoFragment.fromatRequest(modifyRequest);
        new ProgressDialog(UserInfoActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).memberModify(modifyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {

                LoginResponse loginresponse = PraseUtils.parseJson(json, LoginResponse.class);

                if (loginresponse.isSuccess()) {
                    // The stored path is the external cache dir plus tpdz with every slash
                    // removed, the same name uploadHead copied the image to; for example tpdz
                    // "a/b/c.jpg" gives "<cache>/abc.jpg".
                    if (isChangeHead && tpdz != null) {
                        String path = VeApplication.getAppContext().getExternalCacheDir().getAbsolutePath();
                        String name = tpdz.replaceAll("\\/", "");
                        // The preference key depends on apptraveltype; other travel types store no
                        // path.
                        if ("B2C".equals(apptraveltype)) {
                            SharedPreferencesUtils.put("HEAD_NAME_B2C", path + "/" + name);
                        } else if ("B2G".equals(apptraveltype)) {
                            SharedPreferencesUtils.put("HEAD_NAME_B2G", path + "/" + name);
                        }
                    }
                    ToastUtils.Toast_default("保存成功");
                    // For B2G the cached member is patched field by field from the values just
                    // sent; otherwise the response replaces the cached member and the login status
                    // is set to member login.
                    if ("B2G".equals(VeApplication.getAppTravelType())) {
                        LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
                        loginResponse.setXm(modifyRequest.getYgxm());
                        loginResponse.setYwxm(modifyRequest.getYwm());
                        loginResponse.setXb(modifyRequest.getXb());
                        loginResponse.setCsrq(modifyRequest.getSr());
                        loginResponse.setSjh(modifyRequest.getSjh());
                        loginResponse.setEmail(modifyRequest.getYx());
                        loginResponse.setLxdz(modifyRequest.getLxdz());
                        loginResponse.setZjjh(modifyRequest.getZjjh());
                        loginResponse.setEmail(modifyRequest.getYx());
                        memberInfoFragment.refreshViewShow(loginResponse);
                    } else {
                        CacheLoginMemberInfo.setLogin_status(CacheLoginMemberInfo.LoginStatus.MEMBER_LOGIN, UserInfoActivity.this);
                        CacheLoginMemberInfo.setVipMember(loginresponse);
                        memberInfoFragment.refreshViewShow(loginresponse);
                    }
                    // Closes only after a successful save; on a rejected save the rtp message is
                    // shown and the screen stays open.
                    UserInfoActivity.this.finish();
                } else {
                    ToastUtils.Toast_default(loginresponse.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The click handling is wrapped between these tracking calls and the two at the end of the
        // method.
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.user_head_img_layout:
                // The picker opens only when storage permission is granted: one photo, camera
                // shown, no GIFs, the current photoPaths preselected, request code 100.
                checkSdCardPermission(new MemberLoginLogic.RequestCallBack() {
                    @Override
                    public void execut(boolean permission) {
                        if (permission) {
                            PhotoPicker.builder()
                                    .setPhotoCount(1)
                                    .setGridColumnCount(3)
                                    .setShowGif(false)
                                    .setShowCamera(true)
                                    .setSelected(photoPaths)
                                    .start(UserInfoActivity.this, 100);
                        } else {
                            ToastUtils.Toast_default("您拒绝了存储权限，升级功能将不能正常使用，您可以去设置页面重新授权");
                        }
                    }
                });

                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with request code 100 and non-null data starts an upload; every result
        // still reaches the base class below.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                if (data != null) {
                    // The picker returns its choice in the "SELECTED_PHOTOS" extra, replacing the
                    // previous list.
                    photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    isChangeHead = true;
                    uploadHead();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadHead() {
        // Takes the first picked path; the picker is started with a photo count of 1.
        String yhtx = photoPaths.get(0);
        File newFile = new File(yhtx);
        // If the file no longer exists neither the preview nor the upload happens.
        if (newFile.exists()) {
            // The preview is shown at once, before the server has accepted the image.
            SetViewUtils.setHeadBg(user_head_img, yhtx);
            String base64 = BitmapUtils.Bitmap2StrByBase64(yhtx, 500);
            // B2C sends one flat request; the other types wrap a single UploadPhotoinfos in a list
            // set as wjjh.
            if ("B2C".equals(apptraveltype)) {
                UploadPhotoRequest Request = new UploadPhotoRequest();
                Request.setTpsj(base64);
                Request.setTplb("1");
                // The suffix is the text after the last dot, e.g. "/pics/p.jpg" gives "jpg"; a
                // path without a dot gives lastIndexOf -1, so the whole path is sent.
                Request.setTphz(yhtx.substring(yhtx.lastIndexOf(".") + 1));

                CommonlyLogic.uploadPhoto(UserInfoActivity.this, Request, new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        UploadPhotoResponse response = PraseUtils.parseJson(json, UploadPhotoResponse.class);
                        // Both a success flag and a non-blank tpdz are needed before the file is
                        // cached and tpdz stored.
                        if (response.isSuccess() && StringUtils.isNotBlank(response.getTpdz())) {
                            String path = VeApplication.getAppContext().getExternalCacheDir().getAbsolutePath();
                            String name = response.getTpdz().replaceAll("\\/", "");
                            // The copy puts the image where the path saved after a successful save
                            // points; a failed copy is only printed and tpdz is still stored.
                            try {
                                File from = new File(photoPaths.get(0));
                                if (from.exists()) {
                                    FileUtils.copyFile(from, new File(path, name));
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            tpdz = response.getTpdz();
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                    }
                });
            } else {
                UploadPhotoB2gRequest uploadPhotoB2gRequest = new UploadPhotoB2gRequest();


                List<UploadPhotoinfos> uploadPhotoinfosList = new ArrayList<>();
                UploadPhotoinfos uploadPhotoinfos = new UploadPhotoinfos();
                uploadPhotoinfos.setTpsj(base64);
                uploadPhotoinfos.setTplb("1");
                uploadPhotoinfos.setTphz(yhtx.substring(yhtx.lastIndexOf(".") + 1));
                uploadPhotoinfosList.add(uploadPhotoinfos);

                uploadPhotoB2gRequest.setWjjh(uploadPhotoinfosList);

                CommonlyLogic.uploadPhoto(UserInfoActivity.this, uploadPhotoB2gRequest, new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        UploadPhotoB2GResponse response = PraseUtils.parseJson(json, UploadPhotoB2GResponse.class);
                        if (response.isSuccess()) {
                            // Only the first address in tpdzjh is used, and only if the list is
                            // non-null, non-empty and that address is not blank.
                            List<UpLoadPhotoResinfos> tpdzjh = response.getTpdzjh();
                            if (tpdzjh != null && !tpdzjh.isEmpty()) {
                                UpLoadPhotoResinfos upload = tpdzjh.get(0);
                                if (StringUtils.isNotBlank(upload.getTpdz())) {
                                    String path = VeApplication.getAppContext().getExternalCacheDir().getAbsolutePath();
                                    String name = upload.getTpdz().replaceAll("\\/", "");
                                    try {
                                        File from = new File(photoPaths.get(0));
                                        if (from.exists()) {
                                            FileUtils.copyFile(from, new File(path, name));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // From here Save will send this address as yhtx because
                                    // isChangeHead is already true.
                                    tpdz = upload.getTpdz();
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                    }
                });
            }
        }

    }
}
