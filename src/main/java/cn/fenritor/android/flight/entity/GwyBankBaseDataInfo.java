package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by CacheFlightCommonData.
 */
public class GwyBankBaseDataInfo implements Serializable {

	private static final long serialVersionUID = 1L;
}
