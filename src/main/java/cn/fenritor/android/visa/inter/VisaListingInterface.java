/*
 * Callbacks an adapter uses to push back a count, a search change, or a product object.
 */
package cn.fenritor.android.visa.inter;

/**
 * Lets the visa list adapters show the number of products on their screen.
 */
public interface VisaListingInterface {
	void refreshTitleCount(int count);

	void changeSearchDatas();

	void refreshProductData(Object obj);
}
