package cn.fenritor.android.travel.response;

import java.util.ArrayList;
import cn.fenritor.android.travel.entity.DestinationClassification;
import java.util.List;
import cn.fenritor.android.commonly.response.BaseResponse;

public class TravelSearchCommendDestinationResponse extends BaseResponse {

    private ArrayList<DestinationClassification> mddfljh;

    public ArrayList<DestinationClassification> getMddfljh() {
        return mddfljh;
    }
}
