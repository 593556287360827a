/*
 * Holds a name with two image resource values, one primitive and one boxed.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class IndexRecommend implements Serializable {

    private static final long serialVersionUID = 1L;

    private int imgRes;
    /**
     * Boxed Integer, unlike imgRes, so it is null when unset. Unboxing getListImgRes() into an int
     * then throws NullPointerException, while imgRes simply reads 0.
     */
    private Integer listImgRes;
    private String name;

    public int getImgRes() {
        return imgRes;
    }

    public void setImgRes(int imgRes) {
        this.imgRes = imgRes;
    }

    public Integer getListImgRes() {
        return listImgRes;
    }

    public void setListImgRes(Integer listImgRes) {
        this.listImgRes = listImgRes;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
