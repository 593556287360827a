/*
 * Holds a filename and a filepath, each set through its own setter and null until then; nothing
 * checks that the two describe the same file.
 */
package cn.fenritor.android.flight.entity;

import java.io.Serializable;

/**
 * Data item used by FlightApplyTicketRefundRequest, FlightOrderRefundChooseActivity.
 */
public class FlightApplyTicketFjxx implements Serializable {

	private static final long serialVersionUID = 1L;

	private String filename;
	private String filepath;

	public void setFilename(String filename) {
		this.filename = filename;
	}

	public void setFilepath(String filepath) {
		this.filepath = filepath;
	}
}
