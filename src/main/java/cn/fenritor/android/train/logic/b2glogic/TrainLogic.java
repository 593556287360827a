/*
 * Static helpers for the train booking screens. They cover label and text formatting, prompt
 * dialogs built on CustomDialog, and network calls. Each request method builds a request object,
 * serialises it with toXML, and hands it to ProgressDialog.startNetWork through RequestForJson.
 * Its success callback parses the JSON reply and either builds a dialog or pushes values into
 * whichever activity was passed as the context. The class keeps no instance state. It reads shared
 * data from CacheTrainB2GData, CacheTrainCityCompose and SharedPreferencesUtils, and exposes two
 * public label arrays. The remaining methods check objects by reflection, sum insurance prices,
 * compare times and group stations by city.
 */
package cn.fenritor.android.train.logic.b2glogic;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.entity.ForceOrGivenInsuranceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ParaComp;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.TrainCity;
import cn.fenritor.android.commonly.utils.DateUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.SortUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.train.activity.TrainEndorseCheckActivity;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;
import cn.fenritor.android.train.adapter.b2gadapter.TrainStopInfoAdapter;
import cn.fenritor.android.train.entity.b2bentity.AgainStanderdTrainTicket;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainCreatOrderInsuranceInfo;
import cn.fenritor.android.train.entity.b2bentity.ViolateInfo;
import cn.fenritor.android.train.prot.b2gprot.DialogInterface;
import cn.fenritor.android.train.request.AgainStanderdTrainTicketRequest;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.android.train.request.b2grequest.GetPassStationRequestB2G;
import cn.fenritor.android.train.response.GetPassStationResponse;
import cn.fenritor.android.train.response.MatchTrainBxResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.baidu.mapapi.BMapManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Every member is static, so the class is never instantiated. The lint suppression covers the
 * repeated findViewById calls in the dialog builders below.
 */
@SuppressLint("CutPasteId")
public class TrainLogic {

    /**
     * 根据证件类型反转字符串
     */
    public static String getFlightCertType(String zjlx) {
        // The code is upper-cased first, so "ni", "pp" and "tn" match as well. For example, "pp"
        // becomes "PP" and maps to 护照.
        if (StringUtils.isNotBlank(zjlx)) {
            zjlx = zjlx.toUpperCase();
            if ("1".equals(zjlx) || "NI".equals(zjlx)) {
                return "身份证";
            } else if ("PP".equals(zjlx)) {
                return "护照";
            } else if ("TN".equals(zjlx)) {
                return "其他";
            }
        }
        // A blank code, or any code other than 1, NI, PP or TN, yields an empty label rather than
        // null.
        return "";
    }

    /**
     * spinner 控件赋值
     */
    public static ArrayAdapter<String> get_spinner_adatper(Activity context, String[] data) {
        // Delegates with R.layout.spinner_text as the closed-state item layout.
        return get_spinner_adatper(context, data, R.layout.spinner_text);
    }

    /**
     * spinner 控件赋值
     * 自定义样式
     */
    public static ArrayAdapter<String> get_spinner_adatper(Activity context,
                                                           String[] data, int spinner_layoutid) {
        ArrayAdapter<String> roomSpinnerAdatper = new ArrayAdapter<String>(
                context, spinner_layoutid, data);
        // Only the closed spinner uses the caller's layout. The open list always uses the
        // platform's simple dropdown item layout.
        roomSpinnerAdatper.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return roomSpinnerAdatper;
    }

