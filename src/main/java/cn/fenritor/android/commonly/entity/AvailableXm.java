package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class AvailableXm implements Serializable {
}
