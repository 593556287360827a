package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class Md5Encrypt implements Serializable {
}
