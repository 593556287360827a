/*
 * A fragment that lets the user pick how a travel itinerary document is delivered and reports the
 * choice to the host through CommonJourneyInterface.refreshJourneyPrice. On view creation it
 * either requests the list of delivery methods from the server or, in local mode, relies only on
 * the saved address list. Choosing a method opens a picker activity for that method.
 * onActivityResult copies the returned selection into the views and into the shared deliveryInfo
 * object. State is kept in fields: the fetched response, the index of the current entry, and
 * whether a choice has been made. Configuration setters must be called before the view is created
 * or before the response arrives to take effect.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.Dlv;
import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import cn.fenritor.android.commonly.entity.b2gentity.DeliveryTypeResponse;
import cn.fenritor.android.commonly.inter.CommonJourneyInterface;
import cn.fenritor.android.commonly.request.DeliveryTypeRequest;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.activity.AddressInfoActivity;
import cn.fenritor.android.flight.activity.AddressInfoListActivity;
import cn.fenritor.android.flight.activity.FlightAirportZiquActivity;
import cn.fenritor.android.flight.activity.FlightBalletAddressActivity;
import cn.fenritor.android.flight.activity.FlightDepartmentZiquActivity;
import cn.fenritor.android.flight.adapter.b2gadapter.DeliveryTypeAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketDeliveryTypeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightBalletAddressInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightCounterInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDepartmentInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class CommonJourneyInfoFragment extends BaseFragment implements View.OnClickListener
{

    /**
     * Set only when the server reply succeeded with a non-empty method list; it gates both the
     * chooser dialog and setChoooseDelivertypeData, so without it neither uses
     * delivertyperesponse.
     */
    private boolean isgetdeliverytyperesponse = false;

    @ViewInject(R.id.open_chooseaddressinfo_line)
    ImageView chooseaddressinfo_line;//“指引线”右边的箭头


    @ViewInject(R.id.open_chooseaddressinfo_areallineral)
    LinearLayout areallineral;

    @ViewInject(R.id.addresstype_checkbox)
    CheckBox addresstype_checkbox;

    @ViewInject(R.id.addressinfo_journeyprice_tv)
    TextView journeyprice_tv;

    @ViewInject(R.id.addresstype)
    TextView addresstype;

    //送票类型<点击框>
    @ViewInject(R.id.deliverytypeinfo_lineral)
    LinearLayout eliverytypeinfo_lineral;
    //具体的配送地址信息
    @ViewInject(R.id.addresscontact_info_lineral)
    LinearLayout info_lineral;
    //安全提示、具体的自取地址
    @ViewInject(R.id.addressinfo_detailcontent)
    TextView detailcontent;

    /**
     * Last parsed server reply; its method list is indexed by currentdldindex, and its entries
     * carry the sub-lists that picker activities return into.
     */
    private DeliveryTypeResponse delivertyperesponse;

    /**
     * 配送地址的详细信息
     */
    @ViewInject(R.id.addressinfo_detail)
    TextView addressinfo_detail;
    /**
     * 收件人
     */
    @ViewInject(R.id.addressinfo_name)
    TextView addressinfo_name;
    /**
     * 收件人电话
     */
    @ViewInject(R.id.addressinfo_number)
    TextView addressinfo_number;

    @ViewInject(R.id.addressinfo_yindaojiantou_img)
    ImageView yindaojiantou_img;

    /**
     * 选中的这一项的配送方式名称
     */
    private String currentdld;
    /**
     * Entry of the fetched list that is currently in use; it is reassigned only by
     * setChoooseDelivertypeData, and its name and code fill the label and deliveryInfo.
     */
    public Dlv currentdlv;
    /**
     * 选中的这一项为第几条数据
     */
    private int currentdldindex;
    /**
     * Address chosen for the code "2" path, either loaded from SharedPreferences in initValue or
     * returned by the address list; it is also passed back to that list as the current selection.
     */
    public AddressInfo addressInfo;
    /**
     * Also decides the FLAG extra sent for code "6": 2 while this is null, 3 once an address has
     * come back.
     */
    private AddressInfo expressaddressInfo;//保存快递配送方式后的信息
    /**
     * 当出现多种配送方式供选择时，标志是否有选择的一种！
     */
    private boolean ishaschooseaddress;

    /**
     * 配送方式的适配器
     */
    private DeliveryTypeAdapter deliveryadapter;
    /**
     * Request codes route activity results back to the matching branch of onActivityResult, so
     * each one must stay distinct.
     */
    protected final static int REQUESTDEPARTMENTZIQU = 130;
    //机场自取
    protected final static int REQUESTAIRPORTZIQU = 131;//返回码
    protected final static int LOCALADDRESS = 125;//返回码
    protected final static int REQUESTEXPRESS = 132;//返回码
    protected final static int REQUESTBALLET = 133;//返回码

    /**
     * 应用的appTravelType
     */
    private String appTravelType;
    /**
     * Filled from the current entry's getPsje by setChoooseDelivertypeData and used only by
     * setPeiSongAddressInfo for the shown price and postPrice.
     */
    private double currentJourneyPrice;//当前选择的快递类型的邮费价格。

    /**
     * 保存最终得到的快递的信息。
     */
    public FlightBookTicketDeliveryTypeInfo deliveryInfo = new FlightBookTicketDeliveryTypeInfo();
    /**
     * 打开地址选择项
     */
    private boolean isopenaddress;
    /**
     * 公用行程单
     */
    private boolean ispublic;
    /**
     * 是否使用本地地址数据集合
     */
    private boolean isuselocaladdressdata;

    /**
     * Wires listeners after injection; the fetch is skipped in local mode, so then
     * isgetdeliverytyperesponse stays false and the dialog path only shows the "no data" toast.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        // 初始化应用属性
        appTravelType = VeApplication.getAppTravelType();
        // isuselocaladdressdata has to be set through its setter before this runs, otherwise the
        // server request is always made.
        if (!isuselocaladdressdata)
        {
            getDeliveryType();
        }
        areallineral.setOnClickListener(this);
        eliverytypeinfo_lineral.setOnClickListener(this);
        // The method row stays hidden until some selection or default makes it visible.
        eliverytypeinfo_lineral.setVisibility(View.GONE);
        refreshInitAddressType();
        addresstype_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // setChecked called from code also lands here, but Android fires this listener
                // only on a real state change, and by then ishaschooseaddress is already true, so
                // nothing reopens.
                if (isChecked)
                {
                    if (!ishaschooseaddress)
                    {
                        if (!isuselocaladdressdata)
                        {
                            showDeliverytypeDialog();
                        } else
                        {
                            // In local mode the address list is opened directly; the box is
                            // unchecked right away and is checked again by setPeiSongAddressInfo
                            // when the LOCALADDRESS result comes back.
                            Intent intent1 = new Intent(getActivity(), AddressInfoListActivity.class);
                            intent1.putExtra("addresstype", 0);
                            intent1.putExtra("currentaddressinfo", addressInfo);
                            startActivityForResult(intent1, LOCALADDRESS);
                            addresstype_checkbox.setChecked(false);
                        }
                    }
                } else
                {
                    // Unchecking clears the choice: the row is hidden, the flag is reset, the host
                    // gets price 0 with no info, and the label goes back to the default for
                    // ispublic.
                    eliverytypeinfo_lineral.setVisibility(View.GONE);
                    ishaschooseaddress = false;
                    commonjourneyinterface.refreshJourneyPrice(0, false, null);//把单品的价格置为空，将最终的快递相关的信息的对象置为空。
                    refreshInitAddressType();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 提供给外界使用的构造方法
     *
     * @param ischangeirn            类型
     * @param commonjourneyinterface 行程单信息回调接口
     */
    public CommonJourneyInfoFragment(int ischangeirn, CommonJourneyInterface commonjourneyinterface)
    {
        // Stores the host callback that every selection path reports to; setInterface can replace
        // it later.
        this.type = ischangeirn;
        this.commonjourneyinterface = commonjourneyinterface;
    }

    private final int type;
    private CommonJourneyInterface commonjourneyinterface;

    /**
     * 设置界面，并未初始化界面
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.commonjourneyinfofragment_layout, container, false);
        // Binds the @ViewInject fields to the inflated view; onViewCreated relies on this having
        // run.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Nothing is done when the picker returns no Intent; otherwise the branch is chosen by the
        // request code alone.
        if (data != null)
            switch (requestCode)
            {
                case REQUESTDEPARTMENTZIQU:
                    //营业部自取
                    setChoooseDelivertypeData();
                    deliveryInfo.cleanData();
                    ArrayList<FlightDepartmentInfo> departmentinfolist = (ArrayList<FlightDepartmentInfo>) data.getSerializableExtra("departmentinfolist");
                    if (departmentinfolist != null && !departmentinfolist.isEmpty())
                    {
                        // Stores the returned list back on the entry, so reopening the picker
                        // shows the same items marked.
                        if (currentdlv != null)
                            currentdlv.setYybjh(departmentinfolist);
                        setDepartMentZiqu(departmentinfolist);
                    }
                    break;
                case REQUESTAIRPORTZIQU:
                    //接机柜台自取
                    setChoooseDelivertypeData();
                    deliveryInfo.cleanData();
                    ArrayList<FlightCounterInfo> counterinfolist = (ArrayList<FlightCounterInfo>) data.getSerializableExtra("counterinfolist");

                    if (counterinfolist != null && !counterinfolist.isEmpty())
                    {
                        if (currentdlv != null)
                            currentdlv.setJczqjh(counterinfolist);
                        setAirPortZiqu(counterinfolist);
                    }
                    break;
                case REQUESTEXPRESS:
                    //快递派送
                    setChoooseDelivertypeData();
                    deliveryInfo.cleanData();
                    // The express result applies its view state inline in the same order as
                    // setAllZiquViewShow, with the flag set before checking the box, but it keeps
                    // the address block visible.
                    eliverytypeinfo_lineral.setClickable(true);
                    eliverytypeinfo_lineral.setVisibility(View.VISIBLE);
                    info_lineral.setVisibility(View.VISIBLE);
                    detailcontent.setVisibility(View.GONE);
                    ishaschooseaddress = true;
                    addresstype_checkbox.setChecked(true);

                    expressaddressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
                    if (expressaddressInfo != null)
                    {
                        List<FlightExpressInfo> expresstypelist = expressaddressInfo.getExpressinfo();
                        if (expresstypelist != null && !expresstypelist.isEmpty())
                        {
                            if (currentdlv != null)
                                currentdlv.setKdfsjh(expresstypelist);
                            // Each checked express company writes deliveryInfo and calls the host.
                            // If several are checked, the last one's values remain and the host is
                            // called once per checked item. A fee of 12.5 shows as "¥" followed by
                            // formatPrice(12.5).
                            for (int m = 0; m < expresstypelist.size(); m++)
                            {
                                FlightExpressInfo fai = expresstypelist.get(m);
                                if (fai.ischecked())
                                {
                                    SetViewUtils.setView(addresstype, currentdlv.getPsfsmc());
                                    SetViewUtils.setView(addressinfo_detail, expressaddressInfo.getAdd());
                                    SetViewUtils.setView(addressinfo_name, expressaddressInfo.getNm());
                                    SetViewUtils.setView(addressinfo_number, expressaddressInfo.getTel());
                                    SetViewUtils.setView(journeyprice_tv, "¥" + FormatUtils.formatPrice(fai.getKdf()));
                                    yindaojiantou_img.setVisibility(View.VISIBLE);
                                    deliveryInfo.setRecipient(expressaddressInfo.getNm());
                                    deliveryInfo.setDeliveryType(currentdlv.getPsfsbh());
                                    // Fields that do not apply to express delivery are set to
                                    // empty strings rather than left from cleanData.
                                    deliveryInfo.setPost("");
                                    deliveryInfo.setDeliveryDate("");
                                    deliveryInfo.setDeliveryTime("");
                                    deliveryInfo.setDeliveryAddress(expressaddressInfo.getAdd());
                                    deliveryInfo.setRcptAddress("");
                                    deliveryInfo.setRecipPhone(expressaddressInfo.getTel());
                                    deliveryInfo.setDeliveryDept(currentdlv.getPsfsbh());
                                    deliveryInfo.setPostPrice(FormatUtils.formatPrice(fai.getKdf()));
                                    deliveryInfo.setExpCompany(fai.getKdgsmc());
                                    deliveryInfo.setDistrRemark("");
                                    commonjourneyinterface.refreshJourneyPrice(fai.getKdf(), ishaschooseaddress, deliveryInfo);
                                }
                            }
                        }
                    }

                    break;
                case REQUESTBALLET:
                    setChoooseDelivertypeData();
                    deliveryInfo.cleanData();
                    ArrayList<FlightBalletAddressInfo> balletinfolist = (ArrayList<FlightBalletAddressInfo>) data.getSerializableExtra("balletinfolist");
                    if (balletinfolist != null && !balletinfolist.isEmpty())
                    {
                        if (currentdlv != null)
                            currentdlv.setZcdzjh(balletinfolist);
                        setBalletZiqu(balletinfolist);
                    }
                    break;
                case LOCALADDRESS:
                    setChoooseDelivertypeData();
                    deliveryInfo.cleanData();
                    // The returned address replaces addressInfo. setPeiSongAddressInfo then shows
                    // it with the price taken from the refreshed current entry.
                    addressInfo = (AddressInfo) data.getSerializableExtra("addressInfo");
                    setPeiSongAddressInfo();
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 得到配送地址的方式
     */
    private void getDeliveryType()
    {
        // The flag is cleared before the request, so while a reply is pending the dialog behaves
        // as if no methods exist.
        isgetdeliverytyperesponse = false;
        DeliveryTypeRequest rq = new DeliveryTypeRequest();
        ProgressDialog mProgressDialog = new cn.fenritor.android.libary.customview.dialog.ProgressDialog(getActivity(), false, true);
        mProgressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getDeliveryType(rq.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
        {

            @Override
            public String onSuccess(String value)
            {
                // The callback returns text for an unparsable or unsuccessful reply, using the
                // server's getRtp when it is non-empty, and returns null otherwise. An empty
                // method list also returns null without setting the flag.
                delivertyperesponse = PraseUtils.parseJson(value, DeliveryTypeResponse.class);
                if (delivertyperesponse != null)
                {
                    if (delivertyperesponse.isSuccess())
                    {
                        if (delivertyperesponse.getPsfsjh() == null || delivertyperesponse.getPsfsjh().isEmpty())
                        {
                            return null;
                        } else
                        {
                            isgetdeliverytyperesponse = true;
                            // initValue runs only after the flag is set, because
                            // setChoooseDelivertypeData inside it checks that flag.
                            initValue();
                        }
                    } else
                    {
                        return (TextUtils.isEmpty(delivertyperesponse.getRtp())) ? "行程信息获取失败!" :
                                delivertyperesponse.getRtp();
                    }
                } else
                {
                    return "行程信息获取失败!";
                }
                return null;
            }

            // Transport failures are left entirely to ProgressDialog; no field is changed here.
            @Override
            public void onFailure(HttpException he, String Msg, ProgressDialog mProgressDialog)
            {
            }
        });
    }

    /**
     * 当选择一种配送方式后，进行一些必要的设置和数据的处理。
     */
    private void setChoooseDelivertypeData()
    {
        // Does nothing until a successful reply exists. Otherwise it copies name, entry and price
        // from the entry at currentdldindex. For example, index 1 takes the second method's
        // getPsmc name and getPsje price.
        if (delivertyperesponse != null)
        {
            if (isgetdeliverytyperesponse)
            {
                Dlv dlv = delivertyperesponse.getPsfsjh().get(currentdldindex);
                currentdlv = dlv;
                currentdld = dlv.getPsfsmc();
                currentJourneyPrice = dlv.getPsje();
            }
        }
    }

    /**
     * 得到配送方式后，需要处理的工作
     */
    protected void initValue()
    {
        //得到配送方式
        List<Dlv> deliverylist = delivertyperesponse.getPsfsjh();
        //初始化配送的适配器
        deliveryadapter = new DeliveryTypeAdapter(getActivity(), deliverylist);
        // isopenaddress must be set before the reply arrives; setting it later does not replay
        // this default selection.
        if (deliverylist != null && !deliverylist.isEmpty() && (isopenaddress))
        {
            //处理得到配送方式之后的页面显示，第一先进行支持快递配送方式的选择
            for (int i = 0; i < deliverylist.size(); i++)
            {
                Dlv dlv = deliverylist.get(i);
                if ("2".equals((dlv.getPsfsbh())))
                {
                    //初始化快递配送方式
                    currentdldindex = i;
                    setChoooseDelivertypeData();
                }
            }
            //初始化页面，判断是默认选择支持是快递配送还是非快递配送方式的展示
            AddressInfo ai = SharedPreferencesUtils.getObject("addressInfo", AddressInfo.class);
            if (ai != null && (currentdlv != null))
            {//默认选择为快递配送
                addressInfo = ai;
                setPeiSongAddressInfo();
            } else
            {//默认选择第一种配送方式
                // Fallback: the first method becomes current. For a list with codes "3","2" and no
                // saved address, index 0 (code "3") is chosen.
                Dlv dlv = deliverylist.get(0);
                if (dlv != null)
                {
                    String currentlmc = dlv.getPsfsmc();
                    String currentlbh = dlv.getPsfsbh();
                    currentdldindex = 0;
                    setChoooseDelivertypeData();
                    //自取类的配送方式（3、4、7）
                    if ("3".equals(currentlbh)
                            || "4".equals(currentlbh)
                            || ("7").equals(currentlbh))
                    {
                        if ("3".equals(currentlbh))
                        {
                            List<FlightDepartmentInfo> departmentinfolist = dlv.getYybjh();
                            if (departmentinfolist != null && !departmentinfolist.isEmpty())
                            {
                                FlightDepartmentInfo f = departmentinfolist.get(0);
                                if (f != null)
                                {
                                    // The first item is marked checked because the set…Ziqu
                                    // methods show only an item that is already checked.
                                    f.setIschecked(true);
                                    setDepartMentZiqu((ArrayList<FlightDepartmentInfo>) departmentinfolist);
                                }
                            } else
                            {
                                setDefaultZiQuOpenFailViewShow();
                            }
                        } else if ("4".equals(currentlbh))
                        {
                            List<FlightCounterInfo> counterinfolist = dlv.getJczqjh();
                            if (counterinfolist != null && !counterinfolist.isEmpty())
                            {
                                FlightCounterInfo ft = counterinfolist.get(0);
                                if (ft != null)
                                {
                                    ft.setIschecked(true);
                                    setAirPortZiqu((ArrayList<FlightCounterInfo>) counterinfolist);
                                }
                            } else
                            {
                                setDefaultZiQuOpenFailViewShow();
                            }
                        } else if (("7").equals(currentlbh))
                        {
                            List<FlightBalletAddressInfo> balletinfolist = dlv.getZcdzjh();
                            if (balletinfolist != null && !balletinfolist.isEmpty())
                            {
                                FlightBalletAddressInfo fba = balletinfolist.get(0);
                                if (fba != null)
                                {
                                    fba.setIschecked(true);
                                    setBalletZiqu((ArrayList<FlightBalletAddressInfo>) balletinfolist);
                                }
                            } else
                            {
                                setDefaultZiQuOpenFailViewShow();
                            }
                        }
                    } else
                    {
                        // Any other code shows the method row with a prompt in place of an address
                        // and reports price 0 with no delivery info. The user then taps the row to
                        // open its picker.
                        eliverytypeinfo_lineral.setClickable(true);
                        eliverytypeinfo_lineral.setVisibility(View.VISIBLE);
                        info_lineral.setVisibility(View.INVISIBLE);
                        ishaschooseaddress = true;
                        yindaojiantou_img.setVisibility(View.VISIBLE);
                        addresstype_checkbox.setChecked(true);
                        SetViewUtils.setView(addresstype, currentdld);
                        // Prompt text depends on the code; for codes other than "2" and "6" the
                        // detail view keeps whatever it held.
                        if ("2".equals(currentlbh))
                            SetViewUtils.setView(addressinfo_detail, "点击选择地址信息");
                        else if ("6".equals(currentlbh))
                            SetViewUtils.setView(addressinfo_detail, "点击选择邮寄信息");
                        commonjourneyinterface.refreshJourneyPrice(0, ishaschooseaddress, null);//把单品的价格置为空
                    }

                }
            }
        }
    }

    /**
     * 点击事件
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        // The Enter/End calls and the tracking helper wrap the handler for instrumentation; the
        // switch between them is the real click logic.
        MethodInfo.onClickEventEnter(v, CommonJourneyInfoFragment.class);
        switch (v.getId())
        {
            case R.id.open_chooseaddressinfo_areallineral:
                // The area only reopens the chooser once a method is in use; before that the
                // checkbox is the entry point.
                if (ishaschooseaddress)
                    showDeliverytypeDialog();//支持配送方式的选择
                break;
            case R.id.deliverytypeinfo_lineral:
                if (currentdlv != null)
                {
                    // Recomputes the index from currentdlv so that, when the picker returns,
                    // setChoooseDelivertypeData reloads this same entry.
                    currentdldindex = delivertyperesponse.getPsfsjh().indexOf(currentdlv);
                    goToChooseAddress(currentdlv, false);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * 根据是否公用行程单来修改 addresstype 的值。
     */
    private void refreshInitAddressType()
    {
        // Sets the label shown when no delivery is selected, chosen by ispublic, which should
        // therefore be set before onViewCreated.
        if (ispublic)
        {
            //        公用配送方式
            SetViewUtils.setView(addresstype, "公司统一配送");
        } else
        {//                                私用时的配送方式
            SetViewUtils.setView(addresstype, "无需配送行程单");
        }
    }

    /**
     * 返回配送选择的框框显示
     */
    protected void showDeliverytypeDialog()
    {
        // Without a successful reply, no dialog is shown. If the user has just checked the box
        // with nothing chosen, a toast appears and the box is unchecked.
        if (isgetdeliverytyperesponse)
        {
            //显示配送方式选择Dialog
            final CustomDialog customDialog = new CustomDialog(getActivity());
            View cabinchoosedialog = LayoutInflater.from(getActivity()).inflate(R.layout.flight_search_cabinchoose_dialog, null);
            TextView cancleview = (TextView) cabinchoosedialog.findViewById(R.id.flightsearch_cabinlist_canclebutton);
            TextView verifyview = (TextView) cabinchoosedialog.findViewById(R.id.flightsearch_cabinlist_verifybutton);
            ListView cabinlistlv = (ListView) cabinchoosedialog.findViewById(R.id.flightsearch_cabinlist_lv);
            SetViewUtils.setView((TextView) cabinchoosedialog.findViewById(R.id.dialog_titlename), "选择配送方式");
            cancleview.setVisibility(View.GONE);
            verifyview.setVisibility(View.GONE);
            //开始矫正：清除所有配送方式的选中状态
            ArrayList<Dlv> dlv = (ArrayList<Dlv>) delivertyperesponse.getPsfsjh();
            if (dlv != null && !dlv.isEmpty())
            {
                for (int i = 0; i < dlv.size(); i++)
                {
                    Dlv d = dlv.get(i);
                    if (d != null && d.isCheck())
                    {
                        d.setCheck(false);
                    }
                }
            }
            //结束矫正
            if (ishaschooseaddress)
            {
                if (currentdlv != null)
                    currentdlv.setCheck(true);
            }
            // The adapter exists only after initValue. This fallback gives the list an adapter
            // with a null list.
            if (deliveryadapter == null)
                deliveryadapter = new DeliveryTypeAdapter(getActivity(), null);
            cabinlistlv.setAdapter(deliveryadapter);
            cabinlistlv.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                @SensorsDataInstrumented
                public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                {//配送方式的选择
                    MethodInfo.onItemClickEnter(view, position, CommonJourneyInfoFragment.class);
                    // Stores the tapped position before launching, so setChoooseDelivertypeData
                    // later picks up the same entry when the result returns.
                    currentdldindex = position;
                    Dlv dlv = delivertyperesponse.getPsfsjh().get(position);
                    goToChooseAddress(dlv, true);
                    // The dialog closes before the picker returns. With no earlier choice, the
                    // dismiss listener unchecks the box, and a result handler checks it again when
                    // it applies a selection.
                    customDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                    MethodInfo.onItemClickEnd();
                }
            });
            customDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    // Covers closing by an outside touch or after a tap with nothing yet chosen,
                    // so the checkbox never stays checked without a selection.
                    if (addresstype_checkbox.isChecked() && (!ishaschooseaddress))
                    {
                        addresstype_checkbox.setChecked(false);
                    }
                }
            });
            // Both buttons are hidden above. Cancel only dismisses the dialog, and verify does
            // nothing but tracking.
            cancleview.setOnClickListener(new View.OnClickListener()
            {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v)
                {
                    MethodInfo.onClickEventEnter(v, CommonJourneyInfoFragment.class);
                    customDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            verifyview.setOnClickListener(new View.OnClickListener()
            {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v)
                {
                    MethodInfo.onClickEventEnter(v, CommonJourneyInfoFragment.class);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
            // The sheet can be closed by touching outside it, which goes through the dismiss
            // listener above.
            customDialog.setType(CustomDialog.TYPE_FULL);
            customDialog.setCanceledOnTouchOutside(true);
            customDialog.setContentView(cabinchoosedialog);
            customDialog.showDialogBottom();
        } else
        {
            if (addresstype_checkbox.isChecked() && (!ishaschooseaddress))
            {
                ToastUtils.Toast_default("配送地址暂无数据!");
                addresstype_checkbox.setChecked(false);
            }
        }
    }

    /**
     * 前往配送地址选择页面
     *
     * @param dlv             配送方法
     * @param ispushdifferent 是否是选择配送方式之后进行的跳转
     */
    private void goToChooseAddress(Dlv dlv, boolean ispushdifferent)
    {
        // Maps the entry's code to a picker activity and request code: "3", "4" and "7" pass their
        // sub-lists, "6" passes the express list and the last express address, and "2" opens the
        // address list. Any other code opens nothing.
        if ("3".equals(dlv.getPsfsbh()))
        {
            //营业部自取
            ArrayList<FlightDepartmentInfo> departmentinfolist = (ArrayList<FlightDepartmentInfo>) dlv.getYybjh();
            Intent intent3 = new Intent(getActivity(), FlightDepartmentZiquActivity.class);
            intent3.putExtra("departmentinfolist", departmentinfolist);
            intent3.putExtra("TITLE", dlv.getPsfsmc());
            startActivityForResult(intent3, REQUESTDEPARTMENTZIQU);
        } else if ("4".equals(dlv.getPsfsbh()))
        {
            //柜台自取
            Intent intent10 = new Intent(getActivity(), FlightAirportZiquActivity.class);
            ArrayList<FlightCounterInfo> counterinfolist = dlv.getJczqjh();
            intent10.putExtra("counterinfolist", counterinfolist);
            intent10.putExtra("TITLE", dlv.getPsfsmc());
            startActivityForResult(intent10, REQUESTAIRPORTZIQU);
        } else if ("6".equals(dlv.getPsfsbh()))
        {
            //邮寄
            Intent intent4 = new Intent(getActivity(), AddressInfoActivity.class);
            ArrayList<FlightExpressInfo> expresstypelist = (ArrayList<FlightExpressInfo>) dlv.getKdfsjh();
            intent4.putExtra("addressinfo", expressaddressInfo);
            intent4.putExtra("TITLE", dlv.getPsfsmc());
            intent4.putExtra("expresslist", expresstypelist);
            // FLAG tells the address screen whether an earlier address is being passed: 2 when
            // none has been returned yet, 3 after one has.
            if (expressaddressInfo == null)
            {
                intent4.putExtra("FLAG", 2);
            } else
            {
                intent4.putExtra("FLAG", 3);
            }
            startActivityForResult(intent4, REQUESTEXPRESS);
        } else if (("7").equals(dlv.getPsfsbh()))
        {
            ArrayList<FlightBalletAddressInfo> balletinfolist = dlv.getZcdzjh();
            Intent intentballet = new Intent(getActivity(), FlightBalletAddressActivity.class);
            intentballet.putExtra("balletinfolist", balletinfolist);
            intentballet.putExtra("TITLE", dlv.getPsfsmc());
            startActivityForResult(intentballet, REQUESTBALLET);
        } else if (("2").equals(dlv.getPsfsbh()))
        {
            Intent intent2 = new Intent(getActivity(), AddressInfoListActivity.class);
            // 传递一个标志参数，为配送地址和收货地址打开本地址列表页做一个区分
            intent2.putExtra("addresstype", 0);// 配送地址
            intent2.putExtra("currentaddressinfo", addressInfo);

            intent2.putExtra("TITLE", dlv.getPsfsmc());
            startActivityForResult(intent2, LOCALADDRESS);
        }
    }

    /**
     * 设置配送地址选择时的信息
     */
    private void setPeiSongAddressInfo()
    {
        // The flag is set before setChecked(true), so the checkbox listener sees a choice and
        // opens nothing.
        eliverytypeinfo_lineral.setVisibility(View.VISIBLE);
        eliverytypeinfo_lineral.setClickable(true);
        info_lineral.setVisibility(View.VISIBLE);
        detailcontent.setVisibility(View.GONE);
        yindaojiantou_img.setVisibility(View.VISIBLE);
        ishaschooseaddress = true;
        // Views are filled only for a non-null address. With a price of 10.0 the label reads "¥"
        // plus formatPrice(10.0).
        if (addressInfo != null)
        {
            SetViewUtils.setView(addressinfo_detail, addressInfo.getAdd());
            SetViewUtils.setView(addressinfo_name, addressInfo.getNm());
            SetViewUtils.setView(addressinfo_number, addressInfo.getTel());
            SetViewUtils.setView(journeyprice_tv, "¥" + FormatUtils.formatPrice(currentJourneyPrice));
        }
        addresstype_checkbox.setChecked(true);
        // Only the "B2G" travel type shows the method name and records the method code. Other
        // types blank the label and leave deliveryType as cleanData left it.
        if ("B2G".equals(VeApplication.getAppTravelType()))
        {
            SetViewUtils.setView(addresstype, currentdld);
            deliveryInfo.setDeliveryType(currentdlv.getPsfsbh());

        } else
        {
            SetViewUtils.setView(addresstype, "");
        }
        deliveryInfo.setRecipPhone(addressInfo.getTel());
        deliveryInfo.setRecipient(addressInfo.getNm());
        deliveryInfo.setPost(addressInfo.getPcd());
        deliveryInfo.setDeliveryAddress(addressInfo.getAdd());
        // postPrice is built by string concatenation, not by formatPrice. So 10.0 becomes "10.0",
        // while the shown price uses the formatted value.
        deliveryInfo.setPostPrice("" + currentJourneyPrice);
        // Unlike the pick-up paths, this reports the real price of the current method to the host.
        commonjourneyinterface.refreshJourneyPrice(currentJourneyPrice, ishaschooseaddress, deliveryInfo);
    }

    /**
     * 设置营业部自取选择时的信息，并更改最终结果类：deliveryInfo
     *
     * @param departmentids 营业部列表
     */
    private void setDepartMentZiqu(ArrayList<FlightDepartmentInfo> departmentids)
    {
        // Shows the first checked office and reports price 0. If no item is checked, the view is
        // switched but the host is not called.
        setAllZiquViewShow();
        for (int i = 0; i < departmentids.size(); i++)
        {
            FlightDepartmentInfo d = departmentids.get(i);
            if (d.isIschecked())
            {
                SetViewUtils.setView(addresstype, currentdlv.getPsfsmc());
                SetViewUtils.setView(addressinfo_detail, d.getBmdz());
                SetViewUtils.setView(detailcontent, d.getFwsm());
                deliveryInfo.setDeliveryType(currentdlv.getPsfsbh());
                deliveryInfo.setRcptAddress(d.getBmdz());
                deliveryInfo.setDeliveryDept(d.getBmbh());

                // Unlike the counter and address pick-ups, postPrice is not set here, so it keeps
                // the value left by cleanData.
                commonjourneyinterface.refreshJourneyPrice(0, ishaschooseaddress, deliveryInfo);//把单品的价格置为空
                break;
            }
        }
    }

    /**
     * 设置机场柜台自取选择时的信息，并更改最终结果类：deliveryInfo
     *
     * @param counterids 柜台列表
     */
    private void setAirPortZiqu(ArrayList<FlightCounterInfo> counterids)
    {
        // Same pattern as the office pick-up, but null items are skipped and postPrice is recorded
        // as "0".
        setAllZiquViewShow();
        for (int i = 0; i < counterids.size(); i++)
        {
            FlightCounterInfo fs = counterids.get(i);
            if (fs != null && fs.isIschecked())
            {
                SetViewUtils.setView(addresstype, currentdlv.getPsfsmc());
                SetViewUtils.setView(addressinfo_detail, fs.getGtdz());
                SetViewUtils.setView(detailcontent, fs.getFwsj());
                deliveryInfo.setDeliveryType(currentdlv.getPsfsbh());
                deliveryInfo.setRcptAddress(fs.getGtdz());
                deliveryInfo.setDeliveryDept(fs.getBmbh());
                deliveryInfo.setPostPrice("0");
                commonjourneyinterface.refreshJourneyPrice(0, ishaschooseaddress, deliveryInfo);

                break;
            }
        }
    }

    /**
     * Shared pick-up layout: the contact block is hidden and the service text shown. The flag is
     * set before the checkbox is checked so the listener opens nothing.
     */
    private void setAllZiquViewShow()
    {
        eliverytypeinfo_lineral.setClickable(true);
        eliverytypeinfo_lineral.setVisibility(View.VISIBLE);
        info_lineral.setVisibility(View.GONE);
        detailcontent.setVisibility(View.VISIBLE);
        ishaschooseaddress = true;
        yindaojiantou_img.setVisibility(View.VISIBLE);
        addresstype_checkbox.setChecked(true);
    }

    /**
     * 设置自取地址选择时的信息，并更改最终结果类：deliveryInfo
     *
     * @param balletids 自取地址列表
     */
    private void setBalletZiqu(ArrayList<FlightBalletAddressInfo> balletids)
    {
        // The pick-up address fills both the detail and the content views, since no separate
        // service text is used here.
        setAllZiquViewShow();
        for (int i = 0; i < balletids.size(); i++)
        {
            FlightBalletAddressInfo f = balletids.get(i);
            if (f != null && f.isIschecked())
            {
                SetViewUtils.setView(addresstype, currentdlv.getPsfsmc());
                SetViewUtils.setView(addressinfo_detail, f.getZqdz());
                SetViewUtils.setView(detailcontent, f.getZqdz());
                deliveryInfo.setDeliveryType(currentdlv.getPsfsbh());
                deliveryInfo.setRcptAddress(f.getZqdz());
                deliveryInfo.setDeliveryDept(f.getBmbh());
                deliveryInfo.setPostPrice("0");
                commonjourneyinterface.refreshJourneyPrice(0, ishaschooseaddress, deliveryInfo);
                break;
            }
        }
    }

    /**
     * Shown when a pick-up method has no items. A method named X gives the label X and the detail
     * "暂无X信息", and a null name gives "暂无信息". The host is not notified.
     */
    private void setDefaultZiQuOpenFailViewShow()
    {
        setAllZiquViewShow();
        if (currentdlv != null)
        {
            String[] ss = {"", "", ""};
            String currentlmc = (currentdlv.getPsfsmc() == null) ? "" :
                    currentdlv.getPsfsmc();
            String noInfoText = "暂无" + currentlmc + "信息";
            ss[0] = currentlmc;
            ss[1] = noInfoText;
            ss[2] = "";
            SetViewUtils.setView(addresstype, ss[0]);
            SetViewUtils.setView(addressinfo_detail, ss[1]);
            SetViewUtils.setView(detailcontent, ss[2]);
        }
    }


    /**
     * Replaces the callback set by the constructor; every later refresh goes to the new one.
     */
    public void setInterface(CommonJourneyInterface commonjourneyinterface)
    {
        this.commonjourneyinterface = commonjourneyinterface;

    }

    public boolean isopenaddress()
    {
        return isopenaddress;
    }

    /**
     * Read only in initValue, so it must be set before the delivery reply arrives.
     */
    public void setIsopenaddress(boolean isopenaddress)
    {
        this.isopenaddress = isopenaddress;
    }

    public boolean ispublic()
    {
        return ispublic;
    }

    /**
     * Read by refreshInitAddressType, both on view creation and each time the checkbox is
     * unchecked.
     */
    public void setIspublic(boolean ispublic)
    {
        this.ispublic = ispublic;
    }


    public boolean isuselocaladdressdata()
    {
        return isuselocaladdressdata;
    }

    /**
     * Read in onViewCreated to decide whether to fetch from the server, and in the checkbox
     * listener to choose between the dialog and the address list.
     */
    public void setIsuselocaladdressdata(boolean isuselocaladdressdata)
    {
        this.isuselocaladdressdata = isuselocaladdressdata;
    }
}
