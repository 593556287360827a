/*
 * Groups static flags for the home screen, a list of chosen trips and a lazily built bitmap map.
 * The hotel and train flags are set from outside through setters. The car and travel flags are
 * pulled from CacheData by refreshModelState, which must run again for those two flags to change.
 */
package cn.fenritor.android.cache.indexcache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.SparseArray;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.index.entity.MembercentMyTravelB2GDateinfos;

import java.util.ArrayList;

/**
 * Process-wide static state of the home screen: which products are open, the trips chosen in
 * "my travel", and the pictures of the home grid.
 */
public class IndexCache {
    public static boolean isOpenHotel;
    public static boolean isOpenTrain;
    public static boolean isOpenBus;
    public static boolean isOpenCar;
    public static boolean isOpenTravel;
    public static boolean isOpenFlightDynamic;
    public static boolean isOpenCheckIn;
    public static boolean isShowCouponsDialog;
    public static ArrayList<MembercentMyTravelB2GDateinfos> choosedxcjh;
    /** Number of cells of the home grid. */
    private static final int GRID_SIZE = 12;
    private static SparseArray<Bitmap> mainBitmaps;

    public static void setIsOpenHotel(boolean open) {
        isOpenHotel = open;
    }

    public static void setIsOpenTrain(boolean open) {
        isOpenTrain = open;
    }

    public static boolean isOpenTrain() {
        return isOpenTrain;
    }

    public static boolean isOpenHotel() {
        return isOpenHotel;
    }

    /**
     * Re-reads the open products from CacheData's product codes: 0500 car service, 0600 travel
     * products.
     */
    public static void refreshModelState() {
        isOpenCar = CacheData.isOpenCurrentProduct("0500");
        isOpenTravel = CacheData.isOpenCurrentProduct("0600");
    }

    /**
     * Picture of each home grid cell by its index: the mipmap "index_home_" + index when the app
     * has one, else a plain grey square. Loaded once.
     */
    public static synchronized SparseArray<Bitmap> getMainBitmap(Context context) {
        // The map is built only on the first call. Later calls return the same SparseArray and
        // ignore the Context passed, so every caller shares these bitmaps.
        if (mainBitmaps == null) {
            mainBitmaps = new SparseArray<Bitmap>();
            for (int i = 0; i < GRID_SIZE; i++) {
                int id = context.getResources().getIdentifier("index_home_" + i, "mipmap", context.getPackageName());
                // getIdentifier returns 0 when no such mipmap exists, and decodeResource can
                // return null. Both cases fall through to the grey square, so every index from 0
                // to 11 always has a bitmap.
                Bitmap bitmap = id != 0 ? BitmapFactory.decodeResource(context.getResources(), id) : null;
                if (bitmap == null) {
                    bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
                    bitmap.eraseColor(Color.LTGRAY);
                }
                mainBitmaps.put(i, bitmap);
            }
        }
        return mainBitmaps;
    }
}
