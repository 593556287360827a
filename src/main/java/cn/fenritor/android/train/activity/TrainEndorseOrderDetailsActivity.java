/*
 * Shows the details of a train-ticket change order and the actions available on it. The launching
 * Intent supplies the order id, a display mode and approval flags. Each resume before the first
 * successful load fetches the change detail, keeps it in response, and hands it to a fragment and
 * the inherited order-detail screen. The first success builds the page through initView; later
 * loads refresh the fragment and approval section instead. refreshBottomView turns a response into
 * a price breakdown plus title-keyed buttons, which oscl dispatches; most actions call request()
 * again on success so the page reflects the server's new state.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.entity.b2bentity.SearchTrainGqDetailRequest;
import cn.fenritor.android.train.entity.b2bentity.TrainInsuranceInfo;
import cn.fenritor.android.train.fragment.b2gfragment.TrainChangeOrderDetailsFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.TrainEndorseConfirmRequest;
import cn.fenritor.android.train.response.SearchTrainGqDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * <p>
 * ClassName: TrainEndorseOrderDetailsActivity
 * </P>
 * <p>
 * Description:
 * </p>
 * 火车票改签单详情页
 */
public class TrainEndorseOrderDetailsActivity extends OrderDetailActivity
{
    /**
     * Shows the approve and reject buttons in approver mode; initData overwrites it from IS_PEND
     * (default false), and it is cleared once an approval call succeeds.
     */
    private boolean isShowSp = true;
    /**
     * Shows the stop-approval button in approver mode; read from IS_KZZ and cleared after a
     * successful stop-approval call.
     */
    private boolean isShowZz;
    /**
     * Display mode from the MODEL extra, default 1: value 2 selects the approver button set in
     * refreshBottomView, and value 3 makes onFinish open the order list instead of just finishing.
     */
    private int model;
    /**
     * Passed through to the approval call in checkApprove.
     */
    private String bpmid;;
    /**
     * Created once per activity; it receives the response as arguments only on the first
     * successful load, and later loads push data through refreshFragmentData.
     */
    TrainChangeOrderDetailsFragment baseFragment = new TrainChangeOrderDetailsFragment();
    /**
     * Latest detail response, read by the button handlers, checkApprove and goArrroval, so those
     * actions depend on a successful load having happened; refreshBottomView also replaces it.
     */
    SearchTrainGqDetailResponse response;
    /**
     * Change order number from the "Orderid" extra; getDDBH returns it, and it becomes the gqdh of
     * every detail, confirm and cancel request.
     */
    private String orderId;
    /**
     * When 1, approver mode also gets a button that jumps to the next order awaiting approval.
     */
    int czlx;

    public void initWidget()
    {
        setTitleValue("改签详情");
        // Top-bar back goes through the same onFinish path as the hardware BACK key, so both
        // respect mode 3.
        setDoBack(new TopView.Dobutton()
        {

            @Override
            public void execute()
            {
                onFinish();
            }
        });
        // Reads the extras here so getDDBH has an order id before request() builds its query.
        initData();
    }

    private void initData()
    {
        // Missing extras fall back to mode 1, null strings, false flags and czlx 0.
        this.model = getIntent().getIntExtra("MODEL", 1);
        bpmid = getIntent().getStringExtra("BPMID");
        isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
        isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
        orderId=getIntent().getStringExtra("Orderid");
        czlx=getIntent().getIntExtra("CZLX", 0);
    }

    /**
     * True until the first successful detail load; it chooses between building the page and
     * refreshing it, and stops onResume from reloading after that first success.
     */
    private boolean isFirstFla = true;

