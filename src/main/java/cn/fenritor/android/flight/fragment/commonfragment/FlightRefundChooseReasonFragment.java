/*
 * Fragment letting the user pick a voluntary or involuntary reason for a flight refund (type 0) or
 * change (type 1), and attach proof pictures for the involuntary case. setType must run before the
 * view is created, because onViewCreated reads type to relabel the screen and build the default
 * voluntary reason. Tapping an option row updates iszychoose and the icons, then notifies the
 * ResultImpl callback. The reason picker is started from the hosting activity with request code
 * 101, so its result reaches the activity; refreshFzyViewShow and uploadPic are the public ways to
 * feed back a chosen reason and picture paths.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.entity.UploadPhotoinfos;
import cn.fenritor.android.commonly.entity.UpLoadPhotoResinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.inter.UploadDelDataInter;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.UploadPhotoB2gRequest;
import cn.fenritor.android.commonly.response.UploadPhotoB2GResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.FlightRefundChooseStyleActivity;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.photo.BitmapUtils;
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
 * Holds the voluntary flag, both reason objects and the picture list, which the public check and
 * getter methods read when the host submits.
 */
@Instrumented
public class FlightRefundChooseReasonFragment extends BaseFragment implements View.OnClickListener {

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_zytv)
    TextView zytv;		//自愿退票
    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_fzytv)
    TextView fzytv;         //非自愿退票

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_zyimg)
    ImageView zyimg;		//自愿退票
    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_fzyimg)
    ImageView fzyimg;         //非自愿退票

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_chooseyy)
    LinearLayout chooseyy;    //选择原因

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_fzychooseyy_lineral)
    LinearLayout fzychooseyy_lineral;  //原因选择布局

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_fzyyytv)
    TextView fzyyytv;		//选择的原因

    /**
     * Stays null until refreshFzyViewShow is called, and checkChooseReason relies on that null to
     * detect that no involuntary reason was picked.
     */
    public FlightRefundOrEndorseReasonInfo fzyreason;  //非自愿
    public FlightRefundOrEndorseReasonInfo zyreason;  //自愿的

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_upload_layout)
    FlowLayout upload_layout;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_noticeimg)
    ImageView noticeimg;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_zmtv)
    TextView layout_zmtv;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_fzychooseyy_noticetv)
    TextView fzychooseyy_noticetv;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_zylineral)
    LinearLayout zylineral;
    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_fzylineral)
    LinearLayout fzylineral;
    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_allineral)
    LinearLayout allineral;
    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_gqtxlineral)
    LinearLayout gqtxlineral;

    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_tptv)
    TextView layout_tptv;  //题目：退票原因
    @ViewInject(R.id.flightrefundchoosereasonfragment_layout_gqtxedit)
    ClearEditText layout_gqtxedit;  //改签填写

    /**
     * Starts true, so the screen opens on the voluntary option; it decides which reason
     * getrefundReason returns and whether checkChooseReason checks anything.
     */
    public boolean iszychoose = true; //是否是自愿
    /**
     * The first entry is an empty placeholder added in onViewCreated, which is why
     * checkChooseReason treats a size of 1 as having no pictures.
     */
    public List<TravelAndApprovalAddpicinfos> piclist = new ArrayList<TravelAndApprovalAddpicinfos>();
    /**
     * The labels switch only when this is 1, while the default voluntary text and the picker FLAG
     * treat any value other than 0 as a change.
     */
    private int type;	//0 退票  1改签
    /**
     * Told true on every switch between the voluntary and involuntary rows; left uncalled when
     * null.
     */
    private ResultImpl setResultImpl;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightrefundchoosereasonfragment_layout, container, false);
        // Binds every @ViewInject field to this view; onViewCreated uses those fields, so this
        // must happen first.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // For a change, relabels the texts, hides allineral and shows the change edit row read by
        // getReasonEdit.
        if (type == 1) {
            SetViewUtils.setView(layout_tptv, "改签原因");
            SetViewUtils.setView(zytv, "自愿改签");
            SetViewUtils.setView(fzytv, "非自愿改签");
            SetViewUtils.setView(fzychooseyy_noticetv, "因旅客自身原因选择改签,改签手续费由旅客本身承担.");
            fzyyytv.setHint("请选择改签原因");
            SetViewUtils.setView(layout_zmtv, "改签证明");
            allineral.setVisibility(View.GONE);
            gqtxlineral.setVisibility(View.VISIBLE);
        }

        zylineral.setOnClickListener(this);
        fzylineral.setOnClickListener(this);
        chooseyy.setOnClickListener(this);
        noticeimg.setOnClickListener(this);
        // The voluntary reason is built here with an empty yybh, so the user never picks one and
        // getrefundReason can return it at once.
        zyreason = new FlightRefundOrEndorseReasonInfo();
        if (type == 0) { //退票
            zyreason.setYysm("自愿退票");
        } else {
            zyreason.setYysm("自愿改签");
        }

        zyreason.setYybh("");
        // Adds the empty placeholder entry before the first layout build.
        piclist.add(new TravelAndApprovalAddpicinfos());
        initFlowlayout();
        // Applies the default voluntary state to the icons and the reason row.
        refreRefundViewShow();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Shows the involuntary reason row only when voluntary is not chosen, and swaps the checked
     * and unchecked icons to match.
     */
    private void refreRefundViewShow() {
        if (iszychoose) {
            fzychooseyy_lineral.setVisibility(View.GONE);
            zyimg.setImageResource(R.mipmap.check_train);
            fzyimg.setImageResource(R.mipmap.uncheck_one);
        } else {
            fzychooseyy_lineral.setVisibility(View.VISIBLE);
            zyimg.setImageResource(R.mipmap.uncheck_one);
            fzyimg.setImageResource(R.mipmap.check_train);
        }

    }

    /**
     * 初始化图片布局
     */
    private void initFlowlayout() {
        // Renders piclist into the flow layout; the delete callback removes the entry from the
        // same list, so later checks see the removal.
        TravelLogic.addFlowLayoutViewForImages(upload_layout, piclist, getActivity(), new UploadDelDataInter() {

            @Override
            public void execute(TravelAndApprovalAddpicinfos delinfo) {
                piclist.remove(delinfo);
            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Paired with onClickEventEnd below; every case ends with break, so the end call is always
        // reached.
        MethodInfo.onClickEventEnter(v, FlightRefundChooseReasonFragment.class);
        switch (v.getId()) {
            case R.id.flightrefundchoosereasonfragment_layout_zylineral:  //自愿
                iszychoose = true;
                refreRefundViewShow();
                if (setResultImpl != null) {
                    setResultImpl.onResult(true);
                }
                break;
            case R.id.flightrefundchoosereasonfragment_layout_fzylineral:  //非自愿
                iszychoose = false;
                refreRefundViewShow();
                if (setResultImpl != null) {
                    setResultImpl.onResult(true);
                }
                break;
            case R.id.flightrefundchoosereasonfragment_layout_chooseyy:  //选择原因
                Intent intent = new Intent(getActivity(),FlightRefundChooseStyleActivity.class);
                // FLAG 2 asks the picker for refund reasons and 3 for change reasons.
                if (type == 0) {
                    intent.putExtra("FLAG",2);
                } else {
                    intent.putExtra("FLAG",3);
                }
                // Started from the activity rather than the fragment, so request code 101 comes
                // back to the activity's result handler.
                getActivity().startActivityForResult(intent,101);
                break;
            // Registered as a click target but takes no action.
            case R.id.flightrefundchoosereasonfragment_layout_noticeimg:  //提示
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    public void uploadPic(List<String> listpicpath) {
        // Null or empty input shows a toast and sends nothing.
        if (listpicpath == null || listpicpath.isEmpty()) {
            ToastUtils.Toast_default("请选择要上传的图片！");
            return;
        }
        UploadPhotoB2gRequest request = new UploadPhotoB2gRequest();
        List<UploadPhotoinfos> list = new ArrayList<UploadPhotoinfos>();
        for (int i = 0; i < listpicpath.size(); i++) {
            UploadPhotoinfos info = new UploadPhotoinfos();
            File file = new File(listpicpath.get(i));
            String uploadType = "png";
            // Paths whose file does not exist are skipped without notice, so the request can hold
            // fewer pictures than were passed in.
            if (file.exists()) {
                // Each picture is Base64-encoded through BitmapUtils with the argument 500, and
                // sent with category "2" and extension "png".
                info.setTpsj(BitmapUtils.Bitmap2StrByBase64(listpicpath.get(i), 500));
                info.setTplb("2");
                info.setTphz(uploadType);
                list.add(info);
            }
        }
        request.setWjjh(list);

        CommonlyLogic.uploadPhoto(getActivity(), request, new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
            }

            @Override
            public String onSuccess(String result) {
                UploadPhotoB2GResponse response = PraseUtils.parseJson(result, UploadPhotoB2GResponse.class);
                // On success, each returned address becomes a new entry paired by position with
                // the input path at the same index.
                if (response.isSuccess()) {
                    List<UpLoadPhotoResinfos> tpdzjhlist  = response.getTpdzjh();
                    List<TravelAndApprovalAddpicinfos> listpp = new ArrayList<TravelAndApprovalAddpicinfos>();
                    if (tpdzjhlist != null && !tpdzjhlist.isEmpty()) {
                        for (int i = 0; i < tpdzjhlist.size(); i++) {
                            TravelAndApprovalAddpicinfos info = new TravelAndApprovalAddpicinfos();
                            info.setScdz(tpdzjhlist.get(i).getTpdz());
                            info.setFjlx("png");
                            int index = tpdzjhlist.get(i).getTpdz().lastIndexOf("/");
                            // Keeps only the text after the last slash, so "a/b/c.png" gives index
                            // 3 and the name "c.png".
                            info.setFjrealname(tpdzjhlist.get(i).getTpdz().substring(index+1));
                            info.setOpt("1");
                            info.setBddz(listpicpath.get(i));
                            listpp.add(info);
                        }
                        // Appends another empty entry and then the uploaded entries before
                        // rebuilding the layout; if the server returns no addresses, nothing is
                        // added.
                        piclist.add(new TravelAndApprovalAddpicinfos());
                        piclist.addAll(listpp);
                        initFlowlayout();
                    }


                } else {
                    // Shows the server's rtp message, or a default failure text when rtp is null.
                    ToastUtils.Toast_default(response.getRtp() == null ? "上传图片失败！" : response.getRtp());
                }
                return null;
            }
        });
    }

    /**
     * Stores the picked reason and shows its yysm text in the reason field.
     */
    public void refreshFzyViewShow(FlightRefundOrEndorseReasonInfo infoname) {
        fzyreason = infoname;
        SetViewUtils.setView(fzyyytv,fzyreason.getYysm());
    }

    /**
     * Voluntary always passes; involuntary needs a picked reason and more than one piclist entry.
     * After one upload, piclist holds placeholder, placeholder and one picture, so its size of 3
     * passes.
     */
    public boolean checkChooseReason() {
        if (iszychoose == false) {
            if (fzyreason == null) {
                if (type == 0)
                    ToastUtils.Toast_default("请选择非自愿退票原因");
                else
                    ToastUtils.Toast_default("请选择非自愿改签原因");
                return false;
            } else {
                if (piclist == null || piclist.isEmpty() || piclist.size() == 1) {
                    ToastUtils.Toast_default("请选择退费证明");
                    return false;
                }

            }
        }
        return true;
    }

    /**
     * May return null for the involuntary case when no reason was picked, so checkChooseReason
     * should pass first.
     */
    public FlightRefundOrEndorseReasonInfo getrefundReason() {
        if (iszychoose) {
            return zyreason;
        } else {
            return fzyreason;
        }

    }

    public void setType(int i) {
        type = i;
    }

    /**
     * Reads the trimmed text of the change edit field, which is shown only when type is 1.
     */
    public String getReasonEdit() {
        return layout_gqtxedit.getTextTrim();
    }

    public void setResultImpl(ResultImpl resultImpl) {
        setResultImpl = resultImpl;
    }
}
