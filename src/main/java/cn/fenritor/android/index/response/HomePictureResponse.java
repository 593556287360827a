/*
 * Extends BaseResponse with one nested ActivityManageBean, activityManage. The bean holds a
 * picture URL, a link URL and its title, and start and end cities, each given as a name plus a
 * code. The bean implements Serializable itself, so it can be passed on its own, for example as a
 * Bundle extra, without the outer response.
 */
package cn.fenritor.android.index.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class HomePictureResponse extends BaseResponse {

    /**
     * Null when never set, so callers must check it before reading any of its fields.
     */
    private ActivityManageBean activityManage;

    public ActivityManageBean getActivityManage() {
        return activityManage;
    }

    public void setActivityManage(ActivityManageBean activityManage) {
        this.activityManage = activityManage;
    }

    /** The home screen's activity advert: its picture, link and the route it offers. */
    public static class ActivityManageBean implements java.io.Serializable {

        /**
         * Fixed, so the bean's serialized form does not depend on a version id computed from the
         * class shape.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Both URLs are held as plain strings; no format is checked here.
         */
        private String mobilePicUrl;
        private String linkUrl;
        private String linkTitle;
        /**
         * Start and end each come as a name and a code set separately; nothing keeps the two in
         * step, so a name can be present without its code.
         */
        private String cityStart;
        private String cityStartCode;
        private String cityEnd;
        private String cityEndCode;

        public String getMobilePicUrl() {
            return mobilePicUrl;
        }

        public void setMobilePicUrl(String mobilePicUrl) {
            this.mobilePicUrl = mobilePicUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public String getLinkTitle() {
            return linkTitle;
        }

        public void setLinkTitle(String linkTitle) {
            this.linkTitle = linkTitle;
        }

        public String getCityStart() {
            return cityStart;
        }

        public void setCityStart(String cityStart) {
            this.cityStart = cityStart;
        }

        public String getCityStartCode() {
            return cityStartCode;
        }

        public void setCityStartCode(String cityStartCode) {
            this.cityStartCode = cityStartCode;
        }

        public String getCityEnd() {
            return cityEnd;
        }

        public void setCityEnd(String cityEnd) {
            this.cityEnd = cityEnd;
        }

        public String getCityEndCode() {
            return cityEndCode;
        }

        public void setCityEndCode(String cityEndCode) {
            this.cityEndCode = cityEndCode;
        }
    }
}