    /**
     * Returns the configured booking window as a string, one less than the stored value. It starts
     * from a default of "30".
     */
    public static String getYdrq() {
        String d = "30";
        // Reads the cached ParaComp list stored under CACHE_LOGIN_INFO. A null or empty list
        // leaves the default in place.
        List<ParaComp> parks = SharedPreferencesUtils.getObject("CACHE_LOGIN_INFO", null);
        if (parks != null && !parks.isEmpty()) {
            for (int i = 0; i < parks.size(); i++) {
                // Entries whose getCsbh equals "1001" supply the value. If several entries match,
                // the last one in the list wins, and a blank getCsz1 resets the value to "30".
                if ("1001".equals(parks.get(i).getCsbh())) {
                    if (StringUtils.isNotBlank(parks.get(i).getCsz1())) {
                        d = parks.get(i).getCsz1();
                    } else {
                        d = "30";
                    }
                }
            }
        }
        try {
            // Subtracts one, so "30" becomes "29" and "15" becomes "14". A non-numeric value fails
            // to parse, and the exception is only printed, so the raw string is returned
            // unchanged.
            d = String.valueOf(Integer.parseInt(d) - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * Fetches the stops for one train and shows them in a dialog. The start and end stations are
     * highlighted through the adapter. The date is sent as the departure date of the request.
     */
    public static void stopInfostoprequest(final Context context, String hintPhone, TrainCcdx trainCcdxs, String sctzrq) {
        GetPassStationRequestB2G request = new GetPassStationRequestB2G();
        request.setCch(trainCcdxs.getCch());//车次
        request.setLch(trainCcdxs.getLch());//列车号
        request.setSfsj(sctzrq);//预定日期
        request.setSfzd(trainCcdxs.getCfzd());//起点站点
        request.setZdzd(trainCcdxs.getDdzd());//终点站点
        // The network call runs behind a progress dialog. The success callback below runs only
        // after the JSON reply arrives.
        new ProgressDialog(context, true).startNetWork(new RequestForJson(hintPhone).TRAIN_B2C_getPassStation(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String response) {
                        GetPassStationResponse passStationresponse = PraseUtils.parseJson(response, GetPassStationResponse.class);
                        // When the reply is not a success, only its getRtp message is toasted and
                        // no dialog appears.
                        if (passStationresponse.isSuccess()) {
                            View view = LayoutInflater.from(context).inflate(R.layout.act_stop_info, null);
                            ListView lv_stop = (ListView) view.findViewById(R.id.lv_train_stop_info);//展示经停信息的列表
                            ImageView fiv = view.findViewById(R.id.ivfinsn);//关闭按钮
                            // With a missing or empty stop list, the list view gets no adapter,
                            // but the dialog is still shown, empty.
                            if (passStationresponse != null && passStationresponse.getJtjh() != null && !passStationresponse.getJtjh().isEmpty()) {
                                TrainStopInfoAdapter adapter = new TrainStopInfoAdapter(context, passStationresponse.getJtjh());
                                //获取车次信息的出发位置和到达的位置
                                for (int j = 0; j < passStationresponse.getJtjh().size(); j++) {
                                    // Stops are matched by exact station name against getCfzw and
                                    // getDdzw. If a name repeats, the last matching index is the
                                    // one kept.
                                    if (trainCcdxs.getCfzw().equals(passStationresponse.getJtjh().get(j).getZdmc())) {
                                        adapter.setStart(j);
                                    }
                                    if (trainCcdxs.getDdzw().equals(passStationresponse.getJtjh().get(j).getZdmc())) {
                                        adapter.setEnd(j);
                                    }
                                }
                                lv_stop.setAdapter(adapter);
                            }
                            final CustomDialog customDialog = new CustomDialog(context);
                            customDialog.setTitle("经停信息");
                            customDialog.setContentView(view);
                            // Sets the dialog window height to two thirds of the screen height.
                            // For a 1920-pixel screen, that is 1280 pixels.
                            customDialog.getWindow().getAttributes().height = ScreenUtils.getScreenHeight(BMapManager.getContext()) * 2 / 3;
                            customDialog.show();
                            // The close icon sits inside the inflated view, so its listener can
                            // only be attached once customDialog exists.
                            fiv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customDialog.dismiss();
                                }
                            });
                        } else {
                            // A server-side failure is reported with the reply's own message.
                            ToastUtils.Toast_default(passStationresponse.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String content, ProgressDialog progressDialog) {
                        // A transport failure toasts the content text supplied by ProgressDialog.
                        ToastUtils.Toast_default(content);
                    }
                });
    }


    /**
     * 按乘车人重新匹配差旅标准
     */
    public static void requestNet(Context context, List<Contact> contacts, String ywcs,
                                  String time, ProgressDialog.HpptRequestCallBackImpl listener) {
        // A null or empty contact list sends no request, so the listener is never called.
        if (contacts != null && !contacts.isEmpty()) {
            // All entries share the train currently held in CacheTrainB2GData, so that train must
            // be set before this runs.
            TrainCcdx cc = CacheTrainB2GData.getInstance().getTrainCcdx();
            AgainStanderdTrainTicketRequest request = new AgainStanderdTrainTicketRequest();
            ArrayList<AgainStanderdTrainTicket> cxrjh = new ArrayList<AgainStanderdTrainTicket>();
            for (int i = 0; i < contacts.size(); i++) {
                AgainStanderdTrainTicket temp = new AgainStanderdTrainTicket();
                // The getErk value is attached only when ywcs is "1" and the contact has a
                // non-blank value. Otherwise setCxrzj is left untouched.
                if ("1".equals(ywcs) && StringUtils.isNotBlank(contacts.get(i).getErk())) {
                    temp.setCxrzj(contacts.get(i).getErk());
                }
                temp.setCc(cc.getCch());
                // The time argument is written into setZwbm, not into a time field. The departure
                // time comes from the cached train.
                temp.setZwbm(time);
                temp.setCfsj(cc.getCfsj());
                // A blank employee id is sent as an empty string instead of null.
                temp.setCxrid(StringUtils.isNotBlank(contacts.get(i).getEmpId()) ? contacts.get(i).getEmpId() : "");
                cxrjh.add(temp);
            }
            request.setCxrjh(cxrjh);
            request.setYwcs(ywcs);
            // The caller's listener receives the raw response, and this method does no parsing.
            new ProgressDialog(context).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                    .againStanderdTrainTicket(request.toXML()), listener);
        }
    }

