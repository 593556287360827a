/*
 * Serializable wrapper pairing an int success flag with a nested UpdateInfo that holds the version
 * fields; it is filled and read through plain accessors.
 */
package cn.fenritor.android.member.activity;

import java.io.Serializable;

/**
 * Answer of the latest-version query: success 1 when data holds the newest build.
 */
public class UpdateInfoBean implements Serializable {

    /**
     * An int, so it reads 0 when never set, and a missing flag is never mistaken for 1.
     */
    private int success;
    /**
     * Inside this class the name means the nested UpdateInfoBean.UpdateInfo, which hides the
     * UpdateInfo class of the same package; it is null until set.
     */
    private UpdateInfo data;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public UpdateInfo getData() {
        return data;
    }

    public void setData(UpdateInfo data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without an enclosing bean; the underscored field names match
     * their getters and setters exactly.
     */
    public static class UpdateInfo implements Serializable {

        /**
         * Unlike version_name, this is an int, so it can be compared as a number and reads 0 when
         * unset.
         */
        private int version_code;
        private String version_name;
        private String update_desc;
        private String url;

        public int getVersion_code() {
            return version_code;
        }

        public void setVersion_code(int version_code) {
            this.version_code = version_code;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getUpdate_desc() {
            return update_desc;
        }

        public void setUpdate_desc(String update_desc) {
            this.update_desc = update_desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
