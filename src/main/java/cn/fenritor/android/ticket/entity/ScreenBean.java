/*
 * Holds the five filter values as plain Strings, each with a getter and setter that store values
 * unchecked, so every field is null until set.
 */
package cn.fenritor.android.ticket.entity;

import java.io.Serializable;

/**
 * The filter chosen on the ticket filter screen.
 */
public class ScreenBean implements Serializable {
	/**
	 * Prices are kept as text, so parsing them and keeping min at or below max is left to whoever
	 * reads them.
	 */
	private String minPrice;
	private String maxPrice;
	private String priceContent;
	private String level;
	private String themes;

	public String getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public String getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public String getPriceContent() {
		return priceContent;
	}

	public void setPriceContent(String priceContent) {
		this.priceContent = priceContent;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getThemes() {
		return themes;
	}

	public void setThemes(String themes) {
		this.themes = themes;
	}

}
