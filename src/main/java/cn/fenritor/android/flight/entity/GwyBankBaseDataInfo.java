/*
 * Turns a bank entry held as mc and dm into a GwyBankInfo by way of Gson.
 */
package cn.fenritor.android.flight.entity;

import com.google.gson.JsonObject;
import com.google.gson.Gson;
import cn.fenritor.android.commonly.entity.GwyBankInfo;
import java.io.Serializable;

/**
 * Data item used by CacheFlightCommonData.
 */
public class GwyBankBaseDataInfo implements Serializable {

	private static final long serialVersionUID = 1L;
	private String mc;
	private String dm;

	/** The bank as the civil-servant card picker shows it. */
	public GwyBankInfo changeTo() {
		JsonObject bank = new JsonObject();
		bank.addProperty("name", mc);
		bank.addProperty("code", dm);
		// Gson fills the GwyBankInfo fields whose JSON names are name and code; a null mc or dm
		// becomes a JSON null, so that field comes out null.
		return new Gson().fromJson(bank, GwyBankInfo.class);
	}
}
