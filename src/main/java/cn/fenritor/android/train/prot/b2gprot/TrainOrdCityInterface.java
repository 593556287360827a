package cn.fenritor.android.train.prot.b2gprot;

public interface TrainOrdCityInterface {

}
