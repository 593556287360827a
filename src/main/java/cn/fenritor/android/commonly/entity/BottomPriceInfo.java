/*
 * Settings holder for a bottom price bar, with price text, titles, notices, button configs with
 * their click listener, an optional custom view and display flags. Fields have no checks and are
 * read back as set. Defaults are showpopheight 50, isshowprice true, and all other flags false.
 */
package cn.fenritor.android.commonly.entity;

import android.view.View;

import cn.fenritor.android.libary.customview.button.GroupButton;

import java.util.ArrayList;

public class BottomPriceInfo {
	private int id;
	private String price;
	private String detail_title;
	private String title;
	/**
	 * Defaults to 50 when setShowpopheight is never called.
	 */
	private int showpopheight=50;
	private boolean isviewheightmatch_parent;
	/**
	 * Stays null until setButtons is called, so readers must allow for no buttons.
	 */
	private ArrayList<GroupButton.ButtonConfig> buttons;
	/**
	 * Listener paired with the buttons list; nothing here keeps the two in step.
	 */
	private GroupButton.OnItemsClickListener oscl;
	private View view;
	/**
	 * Set apart from hidePrice; changing one never changes the other, so a reader that checks both
	 * sees each value as set.
	 */
	private boolean isshowprice=true;
	private String zffs;
	private String pricenotice;
	private String pricebootomnotice;
	private boolean isShowTwoLines=false;

	private String showtext;
	/**
	 * Paired with showtext; it starts false, so showtext is not flagged for display until this is
	 * set true.
	 */
	private boolean isshowtext=false;

	private boolean hidePrice;
	private boolean hideTitle;
	
	
	
	public String getZffs() {
		return zffs;
	}
	public void setZffs(String zffs) {
		this.zffs = zffs;
	}
	public String getShowtext() {
		return showtext;
	}
	public void setShowtext(String showtext) {
		this.showtext = showtext;
	}
	public boolean isIsshowtext() {
		return isshowtext;
	}
	public void setIsshowtext(boolean isshowtext) {
		this.isshowtext = isshowtext;
	}
	public boolean isHidePrice() {
		return hidePrice;
	}
	public void setHidePrice(boolean hidePrice) {
		this.hidePrice = hidePrice;
	}
	public boolean isHideTitle() {
		return hideTitle;
	}
	public void setHideTitle(boolean hideTitle) {
		this.hideTitle = hideTitle;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getDetail_title() {
		return detail_title;
	}
	public void setDetail_title(String detail_title) {
		this.detail_title = detail_title;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	/**
	 * The getter shares the field's name, so it reads like a field and not like a JavaBeans "is"
	 * getter.
	 */
	public boolean isviewheightmatch_parent() {
		return isviewheightmatch_parent;
	}
	public void setIsviewheightmatch_parent(boolean isviewheightmatch_parent) {
		this.isviewheightmatch_parent = isviewheightmatch_parent;
	}

	public String getPrice() {
		return price;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public View getView() {
		return view;
	}
	public void setView(View view) {
		this.view = view;
	}
	public int getShowpopheight() {
		return showpopheight;
	}
	public void setShowpopheight(int showpopheight) {
		this.showpopheight = showpopheight;
	}

	public ArrayList<GroupButton.ButtonConfig> getButtons() {
		return buttons;
	}
	public void setButtons(ArrayList<GroupButton.ButtonConfig> buttons) {
		this.buttons = buttons;
	}
	public GroupButton.OnItemsClickListener getOscl() {
		return oscl;
	}
	public void setOscl(GroupButton.OnItemsClickListener oscl) {
		this.oscl = oscl;
	}
	public boolean isshowprice() {
		return isshowprice;
	}
	public void setIsshowprice(boolean isshowprice) {
		this.isshowprice = isshowprice;
	}
	public String getPricenotice() {
		return pricenotice;
	}
	public void setPricenotice(String pricenotice) {
		this.pricenotice = pricenotice;
	}
	public String getPricebootomnotice() {
		return pricebootomnotice;
	}
	public void setPricebootomnotice(String pricebootomnotice) {
		this.pricebootomnotice = pricebootomnotice;
	}
	public boolean isShowTwoLines() {
		return isShowTwoLines;
	}
	public void setShowTwoLines(boolean isShowTwoLines) {
		this.isShowTwoLines = isShowTwoLines;
	}
}
