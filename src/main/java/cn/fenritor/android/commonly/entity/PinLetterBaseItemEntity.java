package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class PinLetterBaseItemEntity implements Serializable {
}
