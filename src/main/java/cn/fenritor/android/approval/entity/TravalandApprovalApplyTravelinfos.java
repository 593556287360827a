/*
 * Subclass with no fields of its own, declaring its own serialVersionUID as each Serializable
 * class carries one.
 */
package cn.fenritor.android.approval.entity;

/**
 * A trip of an application as shown in its detail: the same record, keys and lists as
 * TravelAndApprovalAddApplyTravelinfos, under the name the detail screens use.
 */
public class TravalandApprovalApplyTravelinfos extends TravelAndApprovalAddApplyTravelinfos {
    private static final long serialVersionUID = 1L;
}
