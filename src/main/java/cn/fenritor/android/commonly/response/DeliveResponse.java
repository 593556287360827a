/*
 * Exposes the delivery contact details of a reply: address, name, phone and area, each as a
 * read-only string that is null when absent.
 */
package cn.fenritor.android.commonly.response;

public class DeliveResponse extends BaseResponse {
    private String contactAddress;
    private String contactName;
    private String contactTel;
    private String contactArea;
    private String canMerge;
    private String mergeDate;

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactTel() {
        return contactTel;
    }

    public String getContactArea() {
        return contactArea;
    }

    /**
     * canMerge and mergeDate are plain strings, so the caller must interpret any yes/no or date
     * format.
     */
    public String getCanMerge() {
        return canMerge;
    }

    public String getMergeDate() {
        return mergeDate;
    }
}