    /**
     * 弹出提示框
     */
    public static void TextDialog(Context context, String Title, String Message, DialogInterface listener) {
        // Passes an empty right-button label. Which text CustomDialog shows for that depends on
        // setRightButton.
        TextDialog(context, Title, Message, "", listener);
    }

    /**
     * 弹出提示框
     */
    public static void TextDialog(Context context, String Title, String Message, String finsh, DialogInterface listener) {
        final CustomDialog builder = new CustomDialog(context);
        // An empty title falls back to 提示, and an empty message falls back to 确定？.
        builder.setTitle(StringUtils.isEmpty(Title) ? "提示" : Title);
        builder.setMessage(StringUtils.isEmpty(Message) ? "确定？" : Message);
        builder.setRightButton(finsh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, so it still executes while the dialog is
                // showing. A null listener makes the button a plain close.
                if (listener != null) {
                    listener.execute();
                }
                builder.dismiss();
            }
        });
        // The left button only closes the dialog and never calls the listener.
        builder.setLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.showDialog();
    }

    /**
     * Shows a travel-rule violation prompt listing getWbsxsm. The confirm button's label and the
     * presence of a cancel button depend on getGkfs and the booking mode.
     */
    public static void travleViolationPromotDialog(Context context, String Title, ViolateInfo info, boolean isDg, DialogInterface listener) {
        final CustomDialog builder = new CustomDialog(context);
        builder.setTitle(StringUtils.isEmpty(Title) ? "提示" : Title);
        builder.setMessage("违背事项:\n" + info.getWbsxsm());
        // Label precedence is as follows. A getGkfs of "2" gives 确定. Otherwise an endorse in
        // progress gives 改期. Otherwise isDg gives 预订 or 代购, depending on
        // TrainBookLogic.isShowOrder. Otherwise the label is 抢票.
        builder.setRightButton("2".equals(info.getGkfs()) ? "确定" : CacheTrainB2GData.getInstance().isEndorse() ? "改期": isDg ? (TrainBookLogic.isShowOrder() ? "预订" : "代购") : "抢票", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.execute();
                }
                builder.dismiss();
            }
        });
        // When getGkfs is "2", no left button is added, so the confirm button is the only button.
        if (!"2".equals(info.getGkfs())) {
            builder.setLeftButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
        }
        builder.setCancelable(true);
        builder.showDialog();
    }

    /**
     * A notice-only variant with no listener: the single button just closes the dialog.
     */
    public static void travleViolationPromotDialog(Context context, String Title, String Message) {
        final CustomDialog builder = new CustomDialog(context);
        builder.setTitle(StringUtils.isEmpty(Title) ? "提示" : Title);
        builder.setMessage(StringUtils.isEmpty(Message) ? "确定？" : Message);
        builder.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.showDialog();
    }

    /**
     * 弹出提示框
     */
    public static void TextTipDialog(Context context, String Title, String Message) {
        // Passes a null listener, so the button only dismisses.
        TextTipDialog(context, Title, Message, "",null);
    }

    /**
     * 弹出提示框
     */
    public static void TextTipDialog(Context context, String Title, String Message, String finsh,DialogInterface listener) {
        final CustomDialog builder = new CustomDialog(context);
        builder.setTitle(StringUtils.isEmpty(Title) ? "提示" : Title);
        // Unlike TextDialog, this calls the two-argument setMessage with true, and it adds no left
        // button.
        builder.setMessage(StringUtils.isEmpty(Message) ? "确定？" : Message, true);
        builder.setRightButton(finsh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.execute();
                }
                builder.dismiss();
            }
        });
        builder.setCancelable(true);
        builder.showDialog();
    }


    /**
     * 只有确定的提示框
     */
    public static void TextOnlySureDialog(Context context, String Title, String Message, DialogInterface listener) {
        final CustomDialog builder = new CustomDialog(context);
        builder.setTitle(StringUtils.isEmpty(Title) ? "提示" : Title);
        // The only dialog here that centres its content through setGravity.
        builder.setGravity(Gravity.CENTER);
        builder.setMessage(StringUtils.isEmpty(Message) ? "确定？" : Message);
        builder.setRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.execute();
                }
                builder.dismiss();
            }
        });
        // Marked not cancelable, so the single confirm button is the only way out, and it always
        // runs the listener when one is given.
        builder.setCancelable(false);
        builder.showDialog();
    }

    /**
     * Shows how many days later the train arrives, taken from yxts.
     */
    public static void refreshYxts(TextView customTrainNoView, String yxts) {
        try {
            // A non-numeric yxts throws here. The catch only prints the error, so the view keeps
            // its previous text and visibility.
            int c = Integer.parseInt(yxts);
            if (c > 0) {
                SetViewUtils.setVisible(customTrainNoView, true);
                // For example, 1 shows "+1", 2 shows "+2", and 3 shows "N3".
                switch (c) {
                    case 1:
                        SetViewUtils.setView(customTrainNoView, "+1");
                        break;
                    case 2:
                        SetViewUtils.setView(customTrainNoView, "+2");
                        break;

                    default:
                        SetViewUtils.setView(customTrainNoView, "N" + c);
                        break;
                }
            } else {
                // Zero or a negative count hides the view.
                SetViewUtils.setVisible(customTrainNoView, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests fees and insurance for the order, then writes the result into the calling activity.
     * Which activity method runs is chosen from the runtime type of the context.
     */
    public static void matchTrainBxRequest(final Context context,
                                           MatchTrainBxRequest request) {
        new ProgressDialog(context, true, true).startNetWork(
                new RequestForJson(VeApplication.getAppTravelType()).TRAIN_B2C_matchTrainBx(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        MatchTrainBxResponse response = PraseUtils.parseJson(result, MatchTrainBxResponse.class);
                        // A reply that is not a success is ignored with no message.
                        if (response.isSuccess()) {
                            // Contexts that are none of the three activity types below receive
                            // nothing.
                            if (context instanceof TrainWriteOrderActivity ) {
                                // An empty fee list is treated like a missing one. A
                                // service fee of zero or less is shown as blank.
                                if (response.getFyjh() != null && !response.getFyjh().isEmpty() && response.getFyjh().get(0) != null) {
                                    // Only the first fee entry is read. For example, 5.0 is shown
                                    // as "5.0", while 0.0 becomes an empty string.
                                    double fwf = response.getFyjh().get(0).getFwf();
                                    ((TrainWriteOrderActivity) context).setFwf(fwf > 0 ? String.valueOf(fwf) : "");
                                } else {
                                    ((TrainWriteOrderActivity) context).setFwf("");
                                }
                                // A forced insurance entry is pushed only when getBdbx is "1" and
                                // getBxid is non-blank.
                                if("1".equals(response.getBdbx()) && StringUtils.isNotBlank(response.getBxid())){
                                    ArrayList<ForceOrGivenInsuranceInfo> forceInsuranceInfos = new ArrayList<ForceOrGivenInsuranceInfo>();
                                    ForceOrGivenInsuranceInfo info = new ForceOrGivenInsuranceInfo();
                                    info.setBxlx(response.getBxid());
                                    // Type 1 marks the entry as forced, and formatInsuranceInfo
                                    // below treats only type 2 differently.
                                    info.setType(1);
                                    // getBxfs must hold an integer string for this parse to
                                    // succeed.
                                    info.setForceinsurancecount(Integer.parseInt(response.getBxfs()));
                                    forceInsuranceInfos.add(info);
                                    ((TrainWriteOrderActivity) context).insuranceFragment.refreshForceOrGivenInsuranceInfos(forceInsuranceInfos);
                                }
                            } else if (context instanceof TrainReturnAndEndorseActivity) {
                               // The return/endorse screen is updated only when a non-empty fee
                               // list exists. The endorse-check screen below receives getFyjh as
                               // it is, even when it is null or empty.
                               if(response.getFyjh() != null && !response.getFyjh().isEmpty()){
                                   ((TrainReturnAndEndorseActivity) context).setBottomPriceInfoAttribute(response);
                               }
                            } else if (context instanceof TrainEndorseCheckActivity) {
                                ((TrainEndorseCheckActivity) context).setBottomPriceInfoAttribute(response.getFyjh());
                            }
                        }
                        return null;
                    }

                    // Transport failures are dropped silently, so the fields set above keep their
                    // earlier values.
                    @Override
                    public void onFailure(HttpException error, String content, ProgressDialog progressDialog) {
                    }
                });
    }

    /**
     * 遍历obj的所有属性和属性值，判断返回结果
     *
     * @param obj
     * @return 属性值都为空则返回true，反之false
     */
    public static boolean checkFieldValueNull(Object obj) {
        //结果集
        Boolean flag = true;
        // A null object counts as all-empty and returns true.
        if (obj == null) {
            return flag;
        }

        // Only fields and methods declared directly on this class are examined, so inherited
        // fields are never checked.
        Class<?> cls = obj.getClass();
        //获取obj类中的所有方法
        Method[] methods = cls.getDeclaredMethods();
        //获取obj类中的所有属性
        Field[] fields = cls.getDeclaredFields();
        //遍历所有属性
        for (Field field : fields) {
            //获取属性的名字
            String name = field.getName();
            //将属性的首字符大写，方便构造get，set方法
            String getMeth = parGetName(name);
            // The declared-method list only decides whether a getter exists. The call itself goes
            // through getMethod, which finds only public methods, so a non-public getter throws
            // and the field is skipped.
            Method met;
            //如果没有该get方法，则跳到下一个属性的判断
            if (!checkGetMet(methods, getMeth)) {
                continue;
            }
            try {
                //获取该方法
                met = cls.getMethod(getMeth);
                //获取该方法中该属性的值
                Object val = met.invoke(obj);

                //判断是否为空
                if (val != null) {
                    // A non-null value that is not the empty string ends the scan with false. A 0
                    // or false counts as filled, because only null and "" count as empty.
                    if (!"".equals(val)) {
                        flag = false;
                        break;
                    }
                }
            } catch (Exception e) {
                // Any reflection failure simply skips the field and does not change the result.
                continue;
            }
        }
        return flag;
    }

    /**
     * 将属性的首字符大写，方便构造get，set方法
     *
     * @param fieldName
     * @return 首字符大写 StringString
     */
    public static String parGetName(String fieldName) {
        StringBuilder sb = new StringBuilder();
        // A null or empty name returns null instead of a getter name.
        if (null == fieldName || "".equals(fieldName)) {
            return null;
        }
        int startIndex = 0;
        // One leading underscore is skipped, so "_name" becomes "getName" and "cch" becomes
        // "getCch".
        if (fieldName.charAt(0) == '_')
            startIndex = 1;
        return sb.append("get").append(fieldName.substring(startIndex, startIndex + 1).toUpperCase())
                .append(fieldName.substring(startIndex + 1)).toString();
    }

    /**
     * 判断对应的get方法名字是否在methods数组中
     *
     * @param methods
     * @param getMeth
     */
    public static boolean checkGetMet(Method[] methods, String getMeth) {
        // Compares names only, so overloads with parameters also count as a match.
        for (Method met : methods) {
            if (getMeth.equals(met.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Formats a duration given in minutes as hours and minutes.
     */
    public static String getUseTime(String tbsj) {
        String tb = StringUtils.isBlank(tbsj) ? "0" : tbsj;
        // A blank value is treated as 0. A non-numeric value throws NumberFormatException to the
        // caller.
        int t = Integer.parseInt(tb);
        if (t > 0) {
            // For example, 135 gives 135/60 = 2 and 135%60 = 15, so the result is "2时15分". Zero or
            // less returns an empty string.
            return t / 60 + "时" + t % 60 + "分";
        }
        return "";
    }

    /**
     * Converts the chosen insurance types into the order's insurance entries, one entry per input
     * item in the same order. A null input gives an empty list.
     */
    public static ArrayList<TrainCreatOrderInsuranceInfo> formatInsuranceInfo(ArrayList<CommonInsuranceTypeInfo> insurancetypeinfos) {
        ArrayList<TrainCreatOrderInsuranceInfo> formatInsuranceTypeInfos = new ArrayList<>();
        if (insurancetypeinfos != null) {
            for (int i = 0; i < insurancetypeinfos.size(); i++) {
                TrainCreatOrderInsuranceInfo formatInsuranceTypeInfo = new TrainCreatOrderInsuranceInfo();
                formatInsuranceTypeInfo.setBxlx(insurancetypeinfos.get(i).getBxbh());
                formatInsuranceTypeInfo.setBxfs(String.valueOf(insurancetypeinfos.get(i).getInsurancechooseCount()));
                // Only type 2 is sent with setSfzsbx "1". Every other type, including forced type
                // 1, is sent as "0".
                if (2 == insurancetypeinfos.get(i).getType()) {
                    formatInsuranceTypeInfo.setSfzsbx("1");
                } else {
                    formatInsuranceTypeInfo.setSfzsbx("0");
                }
                formatInsuranceTypeInfos.add(formatInsuranceTypeInfo);
            }
        }
        return formatInsuranceTypeInfos;
    }

    /**
     * Adds up price times chosen count for each item. For example, "20" with count 2 plus "10"
     * with count 1 gives 50.0.
     */
    public static double getInsurancePrice(ArrayList<CommonInsuranceTypeInfo> insurancetypeinfos) {
        double price = 0d;
        if (insurancetypeinfos != null) {
            for (CommonInsuranceTypeInfo insuranceTypeInfo : insurancetypeinfos) {
                // A getBxjg that is not a number throws NumberFormatException out of this method.
                price += (Double.parseDouble(insuranceTypeInfo.getBxjg()) * insuranceTypeInfo.getInsurancechooseCount());
            }
        }
        return price;
    }

    /**
     * Returns true when the hour gap that VeDate computes between the given date and time and the
     * current moment is zero or more and below the hour limit.
     */
    public static boolean isContainHour(Context context, double hour, String date, String time) {
        if (StringUtils.isNotBlank(date) && StringUtils.isNotBlank(time)) {
            try {
                //相差小时是否小于限制小时数
                double daytime = Double.parseDouble(VeDate.getTwoDayTypeHour(date + " " + time + ":00", VeDate.getStringDate()));
                if (daytime >= 0 && hour > daytime) {
                    return true;
                }
            } catch (Exception e) {
                // A parse failure is only printed, and the method falls through to false.
                e.printStackTrace();
            }
        }
        return false;
    }

    public static String getDate(String time) {
        if (StringUtils.isNotBlank(time)) {
            // Joins the date, the weekday text from DateUtils, and the day text from VeDate,
            // separated by spaces.
            return time + " " + DateUtils.getWeekz(time) + " " + VeDate.getDay(time);
        } else {
            return "";
        }
    }

    /**
     * These public arrays are mutable and shared by every caller. Their labels are looked up by
     * index.
     */
    public static String[] orderTypeValueItems = new String[]{"机票", "火车票", "酒店", "值机订单", "航班动态", "签证", "旅游", "门票"};
    public static String[] trainPassagerValueItems = new String[]{"成人票", "儿童票", "残军票"};

    /**
     * Groups the station codes from a comma-separated list by their city name. Within each city,
     * stations whose own name contains the city name come first.
     */
    public static Map<String, List<CityContent>> formatCity(String city) {
        if(StringUtils.isBlank(city)){
            // A blank input returns null, not an empty map.
            return  null;
        }
        Map<String, List<CityContent>> map = new HashMap<>();
        ArrayList<TrainCity> cityDbList = new ArrayList<>();
        String[] citycodes = city.split(",");
        for (int i = 0; i < citycodes.length; i++) {
            // Codes not found in CacheTrainCityCompose are dropped without notice.
            TrainCity temp = CacheTrainCityCompose.getInstance().getTrainCity(citycodes[i]);
            if (temp != null) {
                cityDbList.add(temp);
            }
        }
        for (TrainCity data : cityDbList) {
            if (StringUtils.isNotBlank(data.getCityName())) {
                List<CityContent> list = map.get(data.getCityName());
                if (list == null) {
                    list = new ArrayList<>();
                    list.add(getCityContent(data));
                } else {
                    list.add(getCityContent(data));
                }
                // The list is re-sorted after each insert, so every city's list is in SortUtils
                // order before the reordering pass below.
                SortUtils.quickSortByList(list, 0, list.size() - 1);
                map.put(data.getCityName(), list);
            }
        }


        for (String singleCity : map.keySet()) {
            List<CityContent> cityContents = new ArrayList<>();
            for (int i = 0; i < map.get(singleCity).size(); i++) {
                List<CityContent> temp = map.get(singleCity);
                CityContent city1 = temp.get(i);
                // For example, in city 上海 with [上海虹桥, 松江, 上海南], the first and third names are
                // pulled out in order.
                if (city1.getCityName().contains(singleCity)) {
                    temp.remove(city1);
                    cityContents.add(city1);
                    // Removing the item shifts the later items left, so the index steps back to
                    // avoid skipping the next station.
                    i--;
                }
            }
            List<CityContent> temp1 = map.get(singleCity);
            // The pulled stations go back in at the front in their sorted order, giving [上海虹桥,
            // 上海南, 松江]. Re-putting an existing key does not change the key set being iterated.
            temp1.addAll(0, cityContents);
            map.put(singleCity, temp1);
            cityContents.clear();
        }


        return map;
    }

    public static CityContent getCityContent(TrainCity data) {
        CityContent cityContent = new CityContent();
        // A null station yields an empty CityContent rather than null.
        if (data != null) {
            cityContent.setCityName(data.getTrainName());
            cityContent.setCityCode(data.getTrainCode());
            cityContent.setCityEName(data.getTraineName());
            cityContent.setProvinceName(data.getProvincename());
        }
        return cityContent;
    }

    /**
     * Shows a progress-style overlay with a spinning image and partly coloured text. The dialog is
     * returned so the caller can dismiss it when its work ends.
     */
    public static CustomDialog showCompareDialog(Context context, String result) {
        final CustomDialog customDialog = new CustomDialog(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.compare_dialog, null);
        TextView tv = (TextView) contentView.findViewById(R.id.compare_dialo_tv);
        ImageView img = (ImageView) contentView.findViewById(R.id.pb_compare_dialog);
        ImageView delete = (ImageView) contentView.findViewById(R.id.delete_compare_dialog);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });

        customDialog.setCustomView(contentView);
        // Back presses and outside touches are both disabled, so the dialog closes only through
        // the delete icon or the caller's own dismiss.
        customDialog.setCancelable(false);
        customDialog.setTitleGone();
        customDialog.setRootViewBg(context.getResources().getColor(R.color.transparent));
        customDialog.setCanceledOnTouchOutside(false);
        // The image turns one full circle every 2000 ms at constant speed and repeats
        // indefinitely.
        ObjectAnimator animator = ObjectAnimator.ofFloat(img, "rotation", 0f, 360f);
        animator.setRepeatCount(Animation.INFINITE);
        animator.setInterpolator(new LinearInterpolator());//匀速
        animator.setDuration(2000);
        animator.start();
        SpannableString spanResult = new SpannableString(result);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context
                .getResources().getColor(R.color.topview_bg));//设置指定位置颜色
        // The span covers characters from index 6 up to nine before the end. For a 20-character
        // result, that is indices 6 to 10.
        spanResult.setSpan(foregroundColorSpan, 6, result.length() - 9, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spanResult);
        customDialog.show();
        return customDialog;
    }


}
