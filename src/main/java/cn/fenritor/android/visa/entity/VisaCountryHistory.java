/*
 * Maps one row of a local table through the xUtils database annotations: each annotated field is a
 * column, and id is marked as the key column. The library creates rows through a no-argument
 * constructor, which exists here only implicitly. Adding a constructor with arguments would
 * therefore also require an explicit no-argument one.
 */
package cn.fenritor.android.visa.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A visa country chosen before, kept in the local database.
 */
@Table(name = "visa_country_history")
public class VisaCountryHistory {
	@Column(name = "id", isId = true)
	private int id;
	@Column(name = "country")
	private String country;
	@Column(name = "countryId")
	private String countryId;
	@Column(name = "island")
	private String island;
	/**
	 * The creation time is kept as text, so ordering rows by it sorts correctly only if every
	 * writer uses one fixed-width format.
	 */
	@Column(name = "createDate")
	private String createDate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public String getIsland() {
		return island;
	}

	public void setIsland(String island) {
		this.island = island;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