    @Override
    protected void onResume()
    {
    	// Resume tracing wraps the whole method, so the request started below falls inside the
    	// traced span.
    	ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        if (isFirstFla)
        {
            request();
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    public void request()
    {
        // The detail query is keyed only by the change order number from getDDBH.
        SearchTrainGqDetailRequest saveRequest = new SearchTrainGqDetailRequest();
        saveRequest.setGqdh(getDDBH());
        new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).searchTrainGqDetail(saveRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
        {

            @Override
            public String onSuccess(String result)
            {
                // Parsed into the shared field, so the button handlers see this result even when
                // the call failed.
                response = PraseUtils.parseJson(result, SearchTrainGqDetailResponse.class);
                if (response.isSuccess())
                {
                    contralSuccessViewShow();
                    if (isFirstFla)
                    {
                        isFirstFla = false;
                        // The fragment reads the response from its arguments under this key, so it
                        // must be set before initView attaches the fragment.
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("SearchTrainGqDetailResponse", response);
                        // The second initView argument is true only when the insurance list exists
                        // and is non-empty; the fourth is the response's formatted travel info.
                        baseFragment.setArguments(bundle);
                        // The last flag is true only for a travel-info type of "1" when the
                        // order's spzt is not "5"; an order without ddxx counts as not "5".
                        initView(baseFragment, response.getBxjh() != null && !response.getBxjh().isEmpty(), null,response.formatTrainTravelInfo(), response.getClxx() != null&&"1".equals(response.getClxx().getCllx())&&(response.getDdxx() == null || !"5".equals(response.getDdxx().getSpzt())));
                    }
                    else
                    {
                        // Refresh path: the fragment already has arguments, so new data is pushed
                        // directly and the approval section is rebuilt.
                        baseFragment.refreshFragmentData(response);
                        refreshApprovalFragment();
                    }
                }
                else
                {
                    // Server-side failure shows the returned rtp message with a retry button that
                    // reruns the whole request.
                    contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface()
                    {

                        @Override
                        public void doButtonOnclick()
                        {
                            request();
                        }
                    });

                }
                // The callback's return value is not used for anything here, so null is returned.
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog)
            {
                // Network failure uses the transport message and the same retry behavior.
                contralFailViewShow(msg, 0, new ContentErrorLayoutInterface()
                {

                    @Override
                    public void doButtonOnclick()
                    {
                        request();
                    }
                });
            }
        });
    }

