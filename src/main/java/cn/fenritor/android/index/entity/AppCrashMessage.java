/*
 * Holds five String facts about a crash, and toXml is its only behaviour. Both toXml and Gson take
 * element names from the field names, so renaming a field changes the saved and the sent formats
 * alike.
 */
package cn.fenritor.android.index.entity;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.XmlFriendlyReplacer;
import com.thoughtworks.xstream.io.xml.XppDriver;

import java.io.Serializable;

/** One app crash, saved as JSON by CrashHandler and uploaded as XML. */
public class AppCrashMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private String crashTime;
    private String crashMessage;
    private String phoneModel;
    private String systemVersion;
    private String appVersion;

    public String getCrashTime() {
        return crashTime;
    }

    public void setCrashTime(String crashTime) {
        this.crashTime = crashTime;
    }

    public String getCrashMessage() {
        return crashMessage;
    }

    public void setCrashMessage(String crashMessage) {
        this.crashMessage = crashMessage;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public String getSystemVersion() {
        return systemVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String toXml() {
        // The replacer writes underscores in names as a single underscore instead of XStream's
        // default double one; a new XStream is built on every call.
        XStream xStream = new XStream(new XppDriver(new XmlFriendlyReplacer("__", "_")));
        // Without the alias, the root element would be the fully qualified class name. With it,
        // the output starts with <request> followed by one element per field, such as <crashTime>.
        xStream.alias("request", AppCrashMessage.class);
        return xStream.toXML(this);
    }
}
