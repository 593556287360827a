/*
 * Single-callback interface whose implementers receive a flag and the chosen contacts as an
 * ArrayList rather than a List.
 */
package cn.fenritor.android.approval.inter;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.util.ArrayList;

/**
 * Told by the add-approver dialog whether the chosen approver is the first one, with the contacts chosen.
 */
public interface AddApprovalImpl {
    void isFirst(boolean isFirst, ArrayList<Contact> contacts);
}
