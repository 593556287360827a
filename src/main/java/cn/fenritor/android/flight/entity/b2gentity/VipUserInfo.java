/*
 * Selectable entry with card and name strings and an ischoosed flag, each with a getter and
 * setter. The flag starts false and is stored per entry, so choosing one leaves the others
 * unchanged.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by VipMemberFlightAdapter, VipPopActivity.
 */
public class VipUserInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String card;
	private boolean ischoosed;
	private String name;

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public boolean isIschoosed() {
		return ischoosed;
	}

	public void setIschoosed(boolean ischoosed) {
		this.ischoosed = ischoosed;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
