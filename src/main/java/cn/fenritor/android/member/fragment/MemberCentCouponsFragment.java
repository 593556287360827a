/*
 * Shows the coupon row of an order form. It queries usable coupons once, when the app type is B2C
 * or when it is B2G and CacheB2GData.searchType is not 1. That query is gated by isFirst, so it
 * runs from whichever of refreshTravelType or onResume comes first. The reply is summarised as one
 * best coupon line per type. Tapping the row opens MemberCentChooseCouponsListActivity with the
 * current selection, request and counts. The returned selection is summed and reported to the host
 * through CommonMemberCentCouponsOrderWriteInter, with a PriceInfo whose total is negative.
 * resetRequest clears the selection and queries again with a new request.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.index.entity.MemberCentCouponsTypeinfo;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.QueryUsableCouponsRequest;
import cn.fenritor.android.index.response.MemberCentGetCouponsResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.activity.MemberCentChooseCouponsListActivity;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MemberCentCouponsFragment extends BaseFragment{

    /**
     * Receives the chosen list, the sum of its Je values, and a PriceInfo that is null when
     * nothing is chosen.
     */
    public interface CommonMemberCentCouponsOrderWriteInter {
        void refreshData(ArrayList<MemberCentTicketListinfo> list, double amoutn, PriceInfo priceInfo);
    }

    private CommonMemberCentCouponsOrderWriteInter couponsOrderWriteInter;

    /**
     * Current selection: it is sent to the chooser, replaced by the chooser's result, and cleared
     * by resetRequest.
     */
    ArrayList<MemberCentTicketListinfo> chooseList=new ArrayList<>();
    //查询优惠券请求参数
    QueryUsableCouponsRequest request=new QueryUsableCouponsRequest();
    /**
     * Defaults match the fallbacks used when reading the arguments in onViewCreated.
     */
    int contactNum=1;
    int insuranceNum=0;
    /**
     * Lets the automatic query run at most once; resetRequest queries without checking it.
     */
    boolean isFirst=true;

    View content_layout;

    //fragment布局
    @ViewInject(R.id.member_cent_coupons_fragment_layout)
    RelativeLayout fragment_layout;

    //内容布局
    @ViewInject(R.id.member_cent_coupons_fragment_content_tv)
    TextView content_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        content_layout = inflater.inflate(R.layout.member_cent_coupons_fragment, container, false);
        // The whole root view is the tap target; the chooser is started with request code 100.
        content_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(),MemberCentChooseCouponsListActivity.class);
                intent.putExtra("ChooseList", chooseList);
                intent.putExtra("QueryUsableCouponsRequest", request);
                intent.putExtra("CONTACTS", contactNum);
                intent.putExtra("INSURANCES", insuranceNum);
                startActivityForResult(intent,100);
            }
        });
        // xUtils injection fills the @ViewInject fields from content_layout, so it must run before
        // anything touches fragment_layout or content_tv.
        x.view().inject(this, content_layout);
        return content_layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments()!=null) {
            // Arguments, when present, replace the default request and the counts.
            request = (QueryUsableCouponsRequest) getArguments().getSerializable("QueryUsableCouponsRequest");
            contactNum = getArguments().getInt("CONTACTS", 1);
            insuranceNum = getArguments().getInt("INSURANCES", 0);
        }
        // Called after content_layout exists, so the visibility change applies; it may also start
        // the first query.
        refreshTravelType(CacheB2GData.searchType);
    }

    @Override
    public void onResume() {
        super.onResume();
        //如果是B2C或者B2G-查询列表，则请求优惠券
        if((apptraveltype.equals("B2C")||(apptraveltype.equals("B2G")&&CacheB2GData.searchType!=1))
                && isFirst) {
            isFirst=false;
            doRequest();
        }
    }

    public void setCouponsOrderWriteInter(CommonMemberCentCouponsOrderWriteInter inter) {
        couponsOrderWriteInter = inter;
    }

    public void resetRequest(QueryUsableCouponsRequest Request){
        // A null request is ignored; otherwise the selection and prompt are reset before the new
        // query.
        if((apptraveltype.equals("B2C")||(apptraveltype.equals("B2G")&&CacheB2GData.searchType!=1))&&Request!=null) {
            request = Request;
            initView();
            doRequest();
        }
    }

    private void initView() { /*清空已选优惠券，恢复默认提示*/
        if(chooseList!=null&&!chooseList.isEmpty()){
            chooseList.clear();
        }
        SetViewUtils.setView(content_tv,"选择优惠券，优惠多多");
    }

    public void refreshContacts(int c){
        contactNum=c;
    }

    public void refreshTravelType(int searchType){
        if(apptraveltype.equals("B2G")){
            // In B2G mode, a searchType of 1 hides the row; any other value shows it.
            SetViewUtils.setVisible(content_layout,searchType==1?false:true);
        }else{
            SetViewUtils.setVisible(content_layout,true);
        }
        if((apptraveltype.equals("B2C")||(apptraveltype.equals("B2G")&&CacheB2GData.searchType!=1))
                && isFirst) {
            isFirst=false;
            doRequest();
        }
    }

    public void refreshInsurances(int i){
        insuranceNum=i;
    }

    /**
     * Appends without checking for duplicates; a null argument only re-renders the current list.
     */
    public void refreshView(MemberCentTicketListinfo Listinfo){
        if(Listinfo!=null){
            chooseList.add(Listinfo);
        }
        formatDataView(chooseList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 100 with non-null data is handled; anything else just reaches the
        // superclass.
        if(resultCode == 100 && data!=null){
            chooseList = (ArrayList<MemberCentTicketListinfo>) data.getSerializableExtra("ChooseList");
            // Example: chosen Je values "20" and "15.5" give a price of 35.5, a PriceInfo total of
            // -35.5, and items with unit prices "-" followed by each formatted Je.
            double price = formatPrice(chooseList);
            PriceInfo priceInfo=null;
            if(chooseList!=null&&!chooseList.isEmpty()){
                priceInfo=new PriceInfo();
                priceInfo.setName("优惠券");
                priceInfo.setTotoalPrice(-price);
                ArrayList<PriceItem> list = new ArrayList<>();
                for (MemberCentTicketListinfo info : chooseList) {
                    PriceItem item = new PriceItem();
                    item.setName(info.getMc());
                    item.setUnitPrice("-"+ FormatUtils.formatPrice(info.getJe()));
                    list.add(item);
                }
                priceInfo.setFjjh(list);
            }
            formatDataView(chooseList);
            // Without a registered host, only the row text changes.
            if(couponsOrderWriteInter!=null){
                couponsOrderWriteInter.refreshData(chooseList, price, priceInfo);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    private double formatPrice(ArrayList<MemberCentTicketListinfo> list) {
        double price = 0;
        if(list!=null&&!list.isEmpty()){
            for (MemberCentTicketListinfo info : list) {
                try {
                    // A Je that fails to parse is logged and adds nothing, so "abc" together with
                    // "10" sums to 10.
                    price+= Double.parseDouble(info.getJe());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return price;
    }
    private void formatDataView(ArrayList<MemberCentTicketListinfo> list){
        if(list==null||list.isEmpty()){
            SetViewUtils.setView(content_tv,"选择优惠券，优惠多多");
        }else{
            SetViewUtils.setView(content_tv, formatString(list));
        }
    }
    private String formatString(ArrayList<MemberCentTicketListinfo> list){
        StringBuilder sb = new StringBuilder();
        if(list==null||list.isEmpty()){

        }else {
            for (MemberCentTicketListinfo info:list) {
                // Each coupon becomes one line of the form "¥<Je> <Mc>".
                sb.append("¥"+info.getJe() + " ");
                sb.append(info.getMc());
                sb.append("\n");
            }
        }
        if(sb.length()>0){
            // Drops the final character, which is the trailing newline.
            return sb.toString().substring(0,sb.length()-1);
        }else{
            return sb.toString();
        }
    }


    /**
     * 网络请求-优惠券列表
     */
    public void doRequest() {
        ProgressDialog mPostingdialog = new ProgressDialog(getActivity(),true,true);
        // The request is serialised to XML and sent through RequestForJson for the current app
        // type; the ProgressDialog runs the call and its callbacks.
        org.xutils.http.RequestParams xml = new RequestForJson(apptraveltype).queryUsableCoupons(request.toXML());
        mPostingdialog.startNetWork(xml, new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String json) {
                MemberCentGetCouponsResponse response = PraseUtils.parseJson(json, MemberCentGetCouponsResponse.class);
                // A reply that is not a success leaves the row as it was.
                if (response.isSuccess()) {
                    if(response.getCpjh()!=null&&!response.getCpjh().isEmpty()){
                        SetViewUtils.setVisible(fragment_layout,true);
                        // Types that have no coupons are dropped, and each remaining type keeps
                        // exactly one coupon.
                        List<MemberCentCouponsTypeinfo> typelist = filterData(response.getCpjh());
                        if(typelist!=null&&!typelist.isEmpty()){
                            StringBuffer sb = new StringBuffer();
                            for (MemberCentCouponsTypeinfo typeinfo : typelist) {
                                // get(0) is safe here because filterData gives every kept type a
                                // list with exactly one element.
                                sb.append(typeinfo.getCpmc()+"最高立减"+typeinfo.getYhjjh().get(0).getJe()+"\n");
                            }
                            // Strips the last newline; a non-empty typelist guarantees that sb has
                            // at least one line.
                            String substring = sb.substring(0, sb.length() - 1);
                            SetViewUtils.setView(content_tv,substring);
                        }
                    }else{
                        SetViewUtils.setVisible(fragment_layout,false);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException arg0, String arg1,
                                  ProgressDialog mPostingdialog) {
                // A failed request hides the whole fragment layout.
                SetViewUtils.setVisible(fragment_layout,false);
            }
        });
    }


    /**
     * 过滤数据，每种优惠券取立减最高的一张
     */
    private List<MemberCentCouponsTypeinfo> filterData(List<MemberCentCouponsTypeinfo> list){
        List<
                MemberCentCouponsTypeinfo> typelist = new ArrayList<>();
        if(list!=null&&!list.isEmpty()){
            for (MemberCentCouponsTypeinfo info: list) {
                // A fresh object carries only Cpbh, Cpmc and a one-element coupon list for the
                // type.
                MemberCentCouponsTypeinfo typeinfo = new MemberCentCouponsTypeinfo();
                if(info.getYhjjh()==null||info.getYhjjh().isEmpty()){

                }else{
                    List<MemberCentTicketListinfo> yhjjh = info.getYhjjh();
                    //排序
                    SortUtils.sortCouponsByPrice(yhjjh,2);
                    List<MemberCentTicketListinfo> olist = new ArrayList<>();
                    // After sortCouponsByPrice with mode 2, the first element is kept as the
                    // type's representative, and its Je appears in the summary line.
                    olist.add(yhjjh.get(0));
                    typeinfo.setYhjjh(olist);
                    typeinfo.setCpbh(info.getCpbh());
                    typeinfo.setCpmc(info.getCpmc());
                    typelist.add(typeinfo);
                }
            }
        }
        return typelist;
    }





}
