/*
 * Callback contract that hands one Contact to whoever implements execute.
 */
package cn.fenritor.android.train.prot.b2gprot;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

public interface AddChildInterface {
    void execute(Contact contact);
}
