/*
 * Row of the xUtils table "aircomp", mapped field by field through the @Column names.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * An airline of the base data: its two-letter code and short name.
 */
@Table(name = "aircomp")
public class AirComp implements Serializable {
    /**
     * Key column of the table; there is no accessor for it here, so only the xUtils database layer
     * reads or fills it.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "airCode")
    private String airCode;
    /**
     * The column name "shotName" must stay as it is, or rows already stored under that name no
     * longer map to this field.
     */
    @Column(name = "shotName")
    private String shotName;

    public String getAirCode() {
        return airCode;
    }

    public String getShotName() {
        return shotName;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public void setShotName(String shotName) {
        this.shotName = shotName;
    }
}
