/*
 * Declares two no-argument callbacks, sysNight and sysScreen, neither of which returns a value.
 */
package cn.fenritor.android.hotel.inter;

public interface HotelSearchSysScreenCallBack {
    void sysNight();

    void sysScreen();
}
