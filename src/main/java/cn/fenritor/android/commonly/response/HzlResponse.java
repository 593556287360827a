package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.HzlBen;
import java.util.ArrayList;
public class HzlResponse extends BaseResponse {
    private ArrayList<HzlBen> hzljh;
    private ArrayList<HzlBen> hczjh;
    private String rmhzljh;

    public ArrayList<HzlBen> getHzljh() {
        return hzljh;
    }

    public ArrayList<HzlBen> getHczjh() {
        return hczjh;
    }

    public String getRmhzljh() {
        return rmhzljh;
    }
}
