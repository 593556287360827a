/*
 * Groups PinLetterBaseItemEntity items under one letter by passing both straight to the
 * PinLetterBaseEntity constructor, adding no state of its own.
 */
package cn.fenritor.android.travel.entity;

import cn.fenritor.android.commonly.entity.PinLetterBaseEntity;
import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;

import java.util.List;

/**
 * 热门目的地
 */
public class HotDestinationData extends PinLetterBaseEntity
{
	public HotDestinationData (String letter, List<? extends PinLetterBaseItemEntity> datas)
	{
		super (letter, datas);
	}
}
