/*
 * Callback contract: action receives one TrainQueryRequst from its caller.
 */
package cn.fenritor.android.train.prot.b2gprot;

import cn.fenritor.android.train.request.TrainQueryRequst;

public interface TrainOrdCityInterface {
    void action(TrainQueryRequst request);
}
