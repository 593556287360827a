/*
 * Response for a medal list that keeps its own success flag and error message beside a display
 * option, four count values and a list of ReceivedIcon. The accessors are plain, and isSuccess is
 * pointed at the local flag.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.ReceivedIcon;

import java.util.List;

/**
 * 类描述：获取已领取勋章的列表
 */

public class GetReceivedIconResponse extends BaseResponse {


    /**
     * Separate from any state BaseResponse holds; isSuccess below returns this field, so it must
     * be set here for callers of isSuccess to see true.
     */
    private boolean success;
    private String errorMsg;
    private String showOption;//M显示勋章显示 G显示等级 N不显示
    /**
     * The four counts are Strings, so a caller that needs numbers must parse them and handle null
     * or non-numeric text.
     */
    private String receivedMedalLevelCount;
    private String notReceivedMedalLevelCount;
    private String gotAwardMedalLevelCount;
    private String notGotAwardMedalLevelCount;
    private List<ReceivedIcon> receivedIconList;

    /**
     * Overrides the base method so the outcome comes only from this class's success field, which
     * is false until setSuccess(true) is called.
     */
    @Override
    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getShowOption() {
        return showOption;
    }

    public void setShowOption(String showOption) {
        this.showOption = showOption;
    }

    public List<ReceivedIcon> getReceivedIconList() {
        return receivedIconList;
    }

    public void setReceivedIconList(List<ReceivedIcon> receivedIconList) {
        this.receivedIconList = receivedIconList;
    }

    public String getReceivedMedalLevelCount() {
        return receivedMedalLevelCount;
    }

    public void setReceivedMedalLevelCount(String receivedMedalLevelCount) {
        this.receivedMedalLevelCount = receivedMedalLevelCount;
    }

    public String getNotReceivedMedalLevelCount() {
        return notReceivedMedalLevelCount;
    }

    public void setNotReceivedMedalLevelCount(String notReceivedMedalLevelCount) {
        this.notReceivedMedalLevelCount = notReceivedMedalLevelCount;
    }

    public String getGotAwardMedalLevelCount() {
        return gotAwardMedalLevelCount;
    }

    public void setGotAwardMedalLevelCount(String gotAwardMedalLevelCount) {
        this.gotAwardMedalLevelCount = gotAwardMedalLevelCount;
    }

    public String getNotGotAwardMedalLevelCount() {
        return notGotAwardMedalLevelCount;
    }

    public void setNotGotAwardMedalLevelCount(String notGotAwardMedalLevelCount) {
        this.notGotAwardMedalLevelCount = notGotAwardMedalLevelCount;
    }
}
