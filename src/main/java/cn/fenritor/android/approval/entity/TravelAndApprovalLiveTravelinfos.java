package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Serializable class with no fields, only its serialVersionUID.
 */
public class TravelAndApprovalLiveTravelinfos implements Serializable {
    private static final long serialVersionUID = 1L;
}
