/*
 * A named group of pin-letter items that passes its name and list straight to PinLetterBaseEntity.
 */
package cn.fenritor.android.commonly.entity;

import java.util.List;

public class CityContentGroupData extends PinLetterBaseEntity {

	public CityContentGroupData(String name, List<? extends PinLetterBaseItemEntity> list) {
		super(name, list);

	}

}
