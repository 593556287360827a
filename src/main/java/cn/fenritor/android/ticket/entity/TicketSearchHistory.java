/*
 * Maps one row of the ticket_search_history table through the xUtils database annotations, binding
 * each field to the column named beside it.
 */
package cn.fenritor.android.ticket.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A ticket search kept in the local database: type "0" a keyword, "1" a scenic spot.
 */
@Table(name = "ticket_search_history")
public class TicketSearchHistory {
	/**
	 * isId = true makes this the row key; as an int it starts at 0 on a fresh object that has not
	 * been stored.
	 */
	@Column(name = "id", isId = true)
	private int id;
	@Column(name = "name")
	private String name;
	@Column(name = "sceneryId")
	private String sceneryId;
	@Column(name = "type")
	private String type;
	/**
	 * createDate is text, so ordering history rows by it only comes out in time order if every
	 * writer uses one sortable format.
	 */
	@Column(name = "createDate")
	private String createDate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
