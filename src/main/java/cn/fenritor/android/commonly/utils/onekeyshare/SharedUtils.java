/*
 * Builds and shows ShareSDK OnekeyShare dialogs for text and links, for an image from a local path
 * or a URL, or for a screenshot of the current activity, and also starts third-party login. Every
 * public entry point first calls ShareSDK.initSDK, then setshareInfo to register WeChat, WeChat
 * Moments, QZone and QQ credentials, and then configures and shows the dialog or authorizes. The
 * screenshot variants call GetandSaveCurrentImage first. It writes a PNG and stores its location
 * in the shared static pic_path, which is then passed to setImagePath. Storage paths come from
 * DBManager.DB_PATH through getSDCardPath.
 */
package cn.fenritor.android.commonly.utils.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.shgm.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * 分享显示，包含指定路径下的图片，图片url，当前图片的分享
 */
public class SharedUtils{
    /**
     * Image path read by the screenshot-sharing methods. The initializer calls getSDCardPath when
     * the class loads, and GetandSaveCurrentImage overwrites it with the full file path before
     * each screenshot share.
     */
    private static String pic_path=getSDCardPath()+"/ScreenImages";
    /**
     * Captures the decor view's drawing cache and saves it as Screen_1.png under the storage
     * root's ScreenImages folder. Because the file name is fixed, each capture replaces the
     * previous one. The context must be an Activity, or the casts throw ClassCastException.
     * Exceptions while writing are printed and swallowed, so callers still share whatever file is
     * at pic_path.
     */
    private static void GetandSaveCurrentImage(Context context)
    {
        //1.构建Bitmap
        Display display=((Activity)context).getWindowManager().getDefaultDisplay();
        int w=display.getWidth();
        int h=display.getHeight();

        Bitmap Bmp = Bitmap.createBitmap(w , h, Bitmap.Config.ARGB_8888);
        //2.获取屏幕
        View decorview=((Activity)context).getWindow().getDecorView();
        // With the drawing cache enabled, getDrawingCache returns a bitmap of what the view
        // currently shows, and that bitmap replaces the one created above.
        decorview.setDrawingCacheEnabled(true);
        Bmp=decorview.getDrawingCache();

        String SavePath = "";

        //获取内置存储
        if ( getSDCardPath() == null)
        {
            return ;
        } else {

            //路径
            SavePath = getSDCardPath() + "/ScreenImages";
            try {


                File path = new File(SavePath);
                //文件
                String filepath = SavePath + "/Screen_1.png";
                // This is set before anything is written, so pic_path names this file even if the
                // write then fails.
                pic_path=SavePath + "/Screen_1.png";
                File file = new File(filepath);

                // mkdirs also creates any missing parent directories.
                if (!path.exists()) {
                    //若不存在，创建目录
                    path.mkdirs();

                }

                if (!file.exists()) {
                    file.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(file);
                // PNG is lossless, so the quality argument of 90 does not change the output.
                Bmp.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.flush();
                fos.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Resolves the storage root lazily. If DBManager.DB_PATH is null or empty, it asks DBManager
     * to compute the path first, then returns it as a string.
     */
    private static String getSDCardPath() {
        if (TextUtils.isEmpty(DBManager.DB_PATH)) {
            DBManager.getInstence().checkDbPath();
        }
        return DBManager.DB_PATH.toString();
    }
    /**
     * Registers app credentials with ShareSDK, one pair of platforms at a time, and only when both
     * of that pair's values are non-empty. WeChat and WeChat Moments use the app id from
     * SharedPreferences and the secret from string resources. QZone and QQ use the id and key from
     * string resources. Every share and login method calls this before showing a dialog or
     * authorizing.
     */
    public static void setshareInfo(){
        String wechat_appId= SharedPreferencesUtils.get("WX_APP_ID");
        String wechat_appkey= VeApplication.getAppContext().getResources().getString(R.string.wxsecret);
        if(!TextUtils.isEmpty(wechat_appId)&&!TextUtils.isEmpty(wechat_appkey)){
            HashMap<String,Object> hashMap=new HashMap<>();
            hashMap.put("Id", "4");
            hashMap.put("SortId", "4");
            hashMap.put("AppId",wechat_appId);
            hashMap.put("AppSecret",wechat_appkey);
            hashMap.put("BypassApproval", "false");
            hashMap.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(Wechat.NAME, hashMap);
            HashMap<String,Object> hashMap1=new HashMap<>();
            hashMap1.put("Id", "5");
            hashMap1.put("SortId", "5");
            hashMap1.put("AppId",wechat_appId);
            hashMap1.put("AppSecret",wechat_appkey);
            hashMap1.put("BypassApproval", "false");
            hashMap1.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(WechatMoments.NAME, hashMap1);
        }
        String qq_appId=VeApplication.getAppContext().getResources().getString(R.string.qqappid);
        String qq_appkey=VeApplication.getAppContext().getResources().getString(R.string.qqappkey);
        if(!TextUtils.isEmpty(qq_appId)&&!TextUtils.isEmpty(qq_appkey)){
            HashMap<String,Object> hashmap_qq_zone=new HashMap<>();
            hashmap_qq_zone.put("Id", "3");
            hashmap_qq_zone.put("SortId", "3");
            hashmap_qq_zone.put("AppId",qq_appId);
            hashmap_qq_zone.put("AppKey",qq_appkey);
            hashmap_qq_zone.put("ShareByAppClient", "true");
            hashmap_qq_zone.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QZone.NAME, hashmap_qq_zone);
            HashMap<String,Object> hashmap_qq_site=new HashMap<>();
            hashmap_qq_site.put("Id", "7");
            hashmap_qq_site.put("SortId", "7");
            hashmap_qq_site.put("AppId",qq_appId);
            hashmap_qq_site.put("AppKey",qq_appkey);
            hashmap_qq_site.put("ShareByAppClient", "true");
            hashmap_qq_site.put("Enable", "true");
            ShareSDK.setPlatformDevInfo(QQ.NAME, hashmap_qq_site);

        }
    }
    /**
     * 分享指定路径下的图片
     * @param context
     * @param path
     */
    public static void shareimgwithPath(final Context context, final String path){
        // Shares a local image file. initSDK runs first here, as in every entry point, before the
        // credentials are registered.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        setshareInfo();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(path);
        // The site name is the app_name string taken from the okhttp library's R class.
        oks.setSite(context.getString(com.tsy.sdk.myokhttp.R.string.app_name));
        oks.show(context);
    }
    /**
     * 分享图片前面的url图片的分享,imgurl是图片加载的实际地址
     */
    public static void shareimgwithUrl(final Context context,final String imgurl){
        // Shares an image by its remote address. The dialog gets only the image URL, with no title
        // or text.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        setshareInfo();
        oks.disableSSOWhenAuthorize();
        oks.setImageUrl(imgurl);
        oks.setSite(context.getString(com.tsy.sdk.myokhttp.R.string.app_name));
        oks.show(context);
    }
    /**
     * 分享当前屏幕的图片
     */
    public static void shareimgwithCurrentImage(final Context context){
        ShareSDK.initSDK(context);
        // This must run before setImagePath(pic_path) below, so the dialog receives the path of
        // the fresh screenshot.
        GetandSaveCurrentImage(context);
        OnekeyShare oks = new OnekeyShare();
        setshareInfo();
        oks.disableSSOWhenAuthorize();
        oks.setImagePath(pic_path);
        oks.setSite(context.getString(com.tsy.sdk.myokhttp.R.string.app_name));
        oks.show(context);
    }
    /**
     * 普通分享
     * 设置分享内容的时候不要超过相应平台字数的限制，否则会分享失败
     */
    public static void showShareNomal(final Context context, final String title, final String content, final String img_url, final String url) {
        // url is used as the title link, the page link and the site URL, and content is used as
        // both the share text and the comment.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        setshareInfo();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);
        oks.setImageUrl(img_url);
        // 页面链接
        oks.setUrl(url);
        // comment是我对这条分享的评论
        oks.setComment(content);
        oks.setSite(context.getString(com.tsy.sdk.myokhttp.R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(context);
    }
    /**
     * 普通分享含有指定路径的图片
     * 设置分享内容的时候不要超过相应平台字数的限制，否则会分享失败
     */
    public static void showShareNomalwithimgpath(final Context context, final String title, final String content, final String img_path, final String url) {
        // Same flow as showShareNomal, except the image comes from a local file path instead of a
        // URL.
        ShareSDK.initSDK(context);
        OnekeyShare oks = new OnekeyShare();
        setshareInfo();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);
        oks.setImagePath(img_path);
        // 页面链接
        oks.setUrl(url);
        // comment是我对这条分享的评论
        oks.setComment(content);
        oks.setSite(context.getString(com.tsy.sdk.myokhttp.R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);

        // 启动分享GUI
        oks.show(context);
    }
    /**
     * 普通分享含有当前屏幕的图片
     */
    public static void showShareNomalwithcurrentimg(final Context context, final String title, final String content,final String url) {
        ShareSDK.initSDK(context);
        // The screenshot is saved first, so pic_path is current when it is set as the image path
        // below.
        GetandSaveCurrentImage(context);
        OnekeyShare oks = new OnekeyShare();
        setshareInfo();
        oks.disableSSOWhenAuthorize();
        oks.setTitle(title);
        oks.setTitleUrl(url);
        // text是分享文本
        oks.setText(content);
        oks.setImagePath(pic_path);
        // 页面链接
        oks.setUrl(url);
        // comment是我对这条分享的评论
        oks.setComment(content);

        oks.setSite(context.getString(com.tsy.sdk.myokhttp.R.string.app_name));
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl(url);
        // 启动分享GUI
        oks.show(context);
    }

    /**
     * 三方登录
     * @param platformName
     * @param context
     * @param platformActionListener
     */
    public static void login(String platformName,final Context context, final PlatformActionListener platformActionListener){
        // Starts authorization on the platform with the given name. If ShareSDK returns no
        // platform for that name, the method returns and the listener is never called. Otherwise
        // results arrive through platformActionListener.
        ShareSDK.initSDK(context);
        setshareInfo();
        Platform plat = ShareSDK.getPlatform(platformName);
        if (plat == null) {
            return ;
        }
        plat.setPlatformActionListener(platformActionListener);
        plat.SSOSetting(false);  //设置false表示使用SSO授权方式
        plat.authorize();
    }
}
