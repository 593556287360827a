package cn.fenritor.android.commonly.utils.skin.manager;

public class SkinManager {
}
