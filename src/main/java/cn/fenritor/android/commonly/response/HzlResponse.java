/*
 * Holds three lists of HzlBen items, hzljh, hczjh and rmhzljh. Nothing in this class assigns them,
 * so each getter returns null until they are set from outside, and otherwise hands out the stored
 * list itself.
 */
package cn.fenritor.android.commonly.response;

import java.util.List;
import cn.fenritor.android.commonly.entity.HzlBen;
import java.util.ArrayList;
public class HzlResponse extends BaseResponse {
    private ArrayList<HzlBen> hzljh;
    private ArrayList<HzlBen> hczjh;
    private List<HzlBen> rmhzljh;

    public ArrayList<HzlBen> getHzljh() {
        return hzljh;
    }

    public ArrayList<HzlBen> getHczjh() {
        return hczjh;
    }

    public List<HzlBen> getRmhzljh() {
        return rmhzljh;
    }
}
