/*
 * Response that carries a list of AvailableXm entries and can turn itself into a ProjectResponse.
 * The status and message pass through unchanged, and each non-null entry converts into a
 * ProjectMx.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.AvailableXm;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.response.B2GResponse.ProjectResponse;

import java.util.ArrayList;
import java.util.List;

public class AvailableXmResponse extends BaseResponse {
	private ArrayList<AvailableXm> xmlist;
	
	public ArrayList<AvailableXm> getXmlist() {
		return xmlist;
	}

	public void setXmlist(ArrayList<AvailableXm> xmlist) {
		this.xmlist = xmlist;
	}

	/**
	 * Builds a new ProjectResponse on every call; this response and its list are left untouched.
	 */
	public ProjectResponse changeTo(){
		ProjectResponse res = new ProjectResponse();
		res.setSts(sts);
		// Goes through getRtp rather than the field, so a blank rtp is carried over as emg
		// instead.
		res.setRtp(getRtp());
		// When xmlist is null or empty, setXmjh is never called, so the result keeps whatever
		// default xmjh ProjectResponse has.
		if(xmlist!=null&&!xmlist.isEmpty()){
			List<ProjectMx> xmjh = new ArrayList<ProjectMx>();
			for(AvailableXm mx :xmlist){
				if(mx!=null){
					xmjh.add(mx.changTo());
				}
			}
			res.setXmjh(xmjh);
		}
		return res;
	}
}
