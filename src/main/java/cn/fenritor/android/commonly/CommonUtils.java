package cn.fenritor.android.commonly;

public class CommonUtils {
}
