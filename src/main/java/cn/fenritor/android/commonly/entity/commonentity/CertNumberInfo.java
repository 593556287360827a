/*
 * Serializable holder of one certificate entry: type code, type name and number as text, plus a
 * chosen flag and an index, all set through plain setters.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class CertNumberInfo implements Serializable {
    private String certType;
    private String certTypeName;
    private String certNumber;
    /**
     * ischoosed starts false and index starts at 0; certTypeName and index can be set, but this
     * class has no getter for either.
     */
    private boolean ischoosed;
    private int index;

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public void setCertTypeName(String certTypeName) {
        this.certTypeName = certTypeName;
    }

    public String getCertNumber() {
        return certNumber;
    }

    public void setCertNumber(String certNumber) {
        this.certNumber = certNumber;
    }

    public boolean isIschoosed() {
        return ischoosed;
    }

    public void setIschoosed(boolean ischoosed) {
        this.ischoosed = ischoosed;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
