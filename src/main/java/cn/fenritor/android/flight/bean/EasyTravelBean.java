/*
 * Fixed once built: the constructor takes all three values and only getters follow, so price stays
 * the String exactly as passed and is never parsed here.
 */
package cn.fenritor.android.flight.bean;

import java.io.Serializable;

/**
 * One travel service offered with the ticket: its name, picture and price.
 */
public class EasyTravelBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String name;
	private String img;
	private String price;

	public EasyTravelBean(String name, String img, String price) {
		this.name = name;
		this.img = img;
		this.price = price;
	}

	public String getName() {
		return name;
	}

	public String getImg() {
		return img;
	}

	public String getPrice() {
		return price;
	}
}
