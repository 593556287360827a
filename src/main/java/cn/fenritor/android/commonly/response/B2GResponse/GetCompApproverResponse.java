/*
 * Carries an approver list as ClkMx records plus a record total, and formatData converts the list
 * into Contact objects for a given product type.
 */
package cn.fenritor.android.commonly.response.B2GResponse;

import cn.fenritor.android.commonly.entity.b2gentity.ClkMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;

import java.util.ArrayList;

public class GetCompApproverResponse extends BaseResponse {
	private ArrayList<ClkMx> sprjh;
	private int sjzts;

	public ArrayList<ClkMx> getSprjh() {
		return sprjh;
	}

	public void setSprjh(ArrayList<ClkMx> sprjh) {
		this.sprjh = sprjh;
	}

	public int getSjzts() {
		return sjzts;
	}

	public void setSjzts(int sjzts) {
		this.sjzts = sjzts;
	}

	/**
	 * Returns a new list, empty when sprjh is null; null entries are skipped and the rest are
	 * converted in order, with cplx passed through to each.
	 */
	public ArrayList<Contact> formatData(String cplx) {
		ArrayList<Contact> datas = new ArrayList<Contact>();
		if (sprjh != null) {
			for (ClkMx cg : sprjh) {
				if (cg != null) {
					datas.add(cg.changeToContact(cplx));
				}
			}

		}
		return datas;
	}
}
