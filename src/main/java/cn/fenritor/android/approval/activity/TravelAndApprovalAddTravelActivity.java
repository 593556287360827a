/*
 * Lets the user review and extend a list of itinerary entries, held in xcjh and shown through an
 * embedded fragment, before handing the list back to the caller. initWidget reads the starting
 * list and the jumptype extra. onActivityResult swaps in a list returned under request code 102,
 * and onClick either opens the add-more dialog or submits. Submitting returns the list as an
 * activity result when jumptype is 0 and as an "ADDAPPLY_NAME" broadcast otherwise. The isxiugai
 * flag is shared by these paths and decides whether leaving needs confirmation.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.fragment.TravelAndApprovalApplyDeatilNewXcInfoFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * @desc 需求申请添加行程的activity
 */
@ContentView(R.layout.travelandapproval_addtravel_layout)
public class TravelAndApprovalAddTravelActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_addmoretravel_button)
    Button addmoresubmitButton;
    /**
     * 差旅申请明细列表
     */
    TravelAndApprovalApplyDeatilNewXcInfoFragment xcInfoFragment = new TravelAndApprovalApplyDeatilNewXcInfoFragment();
    @ViewInject(R.id.travelandapproval_addtravel_items_layout)
    LinearLayout items_layout;    // 内容
    @ViewInject(R.id.travelandapproval_addtravel_button)
    Button submitButton; // 提交按钮
    @ViewInject(R.id.travelandapproval_addtravel_topview)
    TopView topView;    // 头

    int model;

    /**
     * Caller mode from the "jumptype" extra, defaulting to 0. With 0 the list goes back through
     * setResult, any other value sends it by broadcast, and 1 also counts the page as already
     * modified.
     */
    private int jumpclasstype;

    /**
     * 行程计划
     */
    ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();
    /**
     * True once the list may differ from what was saved; while it is set, both Back and the
     * title-bar back button ask before closing.
     */
    private boolean isxiugai = false;
    /**
     * Kept as a field so the button listeners can dismiss the dialog that sureFinish most recently
     * created.
     */
    CustomDialog dialog;

    @Override
    public void initWidget() {
        model = getIntent().getIntExtra("MODEL", 0);
        jumpclasstype = getIntent().getIntExtra("jumptype", 0);
        topView.setTitle("添加行程");
        // Routes the title-bar back button through the same confirmation step as the hardware Back
        // key.
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                sureFinish();
            }
        });
        // Arriving with jumptype 1 treats the page as modified from the start, so even an
        // untouched list triggers the leave prompt.
        if (jumpclasstype == 1) {
            isxiugai = true;
        }
        // A missing or empty extra leaves xcjh as the empty list created with the field, so this
        // step always gives the fragment and later Intents a non-null list.
        ArrayList<TravelAndApprovalAddApplyTravelinfos> xl = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) getIntent().getSerializableExtra("xcjh");
        if (xl != null && !xl.isEmpty()) {
            xcjh = xl;
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.travelandapproval_addtravel_items_layout, xcInfoFragment).commit();
        addmoresubmitButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        xcInfoFragment.refreshViewShow(xcjh, 3);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                // Only a non-null reply replaces the list. For example, a result with no data
                // keeps the current entries and leaves isxiugai as it was.
                if (data != null && xcjh != null) {
                    isxiugai = true;
                    xcjh = (ArrayList<TravelAndApprovalAddApplyTravelinfos>) data.getSerializableExtra("xcjh");
                    xcInfoFragment.refreshViewShow(xcjh, 3);
                }
            default:
                break;
        }
    }

    /**
     * 将后台返回基础数据进行分类整理
     */
    public void assembleDatas(List<TravelAndApprovalTravelDisplayInfos> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<TravelAndApprovalTravelDisplayInfos> jpinfo = new ArrayList<TravelAndApprovalTravelDisplayInfos>();
        List<TravelAndApprovalTravelDisplayInfos> jdinfo = new ArrayList<TravelAndApprovalTravelDisplayInfos>();
        List<TravelAndApprovalTravelDisplayInfos> zcinfo = new ArrayList<TravelAndApprovalTravelDisplayInfos>();
        List<TravelAndApprovalTravelDisplayInfos> jsinfo = new ArrayList<TravelAndApprovalTravelDisplayInfos>();
        List<TravelAndApprovalTravelDisplayInfos> hcinfo = new ArrayList<TravelAndApprovalTravelDisplayInfos>();
        // Each entry goes into the group for its cplx code "1" to "5". Any other code, null
        // included, matches no branch, and calling equals on the literal keeps a null code from
        // throwing.
        for (int i = 0; i < list.size(); i++) {
            TravelAndApprovalTravelDisplayInfos info = list.get(i);
            if ("1".equals(info.getCplx())) {
                jpinfo.add(info);
            } else if ("2".equals(info.getCplx())) {
                jdinfo.add(info);
            } else if ("3".equals(info.getCplx())) {
                zcinfo.add(info);
            } else if ("4".equals(info.getCplx())) {
                jsinfo.add(info);
            } else if ("5".equals(info.getCplx())) {
                hcinfo.add(info);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only Back is reported as handled, so other keys reach the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sureFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Closes at once when nothing is marked modified. Otherwise it shows a dialog whose right
     * button closes the page and whose left button only dismisses the dialog.
     */
    private void sureFinish() {
        if (isxiugai) {
            dialog = new CustomDialog(this);
            dialog.setTitle("提示");
            dialog.setMessage("您添加的行程尚未保存，是否确定要离开当前页面？");
            dialog.setLeftButton("取消", new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                }
            });
            dialog.setRightButton("确定", new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setCanceledOnTouchOutside(true);
            dialog.showDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.travelandapproval_addmoretravel_button:
                // Passes this activity as context together with the current list.
                TaveAndapprovalBaseDataLogic.showAddMoreTravelDialog(this, xcjh, 0);
                break;
            case R.id.travelandapproval_addtravel_button:
                if (checkData()) {
                    // jumptype 0 returns the list to the starting activity with result code 110
                    // and FLAG true. Any other jumptype sends it as an "ADDAPPLY_NAME" broadcast
                    // with the same extras.
                    if (jumpclasstype == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("FLAG", true);
                        intent.putExtra("xcjh", xcjh);
                        setResult(110, intent);
                        finish();
                    } else {
                        Intent intent2 = new Intent("ADDAPPLY_NAME");
                        intent2.putExtra("FLAG", true);
                        intent2.putExtra("xcjh", xcjh);
                        sendBroadcast(intent2);
                        finish();
                    }

                }

                break;

            default:
                break;
        }
    }

    private boolean checkData() {
        return true;
    }

    private void setXcFyhj(List<TravelAndApprovalAddApplyTravelinfos> xcjh) {
    }

}
