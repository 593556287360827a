/*
 * Callback that hands back the Contact list picked in a dialog.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import java.util.List;

public interface QuerySprDialogInter {
    void ChooseSprContacts(List<Contact> contacts);
}
