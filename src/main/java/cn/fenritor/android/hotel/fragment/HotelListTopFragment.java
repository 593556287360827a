/*
 * Shows the hotel filter options currently checked in the cached base data as a row of removable
 * tags. refreshData reads the cached response for the domestic or international flag, collects the
 * names of checked entries into list, and rebuilds the tags. Tapping a tag's delete icon unchecks
 * every cached entry with that name, writes the response back to HotelCache, drops the tag and its
 * list entry, and notifies the OnDelListener. list and baseDataListResponse are shared between
 * these two paths, so a delete acts on whatever the last refresh loaded.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.flight.utils.TagFlowLayout;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.hotel.entity.BaseDataStar;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HotelListTopFragment extends BaseFragment{

    /**
     * 标签集合控件
     */
    @ViewInject(R.id.tf_content)
    TagFlowLayout tagFlowLayout;

    /**
     * Optional hook that runs after a tag is deleted; while it is null, deletions update only the
     * cache and this view.
     */
    OnDelListener delListener;

    /**
     * 整个控件父布局
     */
    @ViewInject(R.id.ll_content)
    LinearLayout llContent;

    /**
     * 是否是国际酒店
     */
    boolean isinternational = false;

    /**
     * 选择之后的list集合
     */
    List<String> list = new ArrayList<>();

    /**
     * 缓存数据
     */
    HotelBaseDataListResponse baseDataListResponse;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views annotated with @ViewInject stay null until this inject call, so refreshData and
        // the tag code can only run after onCreateView.
        View view=inflater.inflate(R.layout.fragment_hotel_list_top,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read from the host activity's intent with false as the default. It must be set before
        // refreshData, because it selects which cache entry is read and later written back.
        isinternational = getActivity().getIntent().getBooleanExtra("ISINTERNATIONAL", false);
        Log.e("--isinternational---" , isinternational+"");
        refreshData();
    }

    /**
     * 设置view 是否可见
     */
    private void setAllView(){
        // The whole bar is hidden when nothing is selected. For example, an empty list gives GONE
        // and a single tag gives VISIBLE.
        if(list!=null&&list.size()>0){
            llContent.setVisibility(View.VISIBLE);
        }else{
            llContent.setVisibility(View.GONE);
        }

        // Existing tags are cleared before re-adding, so calling refreshData repeatedly does not
        // duplicate them.
        tagFlowLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            addFlowText(list.get(i),tagFlowLayout);
        }
    }

    /**
     * 向标签集合中添加view
     * @param name 名称最终
     */
    private void addFlowText(final String name, final TagFlowLayout tagFlowLayout){

        //布局大小控制
        final ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Separate parameter objects are used for the outer tag container, the delete icon and the
        // text, so their margins stay independent.
        ViewGroup.MarginLayoutParams paramsDel = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams paramsText = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        //item中的数据
        final LinearLayout parent=new LinearLayout(getActivity());
        //设置外边距
        params.setMargins(10, DisplayUtils.dip2px(getActivity(), 5), 10, DisplayUtils.dip2px(getActivity(), 5));
        //设置父容器中的gravity属性
        parent.setGravity(Gravity.CENTER_VERTICAL);
        //设置布局类型
        parent.setLayoutParams(params);
        parent.setOrientation(LinearLayout.HORIZONTAL);
        //这是背景
        parent.setBackgroundResource(R.drawable.shape_gv_blue);

        //item中文本信息
        TextView child=new TextView(getActivity());

        // Text padding is converted from 10 dp and 2 dp. The outer container's horizontal margin
        // of 10 and the text margins of 5 are raw pixel values.
        int left= DisplayUtils.dip2px(getActivity(), 10);
        int top= DisplayUtils.dip2px(getActivity(), 2);

        paramsText.setMargins(0, 5, 0, 5);
        //设置文本信息在父容器中的布局类型
        child.setLayoutParams(paramsText);
        //setPadding设置内边距
        child.setPadding(left, top, left, top);
        child.setTextColor(ContextCompat.getColor(getActivity(), R.color.order_state_black));
        child.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // name always arrives through setNullText, so it is never null here.
        child.setText("" + name);
        parent.addView(child);

        //删除
        ImageView imgDelete=new ImageView(getActivity());
        imgDelete.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.icon_gv_del));
        paramsDel.setLayoutDirection(Gravity.CENTER_VERTICAL);
        imgDelete.setLayoutParams(paramsDel);
        parent.addView(imgDelete);
        // The handler captures this tag's name and container. It clears the cache before touching
        // the list, so a listener called at the end sees the updated cache and list.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The app logic sits between the enter and end tracking calls, and the click is
                // reported before the end call.
                MethodInfo.onClickEventEnter(v, HotelListTopFragment.class);

                undateCache(name);
                tagFlowLayout.removeView(parent);
                // remove(Object) drops only the first equal string. Any other tag with the same
                // text stays in list and on screen until the next refresh.
                list.remove(name);

                // This repeats setAllView's visibility rule. Deleting the last tag hides the whole
                // bar.
                if (list != null && list.size() > 0) {
                    llContent.setVisibility(View.VISIBLE);
                } else {
                    llContent.setVisibility(View.GONE);
                }
                if(delListener!=null){
                    delListener.callBack();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // The tag is appended after its listener is wired, so tags appear in list order.
        tagFlowLayout.addView(parent);
    }

    /**
     * Matching is by display name only, so an entry in any scanned category whose name equals
     * currentName gets unchecked. When no response was loaded at the last refresh, nothing changes
     * and nothing is written.
     */
    private void undateCache(String currentName) {
        //删除缓存中的数据
        if (baseDataListResponse != null) {

            //星级
            ArrayList<BaseDataStar> stars = baseDataListResponse.getXjjh();
            //价格
            ArrayList<BaseDataPrice> prices = baseDataListResponse.getJgjh();

            if (stars != null) {
                for (BaseDataStar star : stars) {
                    String xjmc = setNullText(star.getXjmc());
                    if (xjmc.equals(currentName)) {
                        star.setChecked(false);
                        Log.e("---xjmc--" , xjmc+"");
                    }
                }
                // isCancelAll runs with this category's number whenever the star list exists, even
                // if nothing matched. Each category below passes its own number.
                baseDataListResponse.isCancelAll(1);
            }

            if (prices != null) {
                for (BaseDataPrice price : prices) {
                    String qc = setNullText(price.getQc());
                    if (qc.equals(currentName)) {
                        price.setChecked(false);
                        Log.e("---qc--" , qc+"");
                    }
                }
                baseDataListResponse.isCancelAll(0);
            }

            // Brands, themes and facilities are scanned only when getHotelCode() returns 0.
            // refreshData uses the same condition, so cleared entries come from the same
            // categories that produced tags.
            if (VeApplication.getInstance().getHotelCode() == 0) {
                //经济型酒店品牌
                ArrayList<BaseDataBrand> economyBrands = baseDataListResponse.getJjppjh();
                ArrayList<BaseDataBrand> foreignBrands = baseDataListResponse.getGjppjh();
                ArrayList<BaseDataBrand> jointBrands = baseDataListResponse.getHhppjh();
                //主题集合
                ArrayList<BaseDataTheme> themes = baseDataListResponse.getZtjh();
                //设施服务
                ArrayList<BaseDataFacilitie> facilities = baseDataListResponse.getSsjh();


                if (economyBrands != null) {
                    for (BaseDataBrand brand : economyBrands) {
                        String jc = setNullText(brand.getJc());
                        if (jc.equals(currentName)) {
                            brand.setChecked(false);
                            Log.e("---jc--" , jc+"");
                        }
                    }
                    baseDataListResponse.isCancelAll(2);
                }

                if (foreignBrands != null) {
                    for (BaseDataBrand brand : foreignBrands) {
                        String jc = setNullText(brand.getJc());
                        if (jc.equals(currentName)) {
                            brand.setChecked(false);
                            Log.e("---jc--" , jc+"");
                        }
                    }
                    baseDataListResponse.isCancelAll(3);
                }

                if (jointBrands != null) {
                    for (BaseDataBrand brand : jointBrands) {
                        String jc = setNullText(brand.getJc());
                        if (jc.equals(currentName)) {
                            brand.setChecked(false);
                            Log.e("---jc--" , jc+"");
                        }
                    }
                    baseDataListResponse.isCancelAll(4);
                }

                if (themes != null) {
                    for (BaseDataTheme theme : themes) {
                        String ztjc = setNullText(theme.getZtjc());
                        if (ztjc.equals(currentName)) {
                            theme.setChecked(false);
                            Log.e("---ztjc--" , ztjc+"");
                        }
                    }
                    baseDataListResponse.isCancelAll(6);
                }


                if (facilities != null) {
                    for (BaseDataFacilitie facilitie : facilities) {
                        String ssjc = setNullText(facilitie.getSsjc());
                        if (ssjc.equals(currentName)) {
                            facilitie.setChecked(false);
                            Log.e("---ssjc--" , ssjc+"");
                        }
                    }
                    baseDataListResponse.isCancelAll(5);
                }
            }
            // The changed response is stored under the same isinternational key it was read with.
            HotelCache.getInstance().setBaseData(baseDataListResponse, isinternational);
        }
    }

    /**
     * 把空变成""
     * @param name 名称
     * @return
     */
    private String setNullText(String name) {
        // Null and empty both become "", so the later equals calls cannot throw on a missing name.
        if (TextUtils.isEmpty(name)) {
            return "";
        } else {
            return name;
        }
    }

    /**
     * 刷新data
     */
    public void refreshData(){
        // The list is emptied first, so each refresh rebuilds the selection from the cache alone.
        list.clear();

        baseDataListResponse = HotelCache.getInstance().getBaseData(isinternational);
        //过滤条件
        if (baseDataListResponse == null) {
            // Returning here skips setAllView, so tags already on screen stay as they were while
            // list is empty.
            return;
        }

        //星级
        ArrayList<BaseDataStar> stars = baseDataListResponse.getXjjh();
        //价格
        ArrayList<BaseDataPrice> prices = baseDataListResponse.getJgjh();

        if (stars != null) {
            for (BaseDataStar star : stars) {
                // Like the brand loops, star and price names are passed through setNullText,
                // so a checked entry with a null name is read as "".
                String xjmc = setNullText(star.getXjmc());
                // An entry becomes a tag only when it is checked and its name is not "不限". For
                // example, checked stars "A" and "不限" plus checked price "B" give list ["A", "B"]
                // and two tags.
                if (star.isChecked()) {
                    if (!xjmc.equals("不限")) {
                        list.add(xjmc);
                    }
                }
            }
        }

        if (prices != null) {
            for (BaseDataPrice price : prices) {
                String qc = setNullText(price.getQc());
                if (price.isChecked()) {
                    if (!qc.equals("不限")) {
                        list.add(qc);
                    }
                }
            }
        }

        // Tags for these categories appear after stars and prices, in the order economy, foreign
        // and joint brands, then themes, then facilities.
        if (VeApplication.getInstance().getHotelCode() == 0) {
            //经济型酒店品牌
            ArrayList<BaseDataBrand> economyBrands = baseDataListResponse.getJjppjh();
            ArrayList<BaseDataBrand> foreignBrands = baseDataListResponse.getGjppjh();
            ArrayList<BaseDataBrand> jointBrands = baseDataListResponse.getHhppjh();
            //主题集合
            ArrayList<BaseDataTheme> themes = baseDataListResponse.getZtjh();
            //设施服务
            ArrayList<BaseDataFacilitie> facilities = baseDataListResponse.getSsjh();


            if (economyBrands != null) {
                for (BaseDataBrand brand : economyBrands) {
                    String jc = setNullText(brand.getJc());
                    if (brand.isChecked()) {
                        if (!jc.equals("不限")) {
                            list.add(jc);
                        }
                    }
                }
            }
            if (foreignBrands != null) {
                for (BaseDataBrand brand : foreignBrands) {
                    String jc = setNullText(brand.getJc());
                    if (brand.isChecked()) {
                        if (!jc.equals("不限")) {
                            list.add(jc);
                        }
                    }
                }
            }
            if (jointBrands != null) {
                for (BaseDataBrand brand : jointBrands) {
                    String jc = setNullText(brand.getJc());
                    if (brand.isChecked()) {
                        if (!jc.equals("不限")) {
                            list.add(jc);
                        }
                    }
                }
            }
            if (themes != null) {
                for (BaseDataTheme theme : themes) {
                    String ztjc = setNullText(theme.getZtjc());
                    if (theme.isChecked()) {
                        if (!ztjc.equals("不限")) {
                            list.add(ztjc);
                        }
                    }
                }
            }
            if (facilities != null) {
                for (BaseDataFacilitie facilitie : facilities) {
                    String ssjc = setNullText(facilitie.getSsjc());
                    if (facilitie.isChecked()) {
                        if (!ssjc.equals("不限")) {
                            list.add(ssjc);
                        }
                    }
                }
            }
        }
        Log.e("--list--" , list.size()+"");
        // The tag row is rebuilt from the newly filled list.
        setAllView();
    }

    /**
     * 监听标记是否需要重新请求接口
     */
    public interface OnDelListener{
        /**
         * This is invoked from the delete click after the cache, tag and list have been updated.
         */
        void callBack();
    }

    public OnDelListener getDelListener() {
        return delListener;
    }

    public void setDelListener(OnDelListener delListener) {
        this.delListener = delListener;
    }
}
