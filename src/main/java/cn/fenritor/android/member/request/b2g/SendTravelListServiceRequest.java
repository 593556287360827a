/*
 * Request that adds the emailAddr, startDate, endDate and searchType strings to BaseRequest.
 */
package cn.fenritor.android.member.request.b2g;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SendTravelListServiceRequest extends BaseRequest {
    private String emailAddr;
    /**
     * The dates are plain strings, so this class neither parses them nor checks that startDate
     * comes before endDate.
     */
    private String startDate;
    private String endDate;
    /**
     * searchType is free text, and no set of allowed values is enforced here.
     */
    private String searchType;

    public String getEmailAddr() {
        return emailAddr;
    }

    public void setEmailAddr(String emailAddr) {
        this.emailAddr = emailAddr;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }
}
