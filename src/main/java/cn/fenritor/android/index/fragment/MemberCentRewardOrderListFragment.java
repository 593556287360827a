/*
 * Shows a paged list of reward records and their accumulated amount, in one of two modes chosen by
 * the "JYLX" argument. The request object is built once in the constructor and keeps the reward
 * type and the start offset between calls. A pull-down reloads from offset 0, and a pull-up moves
 * the offset forward by 20 until it reaches the total count from the last response. refreshView
 * sends the request behind a progress dialog. A success updates the amount and then the adapter or
 * an empty-state message, while a failure rolls back the offset and shows an error view. Mode 1
 * loads itself once its view is created, and the other modes wait for a caller to invoke
 * loadingView.
 */
package cn.fenritor.android.index.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.onekeyshare.SharedUtils;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.index.adapter.MemberCentRewardOrderListAdapter;
import cn.fenritor.android.index.request.RewardListRequest;
import cn.fenritor.android.index.response.RewardListResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

@Instrumented
public class MemberCentRewardOrderListFragment extends BaseFragment{

    private PullToRefreshListView listView;
    private LinearLayout fragment_layout;
    LinearLayout price_layout;
    private TextView total_price;
    TextView title_tv;
    private ContentErrorLayout contentErrorLayout;
    private MemberCentRewardOrderListAdapter adapter;
    /**
     * Reward type read from the "JYLX" argument, default 1; the value 1 selects the order-reward
     * texts and buttons, and any other value selects the share-reading ones.
     */
    int jylx;
    RewardListRequest rewardListRequest;
    /**
     * Total record count from the last successful response, used as the upper bound for paging; it
     * stays 0 until the first success, so a pull-up before then only shows the finished toast.
     */
    int total;

