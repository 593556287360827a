package cn.fenritor.android.commonly.logic;

public class OrderLogic {
}
