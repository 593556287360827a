/*
 * Lists city search results and highlights where the typed text occurs in each row. refreshView
 * replaces the results and the search text together. getView picks the title and subtitle layout
 * from model, gngj and the row's iscitycode flag, and passes each string through a highlighter
 * that colors the first match. Tapping a row saves it to history. It then either returns the row
 * to the activity with result code 100 and finishes it (type 0) or hands it to the callback
 * interface.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.CommmonCityChooseInter;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class CitySearchListAdapter extends BaseAdapter {
    private Activity context;
    private int model;
    private List<CityContent> citys;
    private final int type;// 0时返回结果并关闭页面，否则回调接口
    private final int gngj;
    /**
     * Set by refreshView; the highlighters upper-case it and match case-sensitively, so only
     * upper-case text in the content can be colored. Typing "ab" therefore colors "AB" inside
     * "XABC" but nothing inside "xabc".
     */
    private String editString;
    private final CommmonCityChooseInter chooseinterface;

    public CitySearchListAdapter(Activity context, int model, int type, CommmonCityChooseInter chooseinterface, int gngj) {
        this.context = context;
        this.model = model;
        // Starts empty so getCount is zero before the first refreshView.
        this.citys = new ArrayList<CityContent>();
        this.type = type;
        this.chooseinterface = chooseinterface;
        this.gngj = gngj;
    }

    /**
     * The list and the search text are swapped together because every bound row highlights using
     * editString; a null list shows zero rows.
     */
    public void refreshView(List<CityContent> citys, String editString) {
        this.citys = citys;
        this.editString = editString;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.citys == null ? 0 : this.citys.size();
    }

    @Override
    public CityContent getItem(int position) {
        return this.citys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HolderView hv = null;
        if (convertView == null) {
            hv = new HolderView();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.city_list_item, null);
            hv.flight_city_list_cityName = (TextView) convertView.findViewById(R.id.flight_city_list_cityName);
            hv.superCityName = (TextView) convertView.findViewById(R.id.flight_city_list_superCityName);
            hv.cityImg = (ImageView) convertView.findViewById(R.id.flight_city_list_cityimg);
            convertView.setTag(hv);
        } else {
            hv = (HolderView) convertView.getTag();
        }
        // cityImg is hidden on every bind and shown again only for rows whose iscitycode is "1",
        // so recycled rows don't keep the icon.
        hv.cityImg.setVisibility(View.GONE);
        final CityContent item = getItem(position);
        if (item != null) {
            if (model == 0) {
                // Code and Gjmc values are wrapped in parentheses, or become empty when missing,
                // so a missing value adds nothing instead of "()".
                String cityCode = TextUtils.isEmpty(item.getCityCode()) ? "" : "(" + item.getCityCode() + ")";
                String gjmcShow = TextUtils.isEmpty(item.getGjmc()) ? "" : "(" + item.getGjmc() + ")";
                String iscitycode = item.getIscitycode();
                if (gngj == 0)
                    setIndexOfEditStringColorText(hv.flight_city_list_cityName, item.getCityName() + gjmcShow, editString, R.color.topview_bg, this.context);
                else
                    setIndexOfEditStringColorText(hv.flight_city_list_cityName, item.getCityName(), editString, R.color.topview_bg, this.context);
                // With gngj 0, city-code rows show the icon and only the "(code)" subtitle, and
                // other rows show the airport followed by "(code)". With any other gngj, the
                // subtitle is the Gjmc value for city-code rows and the airport otherwise, without
                // the code.
                if (gngj == 0) {
                    if ("1".equals(iscitycode)) {
                        hv.cityImg.setVisibility(View.VISIBLE);
                        setIndexOfEditStringColorText(hv.superCityName, cityCode, editString, R.color.topview_bg, this.context);
                    } else {
                        setIndexOfEditStringColorText(hv.superCityName, item.getAirport() + cityCode, editString, R.color.topview_bg, this.context);
                    }
                } else {
                    if ("1".equals(iscitycode)) {
                        setIndexOfEditStringColorText(hv.superCityName, item.getGjmc(), editString, R.color.topview_bg, this.context);
                    } else {
                        setIndexOfEditStringColorText(hv.superCityName, item.getAirport(), editString, R.color.topview_bg, this.context);
                    }
                }
            } else {
                // Uses the two-line highlighter for name plus English name; city-code rows show
                // the icon and an empty subtitle, and other rows show Gjmc.
                if (model == 2 && gngj == 0) {// 城市名下方附带英文名
                    String iscitycode = item.getIscitycode();
                    setIndexOfEditStringColorText(hv.flight_city_list_cityName, item.getCityName(), item.getCityEName(), editString, R.color.topview_bg, this.context);
                    if ("1".equals(iscitycode)) {
                        hv.cityImg.setVisibility(View.VISIBLE);
                        setIndexOfEditStringColorText(hv.superCityName, "", editString, R.color.topview_bg, this.context);
                    } else {
                        setIndexOfEditStringColorText(hv.superCityName, item.getGjmc(), editString, R.color.topview_bg, this.context);
                    }
                } else {
                    setIndexOfEditStringColorText(hv.flight_city_list_cityName, item.getCityName(), editString, R.color.topview_bg, this.context);
                    // Same subtitle rule as the grouped list: "province,parent", the province
                    // alone, or the parent alone when there is no province.
                    String result = TextUtils.isEmpty(item.getSuperCityName()) ? ""
                            : "," + item.getSuperCityName();
                    String superCity = TextUtils.isEmpty(item.getProvinceName()) ? "" : item.getProvinceName();
                    if (TextUtils.isEmpty(superCity)) {
                        setIndexOfEditStringColorText(hv.superCityName, item.getSuperCityName(), editString, R.color.topview_bg, this.context);
                    } else {
                        setIndexOfEditStringColorText(hv.superCityName, superCity + result, editString, R.color.topview_bg,
                                this.context);
                    }
                }
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, CitySearchListAdapter.class);
                    // History is saved for every model here, unlike the grouped list, which skips
                    // model 1.
                    VeDbUtils.save_city_hitory(model, item);

                    // type 0 closes the page and returns the city; otherwise the page stays open
                    // and the callback, if set, receives the city.
                    if (type == 0) {
                        Intent intent = new Intent();
                        intent.putExtra("cityContent", item);
                        context.setResult(100, intent);
                        context.finish();
                    } else {
                        if (null != chooseinterface) {
                            chooseinterface.choosedCityContent(item);
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        return convertView;
    }

    /**
     * Colors the first occurrence of the upper-cased search text in content using the given color
     * resource. With no view, empty content, empty search text or no match, the plain text is set
     * instead. The span ends at start plus search length: content "XABC" with search "ab" finds
     * "AB" at 1 and colors [1,3).
     */
    private void setIndexOfEditStringColorText(TextView tv, String content, String editString, int colorYellow,
                                               Context context) {

        editString = editString.toUpperCase();
        if (null == tv || TextUtils.isEmpty(content) || TextUtils.isEmpty(editString)) {
            SetViewUtils.setView(tv, content);
            return;
        }
        int positionIndex = content.indexOf(editString);
        if (positionIndex != -1) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(content);
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorYellow)), positionIndex,
                    positionIndex + editString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv.setText(ssb);
        } else {
            SetViewUtils.setView(tv, content);
        }
    }

    /**
     * Two-line variant that falls back to the single-line version when content2 is empty. On a
     * match in content1, it sets "content1\ncontent2" with the match colored and content2 in grey
     * #666666 at 0.8 size. With no match, only content1 is shown. For content1 "AB" and content2
     * "cd", the second-line spans cover [3,5), skipping the newline at index 2.
     */
    private void setIndexOfEditStringColorText(TextView tv, String content1, String content2, String editString,
                                               int colorYellow, Context context) {
        if (TextUtils.isEmpty(content2)) {
            setIndexOfEditStringColorText(tv, content1, editString, colorYellow, context);
            return;
        }
        editString = editString.toUpperCase();
        if (null == tv || TextUtils.isEmpty(content1) || TextUtils.isEmpty(editString)) {
            SetViewUtils.setView(tv, content1);
            return;
        }
        int positionIndex = content1.indexOf(editString);
        if (positionIndex != -1) {
            SpannableStringBuilder ssb = new SpannableStringBuilder(content1 + "\n" + content2);
            ssb.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorYellow)), positionIndex,
                    positionIndex + editString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), content1.length() + 1,
                    content1.length() + 1 + content2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new RelativeSizeSpan(0.8f), content1.length() + 1, content1.length() + 1 + content2.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv.setText(ssb);
        } else {
            SetViewUtils.setView(tv, content1);
        }
    }

    /**
     * Tagged onto each inflated row so recycled views reuse their looked-up children.
     */
    private static class HolderView {
        TextView flight_city_list_cityName;
        TextView superCityName;
        ImageView cityImg;
    }

}
