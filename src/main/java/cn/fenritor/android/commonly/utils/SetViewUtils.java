/*
 * Null-tolerant setters for text, hints, visibility and images, lookup of app drawables by name, a
 * background download of the member's head picture, and factories that build, configure and mostly
 * show the shared picker dialogs. Image names are resolved through getResourceName against the
 * application context. The date pickers turn a date string and a year range into a picker range
 * around the current year. Each picker factory returns its picker so the caller can keep or
 * dismiss it.
 */
package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.flight.inter.PassengerCountChooseaInterface;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.wheel.CityPickerView;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.customview.wheel.view.FlightPassengerCountChoosePickerView;
import cn.qqtheme.framework.picker.DatePicker;

import org.xutils.ex.HttpException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Small helpers that fill views (text, hint, visibility, images) null-safely, and that open the
 * shared pickers (date, time, region, passenger count).
 */
public class SetViewUtils {

    /** Shows the text, or nothing when it is null. */
    public static void setView(TextView view, String text) {
        // Like the other setters here, a null view is skipped instead of throwing.
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }

    public static void setHint(TextView view, String hint) {
        if (view != null) {
            // A null hint becomes "", which removes any hint set before.
            view.setHint(hint == null ? "" : hint);
        }
    }

    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            // Hiding uses GONE, so the view also gives up its layout space; the int overload gives
            // INVISIBLE.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** visibility is one of View.VISIBLE, View.INVISIBLE, View.GONE. */
    public static void setVisible(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Shows or hides the layout with a short fade. */
    public static void setVisibleAnimal(LinearLayout layout, boolean visible) {
        if (layout == null) {
            return;
        }
        // When the layout is already in the asked state, nothing runs, so repeated calls do not
        // replay the fade.
        boolean shown = layout.getVisibility() == View.VISIBLE;
        if (shown == visible) {
            return;
        }
        Animation animation = visible ? new AlphaAnimation(0f, 1f) : new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        // Visibility is set before the animation starts, so getVisibility already reports the new
        // state while the fade runs.
        layout.setVisibility(visible ? View.VISIBLE : View.GONE);
        layout.startAnimation(animation);
    }

    public static void setTextColor(Context context, TextView view, int colorRes) {
        if (view != null && context != null) {
            // A null context is skipped as well as a null view, because the colour is read from
            // its resources.
            view.setTextColor(context.getResources().getColor(colorRes));
        }
    }

    public static void setImageViewBg(Context context, ImageView view, int resId) {
        if (view != null) {
            view.setImageResource(resId);
        }
    }

    /** Id of the app's mipmap or drawable of that name, or 0 when there is none. */
    public static int getResourceName(String name) {
        // Both null and "" give 0 without touching resources.
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        // Resolved against the application context, which must already exist when this is called.
        Context context = VeApplication.getAppContext();
        // Lower-cased because resource names are lower case: "CA" looks up "ca".
        String key = name.toLowerCase();
        // mipmap is tried first, so when a mipmap and a drawable share a name, the mipmap wins.
        int id = context.getResources().getIdentifier(key, "mipmap", context.getPackageName());
        if (id == 0) {
            id = context.getResources().getIdentifier(key, "drawable", context.getPackageName());
        }
        return id;
    }

    /** Airline logo from the resource named after the airline; the view keeps its image when none is found. */
    public static void set_img_icon_flight(Activity activity, ImageView view, String name) {
        set_img_icon(activity, view, name);
    }

    public static void set_img_icon(Activity activity, ImageView view, String name) {
        // An id of 0, from an empty or unknown name, leaves the view's current image unchanged.
        int id = getResourceName(name);
        if (view != null && id != 0) {
            view.setImageResource(id);
        }
    }

    /** Like set_img_icon, but decodes the picture at half size to save memory. */
    public static void set_img_BitmapCompress(Activity activity, ImageView view, String name) {
        int id = getResourceName(name);
        if (view == null || id == 0) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves width and height, a quarter of the pixels, and RGB_565 uses 2
        // bytes per pixel instead of 4: a 400×400 image takes 200×200×2 = 80,000 bytes instead of
        // 640,000.
        options.inSampleSize = 2;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), id, options);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            // BitmapFactory cannot decode XML drawables and returns null, so the resource is then
            // loaded the usual way.
            view.setImageResource(id);
        }
    }

    /** Shows the member's saved head picture (see saveHeadImg), if there is one. */
    public static void setHeadBg(ImageView view) {
        // The preference key follows the app's travel type: "B2G" selects the B2G entry, and any
        // other value, null included, the B2C one.
        String key = "B2G".equals(VeApplication.getAppTravelType()) ? "HEAD_NAME_B2G" : "HEAD_NAME_B2C";
        setHeadBg(view, SharedPreferencesUtils.get(key));
    }

    /** Shows the picture stored in the file at path; the view is left as it is when there is none. */
    public static void setHeadBg(ImageView view, String path) {
        // The file must exist before decoding, so an empty or missing path leaves the view as it
        // is.
        if (view == null || TextUtils.isEmpty(path) || !new File(path).exists()) {
            return;
        }
        // Decoded at full size; a file that is not an image gives null, and the view keeps its
        // picture.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
    }

    /** Badge of the member's VIP level, from the resource "vip_" + level. */
    public static void setVipHeadBg(ImageView view, String vipLevel) {
        // A level of "3" looks up "vip_3", and a null level looks up "vip_null".
        int id = getResourceName("vip_" + vipLevel);
        if (view != null && id != 0) {
            view.setImageResource(id);
        }
    }

    /** Downloads the head picture at url into the file at path, in the background. */
    public static void saveHeadImg(final String url, final String path) {
        // Empty input returns at once; otherwise this returns before the download ends, and the
        // caller gets no notice of success or failure.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(path)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    File file = new File(path);
                    if (file.getParentFile() != null) {
                        // Missing parent folders are created so the output stream can be opened.
                        file.getParentFile().mkdirs();
                    }
                    InputStream in = connection.getInputStream();
                    // The output file is opened only after getInputStream succeeds, so a failed
                    // request throws before an existing file is overwritten.
                    OutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[4096];
                    int n;
                    // Copies in 4096-byte blocks until read returns -1 at the end of the stream.
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                    out.close();
                    in.close();
                } catch (Exception e) {
                    // Errors are only logged, and the thread ends without retrying.
                    LogUtils.e("saveHeadImg", e.toString());
                } finally {
                    if (connection != null) {
                        // disconnect runs on success and on failure to release the connection.
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /** Loads the member ranks and shows the name of the one whose code is rankCode. */
    public static void setEmpBrankShow(final TextView view, FragmentActivity activity, final String rankCode) {
        // The ranks are fetched again on every call, and the text is set in the callback once the
        // response arrives.
        CommonlyLogic.getMemberRanks(activity, false, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                GetMemberRanksResponse response = PraseUtils.parseJson(json, GetMemberRanksResponse.class);
                // A response without a rank list leaves the view unchanged.
                if (response != null && response.getZjjh() != null) {
                    for (Rank rank : response.getZjjh()) {
                        // rankCode is compared with equals, so it must not be null; every matching
                        // rank sets the text, so with duplicate codes the last one shows.
                        if (rank != null && rankCode.equals(rank.getZjbh())) {
                            setView(view, rank.getZjmc());
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                // Failures are only logged, and the view keeps whatever it showed.
                LogUtils.e("setEmpBrankShow", msg);
            }
        });
    }

    /**
     * Date/time picker starting at date (parsed from "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy" ...;
     * now when blank). The years offered run from this year to this year plus yearRange (a value
     * beyond a hundred counts days).
     */
    public static TimePickerView showDateChooseDialog(Activity activity, TimePickerView.Type type, String title,
            String date, int yearRange, boolean cyclic, TimePickerView.OnTimeSelectListener listener) {
        // yearRange 730 is over 100, so it becomes 730 / 365 = 2 and the years run from this year
        // to two years on; -730 gives -2, and the years run from two years back to this year.
        int years = toYears(yearRange);
        // min and max keep the current year at one end of the range whatever the sign.
        return showDateChooseDialog(activity, type, title, date, Math.min(0, years), Math.max(0, years), cyclic, listener);
    }

    /** As above, with the years running from this year plus startYears to this year plus endYears. */
    public static TimePickerView showDateChooseDialog(Activity activity, TimePickerView.Type type, String title,
            String date, int startYears, int endYears, boolean cyclic, TimePickerView.OnTimeSelectListener listener) {
        TimePickerView picker = new TimePickerView(activity, type);
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // toYears is applied here too, so startYears and endYears may also be given in days when
        // above a hundred; values already in years pass unchanged.
        picker.setRange(year + toYears(startYears), year + toYears(endYears));
        // parseDate never returns null, because text it cannot parse falls back to now.
        picker.setTime(parseDate(date));
        picker.setCyclic(cyclic);
        picker.setTitle(title);
        picker.setOnTimeSelectListener(listener);
        picker.show();
        return picker;
    }

    public static TimePickerView showDateChooseRangeDialog(Activity activity, TimePickerView.Type type, String title,
            String date, int startYears, int endYears, boolean cyclic, TimePickerView.OnTimeSelectListener listener) {
        return showDateChooseDialog(activity, type, title, date, startYears, endYears, cyclic, listener);
    }

    private static int toYears(int value) {
        // Integer division truncates, so 400 days give 1 year; 100 stays 100 years, because only
        // magnitudes above 100 count as days.
        return Math.abs(value) > 100 ? value / 365 : value;
    }

    private static Date parseDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return new Date();
        }
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyy"};
        for (String pattern : patterns) {
            // The pattern is picked by length: a 16-character string is tried only as "yyyy-MM-dd
            // HH:mm", and a 10-character one only as "yyyy-MM-dd".
            if (date.length() == pattern.length()) {
                Date parsed = VeDate.strToDate(date, pattern);
                if (parsed != null) {
                    return parsed;
                }
            }
        }
        // Strings of any other length, or ones that fail to parse, give the current time.
        return new Date();
    }

    /**
     * Picker of a car-service time from now; interval and timeZoneInterval go to the picker's
     * wheels, title shows above them and promotMsg below.
     */
    public static SpecailCarTimePickerView showSpecailCarTimeChooseDialog(FragmentActivity activity, String title,
            int interval, int timeZoneInterval, String promotMsg, boolean cyclic,
            SpecailCarTimePickerView.OnTimeSelectListener listener) {
        return showSpecailCarTimeChooseDialog(true, activity, title, interval, timeZoneInterval, promotMsg, cyclic, listener);
    }

    /** As above; the picker is shown at once only when show is true. */
    public static SpecailCarTimePickerView showSpecailCarTimeChooseDialog(boolean show, FragmentActivity activity,
            String title, int interval, int timeZoneInterval, String promotMsg, boolean cyclic,
            SpecailCarTimePickerView.OnTimeSelectListener listener) {
        // The picker starts from the current moment; interval, title, timeZoneInterval, promotMsg
        // and cyclic go to its constructor in that order.
        SpecailCarTimePickerView picker = new SpecailCarTimePickerView(activity, Calendar.getInstance(), interval,
                title, timeZoneInterval, promotMsg, cyclic);
        picker.setOnTimeSelectListener(listener);
        // With show false the caller gets a configured picker and calls show() itself.
        if (show) {
            picker.show();
        }
        return picker;
    }

    /** Region picker (province, city, area) preset to the given ones; flag goes to the picker. */
    public static CityPickerView ShowProvinceCityAreaChooseDialog(int flag, Activity activity, String title,
            AddressProvinceInfo province, AddressCityInfo city, AddressAreaInfo area,
            CityPickerView.OnCityChoosedDoSubmitListener listener) {
        CityPickerView picker = new CityPickerView(flag, activity, province, city, area);
        picker.setOnCityChoosedDoSubmitListener(listener);
        // flag 0 shows the picker at once; any other value does not show it and calls
        // setdefaultChooseData instead.
        if (flag == 0) {
            picker.show();
        } else {
            picker.setdefaultChooseData();
        }
        return picker;
    }

    /** Picker of a delivery day, from today to a month ahead. */
    public static DatePicker showDateDelivelyDialog(Activity activity, DatePicker.OnYearMonthDayPickListener listener) {
        DatePicker picker = new DatePicker(activity);
        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        // Calendar.add clamps the day at month ends: from the 31st, the end becomes the last day
        // of the next month when that month is shorter.
        end.add(Calendar.MONTH, 1);
        // Calendar months are zero-based while the picker takes 1–12, hence the + 1.
        picker.setRangeStart(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH));
        picker.setRangeEnd(end.get(Calendar.YEAR), end.get(Calendar.MONTH) + 1, end.get(Calendar.DAY_OF_MONTH));
        // Today, the earliest allowed day, is preselected.
        picker.setSelectedItem(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1, start.get(Calendar.DAY_OF_MONTH));
        picker.setOnDatePickListener(listener);
        picker.show();
        return picker;
    }

    public static FlightPassengerCountChoosePickerView showFlightInternationalPassengerCountChoose(Activity activity,
            int adultcount, int childrencount, int babycount, PassengerCountChooseaInterface chooseInterface) {
        FlightPassengerCountChoosePickerView picker = new FlightPassengerCountChoosePickerView(activity, adultcount,
                childrencount, babycount);
        picker.setInterface(chooseInterface);
        picker.show();
        return picker;
    }
}
