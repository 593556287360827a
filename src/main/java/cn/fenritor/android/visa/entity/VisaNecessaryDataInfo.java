/*
 * Holds a name and an id as strings. The two-argument constructor takes the name first, so new
 * VisaNecessaryDataInfo(a, b) stores a as name and b as id.
 */
package cn.fenritor.android.visa.entity;

import java.io.Serializable;

/**
 * A material an applicant of a job needs: its name and id.
 */
public class VisaNecessaryDataInfo implements Serializable {
	private String name;
	private String id;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public VisaNecessaryDataInfo() {
	}

	public VisaNecessaryDataInfo(String name, String id) {
		this.name = name;
		this.id = id;
	}
}
