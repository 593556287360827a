/*
 * Response whose only addition to BaseResponse is a list of TicketBookInstructions entries, with a
 * plain getter and setter and no other logic.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.bean.TicketBookInstructions;

import java.util.List;

public class TicketInstructionsResponse extends BaseResponse {
	private List<TicketBookInstructions> instructionsList;

	public List<TicketBookInstructions> getInstructionsList() {
		return instructionsList;
	}

	public void setInstructionsList(List<TicketBookInstructions> instructionsList) {
		this.instructionsList = instructionsList;
	}
}
