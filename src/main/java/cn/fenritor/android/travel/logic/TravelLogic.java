/*
 * Static helpers for the travel screens: they fetch and cache trip reference data and
 * special-offer lists, turn server entities into UI or request entities, and fill FlowLayout
 * containers with tag views or attachment thumbnails. Tapping a thumbnail either opens a photo
 * picker or goes to openFileByUrl. openFileByUrl downloads a missing file through xUtils into a
 * folder under DBManager.DB_PATH and opens it with an Intent chosen by file type. The path to open
 * reaches openfile only through the shared-preferences key FILE_DOWNLOAD_LOCATION, so that key
 * must be written before openfile runs. Network results go into the TravelCache singleton or into
 * the fragments passed in.
 */
package cn.fenritor.android.travel.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddFpurlinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.inter.DownSuccessImpl;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.UploadDelBaoxiaoDataInter;
import cn.fenritor.android.commonly.inter.UploadDelDataInter;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FileUtiles;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.android.travel.entity.DestinationLabel;
import cn.fenritor.android.travel.entity.HotDestinationRecommend;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.entity.PassengerInfo;
import cn.fenritor.android.travel.entity.PriceRange;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.android.travel.entity.TravelContrastProductHistory;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.android.travel.fragment.TravelHotProductFragment;
import cn.fenritor.android.travel.fragment.TravelSaleExchangeFragment;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.android.travel.request.TravelGetTripBasicDataRequest;
import cn.fenritor.android.travel.response.GetSpecialTripProductListResponse;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.vip.ui.shgm.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.DbManager;
import org.xutils.common.Callback;
import org.xutils.common.util.DensityUtil;
import org.xutils.db.Selector;
import org.xutils.ex.DbException;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TravelLogic {
    /**
     * Display labels for the order status filter; the first label, "全部" (all), stands for no
     * filtering.
     */
    public static   String[] order_state = {"全部", "待确认", "待支付", "采购取消","已支付","已成团"
            ,"供应拒单","供应拒单待退款","供应拒单已退款","退团申请","退团审核通过待退款","退团审核通过已退款"};
    /**
     * Status codes kept as decimal strings, counting up from "0".
     */
    public static   String[] order_state_code = {"0", "1", "2", "3","4","5"
            ,"6","7","8","9","10"};

    /**
     * Loads trip basic data once and caches it for later screens; nothing is returned, so callers
     * read TravelCache after the request finishes.
     */
    public static void cacheTravelRouteScreenData(final Context context) {
        TravelGetTripBasicDataRequest request = new TravelGetTripBasicDataRequest();
        ProgressDialog pd = new ProgressDialog(context, false);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        pd.startNetWork(requestForJson.getTripBasicData(request.toXML()),new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // The reply body is parsed as JSON into the response type before its success flag
                // is checked.
                TravelGetTripBasicDataResponse response = PraseUtils.parseJson(result,TravelGetTripBasicDataResponse.class);
                // Only a successful reply replaces the cache, so after a failed or rejected call
                // the previous cached response, possibly none, stays in place.
                if(response.isSuccess()){
                    // addDefault runs before caching, so every reader of the cache sees the
                    // response with those defaults already added.
                    response.addDefault();
                    // The same response object is stored in two cache fields, so a change made
                    // through one field shows through the other.
                    TravelCache.getInstance().travelRouteScreenResponse = response;
                    TravelCache.getInstance().tripBasicDataResponse = response;
                }
                return null;
            }

            // Failures are ignored here; the cache is simply left as it was.
            @Override
            public void onFailure(HttpException error,String msg,ProgressDialog pd) {
            }
        });
    }

    /**
     * 获取联系人集合
     *
     * @param adultcount
     * @param childcount
     * @return
     */
    public static ArrayList<Contact> getContacts(int adultcount, int childcount) {
        // Builds blank contacts with only the passenger type set: all adults come first, then all
        // children. For example, counts 2 and 1 give types "1", "1", "2". Counts of zero or less
        // add nothing for that group.
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        for (int i = 0; i < adultcount; i++) {
            Contact contact = new Contact();
            contact.setPassengertype("1");
            contacts.add(contact);
        }
        for (int i = 0; i < childcount; i++) {
            Contact contact = new Contact();
            contact.setPassengertype("2");
            contacts.add(contact);
        }
        return contacts;
    }

    /**
     * Builds picker labels for price ranges, with "不限" (no limit) always at index 0, so the result
     * is one longer than the input. An empty list gives just that one label.
     */
    public static String[] formatPriceRange(ArrayList<PriceRange> range) {
        String[] arry = new String[range.size() + 1];
        arry[0] = "不限";
        for (int i = 0; i < range.size(); i++) {
            StringBuilder sb = new StringBuilder();
            String zsjg = range.get(i).getZsjg();
            // The first and last entries are taken as a single number followed by a two-character
            // suffix, while middle entries are taken as two numbers joined by "-". A one-element
            // list goes down this branch, because its only entry is both first and last.
            if (i == 0 || i == range.size() - 1) {//最小值或最大值
                // The last two characters are cut off before parsing and added again after the
                // "k". A string shorter than two characters would make substring throw.
                String jgStr = zsjg.substring(0, zsjg.length() - 2);
                double price = Double.parseDouble(jgStr);
                // Values under 1000 are divided with one decimal place and appended as a double,
                // so 500 becomes "0.5k". Larger values are divided with scale 0 and cast to int,
                // so 3000 becomes "3k" and not "3.0k".
                if (price < 1000) {
                    sb.append(Arith.div(price, 1000, 1));
                } else {
                    sb.append((int) Arith.div(price, 1000, 0));
                }
                sb.append("k");
                sb.append(zsjg.substring(zsjg.length() - 2));
            } else {
                // A middle entry such as "3000-5000" is split on "-", and each side is scaled on
                // its own, giving "3k-5k". An entry without "-" would make the index 1 access
                // throw.
                String zsjgArray[] = zsjg.split("-");
                double price = Double.parseDouble(zsjgArray[0]);
                double price2 = Double.parseDouble(zsjgArray[1]);
                if (price < 1000) {
                    sb.append(Arith.div(price, 1000, 1));
                } else {
                    sb.append((int) Arith.div(price, 1000, 0));
                }
                sb.append("k");
                sb.append("-");
                if (price2 < 1000) {
                    sb.append(Arith.div(price2, 1000, 1));
                } else {
                    sb.append((int) Arith.div(price2, 1000, 0));
                }
                sb.append("k");
            }
            // Results are shifted by one place to leave room for the "不限" label at index 0.
            arry[i + 1] = sb.toString();
        }
        return arry;
    }

    /**
     * 处理图片加载失败的处理
     *
     * @return
     */
    public static ImageOptions getFailedImage(int width, int height) {
        // Uses FIT_XY for both the placeholder and the loaded image, and the launcher drawable
        // both while loading and on failure.
        return new ImageOptions.Builder().setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.default_launcher)
                .setFailureDrawableId(R.mipmap.default_launcher).build();
    }

    /**
     * 处理图片加载失败的处理
     *
     * @return
     */
    public static ImageOptions getFailedImage(int width, int height, int resId) {
        // Same as the method above, except that the caller picks the drawable used while loading
        // and on failure.
        return new ImageOptions.Builder().setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(resId)
                .setFailureDrawableId(resId).build();
    }

    /**
     * 处理图片加载失败的处理
     *
     * @return
     */
    public static ImageOptions getCarFailedImage(int width, int height) {
        // Width, height and corner radius are given in dp and turned into pixels for the current
        // screen density. The loaded image uses CENTER_CROP, which fills the box and trims the
        // overflow, while the placeholder stays FIT_XY.
        return new ImageOptions.Builder().setSize(DensityUtil.dip2px(width), DensityUtil.dip2px(height))
                .setRadius(DensityUtil.dip2px(5))
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.default_car)
                .setFailureDrawableId(R.mipmap.default_car).build();
    }

    /**
     * 处理图片加载失败的处理
     *
     * @return
     */
    public static ImageOptions getPhoneCodeFailedImage(int width, int height) {
        // Same sizing, 5 dp rounding and crop as the car options, with the code_failed drawable as
        // the placeholder.
        return new ImageOptions.Builder().setSize(DensityUtil.dip2px(width), DensityUtil.dip2px(height))
                .setRadius(DensityUtil.dip2px(5))
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.code_failed)
                .setFailureDrawableId(R.mipmap.code_failed).build();
    }

    /**
     * 处理图片加载失败的处理
     *
     * @return
     */
    public static ImageOptions getThemeFailedImage(int width, int height) {
        // Same sizing, 5 dp rounding and crop as the car options, with the theme placeholder
        // drawable.
        return new ImageOptions.Builder().setSize(DensityUtil.dip2px(width), DensityUtil.dip2px(height))
                .setRadius(DensityUtil.dip2px(5))
                .setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.theme_default_launcher)
                .setFailureDrawableId(R.mipmap.theme_default_launcher).build();
    }

    /**
     * 标签栏
     *
     * @param flowLayout
     * @param resource
     * @param source
     */
    public static void addFlowLayoutView(FlowLayout flowLayout, int resource, String source, Context context) {
        // Uses a comma as the separator.
        addFlowLayoutView(flowLayout, resource, source, context, ",");
    }

    /**
     * 标签栏
     *
     * @param flowLayout
     * @param resource
     * @param source
     */
    public static void addFlowLayoutView(FlowLayout flowLayout, int resource, String source, Context context, String cla) {
        // Old children are removed first so that repeated calls replace the tags instead of adding
        // more.
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        // A null or blank source leaves the layout empty.
        if (StringUtils.isNotBlank(source)) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // String.split treats cla as a regular expression, and it drops trailing empty parts,
            // so "a,b," gives two tags.
            String array[] = source.split(cla);
            for (int i = 0; i < array.length; i++) {
                // The view is inflated with the FlowLayout as parent so its layout params are
                // resolved, but attachToRoot is false, so it is added by hand below.
                TextView textView = (TextView) inflater.inflate(resource, flowLayout, false);
                SetViewUtils.setView(textView, array[i]);
                flowLayout.addView(textView);
            }

        }

    }

    /**
     * 标签栏
     * @param flowLayout
     * @param resource
     * @param source
     * @param context
     * @param cla
     * @param indexSelect 选中的某一位
     */
    public static void addFlowLayoutView(FlowLayout flowLayout, int resource, String source, Context context, String cla, int indexSelect) {
        // Clears old tags so that calling again with a new index repaints every tag.
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        if (StringUtils.isNotBlank(source)) {
            LayoutInflater inflater = LayoutInflater.from(context);
            String array[] = source.split(cla);
            for (int i = 0; i < array.length; i++) {
                TextView textView = (TextView) inflater.inflate(resource, flowLayout, false);
                SetViewUtils.setView(textView, array[i]);
                //选中的某一位,设置成topview_bg颜色
                if(indexSelect == i){
                    textView.setTextColor(context.getResources().getColor(R.color.topview_bg));
                    textView.setBackgroundResource(R.color.white);
                }else{
                    textView.setTextColor(Color.parseColor("#666666"));
                    textView.setBackgroundResource(R.drawable.addtravel_line_bg);
                }
                flowLayout.addView(textView);
            }

        }
    }

    /**
     * 图片栏
     *
     * @param flowLayout
     * @param imgs
     * @param context
     */
    public static void addFlowLayoutViewForImages(final FlowLayout flowLayout, final List<TravelAndApprovalAddpicinfos> imgs, final Context context, final UploadDelDataInter dataCallBack) {

        // The container is rebuilt from scratch on every call; a null or empty list leaves it
        // empty.
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }

        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        // With a callback the list is shown in full as an editable list; without one, the view is
        // read-only and shows at most three items, so five attachments show as three.
        int imagecount = 0;
        if (dataCallBack != null)
            imagecount = imgs.size();
        else if (imgs.size() <= 3)
            imagecount = imgs.size();
        else {
            imagecount = 3;
        }
        for (int position = 0; position < imagecount; position++) {
            View itemview = View.inflate(context, R.layout.upload_layout, null);
            ImageView imageView = (ImageView) itemview.findViewById(R.id.addapply_upload_img);
            final LinearLayout delte = (LinearLayout) itemview.findViewById(R.id.addapply_upload_delte_layout);
            final TravelAndApprovalAddpicinfos imgpath = imgs.get(position);

            final String fjlx = imgpath.getFjlx();
            final String scdz = imgpath.getScdz();
            final String fjrealname = imgpath.getFjrealname();
            final String bddz = imgpath.getBddz();

            // In read-only mode the delete button is always hidden.
            if (dataCallBack == null) {
                SetViewUtils.setVisible(delte, false);
                showPicByType(imageView, fjlx, scdz);
            } else {
                // In editable mode an entry with no upload address gets the add-upload icon and no
                // delete button, while uploaded entries get their type thumbnail and a delete
                // button.
                if (scdz == null) {
                    SetViewUtils.setVisible(delte, false);
                    imageView.setImageResource(R.mipmap.icon_addapply_upload);
                } else {
                    SetViewUtils.setVisible(delte, true);
                    showPicByType(imageView, fjlx, scdz);

                }
            }


            // The loop index is copied into a final local so the click listener can read it.
            final int p = position;
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In editable mode a tap on the first slot opens the picker; every other tap,
                    // and every tap in read-only mode, opens the attachment itself.
                    if (dataCallBack != null && p == 0) {
                        ArrayList<String> strings = new ArrayList<String>();
                        // Local paths of all entries with a local copy are passed as the current
                        // selection, so items already chosen show as selected in the picker.
                        if (imgs != null && !imgs.isEmpty()) {
                            for (int i = 0; i < imgs.size(); i++) {
                                String localPath = imgs.get(i).getBddz();
                                if (localPath != null)
                                    strings.add(localPath);
                            }
                        }
                        // Starting the picker casts the context to Activity, so in editable mode
                        // the caller must pass an Activity. The picker allows up to 100 photos in
                        // a three-column grid, with the camera shown and GIFs hidden.
                        PhotoPicker.builder()
                                .setPhotoCount(100)
                                .setGridColumnCount(3)
                                .setShowGif(false)
                                .setShowCamera(true)
                                .setSelected(strings)
                                .start((Activity) context);
                    } else {
                        openFileByUrl(context, fjlx, scdz, fjrealname, bddz);
                    }


                }
            });

            // Deleting asks for confirmation first; cancelling only closes the dialog.
            delte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CustomDialog dialog = new CustomDialog(context);
                    dialog.setTitleGone();
                    dialog.setMessage("确认要删除该附件吗？", R.color.text_pale_dark_gray6);
                    dialog.setLeftButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            // Confirming removes only this item's view and passes the entry to the
                            // callback; the imgs list itself is left unchanged here, so keeping it
                            // in sync is up to the callback.
                            flowLayout.removeView(itemview);
                            if (dataCallBack != null) {
                                dataCallBack.execute(imgpath);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.setButnTextColor(R.color.text_pale_dark_gray6, R.color.topview_bg);
                    dialog.showDialog();
                }
            });
            flowLayout.addView(itemview);
        }


    }

    /**
     * 图片栏
     *
     * @param flowLayout
     * @param imgs
     * @param context
     */
    public static void addBaoXiaoFlowLayoutViewForImages(final FlowLayout flowLayout, final List<TravelAndApprovalAddFpurlinfos> imgs,
                                                         final Context context, final UploadDelBaoxiaoDataInter dataCallBack) {
        // Same layout rules as addFlowLayoutViewForImages: clear first, return on a null or empty
        // list, and show at most three items when there is no callback.
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        if (imgs == null || imgs.isEmpty()) {
            return;
        }
        int imagecount = 0;
        if (dataCallBack != null)
            imagecount = imgs.size();
        else if (imgs.size() <= 3)
            imagecount = imgs.size();
        else {
            imagecount = 3;
        }
        for (int position = 0; position < imagecount; position++) {
            View itemview = View.inflate(context, R.layout.upload_layout, null);
            ImageView imageView = (ImageView) itemview.findViewById(R.id.addapply_upload_img);
            final LinearLayout delte = (LinearLayout) itemview.findViewById(R.id.addapply_upload_delte_layout);
            final TravelAndApprovalAddFpurlinfos imgpath = imgs.get(position);

            final String fjlx = imgpath.getFjlx();
            // These entries carry their remote address in url; this value plays the role that scdz
            // plays in the other image bar.
            final String scdz = imgpath.getUrl();
            final String bddz = imgpath.getBddz();

            if (dataCallBack == null) {
                SetViewUtils.setVisible(delte, false);
                showPicByType(imageView, fjlx, scdz);
            } else {
                if (scdz == null) {
                    SetViewUtils.setVisible(delte, false);
                    imageView.setImageResource(R.mipmap.icon_addapply_upload);
                } else {
                    SetViewUtils.setVisible(delte, true);
                    showPicByType(imageView, fjlx, scdz);
                }
            }


            // Only the first slot in editable mode gets a tap handler, which opens the picker.
            // Other thumbnails here have no tap action, so tapping them does not open the file.
            if (dataCallBack != null && position == 0) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> strings = new ArrayList<String>();
                        if (imgs != null && !imgs.isEmpty()) {
                            for (int i = 0; i < imgs.size(); i++) {
                                String localPath = imgs.get(i).getBddz();
                                if (localPath != null)
                                    strings.add(localPath);
                            }
                        }
                        PhotoPicker.builder()
                                .setPhotoCount(100)
                                .setGridColumnCount(3)
                                .setShowGif(false)
                                .setShowCamera(true)
                                .setSelected(strings)
                                .start((Activity) context);

                    }
                });
            }


            // Delete flow matches the other image bar: confirm, remove the view, then hand the
            // entry to the callback.
            delte.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final CustomDialog dialog = new CustomDialog(context);
                    dialog.setTitleGone();
                    dialog.setMessage("确认要删除该附件吗？", R.color.text_pale_dark_gray6);
                    dialog.setLeftButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            flowLayout.removeView(itemview);
                            if (dataCallBack != null) {
                                dataCallBack.execute(imgpath);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.setButnTextColor(R.color.text_pale_dark_gray6, R.color.topview_bg);
                    dialog.showDialog();
                }
            });
            flowLayout.addView(itemview);
        }

    }

    /**
     * Picks how to open an attachment, in this order: a local copy is opened at once as an image,
     * whatever its type; no type at all shows an "unsupported" toast; archive and certificate
     * types also show that toast; any other type is served from the download folder, and is
     * downloaded first if it is not there yet.
     */
    private static void openFileByUrl(Context context, String fjlx, String scdz, String fjrealname, String bddz) {
        if (bddz != null) {
            context.startActivity(FileUtiles.getImageFileIntent(context, bddz));
        } else if (fjlx != null) {
            if ("rar".equals(fjlx)
                    || "zip".equals(fjlx)
                    || "cer".equals(fjlx)
                    || "jks".equals(fjlx)
                    || "crt".equals(fjlx)
                    || "p12".equals(fjlx)
                    || "p8".equals(fjlx)) {
                ToastUtils.Toast_default("暂不支持打开此类文件");
            } else {
                // The file name from the server is joined onto the download folder; it has to be
                // checked before use because a name like "../x.pdf" would point outside that
                // folder.
                File file = new File(DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/" + fjrealname);
                if (!isInsideFolder(new File(DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/"), file)) {
                    ToastUtils.Toast_default("暂不支持打开此类文件");
                    return;
                }
                // A missing file is downloaded first, and is opened only after the download
                // reports success.
                if (!file.exists()) {
                    setFileDonwload(DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/", fjrealname, scdz, "FILE_DOWNLOAD_LOCATION", new DownSuccessImpl() {
                        @Override
                        public void isDownLoadSuccess(boolean downloadSuccess) {
                            if (downloadSuccess)
                                openfile(context, fjlx);
                            else {
                                ToastUtils.Toast_default("文件下载失败");
                            }
                        }
                    });
                } else {
                    // The path is written before openfile runs, because openfile reads the path
                    // from this key and not from its arguments.
                    SharedPreferencesUtils.put("FILE_DOWNLOAD_LOCATION", DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/" + fjrealname);
                    openfile(context, fjlx);
                }
            }
        } else {
            ToastUtils.Toast_default("暂不支持打开此类文件");
        }

    }

    /**
     * Returns true only when the file's canonical path starts with the folder's canonical path
     * plus a separator. Canonical paths resolve "..", so "FILE_DOWNLOAD_LOCATION/../a" is
     * rejected. The added separator stops a sibling folder such as "FILE_DOWNLOAD_LOCATION2" from
     * matching. An I/O error while resolving paths counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Opens whatever path was last stored under FILE_DOWNLOAD_LOCATION, choosing the Intent by
     * type; if nothing is stored it quietly does nothing. Only the listed extensions are handled,
     * so for example "pptx" shows the unsupported toast.
     */
    private static void openfile(Context context, String fjlx) {
        String bddz = SharedPreferencesUtils.get("FILE_DOWNLOAD_LOCATION");
        if (bddz != null) {
            Intent intent = new Intent();
            if ("gif".equals(fjlx) || "jpeg".equals(fjlx) || "png".equals(fjlx) || "jpg".equals(fjlx) || "bmp".equals(fjlx)) {
                intent = FileUtiles.getImageFileIntent(context, bddz);
            } else if ("doc".equals(fjlx) || "docx".equals(fjlx)) {
                intent = FileUtiles.getWordFileIntent(context, bddz);
            } else if ("xls".equals(fjlx) || "xlsx".equals(fjlx)) {
                intent = FileUtiles.getExcelFileIntent(context, bddz);
            } else if ("txt".equals(fjlx)) {
                intent = FileUtiles.getTextFileIntent(context, bddz);
            } else if ("ppt".equals(fjlx)) {
                intent = FileUtiles.getPPTFileIntent(context, bddz);
            } else if ("pdf".equals(fjlx)) {
                intent = FileUtiles.getPdfFileIntent(context, bddz);
            } else {
                ToastUtils.Toast_default("暂不支持打开此类文件");
                return;
            }
            // The start is not wrapped, so a device with no app for the Intent will throw from
            // startActivity.
            context.startActivity(intent);
        }
    }

    /**
     * Downloads downurl into filesavepath plus filename through xUtils. On success the saved path
     * goes to shared preferences under sharedPreferencemark, and then the callback is told.
     * Cancellation only logs, so the callback is not called at all in that case.
     */
    private static void setFileDonwload(final String filesavepath, final String filename, String downurl, final String sharedPreferencemark, final DownSuccessImpl downSuccess) {
        RequestParams params = new RequestParams(downurl);
        // With auto-rename on, the saved file can end up under a different name, so the path
        // stored on success is taken from the saved file itself.
        params.setAutoRename(true);
        params.setSaveFilePath(filesavepath + filename);
        x.http().get(params, new Callback.ProgressCallback<File>() {
                    @Override
                    public void onSuccess(File result) {
                        LogUtils.e(filesavepath + filename, "----------------------onSuccess");
                        // Storing the path before calling the callback matters: the callback can
                        // call openfile, which reads this key at once.
                        SharedPreferencesUtils.put(sharedPreferencemark, result.getAbsolutePath());
                        downSuccess.isDownLoadSuccess(true);
                        // After success the folder's contents are listed to the log; this has no
                        // effect on the result.
                        File files = new File(filesavepath);
                        if (files.isDirectory() == true) {
                            File[] fs = files.listFiles();
                            if (fs != null) {
                                for (int i = 0; i < fs.length; i++) {
                                    LogUtils.e("filesavePath", fs[i].getName());
                                }
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        LogUtils.e(filesavepath + filename, "----------------------onError");
                        // Errors are reported as false so the caller can show its failure toast.
                        downSuccess.isDownLoadSuccess(false);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        LogUtils.e(filesavepath + filename, "----------------------onCancelled");
                    }

                    @Override
                    public void onFinished() {
                        LogUtils.e(filesavepath + filename, "----------------------onFinished");
                    }

                    @Override
                    public void onWaiting() {
                        LogUtils.e(filesavepath + filename, "----------------------onWaiting");
                    }

                    @Override
                    public void onStarted() {
                        LogUtils.e(filesavepath + filename, "----------------------onStarted");
                    }

                    @Override
                    public void onLoading(long total, long current, boolean isDownloading) {
                        // When the server gives no length, total can be zero, so no percentage
                        // is logged then.
                        if (total > 0) {
                            // Uses integer math, so 512 of 2048 bytes logs "25%", and progress
                            // rounds down until the download completes.
                            LogUtils.e(filesavepath + filename, current * 100 / total + "%");
                        }
                    }
                });

    }

    /**
     * Image types load the real picture from the URL, with getFailedImg as the placeholder. Other
     * known types get a fixed icon. Any other type, null included, gets the unknown icon. Zip and
     * rar get an icon here even though openFileByUrl refuses to open them.
     */
    private static void showPicByType(ImageView imageView, String fjlx, String url) {
        if ("gif".equals(fjlx) || "jpeg".equals(fjlx) || "png".equals(fjlx) || "jpg".equals(fjlx) || "bmp".equals(fjlx)) {
            x.image().bind(imageView, url, TravelLogic.getFailedImg());
        } else if ("doc".equals(fjlx) || "docx".equals(fjlx)) {
            imageView.setImageResource(R.mipmap.icon_word);
        } else if ("xls".equals(fjlx) || "xlsx".equals(fjlx)) {
            imageView.setImageResource(R.mipmap.icon_excel);
        } else if ("zip".equals(fjlx) || "rar".equals(fjlx)) {
            imageView.setImageResource(R.mipmap.icon_zip);
        } else if ("txt".equals(fjlx)) {
            imageView.setImageResource(R.mipmap.icon_txt);
        } else if ("ppt".equals(fjlx)) {
            imageView.setImageResource(R.mipmap.icon_ppt);
        } else if ("pdf".equals(fjlx)) {
            imageView.setImageResource(R.mipmap.icon_pdf);
        } else {
            imageView.setImageResource(R.mipmap.icon_unknown);
        }

    }

    /**
     * 可点击删除的标签栏
     *
     * @param flowLayout
     * @param resource
     * @param source
     */
    public static void addFlowLayoutViewAndDelete(final FlowLayout flowLayout, int resource, String source, Context context, String cla, final DataCallBack dataCallBack) {
        // Like addFlowLayoutView, but each tag shows a delete drawable on its right, and tapping
        // anywhere on the tag removes it.
        if (flowLayout.getChildCount() > 0) {
            flowLayout.removeAllViews();
        }
        if (StringUtils.isNotBlank(source)) {
            LayoutInflater inflater = LayoutInflater.from(context);
            String array[] = source.split(cla);
            for (int i = 0; i < array.length; i++) {
                final TextView textView = (TextView) inflater.inflate(resource, flowLayout, false);
                // The delete drawable is looked up by resource name at run time instead of through
                // R.
                int id = SetViewUtils.getResourceName("delete_pic");
                Drawable drawable = context.getResources().getDrawable(id);
                // setCompoundDrawables uses the drawable's current bounds, so the bounds are set
                // to its minimum size first; without them it would draw at zero size.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                // The padding is given in raw pixels, not dp.
                textView.setCompoundDrawablePadding(14);
                textView.setCompoundDrawables(null, null, drawable, null);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The removed tag's text is passed to the callback after the view is gone,
                        // so the callback receives the text shown on the tag.
                        flowLayout.removeView(textView);
                        if (dataCallBack != null)
                            dataCallBack.execute(textView.getText().toString());
                    }
                });
                SetViewUtils.setView(textView, array[i]);
                flowLayout.addView(textView);
            }
        }
    }

    /**
     * 查询特惠数据
     *
     * @param position
     */
    public static void getSecialTripData(final int position, GetSpecialTripProductListRequest request,
                                         final Context context,
                                         final TravelSaleExchangeFragment saleExchangeFragment,
                                         final TravelHotProductFragment hotProductFragment) {
        // Only positions 0 and 2 get a type and a count: 0 sets tjlx to "200201" with 4 items, and
        // 2 sets "200203" with 8. Any other position leaves tjlx unchanged and sends a count of 0.
        int count = 0;
        if (position == 0) {
            request.setTjlx("20020" + (position + 1));
            count = 4;
        } else if (2 == position) {
            request.setTjlx("20020" + (position + 1));
            count = 8;
        }
        request.setCount(count);

        ProgressDialog pd = new ProgressDialog(context);
        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
        pd.startNetWork(requestForJson.getSpecialTripProductList(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        GetSpecialTripProductListResponse tjresponse = PraseUtils.parseJson(result, GetSpecialTripProductListResponse.class);
                        // The result goes to the sale fragment for position 0 and to the hot
                        // product fragment for position 2; for other positions it is dropped, so
                        // the fragment that is not used may be null.
                        if (position == 0) {
                            saleExchangeFragment.refreshView(tjresponse.getCpjh());
                        } else if (2 == position) {
                            hotProductFragment.refreshView(tjresponse.getCpjh());
                        }
                        return null;
                    }

                    // Failures are ignored, and neither fragment is refreshed.
                    @Override
                    public void onFailure(HttpException error,String msg, ProgressDialog pd) {

                    }
                });
    }

    //截取数据
    private static ArrayList<ProductInfo> interceptDataShow(int num, ArrayList<ProductInfo> list) {
        ArrayList<ProductInfo> cplist = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            cplist.add(list.get(i));
        }

        return cplist;
    }

    /**
     * 国内玩乐热门相关操作
     *
     * @param hotlist
     */
    public static ArrayList<HotDestinationRecommend> getDomesticHotDatas(ArrayList<HotDestinationRecommend> hotlist) {
        // Caps the list at 12 items, so 20 entries give the first 12. A list of 12 or fewer is
        // returned as the same object, not a copy, and null or empty input gives a new empty list.
        ArrayList<HotDestinationRecommend> mhotlist = new ArrayList<>();
        if (hotlist != null && hotlist.size() > 0) {
            if (hotlist.size() > 12) {
                for (int j = 0; j < 12; j++) {
                    mhotlist.add(hotlist.get(j));
                }
            } else {
                mhotlist = hotlist;
            }
        }
        return mhotlist;
    }

    public static ArrayList<DestinationLabel> arrangementDomesticHotDatas(ArrayList<HotDestinationRecommend> hotlist) {
        // The result always holds exactly one label, "热门" (hot), wrapping the capped hot list.
        ArrayList<DestinationLabel> adaDatas = new ArrayList<DestinationLabel>();
        adaDatas.add(new DestinationLabel("热门", getDomesticHotDatas(hotlist)));
        if (hotlist != null && hotlist.size() > 0) {
            for (int i = 0; i < hotlist.size(); i++) {

                HotDestinationRecommend hotDestinationRecommend = hotlist.get(i);

            }
        }
        return adaDatas;
    }

    public static ArrayList<TravelContrastProductHistory> getContrastProductHistory() {
        // Reads comparison history from the xUtils database that VeApplication gives for key 2.
        DbManager db = VeApplication.getXDbManager(2);
        Selector selector = null;
        ArrayList<TravelContrastProductHistory> mlist2 = new ArrayList<>();
        try {
            selector = db.selector(TravelContrastProductHistory.class);
            // In xUtils, true here means descending, so the newest lssj values come first.
            selector.orderBy("lssj", true);
            if (null != selector && null != selector.findAll()) {
                List<TravelContrastProductHistory> mlist = selector.findAll();
                mlist2.addAll(mlist);
            }
        } catch (DbException e) {
            // Database errors are only printed, and the caller gets an empty list.
            e.printStackTrace();
        }
        return mlist2;

    }

    /**
     * A 10-character date in the form yyyy-MM-dd has its dashes turned into slashes and its year
     * cut off, giving MM/dd. Other lengths are returned unchanged. sj must not be null.
     */
    public static String formatDate(String sj) {
        if (10 == sj.length()) {
            sj = sj.replace("-", "/");
            sj = sj.substring(5, sj.length());
        }
        return sj;
    }

    /**
     * 数据整理(截取展示数据条数和添加更多...等数据展示)
     *
     * @param num              展示条目数
     * @param needMoreOption   是否构造更多条目
     * @param destinationlabel 展示数据原条目
     * @return
     */
    public static ArrayList<HotDestinationRecommend> interceptHotDestinationData(int num,
                                                                                 boolean needMoreOption, ArrayList<HotDestinationRecommend> destinationlabel) {
        // When the list has more than num items, only the first num are kept, and a "更多..." (more)
        // placeholder is added if asked for; num 8 with 10 items gives 9 entries. Otherwise the
        // input list itself, even null, is returned with no placeholder.
        ArrayList<HotDestinationRecommend> destinationlabel2 = new ArrayList<>();
        if (destinationlabel != null && destinationlabel.size() > num) {
            for (int i = 0; i < num; i++) {
                destinationlabel2.add(destinationlabel.get(i));
            }
            if (needMoreOption) {
                HotDestinationRecommend destinationLabel = new HotDestinationRecommend();
                destinationLabel.setRmmc("更多...");
                destinationlabel2.add(destinationLabel);
            }
            return destinationlabel2;
        } else return destinationlabel;
    }

    /**
     * 数据整理(截取展示数据条数和添加更多...等数据展示)
     *
     * @param num
     * @param needMoreOption
     * @param hotcitylist
     * @return
     */
    public static ArrayList<TravelKeywordHotCityinfos> interceptHotCityData(int num,
                                                                            boolean needMoreOption, ArrayList<TravelKeywordHotCityinfos> hotcitylist) {

        // Same rule as interceptHotDestinationData: cut to num items plus an optional "更多..."
        // entry, or return the input unchanged when it is not longer than num.
        ArrayList<TravelKeywordHotCityinfos> hotcitylist2 = new ArrayList<>();
        if (hotcitylist != null && hotcitylist.size() > num) {
            for (int j = 0; j < num; j++) {
                hotcitylist2.add(hotcitylist.get(j));
            }
            if (needMoreOption) {
                TravelKeywordHotCityinfos hotcity = new TravelKeywordHotCityinfos();
                hotcity.setRmmc("更多...");
                hotcitylist2.add(hotcity);
            }
            return hotcitylist2;
        } else {
            return hotcitylist;
        }
    }

    /**
     * Maps each selected contact to a passenger record, in the same order. Null or empty input
     * gives an empty list.
     */
    public static ArrayList<PassengerInfo> changeToPassengerInfos(ArrayList<Contact> contactsselect,
                                                                  int type) {
        ArrayList<PassengerInfo> passengerInfos = new ArrayList<>();
        if (contactsselect != null && contactsselect.size() != 0) {
            for (int i = 0; i < contactsselect.size(); i++) {
                Contact contact = contactsselect.get(i);
                PassengerInfo passengerInfo = new PassengerInfo();
                passengerInfo.setLkxm(contact.getName());
                passengerInfo.setLklx(contact.getPassengertype());
                passengerInfo.setLxdh(contact.getPhone());
                passengerInfo.setPinyin(contact.geteName());
                passengerInfo.setXb(contact.getSex());
                // Passenger ID fields are filled only when OrderLogic finds an ID to show;
                // otherwise they stay unset.
                ZJDX zjdx = OrderLogic.getShowZjdx(contact.getZjjh());
                if (zjdx != null) {
                    passengerInfo.setZjlx(zjdx.getZjlx());
                    passengerInfo.setZjhm(zjdx.getZjhm());
                    // For this one ID type, the expiry, the zjqfg value, the birthday and the
                    // contact's passport value are copied as well.
                    if ("1003402".equals(zjdx.getZjlx())) {
                        passengerInfo.setHzyxq(zjdx.getZjyxq());
                        passengerInfo.setZjqfg(zjdx.getZjqfg());
                        passengerInfo.setCsrq(contact.getBirthday());
                        passengerInfo.setHzhm(contact.getPassport());
                    }
                }
                // Type 2 fills lkid from the employee id. In the B2G app mode, type 1 instead
                // fills clkbh from it, and the cbzx fields are filled for every type.
                if (2 == type) {
                    passengerInfo.setLkid(contact.getEmpId());
                }
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    if (1 == type) {
                        passengerInfo.setClkbh(contact.getEmpId());
                    }
                    passengerInfo.setCbzx(contact.getCct());
                    passengerInfo.setCbzxmc(contact.getCmc());
                }
                passengerInfos.add(passengerInfo);

            }
        }
        return passengerInfos;
    }

    /**
     * 缓存主题号
     *
     * @param hotthemes
     */
    public static void cacheThemeNumber(ArrayList<HotTheme> hotthemes) {
        // Joins theme numbers with commas, leaving out themes named "全部" (all), and caches the
        // result. For example, [全部, A, B] caches "A,B". Null input caches an empty string.
        StringBuffer buffer = new StringBuffer();
        if (hotthemes != null) {
            for (int i = 0; i < hotthemes.size(); i++) {
                if (!"全部".equals(hotthemes.get(i).getZtmc())) {
                    buffer.append(hotthemes.get(i).getZtbh());
                    // The comma is left out only after the item at the last index.
                    if (i != hotthemes.size() - 1) {
                        buffer.append(",");
                    }
                }

            }
        }
        TravelCache.getInstance().ztbh = buffer.toString();
    }

    /**
     * 格式化线路名称
     *
     * @param routeName
     * @return
     */
    public static String formatRouteName(String routeName) {
        // Turns the HTML entities &lt; and &gt; back into angle brackets for display;
        // formatRouteNameParam does the reverse.
        if (StringUtils.isNotBlank(routeName)) {
            routeName = routeName.replaceAll("&lt;", "<");
            routeName = routeName.replaceAll("&gt;", ">");
        }
        return routeName;
    }

    /**
     * 格式化路线名称为查询参数
     *
     * @param routeName
     * @return
     */
    public static String formatRouteNameParam(String routeName) {
        // Escapes angle brackets into &lt; and &gt; before the name is sent as a query parameter.
        // Blank or null input is returned unchanged.
        if (StringUtils.isNotBlank(routeName)) {
            routeName = routeName.replaceAll("<", "&lt;");
            routeName = routeName.replaceAll(">", "&gt;");
        }
        return routeName;
    }

    /**
     * 获取图片的链接列表
     *
     * @return
     */
    public static ArrayList<String> getPictureUrls(String pictureurls) {
        ArrayList<String> urls = new ArrayList<>();
        if (StringUtils.isNotBlank(pictureurls)) {
            // Splitting drops trailing empty parts, so "a,b," gives two URLs, while empty parts
            // inside the string, as in "a,,b", are kept as empty strings.
            String urlArray[] = pictureurls.split(",");
            for (int i = 0; i < urlArray.length; i++) {
                urls.add(urlArray[i]);
            }
        }

        return urls;

    }

    /**
     * 转换为价格数据
     *
     * @return
     */
    public static ArrayList<PriceData> changeToPriceData(ArrayList<TeamInfo> teamInfos) {
        // Turns each team departure into one calendar price entry: the adult price becomes xljg
        // and the departure time becomes the date, and the other fields are copied as they are.
        // Null input gives an empty list.
        ArrayList<PriceData> priceDatas = new ArrayList<PriceData>();
        if (teamInfos != null) {
            for (int i = 0; i < teamInfos.size(); i++) {
                TeamInfo teamInfo = teamInfos.get(i);
                PriceData priceData = new PriceData();
                priceData.setXljg(teamInfo.getCrjg());
                priceData.setDate(teamInfo.getCfsj());
                priceData.setTddh(teamInfo.getTddh());
                priceData.setEtjg(teamInfo.getEtjg());
                priceData.setKdsl(teamInfo.getKdsl());
                priceData.setJtxxjh(teamInfo.getJtxxjh());
                priceData.setQtcpjh(teamInfo.getQtcpjh());
                priceDatas.add(priceData);
            }
        }
        return priceDatas;
    }

    /**
     * 转换为团队信息
     *
     * @return
     */
    public static TeamInfo changeToTeamInfo(DayData dayData) {
        // Reverse of changeToPriceData for one selected calendar day, with the date formatted back
        // into a string through VeDate. Null input gives an empty TeamInfo.
        TeamInfo teamInfo = new TeamInfo();
        if (dayData != null) {
            teamInfo.setTddh(dayData.getTeamNum());
            teamInfo.setCfsj(VeDate.dateToStr(dayData.getDate()));
            teamInfo.setCrjg(dayData.getPrice());
            teamInfo.setEtjg(dayData.getEtjg());
            teamInfo.setKdsl(dayData.getKdsl());
            teamInfo.setJtxxjh(dayData.getJtxxjh());
            teamInfo.setQtcpjh(dayData.getQtcpjh());
        }
        return teamInfo;

    }

    /**
     * id转换为产品名称
     *
     * @param cpid
     * @return
     */
    public static String idChangeToProductName(String cpid) {
        String productname = "";
        // Switching on a null String throws NullPointerException, so cpid must not be null. Codes
        // not listed return an empty string.
        switch (cpid) {
            case "0100":
                productname = "国内机票";
                break;
            case "0200":
                productname = "国际机票";
                break;
            case "0300":
                productname = "酒店";
                break;
            case "0400":
                productname = "保险";
                break;
            case "0500":
                productname = "机场服务";
                break;
            case "0600":
                productname = "火车票";
                break;
            case "0700":
                productname = "旅游";
                break;
            case "0800":
                productname = "门票";
                break;
            case "0900":
                productname = "签证";
                break;
            case "1000":
                productname = "用车";
                break;

        }
        return productname;
    }

    /**
     * 获取广告链接
     *
     * @param travelAdvertises
     * @return
     */
    public static ArrayList<String> getAdvUrls(List<VisaAdavitiseinfos> travelAdvertises) {
        // Collects image URLs for advertisements, skipping null entries and blank URLs, so the
        // result can be shorter than the input.
        ArrayList<String> urls = new ArrayList<>();
        if (travelAdvertises != null && travelAdvertises.size() > 0) {
            for (int i = 0; i < travelAdvertises.size(); i++) {
                VisaAdavitiseinfos advertise = travelAdvertises.get(i);
                if (advertise != null && StringUtils.isNotBlank(advertise.getGgtpdz())) {
                    urls.add(advertise.getGgtpdz());
                }
            }
        }
        return urls;
    }

    /**
     * Placeholder options used by showPicByType: FIT_XY scaling, with the loadingimg drawable both
     * while loading and on failure.
     */
    public static ImageOptions getFailedImg() {
        return new ImageOptions.Builder().setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.mipmap.loadingimg)
                .setFailureDrawableId(R.mipmap.loadingimg).build();
    }

}
