/*
 * xUtils-mapped row of rentcar_flightnum_history holding the num text, its createDate text and an
 * int key id, plus a check flag that is not mapped to a column.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "rentcar_flightnum_history")
public class RentCarFlightNumHistorys implements Serializable {
    @Column(name = "num")
    private String num;
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "createDate")
    private String createDate;
    private boolean check;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
