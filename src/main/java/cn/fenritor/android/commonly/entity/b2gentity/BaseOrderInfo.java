package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class BaseOrderInfo implements Serializable {
}
