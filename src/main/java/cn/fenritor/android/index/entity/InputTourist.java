/*
 * Holds one person entry as five string fields with plain getters and setters and no validation.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class InputTourist implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;
    private String personType;
    /**
     * psptId and psptType are separate fields with no check linking them, so a setter call never
     * verifies that an id matches its type. tel is also stored unformatted.
     */
    private String psptId;
    private String psptType;
    private String tel;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }

    public String getPsptId() {
        return psptId;
    }

    public void setPsptId(String psptId) {
        this.psptId = psptId;
    }

    public String getPsptType() {
        return psptType;
    }

    public void setPsptType(String psptType) {
        this.psptType = psptType;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
