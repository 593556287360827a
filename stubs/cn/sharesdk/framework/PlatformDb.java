// Stand-in for ShareSDK (not served): a platform's sign-in record; nobody is signed in, so it holds nothing.
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserName() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserGender() {
        return null;
    }

    public String exportData() {
        return "{}";
    }
}