    public void refreshBottomView(SearchTrainGqDetailResponse response)
    {
        this.response = response;
        BottomPriceInfo bottomPriceInfo = new BottomPriceInfo();
        // The itemized price list is shown first; the same refresh method is called again below
        // with the button and total info.
        refreshBootomPriceViewShow(formatPriceData(response));
        // One list is shared by every branch and reassigned to bottomPriceInfo after each
        // addition, so it ends with all matching buttons in insertion order; if nothing matches,
        // setButtons is never called.
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<GroupButton.ButtonConfig>();
        // Approver mode ignores the order's own flags. Otherwise each ddxx flag equal to "1" adds
        // one button, e.g. sfqx "1" and sfzf "1" give [取消, 支付].
        if (2 == model)
        {
            if (isShowSp)
            {
                buttons.add(new GroupButton.ButtonConfig("不通过"));
                buttons.add(new GroupButton.ButtonConfig("通过"));
                bottomPriceInfo.setButtons(buttons);
            }
            if (isShowZz)
            {
                buttons.add(new GroupButton.ButtonConfig("终止审批"));
                bottomPriceInfo.setButtons(buttons);
            }
            if(czlx==1){
            	buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
                bottomPriceInfo.setButtons(buttons);
            }
        }
        else if (response.getDdxx() != null)
        {
            if ("1".equals(response.getDdxx().getSfqx()))
            {
                buttons.add(new GroupButton.ButtonConfig("取消"));
                bottomPriceInfo.setButtons(buttons);
            }
            if ("1".equals(response.getDdxx().getSfss()))
            {
                buttons.add(new GroupButton.ButtonConfig("送审"));
                bottomPriceInfo.setButtons(buttons);
            }
            if ("1".equals(response.getDdxx().getSfzf()))
            {
                buttons.add(new GroupButton.ButtonConfig("支付"));
                bottomPriceInfo.setButtons(buttons);
            }
            if ("1".equals(response.getDdxx().getSfqr()))
            {
                buttons.add(new GroupButton.ButtonConfig("确定改签"));
                bottomPriceInfo.setButtons(buttons);
            }
            if ("1".equals(response.getDdxx().getSfkt()))
            {
                buttons.add(new GroupButton.ButtonConfig("退票"));
                bottomPriceInfo.setButtons(buttons);
            }
        }
        // Every button routes to oscl, which matches on title text, so titles added here must
        // equal the ones checked there.
        bottomPriceInfo.setOscl(oscl);

        // The footer total is the change total gqhj, or "--" when it is blank.
        if (StringUtils.isNotBlank(response.getJgxx().getGqhj()))
        {
            bottomPriceInfo.setPrice(response.getJgxx().getGqhj());
        }
        else
        {
            bottomPriceInfo.setPrice("--");
        }
        bottomPriceInfo.setIsviewheightmatch_parent(true);
        refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * Dispatches on the clicked button's title; cancel and confirm ask for confirmation in a
     * dialog first, and pay, refund and next-order hand off to other screens or helpers.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener()
    {
        @Override
        public void onClick(View v, final GroupButton.ButtonConfig config)
        {
            if ("取消".equals(config.getTitle()))
            {
                TrainLogic.TextDialog(TrainEndorseOrderDetailsActivity.this, "温馨提示", "确定取消改签？", new DialogInterface()
                {

                    @Override
                    public void execute()
                    {
                        cancelGqRequest();
                    }
                });

            }
            else if ("通过".equals(config.getTitle()))
            {
                checkApprove(true);
            }
            else if ("不通过".equals(config.getTitle()))
            {
                checkApprove(false);
            }
            else if ("送审".equals(config.getTitle()))
            {
                goArrroval();
            }
            else if ("支付".equals(config.getTitle()))
            {
                TrainOrderLogic.payEndorseJump(response, TrainEndorseOrderDetailsActivity.this);
            }
            else if ("退票".equals(config.getTitle()))
            {
                // The refund screen receives TYPE 2 and the whole current response.
                Intent intent = new Intent(TrainEndorseOrderDetailsActivity.this, TrainReturnAndEndorseActivity.class);
                intent.putExtra("TYPE", 2);
                intent.putExtra("SearchTrainGqDetailResponse", response);
                startActivity(intent);
            }
            else if ("确定改签".equals(config.getTitle()))
            {
                TrainLogic.TextDialog(TrainEndorseOrderDetailsActivity.this, "温馨提示", "确定改签？", new DialogInterface()
                {

                    @Override
                    public void execute()
                    {
                        sureGqRequest();
                    }
                });

            }
			else if(config.getTitle().equals("终止审批"))
			{
				// Stops approval for this order type and number; on success it reloads and hides
				// the stop button on the next bottom-bar build.
				TravelLogic.stopApproveOrder(getDDLX(), getDDBH(), TrainEndorseOrderDetailsActivity.this, new ResultImpl()
				{

					@Override
					public void onResult(boolean success)
					{
						if (success)
						{
							request();
							isShowZz=false;
						}
					}
				});
			}
            else if(config.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))){
				TravelLogic.toNextApproveOrder(TrainEndorseOrderDetailsActivity.this, getDDBH());
			}
        }
    };

    /**
     * Builds the price breakdown. The first entry is the change difference gqcj, left unset when
     * blank, with one item per seat of new price minus old, e.g. xpj "553.5" and ypj "500" give
     * "53.5".
     */
    private ArrayList<PriceInfo> formatPriceData(SearchTrainGqDetailResponse response)
    {
        ArrayList<PriceInfo> priceinfos = new ArrayList<PriceInfo>();
        PriceInfo priceInfo = new PriceInfo();
        priceInfo.setName("改签差价");
        if (StringUtils.isNotBlank(response.getJgxx().getGqcj()))
        {
            priceInfo.setTotoalPrice(Double.parseDouble(response.getJgxx().getGqcj()));
        }
        priceinfos.add(priceInfo);
        ArrayList<PriceItem> priceItems = new ArrayList<PriceItem>();
        for (int i = 0; i < response.getCkjh().size(); i++)
        {
            PriceItem priceItem = new PriceItem();
            priceItem.setType(3);
            priceItem.setName(response.getCkjh().get(i).getCkmc());

            try
            {
                // If either price fails to parse, the exception is printed and the item is still
                // added without a unit price.
                priceItem.setUnitPrice(String.valueOf(Double.parseDouble(response.getCkjh().get(i).getXpj()) - Double.parseDouble(response.getCkjh().get(i).getYpj())));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            priceItems.add(priceItem);

        }

        priceInfo.setFjjh(priceItems);
        // Each fee entry is added only when non-blank and not zero, so a "0" handling fee produces
        // no row.
        if (StringUtils.isNotBlank(response.getJgxx().getSxf()))

        {
            if (0 != Double.parseDouble(response.getJgxx().getSxf()))
            {
                PriceInfo priceInfo1 = new PriceInfo();
                priceInfo1.setName("12306手续费");
                priceInfo1.setTotoalPrice(Double.parseDouble(response.getJgxx().getSxf()));
                priceinfos.add(priceInfo1);
            }

        }
        if (StringUtils.isNotBlank(response.getJgxx().getFwf()))
        {
            if (0 != Double.parseDouble(response.getJgxx().getFwf()))
            {
                PriceInfo priceInfo1 = new PriceInfo();
                priceInfo1.setName("服务费");
                priceInfo1.setTotoalPrice(Double.parseDouble(response.getJgxx().getFwf()));
                priceinfos.add(priceInfo1);
            }

        }

        // Insurance rows carry each policy's zbxf as text and a total summed as doubles, e.g. "20"
        // and "30" give 50.0.
        if (response.getBxjh() != null && !response.getBxjh().isEmpty())
        {
            PriceInfo priceInfo1 = new PriceInfo();
            priceInfo1.setName("保险费");
            ArrayList<PriceItem> priceItems_bx = new ArrayList<PriceItem>();
            double bxcj = 0d;
            {
                // This loop variable shadows the model field inside the block.
                for (TrainInsuranceInfo model : response.getBxjh())
                {
                    PriceItem priceItem = new PriceItem();
                    priceItem.setType(3);
                    priceItem.setName(model.getBxmc());
                    priceItem.setUnitPrice(model.getZbxf());
                    bxcj += Double.parseDouble(model.getZbxf());
                    priceItems_bx.add(priceItem);
                }
                priceInfo1.setTotoalPrice(bxcj);
                priceInfo1.setFjjh(priceItems_bx);
                priceinfos.add(priceInfo1);
            }

        }

        if (StringUtils.isNotBlank(response.getJgxx().getQtf()))
        {
            if (0 != Double.parseDouble(response.getJgxx().getQtf()))
            {
                PriceInfo priceInfo1 = new PriceInfo();
                priceInfo1.setName("其他");
                priceInfo1.setTotoalPrice(Double.parseDouble(response.getJgxx().getQtf()));
                priceinfos.add(priceInfo1);
            }

        }
        return priceinfos;
    }

    @Override
    public String getDDLX()
    {
    	// The order type code is looked up from the change-order label and is used by
    	// stop-approval.
    	return OrderLogic.getOrderDetailOrderTypeCode("火车票改签单");
    }

    @Override
    public String getDDBH()
    {
    	return orderId;
    }

    /**
     * 审批改签单（通过或不通过）.
     *
     * @param isTrue 是否审批通过
     */
    protected void checkApprove(final boolean isTrue)
    {
        // Approves or rejects using type code "06003" and the gqdh from the loaded response;
        // success reloads the detail and hides the approve and reject buttons.
        TravelLogic.approveOrder(this, isTrue, new ResultImpl()
        {
            @Override
            public void onResult(boolean success)
            {
                if (success)
                {
                    request();
                    isShowSp = false;
                }
            }
        }, "06003", response.getDdxx().getGqdh(), bpmid);
    }

    private void sureGqRequest()
    {
        TrainEndorseConfirmRequest confirmRequest = new TrainEndorseConfirmRequest();
        confirmRequest.setGqdh(getDDBH());
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTrainEndorseConfirm(confirmRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
        {

            @Override
            public String onSuccess(String result)
            {
                // This local response shadows the field, so the stored detail changes only through
                // the reload that follows success.
                BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                if (response.isSuccess())
                {
                    request();
                }
                else
                {
                    ToastUtils.Toast_default(response.getRtp());
                }

                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog)
            {
                ToastUtils.Toast_default(msg);
            }
        });
    }

    private void cancelGqRequest()
    {
        // Same request shape as the confirm call, sent to the cancel-change endpoint instead.
        TrainEndorseConfirmRequest confirmRequest = new TrainEndorseConfirmRequest();
        confirmRequest.setGqdh(getDDBH());
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getTrainCancelEndorse(confirmRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
        {
            @Override
            public String onSuccess(String result)
            {
                BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
                if (response.isSuccess())
                {
                    request();
                }
                else
                {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog)
            {
                ToastUtils.Toast_default(msg);
            }
        });
    }

    private void onFinish()
    {
        // Mode 3 opens the order list on page 2 and removes this activity from the app's stack;
        // any other mode just finishes.
        if (3 == this.model)
        {
            Intent intent = new Intent(this, TrainOrderListActivity.class);
            intent.putExtra("CurrentPage", 2);
            startActivity(intent);
            VeApplication.cleanAcitivitysFromStack(this);
        }
        else
        {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Every BACK press is consumed. Only the first BACK event (not repeats) triggers onFinish,
        // and other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
        {
            onFinish();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Result from the approver picker: the contacts extra is converted, and only a non-empty
        // result reaches the stored submission callback.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE)
        {
            if (data != null)
            {
                List<ApproverPeopleInfo> sendApproveChoosePeopleInfos = CommonlyLogic.changeClkMXToApproverPeople((ArrayList) data.getExtras().getSerializable("contacts"));
                if (sendApproveChoosePeopleInfos != null && !sendApproveChoosePeopleInfos.isEmpty())
                {
                    refreshSendApproveChoosePeople(sendApproveChoosePeopleInfos);
                }
            }
        }
        else if(requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE){
        	// Returning from the travel-info form with result 101 restarts approval submission.
        	if(resultCode == 101){
        		goArrroval();
        	}
        }
        // Every result also reaches the superclass, including the two handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void goArrroval()
    {
        // Holds at most one entry; it stays empty unless the response and both its price and order
        // sections are present.
        List<RelatedOrderInfo> relatedorderinfos = new ArrayList<RelatedOrderInfo>();
        if (response != null && response.getJgxx() != null && response.getDdxx() != null)
        {
            RelatedOrderInfo relatedorderinfo = new RelatedOrderInfo();
            relatedorderinfo.setFee(response.getJgxx().getFwf());
            relatedorderinfo.setOtp("06003");
            relatedorderinfo.setOno(response.getDdxx().getGqdh());
            relatedorderinfo.setPri(response.getJgxx().getGqhj());
            relatedorderinfos.add(relatedorderinfo);
        }

        // The callback lets the approval view trigger a reload and supply the interface later used
        // to deliver picked approvers.
        CommonlyLogic.showApprovalViewShow(this, "3", "1", false, relatedorderinfos, null, null, new OrderDetailInterface()
        {

            @Override
            public void refreshViewRequest()
            {
                request();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface chooseapprovepeopleinterface)
            {
                TrainEndorseOrderDetailsActivity.this.chooseapprovepeopleinterface = chooseapprovepeopleinterface;

            }
        });
    }

    /**
     * Null until the approval view provides it; until then, picked approvers are dropped.
     */
    private CommonSendApproveInterface chooseapprovepeopleinterface;

    public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> sendApproveChoosePeopleInfos)
    {
        if (chooseapprovepeopleinterface != null)
        {
            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(sendApproveChoosePeopleInfos);
        }
    }
}
