/*
 * Static helpers for a travel-approval feature, all sharing the ApprovalCache singleton and the
 * code arrays below. The network methods wrap a RequestForJson call in
 * ProgressDialog.startNetWork, parse the JSON reply and report back through small callback
 * interfaces, mostly only on success. getBaseData fills cache lookup lists used elsewhere.
 * getApplyRequest turns a loaded application detail into an edit request, and calls getResTravels
 * to regroup its itinerary entries by date; deleteEmptyDisplayXcjh can afterwards drop groups left
 * with nothing to display. Other helpers map reimbursement rows into list rows, empty cached
 * lists, show dialogs and read login flags.
 */
package cn.fenritor.android.approval.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddLiveActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddOtherActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTrafficActivity;
import cn.fenritor.android.approval.adapter.AddTypeDialogAdapter;
import cn.fenritor.android.approval.entity.AddTypeDialogListinos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelDisplayInfos;
import cn.fenritor.android.approval.inter.ApplyDetailImpl;
import cn.fenritor.android.approval.inter.ApplyImpl;
import cn.fenritor.android.approval.inter.ApplyNumImpl;
import cn.fenritor.android.approval.request.TravalAndApprovalBorrowReimbursementRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalAddApplyRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalBaseDataRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalCancelApprovalRequest;
import cn.fenritor.android.approval.request.TravelAndApprovalReimburseDetailRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalAddApplyResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalApplyDeatilResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalBaseResponse;
import cn.fenritor.android.approval.response.TravelAndApprovalReimburseDetailResponse;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomApprovelDialog;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class TaveAndapprovalBaseDataLogic {
    /**
     * The three arrays are index-aligned, so entry i of each describes the same expense kind;
     * getResTravels relies on index 4 of the code array to pick entries in the other-list that are
     * moved into the traffic list.
     */
    public static String[] taveAndapprovacode = {"31201160401", "31201160402", "31201160405", "31201160403", "31201160404", "31201160406"};
    public static String[] taveAndapprovaccplx = {"1", "2", "3", "4", "5", "6"};
    public static String[] taveAndapprovaname = {"机票", "住宿", "火车票", "招待费", "其他", "差补"};
    public static String applydeatil = "";

    /**
     * 获取基础数据方法
     */
    public static void getBaseData(final Context context) {
        // The category list is sent as one comma-separated string. The reply's categories are read
        // by position 0 to 5 into separate cache fields, so the order the server returns them in
        // decides which cache field gets which list.
        TravelAndApprovalBaseDataRequest request = new TravelAndApprovalBaseDataRequest();
        request.setLb("312011604,312011630,312011615,312011613,312011610,312011631");
        new ProgressDialog(context, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getBaseData(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                // 获取基础数据成功
                TravelAndApprovalBaseResponse response = PraseUtils.parseJson(result, TravelAndApprovalBaseResponse.class);
                // Nothing is cached on a failed reply. On success the reply must hold at least six
                // categories, because positions 0 to 5 are read without a size check and a shorter
                // list makes get throw.
                if (response.isSuccess()) {
                    ApprovalCache.getInstance().spendtypes = response.getLbjh().get(0).getSjjh();
                    ApprovalCache.getInstance().services = response.getLbjh().get(1).getSjjh();
                    ApprovalCache.getInstance().traveltype = response.getLbjh().get(2).getSjjh();
                    ApprovalCache.getInstance().cityLevel = response.getLbjh().get(3).getSjjh();
                    ApprovalCache.getInstance().staffRank = response.getLbjh().get(4).getSjjh();

                    ApprovalCache.getInstance().jzsy = response.getLbjh().get(5).getSjjh();
                    // Builds the filter arrays one longer than the spend-type list, with a leading
                    // catch-all entry whose code is empty. For example, three spend types give
                    // arrays of length 4: index 0 holds the catch-all, and indexes 1 to 3 hold
                    // types 0 to 2 through the i - 1 offset.
                    String[] supplyConsumeTypeValue = new String[ApprovalCache.getInstance().spendtypes.size() + 1];
                    String[] supplyConsumeTypeCode = new String[ApprovalCache.getInstance().spendtypes.size() + 1];
                    supplyConsumeTypeCode[0] = "";
                    supplyConsumeTypeValue[0] = "全部";
                    for (int i = 1; i < supplyConsumeTypeValue.length; i++) {
                        supplyConsumeTypeValue[i] = ApprovalCache.getInstance().spendtypes.get(i - 1).getSjmc();
                        supplyConsumeTypeCode[i] = ApprovalCache.getInstance().spendtypes.get(i - 1).getSjbh();
                    }
                    ApprovalCache.getInstance().supplyConsumeTypeValue = supplyConsumeTypeValue;
                    ApprovalCache.getInstance().supplyConsumeTypeCode = supplyConsumeTypeCode;
                }
                return null;
            }

            // Failures are ignored without a message, so the cache keeps whatever it held before
            // the call.
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * 请求接口提交申请单数据
     */
    public static void doAddApplyTravelRequest(final Context context, boolean isNoChange, TravelAndApprovalAddApplyRequest request, final ApplyNumImpl applyImpl) {
        // When isNoChange is true the operation type is forced to "U"; otherwise the czlx the
        // caller already set on the request is sent unchanged.
        if (isNoChange) {
            request.setCzlx("U");
        }
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).modifyCcsqd(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                TravelAndApprovalAddApplyResponse addTravelResponse = PraseUtils.parseJson(result, TravelAndApprovalAddApplyResponse.class);
                // The callback receives the new or existing form number only on success; on a
                // failed reply or network error the caller is never called back and only a toast
                // is shown.
                if (addTravelResponse.isSuccess()) {
                    ToastUtils.Toast_default("保存成功！");
                    applyImpl.getSqdh(addTravelResponse.getSqdh());
                } else {
                    ToastUtils.Toast_default("接口调用失败");
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                ToastUtils.Toast_default("网络异常，请重试！");
            }
        });
    }

    /**
     * 终止审批接口
     */
    public static void doCancelApprovalRequest(final Context context, TravelAndApprovalCancelApprovalRequest request, final ApplyImpl applyImpl) {
        // Sends the status update and calls applyImpl.isSuccess(true) only when the reply
        // succeeds; this method never passes false, so callers learn of failure only through the
        // toast.
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).updatedjzt(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        BaseResponse baseResponse = PraseUtils.parseJson(result, BaseResponse.class);
                        if (baseResponse.isSuccess()) {
                            applyImpl.isSuccess(true);
                        } else {
                            // The server's own message is shown when it sent one; a null message
                            // falls back to a fixed text.
                            ToastUtils.Toast_default(baseResponse.getRtp() == null ? "终止审批失败！" : baseResponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        ToastUtils.Toast_default("网络异常，请重试！");
                    }
                });
    }

    /**
     * 将申请单详情处理成提交申请单所需的请求数据
     */
    public static TravelAndApprovalAddApplyRequest getApplyRequest(TravelAndApprovalApplyDeatilResponse detailinfos) {
        // A null detail yields a fresh request with no fields set. Otherwise the operation type is
        // always "U" and detail fields are copied under different setter names, for example cclx
        // into setCllx, xm into setXmdh, ysfy into setFyyshj and tsspbh into setSftssp.
        TravelAndApprovalAddApplyRequest request = new TravelAndApprovalAddApplyRequest();
        if (detailinfos != null) {
            request.setCzlx("U");
            request.setSqdh(detailinfos.getSqdh());
            request.setCllx(detailinfos.getCclx());
            request.setXmdh(detailinfos.getXm());
            request.setClsx(detailinfos.getCcsy());
            request.setCfd(detailinfos.getCfd());
            request.setCfdid(detailinfos.getCfdid());
            request.setMdd(detailinfos.getMdd());
            request.setMddid(detailinfos.getMddid());
            request.setCcrqs(detailinfos.getCcrqs());
            request.setCcrqz(detailinfos.getCcrqz());
            request.setFyyshj(detailinfos.getYsfy());
            request.setSftssp(detailinfos.getTsspbh());
            request.setCxrjh(detailinfos.getCxrjh());
            // Side effect: the traveller list, and below the joined name and id strings, are
            // written into the shared cache, so calling this replaces whatever traveller selection
            // the cache held.
            ApprovalCache.getInstance().setCxrjh(detailinfos.getCxrjh());
            StringBuffer cxrjh = new StringBuffer();
            StringBuffer cxridjh = new StringBuffer();
            // Builds comma-separated name and id strings, then trims the trailing comma. For
            // example, names A and B give "A,B". With no travellers, both strings are empty.
            if (detailinfos.getCxrjh() != null) {
                for (int i = 0; i < detailinfos.getCxrjh().size(); i++) {
                    cxrjh.append(detailinfos.getCxrjh().get(i).getCxrxm() + ",");
                    cxridjh.append(detailinfos.getCxrjh().get(i).getCxrid() + ",");
                }
            }
            ApprovalCache.getInstance().cxrStr = cxrjh.length() > 0 ? cxrjh.substring(0, cxrjh.length() - 1) : "";
            ApprovalCache.getInstance().cxridStr = cxridjh.length() > 0 ? cxridjh.substring(0, cxridjh.length() - 1) : "";
            // The itinerary list is not copied as is; getResTravels regroups it by each entry's
            // date and also changes the input lists, see that method.
            ArrayList<TravelAndApprovalAddApplyTravelinfos> chooseTravel = getResTravels(detailinfos.getXcjh());// 根据接口获得的行程集合返回需要的行程集合
            request.setXcjh(chooseTravel);
        }
        return request;
    }

    /**
     * 根据接口返回的行程集合，返回按照Rcrq分好组、加好字段并排好序的行程集合
     */
    public static ArrayList<TravelAndApprovalAddApplyTravelinfos> getResTravels(List<TravelAndApprovalAddApplyTravelinfos> infos) {
        // Works in four passes: collect the distinct dates of every traffic, lodging and other
        // entry; create one output group per date; move other-entries whose fylb equals the code
        // at index 4 into the traffic list; then fill each group with every entry sharing its
        // date. Null or empty input gives an empty list that is still passed to the sort call.
        ArrayList<TravelAndApprovalAddApplyTravelinfos> newInfos = new ArrayList<TravelAndApprovalAddApplyTravelinfos>();//需要返回的最终数据
        // Dates are kept in the order first seen, with duplicates and empty strings skipped, so an
        // entry with an empty cfrq never matches a group and is left out of the result.
        List<String> rqList = new ArrayList<String>();//集合去重之后保存所有去过对日期
        if (infos != null && !infos.isEmpty()) {
            //存储所有行程中 去重 后 的日期 放到list中
            for (int i = 0; i < infos.size(); i++) {
                TravelAndApprovalAddApplyTravelinfos info = infos.get(i);
                //从每个行程中取 交通 酒店，其他中的日期 并且去重之后放入 list集合中
                List<TravelAndApprovalAddApplyTrafficinfos> f = info.getJtxcjh();
                if (f != null && !f.isEmpty()) {
                    for (int j = 0; j < f.size(); j++) {
                        String cfrq = f.get(j).getCfrq();
                        if (!TextUtils.isEmpty(cfrq) && !rqList.contains(cfrq)) {
                            rqList.add(cfrq);
                        }
                    }
                }
                List<TravelAndApprovalAddApplyLiveinfos> l = info.getZsxcjh();
                if (l != null && !l.isEmpty()) {
                    for (int k = 0; k < l.size(); k++) {
                        String cfrq = l.get(k).getCfrq();
                        if (!TextUtils.isEmpty(cfrq) && !rqList.contains(cfrq)) {
                            rqList.add(cfrq);
                        }
                    }
                }
                List<TravelAndApprovalAddApplyOtherinfos> o = info.getQtxcjh();
                if (o != null && !o.isEmpty()) {
                    for (int m = 0; m < o.size(); m++) {
                        String cfrq = o.get(m).getCfrq();
                        if (!TextUtils.isEmpty(cfrq) && !rqList.contains(cfrq)) {
                            rqList.add(cfrq);
                        }
                    }
                }
            }
            // 根据日期集合 拆分成 rcrq不同而其他字段相同的行程集合
            for (int i = 0; i < rqList.size(); i++) {
                String rqsz = rqList.get(i);
                TravelAndApprovalAddApplyTravelinfos newInfo = new TravelAndApprovalAddApplyTravelinfos();
                newInfo.setRcrq(rqsz);
                //设置用于排序的字段；1,将中划线删掉 2，空格删掉，3，冒号删掉
                String paixuString = rqsz.replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
                newInfo.setRcrqsort(paixuString);
                newInfos.add(newInfo);
            }
            // 把其他中费用类别为taveAndapprovacode[4]的行程转换后放到交通里面
            if (infos != null && !infos.isEmpty()) {
                // This pass mutates the caller's objects: a null traffic list on an input info is
                // replaced by a new list, and matching other-entries are converted and removed
                // from their source list.
                for (int k = 0; k < infos.size(); k++) {
                    TravelAndApprovalAddApplyTravelinfos info = infos.get(k);
                    List<TravelAndApprovalAddApplyOtherinfos> o = info.getQtxcjh();
                    List<TravelAndApprovalAddApplyTrafficinfos> f = info.getJtxcjh();
                    if (f == null) {
                        f = new ArrayList<TravelAndApprovalAddApplyTrafficinfos>();
                        info.setJtxcjh(f);
                    }
                    if (o != null && !o.isEmpty()) {
                        // Walks backwards so that o.remove(m) does not shift entries not yet
                        // visited; a forward loop would skip the entry after each removal.
                        for (int m = o.size() - 1; m >= 0; m--) {
                            TravelAndApprovalAddApplyOtherinfos otherinfos = o.get(m);
                            String fylb = otherinfos.getFylb();
                            if (taveAndapprovacode[4].equals(fylb)) {
                                // The dates were collected before this conversion, so a converted
                                // entry lands in a group only if the cfrq produced by
                                // formateToTraffic matches one of them.
                                TravelAndApprovalAddApplyTrafficinfos jcjs = otherinfos.formate().formateToTraffic();
                                f.add(jcjs);
                                o.remove(m);
                            }
                        }
                    }
                }
            }
            //遍历需要返回的行程集合（rcrq相同 字段不同的情况）几条 根据相关字段 放入之前已经传的空集合中
            for (int i = 0; i < newInfos.size(); i++) {
                TravelAndApprovalAddApplyTravelinfos info = newInfos.get(i);
                String rqsz = info.getRcrq();
                List<TravelAndApprovalAddApplyTrafficinfos> f = new ArrayList<TravelAndApprovalAddApplyTrafficinfos>();
                List<TravelAndApprovalAddApplyLiveinfos> l = new ArrayList<TravelAndApprovalAddApplyLiveinfos>();
                List<TravelAndApprovalAddApplyOtherinfos> o = new ArrayList<TravelAndApprovalAddApplyOtherinfos>();
                // The display list gets one entry per matched item, in the order traffic, lodging,
                // other within each scanned input info, each carrying a link back to its source
                // item.
                List<TravelAndApprovalTravelDisplayInfos> d = new ArrayList<TravelAndApprovalTravelDisplayInfos>();
                //根据rcrq相同把 符合的分到 f l o集合中（遍历所有行程）
                if (infos != null && !infos.isEmpty()) {
                    for (int j = 0; j < infos.size(); j++) {
                        TravelAndApprovalAddApplyTravelinfos oldInfo = infos.get(j);
                        List<TravelAndApprovalAddApplyTrafficinfos> xF = oldInfo.getJtxcjh();
                        if (xF != null && !xF.isEmpty()) {
                            for (int k = 0; k < xF.size(); k++) {
                                TravelAndApprovalAddApplyTrafficinfos xfInfo = xF.get(k);
                                if (rqsz.equals(xfInfo.getCfrq())) {
                                    TravelAndApprovalTravelDisplayInfos displayInfo = xfInfo.formate();
                                    displayInfo.setTrafficinfos(xfInfo);
                                    d.add(displayInfo);
                                    f.add(xfInfo);
                                    // xcrq, xcrqz and xcid are overwritten on every match, so a
                                    // group takes them from the last input info that contributed
                                    // to it; in the example above group D1 gets B's values.
                                    info.setXcrq(oldInfo.getXcrq());
                                    info.setXcrqz(oldInfo.getXcrqz());
                                    info.setXcid(oldInfo.getXcid());
                                }
                            }
                        }
                        List<TravelAndApprovalAddApplyLiveinfos> xL = oldInfo.getZsxcjh();
                        if (xL != null && !xL.isEmpty()) {
                            for (int m = 0; m < xL.size(); m++) {
                                TravelAndApprovalAddApplyLiveinfos xlInfo = xL.get(m);
                                if (rqsz.equals(xlInfo.getCfrq())) {
                                    TravelAndApprovalTravelDisplayInfos displayInfo = xlInfo.formate();
                                    displayInfo.setLiveinfos(xlInfo);
                                    d.add(displayInfo);
                                    l.add(xlInfo);
                                    info.setXcrq(oldInfo.getXcrq());
                                    info.setXcrqz(oldInfo.getXcrqz());
                                    info.setXcid(oldInfo.getXcid());
                                }
                            }
                        }
                        List<TravelAndApprovalAddApplyOtherinfos> xO = oldInfo.getQtxcjh();
                        if (xO != null && !xO.isEmpty()) {
                            for (int n = 0; n < xO.size(); n++) {
                                TravelAndApprovalAddApplyOtherinfos xoInfo = xO.get(n);
                                if (rqsz.equals(xoInfo.getCfrq())) {
                                    TravelAndApprovalTravelDisplayInfos displayInfo = xoInfo.formate();
                                    displayInfo.setOtherinfos(xoInfo);
                                    d.add(displayInfo);
                                    o.add(xoInfo);
                                    info.setXcrq(oldInfo.getXcrq());
                                    info.setXcrqz(oldInfo.getXcrqz());
                                    info.setXcid(oldInfo.getXcid());
                                }
                            }
                        }
                    }
                }
                // Each group's lists are replaced by the new ones, even when empty, so no group
                // leaves this method with null lists.
                info.setJtxcjh(f);
                info.setZsxcjh(l);
                info.setQtxcjh(o);
                info.setDisplayXcjh(d);
            }

        }
        // The result is ordered by SortUtils with mode 1, after all grouping is done.
        SortUtils.applyTravelinfoList(newInfos, 1);
        return newInfos;
    }

    /**
     * 把空的info从列表中移除
     */
    public static void deleteEmptyDisplayXcjh(List<TravelAndApprovalAddApplyTravelinfos> newInfos) {
        // Removes, in place, each group whose display list is null or empty; the loop runs from
        // the end so removals do not shift entries still to be checked.
        if (newInfos != null && !newInfos.isEmpty()) {
            // 遍历Rcrq分好组的 行程info 如果display为空, 则 info为empty
            for (int m = newInfos.size() - 1; m >= 0; m--) {
                List<TravelAndApprovalTravelDisplayInfos> displayinfos = newInfos.get(m).getDisplayXcjh();
                if (displayinfos == null || displayinfos.isEmpty()) {
                    newInfos.remove(m);
                }
            }
        }
    }

    /**
     * 发起借款报销相关的列表请求
     */
    public static void requestNet(Context context, TravalAndApprovalBorrowReimbursementRequest detailrequest, ProgressDialog.HpptRequestCallBackImpl impl) {
        // Unlike the other network helpers, no parsing or toast is done here; the caller's
        // callback receives both the raw success result and any failure directly.
        new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bxjztzlb(detailrequest.toXML()), impl);
    }

    /**
     * 获取申请单详情的网络数据
     */
    public static void getApplyDetailRequest(Context context, TravelAndApprovalReimburseDetailRequest detailrequest, final ApplyDetailImpl applyDetail) {
        new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getExpenseAccountCcsqd(detailrequest.toXML())
                , new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        TravelAndApprovalReimburseDetailResponse reimburseResponse = PraseUtils.parseJson(result, TravelAndApprovalReimburseDetailResponse.class);
                        // A failed reply shows nothing and makes no callback.
                        if (reimburseResponse.isSuccess()) {
                            List<TravelAndApprovalDetailOrderinfos> bodyinfos = new ArrayList<TravelAndApprovalDetailOrderinfos>();
                            // The nested city, date and order lists are flattened into one list in
                            // nesting order; null or empty inner lists are skipped. The callback
                            // runs whenever the city list is non-empty, even if the flattened list
                            // ends up empty.
                            if (reimburseResponse.getCityjh() != null && !reimburseResponse.getCityjh().isEmpty()) {
                                for (int i = 0; i < reimburseResponse.getCityjh().size(); i++) {
                                    if (reimburseResponse.getCityjh().get(i).getSjrqjh() != null && !reimburseResponse.getCityjh().get(i).getSjrqjh().isEmpty())
                                        for (int j = 0; j < reimburseResponse.getCityjh().get(i).getSjrqjh().size(); j++) {
                                            if (reimburseResponse.getCityjh().get(i).getSjrqjh().get(j).getDdjh() != null && !reimburseResponse.getCityjh().get(i).getSjrqjh().get(j).getDdjh().isEmpty())
                                                bodyinfos.addAll(reimburseResponse.getCityjh().get(i).getSjrqjh().get(j).getDdjh());
                                        }
                                }
                                applyDetail.getApplyinfo(bodyinfos);
                            } else {
                                // Only a null or empty city list shows this message, and no
                                // callback is made in that case.
                                ToastUtils.Toast_default("该申请单无可报销单据");
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
                        ToastUtils.Toast_default("网络异常，请重试！");
                    }
                });
    }

    /**
     * 报销单明细数据转换成列表数据
     */
    public static List<TravelAndApprovalGetReimburseListinfos> bodyChangetoList(List<TravelAndApprovalReimburseDetailBodyinfos> applyDetailinfos) {
        // Maps each detail row to a list row; null or empty input gives an empty list. xcxx feeds
        // both xcxx and cxms, and bxje becomes the editable amount while fyje becomes pj.
        List<TravelAndApprovalGetReimburseListinfos> getReimburseListinfos = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
        if (applyDetailinfos != null && !applyDetailinfos.isEmpty()) {
            for (int j = 0; j < applyDetailinfos.size(); j++) {
                TravelAndApprovalReimburseDetailBodyinfos infos = applyDetailinfos.get(j);
                TravelAndApprovalGetReimburseListinfos listinfos = new TravelAndApprovalGetReimburseListinfos();
                listinfos.setEditJe(infos.getBxje());
                listinfos.setMxid(infos.getTkno());
                listinfos.setNote(infos.getBz());
                listinfos.setBxfpjh(infos.getBxfpjh());
                listinfos.setCxr(infos.getCxr());
                listinfos.setPj(infos.getFyje());
                listinfos.setXcxx(infos.getXcxx());
                listinfos.setDdbh(infos.getYwdh());
                listinfos.setCxrq(infos.getFyfsrq());
                listinfos.setDdlx(infos.getYelx());
                listinfos.setCxms(infos.getXcxx());
                listinfos.setSpyj(infos.getSpyj());
                listinfos.setSpfy(infos.getSpfy());
                getReimburseListinfos.add(listinfos);
            }
        }
        return getReimburseListinfos;
    }

    //申请单订单数据转换成报销列表数据
    public static List<TravelAndApprovalGetReimburseListinfos> applyChangetoList(List<TravelAndApprovalDetailOrderinfos> applyDetailinfos, String sqdh) {
        // Every row gets the same sqdh as its order number and the fixed business type below; fyje
        // fills both the editable amount and pj.
        List<TravelAndApprovalGetReimburseListinfos> getReimburseListinfos = new ArrayList<TravelAndApprovalGetReimburseListinfos>();
        if (applyDetailinfos != null && !applyDetailinfos.isEmpty()) {
            for (int j = 0; j < applyDetailinfos.size(); j++) {
                TravelAndApprovalDetailOrderinfos infos = applyDetailinfos.get(j);
                TravelAndApprovalGetReimburseListinfos listinfos = new TravelAndApprovalGetReimburseListinfos();
                listinfos.setEditJe(infos.getFyje());
                String caid = null;
                // The traveller is the logged-in member's clkid, or null when no member is cached.
                if (CacheLoginMemberInfo.getVipMember() != null) {
                    caid = CacheLoginMemberInfo.getVipMember().getClkid();
                }
                listinfos.setCxr(caid);
                listinfos.setPj(infos.getFyje());
                listinfos.setXcxx(infos.getXcxx());
                listinfos.setDdbh(sqdh);
                listinfos.setCxrq(infos.getCxrq());
                listinfos.setDdlx(infos.getYwlx());
                listinfos.setYwlx("99001");//业务类型
                listinfos.setCxms(infos.getXcxx());
                listinfos.setZt(infos.getBxzt());
                getReimburseListinfos.add(listinfos);
            }
        }
        return getReimburseListinfos;
    }

    /**
     * Empties eight cached lists in place, skipping any that are null; the list objects stay, so
     * code holding a reference to one sees it emptied rather than replaced.
     */
    public static void clearCache() {
        if (ApprovalCache.getInstance().bodyinfos != null) {
            ApprovalCache.getInstance().bodyinfos.clear();
        }

        if (ApprovalCache.getInstance().selectList != null) {
            ApprovalCache.getInstance().selectList.clear();
        }

        if (ApprovalCache.getInstance().headinfoses != null) {
            ApprovalCache.getInstance().headinfoses.clear();
        }

        if (ApprovalCache.getInstance().jtBodyinfos != null) {
            ApprovalCache.getInstance().jtBodyinfos.clear();
        }
        if (ApprovalCache.getInstance().zsBodyinfos != null) {
            ApprovalCache.getInstance().zsBodyinfos.clear();
        }
        if (ApprovalCache.getInstance().qtBodyinfos != null) {
            ApprovalCache.getInstance().qtBodyinfos.clear();
        }
        if (ApprovalCache.getInstance().dailyBodyinfos != null) {
            ApprovalCache.getInstance().dailyBodyinfos.clear();
        }
        if (ApprovalCache.getInstance().dailyHeadinfoses != null) {
            ApprovalCache.getInstance().dailyHeadinfoses.clear();
        }
    }

    /**
     * 审批信息弹窗
     */
    public static void getApprovalDialog(Context context, ArrayList<ArrayList<OrderApprovalInfo>> details) {
        //添加弹窗
        CustomApprovelDialog customDialog = new CustomApprovelDialog(context, details);
        // The height is set on the window attributes before showDialog so it applies to the first
        // display.
        customDialog.setCloseIcon(R.mipmap.close);
        int screenHeight = ScreenUtils.getScreenHeight(context);
        // Multiplying before dividing keeps integer precision: a 1920-pixel screen gives 1920 * 3
        // = 5760, and 5760 / 7 = 822.
        customDialog.getWindow().getAttributes().height = screenHeight * 3 / 7;
        customDialog.showDialog();
    }

    /**
     * 返回第一个未审批集合的角标
     */
    public static int getPosition(ArrayList<ArrayList<OrderApprovalInfo>> details) {
        // Checks only the first entry of each inner list, matching either on zt "1" or on the
        // status name. Returns the first matching index, or -1 for null input, for no match, or
        // when every inner list is null or empty.
        if (details != null) {
            for (int m = 0; m < details.size(); m++) {
                ArrayList<OrderApprovalInfo> orderinfos = details.get(m);
                if (orderinfos != null && !orderinfos.isEmpty()) {
                    OrderApprovalInfo info = orderinfos.get(0);
                    if (info != null && ("1".equals(info.getZt()) || "未审批".equals(info.getZtmc()))) {
                        return m;
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 添加更多行程方法
     */
    public static void showAddMoreTravelDialog(final Context context, final ArrayList<TravelAndApprovalAddApplyTravelinfos> xcjh, final int type) {
        // The context is cast to Activity when an item is tapped, so passing a non-Activity
        // context throws ClassCastException at that point.
        final CustomDialog dialog = new CustomDialog(context);
        View vDialog = View.inflate(context, R.layout.newaddexpense_addtype_dialog, null);
        // 标题
        TextView tvTitle = (TextView) vDialog.findViewById(R.id.newaddexpense_addtype_title_tv);
        ListView lvTypes = (ListView) vDialog.findViewById(R.id.newaddexpense_addtype_listview);
        tvTitle.setText("行程类别");
        List<AddTypeDialogListinos> addTypeDialogListinos = new ArrayList<AddTypeDialogListinos>();
        addTypeDialogListinos.add(new AddTypeDialogListinos("1", "交通", R.mipmap.icon_addtravel_plane));
        addTypeDialogListinos.add(new AddTypeDialogListinos("2", "住宿", R.mipmap.icon_addtravel_hotel));
        addTypeDialogListinos.add(new AddTypeDialogListinos("3", "其他", R.mipmap.qt));
        lvTypes.setAdapter(new AddTypeDialogAdapter(context, addTypeDialogListinos));
        lvTypes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                // The dialog is dismissed before the new screen starts, so it is gone when the
                // user returns.
                dialog.dismiss();
                // List positions 0 to 2 follow the order the three items were added; each opens
                // its own add screen with the same extras and the same request code 102, so the
                // caller's onActivityResult cannot tell the three apart by request code.
                if (position == 0) {//交通
                    Intent intent = new Intent(context, TravelAndApprovalAddTrafficActivity.class);
                    intent.putExtra("xcjh", xcjh);
                    intent.putExtra("jumptype", type);
                    ((Activity) context).startActivityForResult(intent, 102);
                } else if (position == 1) {//住宿
                    Intent intent = new Intent(context, TravelAndApprovalAddLiveActivity.class);
                    intent.putExtra("xcjh", xcjh);
                    intent.putExtra("jumptype", type);
                    ((Activity) context).startActivityForResult(intent, 102);
                } else if (position == 2) {//其他
                    Intent intent = new Intent(context, TravelAndApprovalAddOtherActivity.class);
                    intent.putExtra("xcjh", xcjh);
                    intent.putExtra("jumptype", type);
                    ((Activity) context).startActivityForResult(intent, 102);
                }
            }
        });
        dialog.setContentView(vDialog);
        dialog.setType(1);
        dialog.setCanceledOnTouchOutside(true);
        dialog.showDialogBottom();
    }

    /**
     * 根据登录会员的sfymm判断是否免审
     */
    public static boolean isMianShen() {
        // Returns true only when a member is logged in, the cached member is non-null and its
        // sfymm equals "0"; every other case, including a null sfymm, returns false.
        if (CacheLoginMemberInfo.isLogin()) {
            LoginResponse member = CacheLoginMemberInfo.getVipMember();
            if (member != null && "0".equals(member.getSfymm())) {
                return true;
            }
        }
        return false;
    }

}
