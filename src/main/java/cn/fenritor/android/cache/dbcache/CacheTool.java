/*
 * Process-wide in-memory cache whose values and expiry times live in two maps keyed by "<KindState
 * name>_<key>". get drops an expired entry when it is read, and a daemonless background thread
 * started when the class loads sweeps all expired entries every ten minutes. All public methods
 * synchronize on the class, but the sweeper does not, relying on the concurrent maps.
 */
package cn.fenritor.android.cache.dbcache;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CacheTool {
	private static Map<String, Object> CACHEMAPOBJ = new ConcurrentHashMap<String,Object>();
	private static Map<String, Date> CACHEMAPTIM = new ConcurrentHashMap<String,Date>();
	static{
		new Thread(){
			@Override
			public void run() {
				while(true){
					Iterator<String> iterator = CACHEMAPTIM.keySet().iterator();
					while(iterator.hasNext()){
						String key = iterator.next();
						Date date = CACHEMAPTIM.get(key);
						// Here an entry counts as expired only when its time is strictly before
						// now; isOutTime also counts an exact match.
						if(date!=null&&date.getTime()<(new Date().getTime())){
							// The key-set iterator of a ConcurrentHashMap supports remove, so the
							// map can be changed while it is being scanned.
							iterator.remove();
							CACHEMAPTIM.remove(key);
							CACHEMAPOBJ.remove(key);
						}
					}
					try {
						Thread.sleep(10*60*1000);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	/**
	 * A null key is ignored. The value is stored before sec is checked, so a non-positive sec
	 * leaves the value stored with no expiry time and then throws.
	 */
	public synchronized static void set(KindState kindState, final String key, final Object value,int sec){
		String name = kindState.name();
		if(key==null){
			return;
		}
		CACHEMAPOBJ.put(name+"_"+key, value);
		if(sec<=0){
			throw new RuntimeException("缓存秒数必须大于0");
		}
		CACHEMAPTIM.put(name+"_"+key, getPreSec(sec));
	};
	public synchronized static void set(KindState kindState, String key, Object value){
		set(kindState, key, value,Integer.MAX_VALUE);
	}
	public synchronized static void remove(KindState kindState, String key){
		String name = kindState.name();
		CACHEMAPOBJ.remove(name+"_"+key);
		CACHEMAPTIM.remove(name+"_"+key);
	}
	public synchronized static Object get(KindState kindState, String key){
		String name = kindState.name();
		if(isOutTime(name, key)){
			CACHEMAPOBJ.remove(name+"_"+key);
			CACHEMAPTIM.remove(name+"_"+key);
			return null;
		}
		return CACHEMAPOBJ.get(name+"_"+key);
	}
	private static Date getPreSec(long sec){
		Date date = new Date();
		// sec is widened to long, so Integer.MAX_VALUE seconds gives 2147483647000 ms, about 68
		// years, with no overflow.
		date.setTime(date.getTime()+sec*1000);
		return date;
	}
	private static boolean isOutTime(String name,String key){
		Date date = CACHEMAPTIM.get(name+"_"+key);
		// An entry without an expiry time never counts as timed out.
		if(date==null){
			return false;
		}
		long time = new Date().getTime();
		if(date.getTime()<=time){
			return true;
		}
		return false;
	}
	/**
	 * 状态
	 *
	 */
	public enum KindState{
		FLIGHT_CITY,FLIGHT_CITY_HOT,FLIGHT_AIRPORT,FLIGHT_AIRCOMPY,TRAIN_CITY,HOTEL_CITY,HOTEL_CITY_HOT
	}
	public static Map<String, Object> getCACHEMAPOBJ() {
		return CACHEMAPOBJ;
	}
}
