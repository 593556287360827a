package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class CityBaseData implements Serializable {
}