    /**
     * The request is created here so that it exists before onCreateView sets its type, and so that
     * its start offset carries over from one refresh to the next.
     */
    public MemberCentRewardOrderListFragment() {
        rewardListRequest=new RewardListRequest();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With no arguments, jylx stays 0 and the request type is never set, so the non-1 texts
        // apply and onViewCreated does not load.
        if(getArguments()!=null)
        {
            jylx=getArguments().getInt("JYLX", 1);
            rewardListRequest.setJllx(String.valueOf(jylx));
        }
        View view = inflater.inflate(R.layout.member_cent_reward_order_list_fragment, container, false);
        contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.member_cent_reward_order_list_fragment_error_content_layout);
        fragment_layout = (LinearLayout) view.findViewById(R.id.member_cent_reward_order_list_fragment_layout);
        price_layout = (LinearLayout) view.findViewById(R.id.member_cent_reward_order_list_fragment_price_layout);
        total_price = (TextView) view.findViewById(R.id.member_cent_reward_order_list_fragment_total_price);
        listView = (PullToRefreshListView) view.findViewById(R.id.member_cent_reward_order_list_fragment_listview);
        title_tv= (TextView) view.findViewById(R.id.member_cent_wallet_order_list_fragment_title_tv);
        adapter = new MemberCentRewardOrderListAdapter(getActivity(), jylx, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listBeanPullToRefreshBase) {
                //刷新
                refreshView(false);
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listBeanPullToRefreshBase) {
                // The page size is 20; for example, with total 45, pull-ups move start to 20 and
                // then 40, and the next one computes 60, which is not below 45, so only the toast
                // appears. onFailure subtracts the same 20.
                int i=rewardListRequest.getStart()+20;
                if(i<total)
                {
                    rewardListRequest.setStart(i);
                    refreshView(true);
                }else
                {
                    // No request is sent on this branch, but the pull-up indicator is still
                    // showing, so the runnable closes it and tells the user all data is loaded.
                    new Handler().postAtTime(new Runnable() {
                        @Override
                        public void run() {
                            listView.onRefreshComplete();
                            ToastUtils.Toast_default("数据已加载完成");
                        }
                    },500);
                }
            }
        });
        // The error layout wraps fragment_layout and swaps between it and the empty or error
        // views.
        contentErrorLayout.init(fragment_layout, 1);
        if(1==jylx)
        {
            title_tv.setText("订单奖励累计");
            // Mode 1 empty state: the left button opens the QR share dialog, and the right one
            // returns result code 100 with index 1 to the calling activity and closes it.
            contentErrorLayout.setCommonLeftButtonLayout("分享二维码给好友", "去首页找产品", new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    share();
                }
            }, new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    getActivity().setResult(100, new Intent().putExtra("index", 1));
                    getActivity().finish();
                }
            });
        }else
        {
            title_tv.setText("分享阅读奖励累计");
            // In the other modes there is a single button, which opens IndexActivity at index 1
            // instead of finishing the current activity.
            contentErrorLayout.setCommonLeftButtonLayout("去首页找产品", null, new ContentErrorLayoutInterface() {
                @Override
                public void doButtonOnclick() {
                    startActivity(new Intent(getActivity(), IndexActivity.class).putExtra("index", 1));
                }
            },null);
        }
        contentErrorLayout.setErrorXianShow(false);
        return view;
    }

    /**
     * 二维码分享
     */
    private void share(){
        // A blank stored path and an image that cannot be decoded both end in the same failure
        // toast, so the dialog only appears with a real bitmap.
        String path=SharedPreferencesUtils.get("APP_B2GSHARE_EWM");
        if(StringUtils.isNotBlank(path))
        {
            Bitmap bitmap= BitmapFactoryInstrumentation.decodeFile(path);
            if(bitmap!=null)
            {
                final CustomDialog dialog = new CustomDialog(getActivity());
                dialog.setTitle("二维码分享");
                dialog.showCloseIcon();
                ImageView imageView = new ImageView(getActivity());
                imageView.setImageBitmap(bitmap);
                dialog.setCustomView(imageView);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setLeftButton("取  消", null);
                final String finalPath = path;
                dialog.setRightButton("分  享", new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The share call and the dismiss are bracketed by the two tracking calls,
                        // with enter before and end after, so the click is recorded around the
                        // real work.
                        MethodInfo.onClickEventEnter(v, MemberCentRewardOrderListFragment.class);
                        SharedUtils.shareimgwithPath(getActivity(), finalPath);
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
                dialog.showDialog();
            }else
            {
                ToastUtils.Toast_default("二维码获取失败");
            }
        }else
        {
            ToastUtils.Toast_default("二维码获取失败");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only mode 1 loads automatically; other modes depend on an outside loadingView call.
        if(1==jylx)
        {
            loadingView(false);
        }
    }

    public void loadingView(boolean isLazy) {
        // When not lazy, both pull directions are enabled and the content view is shown before the
        // list enters its refreshing state.
        if (!isLazy) {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
            contentErrorLayout.setSuccessViewShow();
        }
        listView.setRefreshing();
    }

    /**
     * 刷新页面
     */
    public void refreshView(final boolean xxReload){
        // When xxReload is true, the offset was already advanced by onPullUpToRefresh; when false,
        // it goes back to the first page.
        if(!xxReload)
        {
            rewardListRequest.setStart(0);
        }
        // The body is serialised from the request's current state, so the type and offset must be
        // set before this line runs.
        new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(apptraveltype).rewardList(rewardListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                listView.onRefreshComplete();
                contentErrorLayout.setSuccessViewShow();
                RewardListResponse response=PraseUtils.parseJson(result, RewardListResponse.class);
                if(response.isSuccess())
                {
                    // Saved here so that later pull-ups can compare the next offset against it.
                    total=response.getZts();
                    SetViewUtils.setView(total_price,"¥"+ FormatUtils.formatPrice(response.getLjjlje()));
                    // An accumulated amount of exactly 0 counts as having no records: the list is
                    // left unchanged and the mode-specific empty message is shown with its
                    // buttons.
                    if(response.getLjjlje()==0)
                    {
                        contentErrorLayout.setButtonsVisible(true);
                        if(1==jylx)
                        {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容\n\r将二维码分享给好友，好友完成订单，即可获得订单奖励哦~！");
                        }else
                        {
                            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂时没有相关内容\n\r将产品分享给好友，好友完成阅读，即可获得奖励哦~！");
                        }
                    }else
                    {
                        // xxReload is passed along so the adapter can tell a next page from a
                        // first-page reload.
                        adapter.refreshData(response.getJljh(), xxReload);
                    }
                }else
                {
                    // When the server reports a failure, the buttons are hidden, because the
                    // empty-state actions do not apply to an error.
                    contentErrorLayout.setButtonsVisible(false);
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, "访问中断，努力修复中~\n\r请稍后尝试访问");
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                listView.onRefreshComplete();
                if(xxReload)
                {
                    // This undoes the +20 from the pull-up, so the next pull-up asks for the same
                    // page again.
                    rewardListRequest.setStart(rewardListRequest.getStart()-20);
                }
                contentErrorLayout.setButtonsVisible(false);
                // Connectivity decides which message appears: the system-exception image with a
                // refresh prompt, or the no-network image.
                if (CommonlyLogic.isNetworkConnected(getActivity())) {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
                } else {
                    contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
                }
            }
        });
    }

    public boolean hasData(){
        // Returns false before onCreateView has built the adapter, and also while the list is
        // empty.
        return adapter!=null&&adapter.getCount()>0;
    }
}
