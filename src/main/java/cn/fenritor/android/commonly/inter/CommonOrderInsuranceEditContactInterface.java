/*
 * Callback that hands back one Contact after it has been edited.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

public interface CommonOrderInsuranceEditContactInterface {
    void refreshEditontact(Contact contact);
}
