/*
 * Response holding a single list of DestinationClassification entries in mddfljh, exposed through
 * a getter only.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.travel.entity.DestinationClassification;

import java.util.ArrayList;

public class TravelSearchCommendDestinationResponse extends BaseResponse {

    private ArrayList<DestinationClassification> mddfljh;

    public ArrayList<DestinationClassification> getMddfljh() {
        return mddfljh;
    }
}
