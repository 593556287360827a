/*
 * Request bean for fetching a travel list: callers set eight string fields, and toXML then writes
 * them to XML under a request root element.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

public class GetTravelListRequest extends BaseRequest
{
	private String cxr;
	private String sqdh;
	private String zt;
	private String ddlx;
	private String type;
	private String dqrq;
	private String sqrqs;
	private String sqrqz;

	public String getSqrqs()
	{
		return sqrqs;
	}

	public void setSqrqs(String sqrqs)
	{
		this.sqrqs = sqrqs;
	}

	public String getSqrqz()
	{
		return sqrqz;
	}

	public void setSqrqz(String sqrqz)
	{
		this.sqrqz = sqrqz;
	}

	public String getCxr()
	{
		return cxr;
	}

	public void setCxr(String cxr)
	{
		this.cxr = cxr;
	}

	public String getSqdh()
	{
		return sqdh;
	}

	public void setSqdh(String sqdh)
	{
		this.sqdh = sqdh;
	}

	public String getZt()
	{
		return zt;
	}

	public void setZt(String zt)
	{
		this.zt = zt;
	}

	public String getDdlx()
	{
		return ddlx;
	}

	public void setDdlx(String ddlx)
	{
		this.ddlx = ddlx;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getDqrq()
	{
		return dqrq;
	}

	public void setDqrq(String dqrq)
	{
		this.dqrq = dqrq;
	}

	@Override
	public String toXML()
	{
		// The alias is bound to GetTravelListRequest.class rather than getClass(), so an instance
		// of a subclass would be written under XStream's default class-based name, not as request.
		XStream xStream = new XStream();
		xStream.alias("request", GetTravelListRequest.class);
		return xStream.toXML(this);
	}
}
