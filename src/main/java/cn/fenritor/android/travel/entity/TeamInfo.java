/*
 * Serializable record of seven strings, a list of TrafficInfo and a list of
 * OtherCombinationProduct, plus a choice flag. Equality and hashing take in every field, including
 * both lists and the flag, so two records match only when all of them agree.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 组团信息
 *
 */
public class TeamInfo implements Serializable
{
	private String tddh;
	private String cfsj;
	private String bmjz;
	private String kdsl;
	private String dfcj;
	private String crjg;
	private String etjg;
	/**
	 * Both list fields are kept by reference, so changing a list's contents after the TeamInfo is
	 * put in a HashSet or used as a HashMap key changes its hash and can leave it unreachable.
	 */
	private ArrayList<TrafficInfo> jtxxjh;
	private ArrayList<OtherCombinationProduct> qtcpjh;
	/**
	 * Part of equality; toggling selection changes hashCode, so do it only while the instance is
	 * not held as a hash key.
	 */
	private boolean isChoose;

	public boolean isChoose ()
	{
		return isChoose;
	}

	public void setChoose (boolean choose)
	{
		isChoose = choose;
	}

	public String getTddh ()
	{
		return tddh;
	}

	public void setTddh (String tddh)
	{
		this.tddh = tddh;
	}

	public String getCfsj ()
	{
		return cfsj;
	}

	public void setCfsj (String cfsj)
	{
		this.cfsj = cfsj;
	}

	public String getBmjz ()
	{
		return bmjz;
	}

	public void setBmjz (String bmjz)
	{
		this.bmjz = bmjz;
	}

	public String getKdsl ()
	{
		return kdsl;
	}

	public void setKdsl (String kdsl)
	{
		this.kdsl = kdsl;
	}

	public String getDfcj ()
	{
		return dfcj;
	}

	public void setDfcj (String dfcj)
	{
		this.dfcj = dfcj;
	}

	public String getEtjg ()
	{
		return etjg;
	}

	public void setEtjg (String etjg)
	{
		this.etjg = etjg;
	}

	public String getCrjg ()
	{
		return crjg;
	}

	public void setCrjg (String crjg)
	{
		this.crjg = crjg;
	}

	public ArrayList<TrafficInfo> getJtxxjh ()
	{
		return jtxxjh;
	}

	public void setJtxxjh (ArrayList<TrafficInfo> jtxxjh)
	{
		this.jtxxjh = jtxxjh;
	}

	public ArrayList<OtherCombinationProduct> getQtcpjh ()
	{
		return qtcpjh;
	}

	public void setQtcpjh (ArrayList<OtherCombinationProduct> qtcpjh)
	{
		this.qtcpjh = qtcpjh;
	}

	@Override
	public boolean equals (Object o)
	{
		if (this == o)
			return true;
		// Exact-class comparison: a subclass instance never equals a TeamInfo.
		if (o == null || getClass () != o.getClass ())
			return false;

		TeamInfo teamInfo = (TeamInfo) o;

		if (isChoose != teamInfo.isChoose)
			return false;
		if (tddh != null ? !tddh.equals (teamInfo.tddh) : teamInfo.tddh != null)
			return false;
		if (cfsj != null ? !cfsj.equals (teamInfo.cfsj) : teamInfo.cfsj != null)
			return false;
		if (bmjz != null ? !bmjz.equals (teamInfo.bmjz) : teamInfo.bmjz != null)
			return false;
		if (kdsl != null ? !kdsl.equals (teamInfo.kdsl) : teamInfo.kdsl != null)
			return false;
		if (dfcj != null ? !dfcj.equals (teamInfo.dfcj) : teamInfo.dfcj != null)
			return false;
		if (crjg != null ? !crjg.equals (teamInfo.crjg) : teamInfo.crjg != null)
			return false;
		if (etjg != null ? !etjg.equals (teamInfo.etjg) : teamInfo.etjg != null)
			return false;
		// ArrayList.equals compares element by element in order, so the lists match only if
		// TrafficInfo and OtherCombinationProduct compare equal pairwise; without their own equals
		// that means the very same objects.
		if (jtxxjh != null ? !jtxxjh.equals (teamInfo.jtxxjh) : teamInfo.jtxxjh != null)
			return false;
		return !(qtcpjh != null ? !qtcpjh.equals (teamInfo.qtcpjh) : teamInfo.qtcpjh != null);

	}

	@Override
	public int hashCode ()
	{
		// Each step multiplies the running value by 31 and adds the next field's hash, counting
		// null as 0 and wrapping on int overflow; because of this, swapping the cfsj and bmjz
		// values yields a different hash.
		int result = tddh != null ? tddh.hashCode () : 0;
		result = 31 * result + (cfsj != null ? cfsj.hashCode () : 0);
		result = 31 * result + (bmjz != null ? bmjz.hashCode () : 0);
		result = 31 * result + (kdsl != null ? kdsl.hashCode () : 0);
		result = 31 * result + (dfcj != null ? dfcj.hashCode () : 0);
		result = 31 * result + (crjg != null ? crjg.hashCode () : 0);
		result = 31 * result + (etjg != null ? etjg.hashCode () : 0);
		result = 31 * result + (jtxxjh != null ? jtxxjh.hashCode () : 0);
		result = 31 * result + (qtcpjh != null ? qtcpjh.hashCode () : 0);
		result = 31 * result + (isChoose ? 1 : 0);
		return result;
	}
}
