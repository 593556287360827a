package cn.fenritor.android.commonly.inter;

public interface CommonJourneyInterface {

}
