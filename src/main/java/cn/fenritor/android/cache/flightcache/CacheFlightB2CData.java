/*
 * Holds two static values for the B2C flight flow, a shipping fee that starts at zero and a code
 * string, shared by every caller in the process.
 */
package cn.fenritor.android.cache.flightcache;

public class CacheFlightB2CData {
	public static double flightShippingFee=0;
	public static String TrainBookingExpalain_Code;
	public static void cleanData() {
	}
	
	public static void clean_endorseData() {

	}
}
