/*
 * Pairs a RentCarTravelInfo from the rentcar package with a TrainQueryData in one Serializable
 * holder. Both fields are null until set, and writing it with Java serialization needs
 * RentCarTravelInfo to be serializable too.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;

import java.io.Serializable;

public class TrainCacheTravelInfo implements Serializable {
    private RentCarTravelInfo travelInfo;
    private TrainQueryData trainQueryData;

    public RentCarTravelInfo getTravelInfo() {
        return travelInfo;
    }

    public void setTravelInfo(RentCarTravelInfo travelInfo) {
        this.travelInfo = travelInfo;
    }

    public TrainQueryData getTrainQueryData() {
        return trainQueryData;
    }

    public void setTrainQueryData(TrainQueryData trainQueryData) {
        this.trainQueryData = trainQueryData;
    }
}
