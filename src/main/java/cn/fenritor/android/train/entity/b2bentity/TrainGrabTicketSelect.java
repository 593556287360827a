/*
 * One option of a selectable list: four String fields plus a choose flag that starts false.
 * ScrambleForTicketInfo holds one of these as grabTicketSpeed.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainGrabTicketSelect implements Serializable {

    private String title;
    private String price;
    private String introduce;
    private String type;
    private boolean choose;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * getChoose and isChoose both return the same field; changing one without mirroring the change
     * in the other would make them disagree.
     */
    public boolean getChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isChoose() {
        return choose;
    }
}
