/*
 * Named group of contact items that passes the group name and item list straight to
 * PinLetterBaseEntity.
 */
package cn.fenritor.android.commonly.entity;

import java.util.List;

public class ContactGroupData extends PinLetterBaseEntity {

	public ContactGroupData(String groupName,
			List<? extends PinLetterBaseItemEntity> data) {
		super(groupName, data);

	}

}
