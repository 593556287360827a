/*
 * Callback with two hooks: one gets new title text, and one asks for the chosen contacts to be
 * redrawn.
 */
package cn.fenritor.android.commonly.inter;

public interface CommonInsuranceInterface {
    void refreshTitleViewShow(String text);
    void refreshChooseContacts();
}
