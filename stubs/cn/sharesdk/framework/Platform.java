// Stand-in for ShareSDK (not served): a share and sign-in platform that signs nobody in
// (authorize() reports a cancel to the listener).
package cn.sharesdk.framework;

public abstract class Platform {

    public static final int ACTION_AUTHORIZING = 1;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disabled) {
    }

    public void authorize() {
        // Reports a cancel at once; ShareSDK's authorize first runs a sign-in.
        if (listener != null) {
            listener.onCancel(this, ACTION_AUTHORIZING);
        }
    }
}
