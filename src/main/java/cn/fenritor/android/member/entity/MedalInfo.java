package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class MedalInfo implements Serializable {

}
