/*
 * Stores one history entry both as a Serializable object and as a row of the xUtils table
 * member_search_history, with each field mapped to a column. codeToName turns a product kind code
 * into a display name, and changeToHotel rebuilds a Hotel from the hotel-related columns,
 * converting jd and wd to doubles. Apart from id, every column is text, so prices and dates are
 * saved as strings and only changeToHotel parses any field.
 */
package cn.fenritor.android.index.entity;

import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import java.io.Serializable;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table name ties this class to rows already saved under it, so changing the name makes xUtils
 * read and write a different table.
 */
@Table(name = "member_search_history")
public class MemberCentSearchHistoryListinfos implements Serializable {

    private static final long serialVersionUID = 1L;

    @Column(name = "arriveName")
    private String arriveName;
    @Column(name = "cabinType")
    private String cabinType;
    @Column(name = "createDate")
    private String createDate;
    @Column(name = "departureName")
    private String departureName;
    /**
     * This is the only int column and the only one marked isId, so xUtils treats it as the row
     * key. As a primitive int it reads 0 on a new object until it is set.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "orderDate")
    private String orderDate;
    @Column(name = "price")
    private String price;
    @Column(name = "productCode")
    private String productCode;
    @Column(name = "productId")
    private String productId;
    @Column(name = "productName")
    private String productName;
    @Column(name = "typeCode")
    private String typeCode;
    @Column(name = "dz")
    private String dz;
    @Column(name = "jd")
    private String jd;
    @Column(name = "jddh")
    private String jddh;
    @Column(name = "typeName")
    private String typeName;
    @Column(name = "wd")
    private String wd;
    @Column(name = "xj")
    private String xj;
    @Column(name = "xjmc")
    private String xjmc;

    public String getArriveName() {
        return arriveName;
    }

    public void setArriveName(String arriveName) {
        this.arriveName = arriveName;
    }

    public String getCabinType() {
        return cabinType;
    }

    public void setCabinType(String cabinType) {
        this.cabinType = cabinType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDepartureName() {
        return departureName;
    }

    public void setDepartureName(String departureName) {
        this.departureName = departureName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getDz() {
        return dz;
    }

    public void setDz(String dz) {
        this.dz = dz;
    }

    public String getJd() {
        return jd;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public String getJddh() {
        return jddh;
    }

    public void setJddh(String jddh) {
        this.jddh = jddh;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getWd() {
        return wd;
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    public String getXjmc() {
        return xjmc;
    }

    public void setXjmc(String xjmc) {
        this.xjmc = xjmc;
    }

    /** Name of a browsed product kind: 0 机票, 1 火车票, 2 酒店, 3 旅游, 4 门票, 5 签证. */
    public String codeToName(String code) {
        // Reads no field of the entry, so it works on any code passed in. Null or an unlisted code
        // such as "6" returns "".
        if ("0".equals(code)) {
            return "机票";
        } else if ("1".equals(code)) {
            return "火车票";
        } else if ("2".equals(code)) {
            return "酒店";
        } else if ("3".equals(code)) {
            return "旅游";
        } else if ("4".equals(code)) {
            return "门票";
        } else if ("5".equals(code)) {
            return "签证";
        }
        return "";
    }

    /** The hotel this history entry was made from (see Hotel.changeToHistory). */
    public Hotel changeToHotel() {
        // Only the hotel columns are copied: productCode, productName, price, dz, jd, wd, jddh,
        // xjmc and xj. Flight fields such as departureName and arriveName are not used.
        Hotel hotel = new Hotel();
        hotel.setJdid(productCode);
        hotel.setJdzwmc(productName);
        hotel.setZdj(price);
        hotel.setJddz(dz);
        // Double.parseDouble throws NumberFormatException for non-numeric text and
        // NullPointerException for null, and both are caught here. jd is parsed first, so with jd
        // "116.4" and wd empty the Hotel gets bdjd 116.4 and bdwd is never set.
        try {
            hotel.setBdjd(Double.parseDouble(jd));
            hotel.setBdwd(Double.parseDouble(wd));
        } catch (Exception e) {
            // no position stored
        }
        // These copies run after the try block, so a bad jd or wd does not stop jddh, xjmc and xj
        // from being filled.
        hotel.setJddh(jddh);
        hotel.setXjmc(xjmc);
        hotel.setXj(xj);
        return hotel;
    }
}
