/*
 * Shows one notice's detail, either fetched from the server or taken from an object passed in the
 * launch intent. initWidget reads the intent first through initJumpData, which sets type and then
 * either the notice id and kind or the Ggdx object. The request and the network call are built
 * only for type 0, and initShow runs only for type 1. The error layout wraps the success layout:
 * its left button repeats the fetch with the stored request, and its right button closes the
 * screen.
 */
package cn.fenritor.android.index.activity;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.Ggdx;
import cn.fenritor.android.index.request.GetNoticeDetailRequest;
import cn.fenritor.android.index.response.GetNoticeDetailResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 功能describe：公告详情
 */
@ContentView(R.layout.member_cent_notice_detail_layout)
public class MemberCentNoticeDetailActivity extends BaseActivity {
    @ViewInject(R.id.member_cent_notice_detail_title)
    private TextView detail_title;
    @ViewInject(R.id.member_cent_notice_detail_msg)
    private TextView detail_msg;
    @ViewInject(R.id.member_cent_notice_detail_author)
    private TextView detail_author;
    @ViewInject(R.id.member_cent_notice_detail_effective)
    private TextView detail_effective;
    @ViewInject(R.id.member_cent_notice_detail_topview)
    private TopView topview;
    @ViewInject(R.id.member_cent_notice_detail_contentlayout)
    ContentErrorLayout contentlayout;
    @ViewInject(R.id.member_cent_notice_detail_successlayout)
    LinearLayout successlayout;

    /**
     * Built only in the type-0 branch of initWidget, then reused by getNoticeDetail, including on
     * a retry from the error layout's left button.
     */
    GetNoticeDetailRequest request;
    GetNoticeDetailResponse response;
    int type;
    String ggbh;
    String lx;
    private Ggdx ggdx;

    @Override
    public void initWidget() {
        topview.setTitle("公告详情");
        initJumpData();
        contentlayout.init(successlayout, 1);
        contentlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                getNoticeDetail();//网络错误，刷新数据
            }
        });
        contentlayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                finish();//关闭界面
            }
        });
        // A type other than 0 or 1 leaves the views empty and makes no request.
        if (type == 0) {
            request = new GetNoticeDetailRequest();
            request.setGgid(ggbh);
            request.setLx(lx);
            getNoticeDetail();
        } else if (1 == type) {
            initShow();
        }

    }

    private void initJumpData() {
        // With no TYPE extra the default 0 selects the network path, which then needs GGBH and
        // GGLX.
        type = getIntent().getIntExtra("TYPE", 0);
        if (type == 0) {
            ggbh = getIntent().getStringExtra("GGBH");
            lx = getIntent().getStringExtra("GGLX");
        } else if (1 == type) {
            ggdx = (Ggdx) getIntent().getSerializableExtra("Ggdx");
        }
    }

    /**
     * Here the content string is parsed as HTML, while the network path sets the response text as
     * is. The author line is set to an empty string because this object is not read for one.
     * Nothing is filled when the Ggdx extra was absent.
     */
    private void initShow() {
        if (ggdx != null) {
            SetViewUtils.setView(detail_title, ggdx.getBt());
            detail_msg.setText(Html.fromHtml(ggdx.getNr()));
            SetViewUtils.setView(detail_author, "");
            // A null or blank validity leaves only the label; for example, yxq "  " shows "有效期：".
            SetViewUtils.setView(detail_effective, "有效期：" + (StringUtils.isNotBlank(ggdx.getYxq()) ? ggdx.getYxq() : ""));
        }
    }


    private void getNoticeDetail() {
        new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getNoticeDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // The success layout is shown before parsing, so a failure view from an earlier
                // attempt is replaced; a rejected response below swaps it back.
                contentlayout.setSuccessViewShow();
                response = PraseUtils.parseJson(result, GetNoticeDetailResponse.class);
                if (response.isSuccess()) {
                    SetViewUtils.setView(detail_title, response.getBt());
                    SetViewUtils.setView(detail_msg, response.getNr());
                    SetViewUtils.setView(detail_author, response.getFbr());
                    SetViewUtils.setView(detail_effective, "有效期：" + (StringUtils.isNotBlank(response.getYxq()) ? response.getYxq() : ""));

                } else {
                    // A response that reports failure shows its rtp value in the failure view
                    // instead of the detail.
                    contentlayout.setFailViewShow(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, final ProgressDialog dialog) {
                // Transport failures get a fixed network-error string, and the extra button is
                // given an empty label and no handler.
                contentlayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
                contentlayout.setOtherButtonOnclickListener("", null);
            }
        });
    }
}
