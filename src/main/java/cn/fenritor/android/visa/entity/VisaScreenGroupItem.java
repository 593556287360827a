/*
 * Holds one filter group: a label string, a kind string and its list of options. group is stored
 * apart from the options, so marking an option selected does not update it; the caller must set
 * both.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A group of the visa filter: the chosen option's name (group), the options, and the kind (lx "0" visa type, "1" district).
 */
public class VisaScreenGroupItem implements Serializable {
	private String group;
	private String lx;
	private List<VisaScreenInfo> list;

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

	public List<VisaScreenInfo> getList() {
		return list;
	}

	public void setList(List<VisaScreenInfo> list) {
		this.list = list;
	}

}
