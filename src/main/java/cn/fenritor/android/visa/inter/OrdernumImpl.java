/*
 * A callback that receives that order number as a single ddbh string.
 */
package cn.fenritor.android.visa.inter;

/**
 * Receives the number of the visa order just created.
 */
public interface OrdernumImpl {
	void getDdbh(String ddbh);
}
