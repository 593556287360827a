/*
 * Holds the OnekeyShare whose collected content a share panel page works with; it only stores that
 * reference.
 */
package cn.fenritor.android.commonly.utils.onekeyshare;

/**
 * Stand-in for the ShareSDK one-key share theme: the share content a panel page shows.
 */
public class OnekeyShareThemeImpl {
    private final OnekeyShare share;

    public OnekeyShareThemeImpl(OnekeyShare share) {
        this.share = share;
    }
}
