/*
 * Shows one list of hotel filter options: brands, facilities or themes, chosen by flag. Each row
 * is drawn from its item's checked state, and a click on the row toggles that state. Callers fill
 * the list through one of the three update methods, which also set flag. They must pass the shared
 * HotelBaseDataListResponse through updateResponseData before rows are clicked, because click
 * handling calls into it. Row 0 of each list is handled apart from the rest: for brands it resets
 * the other choices, and for facilities and themes it hands off to a clear method on the response.
 * After each click, this adapter and the optional group-title adapter are both refreshed.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.BaseDataBrand;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.BaseDataTheme;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class HotelScreenDataAdapter extends BaseAdapter {

    private final Context context;
    private final HotelGroupDataTitleAdapter groupAdapter;
    /**
     * Set only by updateResponseData. It is called by row-0 clicks on facilities and themes, by
     * unchecking a facility or theme, and by unchecking a brand whose pplb matches one of three
     * codes, so it must be set before such clicks.
     */
    private HotelBaseDataListResponse baseDataListResponse;
    /**
     * dajh, ssjh and ztjh hold the brand, facility and theme lists. Only the one matching flag is
     * read, and each is replaced by reference through its own update method.
     */
    public List<BaseDataBrand> dajh;
    public List<BaseDataFacilitie> ssjh;
    public List<BaseDataTheme> ztjh;
    /**
     * flag picks the list: 0 for dajh, 1 for ssjh, 2 for ztjh. Any other value makes getCount
     * return 0, and a bound row then shows nothing from the data.
     */
    public int flag;

    public HotelScreenDataAdapter(Context context, HotelGroupDataTitleAdapter groupAdapter) {
        this.context = context;
        this.groupAdapter = groupAdapter;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so flag 1 with ssjh null gives 0 rows.
        int size = 0;
        if (0 == flag) {
            size = dajh != null ? dajh.size() : 0;
        } else if (1 == flag) {
            size = ssjh != null ? ssjh.size() : 0;
        } else if (2 == flag) {
            size = ztjh != null ? ztjh.size() : 0;
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row view is the convertView held by the CommonViewHolder built here from the
        // recycled view and the keyword layout, and that same view is returned at the end.
        final CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.hotelbasedatakeywordthreeadapter_layout);
        TextView hotelbasedatakeywordthreeadapter_layout_name = cvh.getView(R.id.hotelbasedatakeywordthreeadapter_layout_name, TextView.class);
        final ImageView hotelbasedatakeywordthreeadapter_layout_img = cvh.getView(R.id.hotelbasedatakeywordthreeadapter_layout_img, ImageView.class);
        // These are final so the click listener below can capture them. At most one is set,
        // according to flag, and the others stay null.
        final BaseDataBrand finalBaseDataBrand;
        final BaseDataFacilitie finalBaseDataFacilitie;
        final BaseDataTheme finalBaseDataTheme;

        if (0 == flag) {
            finalBaseDataBrand = dajh.get(position);
            finalBaseDataFacilitie = null;
            finalBaseDataTheme = null;
            // A checked row shows the image and takes the topview_bg color. An unchecked row hides
            // the image with INVISIBLE, which keeps its space so the text does not shift, and
            // turns black.
            if (finalBaseDataBrand.isChecked()) {
                hotelbasedatakeywordthreeadapter_layout_img.setVisibility(View.VISIBLE);
                hotelbasedatakeywordthreeadapter_layout_name.setTextColor(context.getResources().getColor(R.color.topview_bg));
            } else {
                hotelbasedatakeywordthreeadapter_layout_img.setVisibility(View.INVISIBLE);
                hotelbasedatakeywordthreeadapter_layout_name.setTextColor(context.getResources().getColor(R.color.color_black));

            }
            SetViewUtils.setView(hotelbasedatakeywordthreeadapter_layout_name, finalBaseDataBrand.getJc());
        } else if (1 == flag) {
            finalBaseDataBrand = null;
            finalBaseDataFacilitie = ssjh.get(position);
            finalBaseDataTheme = null;

            if (finalBaseDataFacilitie.isChecked()) {
                hotelbasedatakeywordthreeadapter_layout_img.setVisibility(View.VISIBLE);
                hotelbasedatakeywordthreeadapter_layout_name.setTextColor(context.getResources().getColor(R.color.topview_bg));
            } else {
                hotelbasedatakeywordthreeadapter_layout_img.setVisibility(View.INVISIBLE);
                hotelbasedatakeywordthreeadapter_layout_name.setTextColor(context.getResources().getColor(R.color.color_black));
            }
            SetViewUtils.setView(hotelbasedatakeywordthreeadapter_layout_name, finalBaseDataFacilitie.getSsjc());
        } else if (2 == flag) {
            finalBaseDataTheme = ztjh.get(position);
            finalBaseDataBrand = null;
            finalBaseDataFacilitie = null;

            if (finalBaseDataTheme.isChecked()) {
                hotelbasedatakeywordthreeadapter_layout_img.setVisibility(View.VISIBLE);
                hotelbasedatakeywordthreeadapter_layout_name.setTextColor(context.getResources().getColor(R.color.topview_bg));
            } else {
                hotelbasedatakeywordthreeadapter_layout_img.setVisibility(View.INVISIBLE);
                hotelbasedatakeywordthreeadapter_layout_name.setTextColor(context.getResources().getColor(R.color.color_black));
            }
            SetViewUtils.setView(hotelbasedatakeywordthreeadapter_layout_name, finalBaseDataTheme.getZtjc());

        } else {
            finalBaseDataBrand = null;
            finalBaseDataFacilitie = null;
            finalBaseDataTheme = null;
        }

        // A new listener is attached on every bind, so a recycled row always acts on its current
        // position and item.
        cvh.convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HotelScreenDataAdapter.class);
                if (0 == flag) {

                    // Brand row 0 first unchecks every non-null brand, then checks row 0 alone.
                    if (0 == position) {
                        for (BaseDataBrand baseDataBrand : dajh) {
                            if (baseDataBrand != null) {
                                baseDataBrand.setChecked(false);
                            }

                        }
                        dajh.get(0).setChecked(true);

                    } else {
                        // Any other brand row unchecks row 0 and toggles itself. When it goes from
                        // checked to unchecked, its pplb picks the code passed to isCancelAll:
                        // "30001" gives 2, "30002" gives 3, "30003" gives 4, and any other value
                        // makes no call.
                        dajh.get(0).setChecked(false);
                        if (finalBaseDataBrand.isChecked()) {
                            finalBaseDataBrand.setChecked(false);
                            String pplb = finalBaseDataBrand.getPplb();
                            if ("30001".equals(pplb)) {
                                baseDataListResponse.isCancelAll(2);
                            } else if ("30002".equals(pplb)) {
                                baseDataListResponse.isCancelAll(3);
                            } else if ("30003".equals(pplb)) {
                                baseDataListResponse.isCancelAll(4);
                            }
                        } else {
                            finalBaseDataBrand.setChecked(true);
                        }
                    }
                    // The group-title adapter is refreshed after this one so it redraws after the
                    // change. When it is null, only this list redraws.
                    notifyDataSetChanged();
                    if (groupAdapter != null) {
                        groupAdapter.notifyDataSetChanged();
                    }
                } else if (1 == flag) {
                    // Facility row 0 leaves the clearing to cleanFasChecked on the response and
                    // does not touch ssjh here.
                    if (0 == position) {
                        baseDataListResponse.cleanFasChecked();
                    } else {
                        // Other facility rows uncheck row 0 first. A checked row is then unchecked
                        // and isCancelAll(5) is called, while an unchecked row is simply checked.
                        // Themes below follow the same steps with cleanThemeChecked and code 6.
                        if (ssjh.get(0).isChecked()) {
                            ssjh.get(0).setChecked(false);
                        }
                        if (finalBaseDataFacilitie.isChecked()) {
                            ssjh.get(position).setChecked(false);
                            baseDataListResponse.isCancelAll(5);
                        } else {
                            finalBaseDataFacilitie.setChecked(true);
                        }
                    }
                    notifyDataSetChanged();
                    if (groupAdapter != null) {
                        groupAdapter.notifyDataSetChanged();
                    }
                } else if (2 == flag) {
                    if (0 == position) {
                        baseDataListResponse.cleanThemeChecked();
                    } else {
                        if (ztjh.get(0).isChecked()) {
                            ztjh.get(0).setChecked(false);
                        }
                        if (finalBaseDataTheme.isChecked()) {
                            ztjh.get(position).setChecked(false);
                            baseDataListResponse.isCancelAll(6);
                        } else {
                            finalBaseDataTheme.setChecked(true);
                        }
                    }
                    notifyDataSetChanged();
                    if (groupAdapter != null) {
                        groupAdapter.notifyDataSetChanged();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        return cvh.convertView;
    }

    /**
     * 品牌
     *
     * @param brand
     */
    public void updateDataBrand(List<BaseDataBrand> brand, int flag) {
        // The flag passed in decides which list getCount and getView read. For example, passing 1
        // with brand data would store dajh but display ssjh.
        this.dajh = brand;
        this.flag = flag;
        notifyDataSetChanged();
    }

    /**
     * 设施
     *
     * @param facilities
     */
    public void updateDataSheshi(List<BaseDataFacilitie> facilities, int flag) {
        this.ssjh = facilities;
        this.flag = flag;
        notifyDataSetChanged();
    }

    /**
     * 主题
     *
     * @param themes
     */
    public void updateDataZhuti(List<BaseDataTheme> themes, int flag) {
        this.ztjh = themes;
        this.flag = flag;
        notifyDataSetChanged();
    }

    /**
     * Only stores the response for click handling, so nothing is redrawn here.
     */
    public void updateResponseData(HotelBaseDataListResponse baseDataListResponse) {
        this.baseDataListResponse = baseDataListResponse;
    }

}
