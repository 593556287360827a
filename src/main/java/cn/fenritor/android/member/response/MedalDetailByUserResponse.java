/*
 * Response that wraps one DetailInfo of seven strings; the outer class has a getter and a setter,
 * but DetailInfo has only getters, so nothing in this code assigns its fields.
 */
package cn.fenritor.android.member.response;

import java.io.Serializable;

import cn.fenritor.android.commonly.response.BaseResponse;

public class MedalDetailByUserResponse extends BaseResponse {
    /**
     * This is null until setDetailInfo runs, so check it before calling DetailInfo's getters.
     */
    private DetailInfo detailInfo;

    public DetailInfo getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(DetailInfo detailInfo) {
        this.detailInfo = detailInfo;
    }

    /** The member's current medal level. */
    public static class DetailInfo implements Serializable {
        /**
         * No serialVersionUID is declared, so the stream id is computed from the class's shape,
         * and any change to the class breaks reading older serialized copies; currentProgress is
         * text like the rest.
         */
        private String medalId;
        private String levelId;
        private String levelName;
        private String levelAwards;
        private String rewardExplain;
        private String currentProgress;
        private String medalLogo;

        public String getMedalId() {
            return medalId;
        }

        public String getLevelId() {
            return levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public String getLevelAwards() {
            return levelAwards;
        }

        public String getRewardExplain() {
            return rewardExplain;
        }

        public String getCurrentProgress() {
            return currentProgress;
        }

        public String getMedalLogo() {
            return medalLogo;
        }
    }
}
