/*
 * Sorts objects by a numeric reading of a named property found through reflection, with an
 * optional second property to break ties. compare looks up the field declared on each object's own
 * class. get_element_value then calls the matching public getter and turns the result into a
 * string, which is parsed as a number. sortZjShowIndex uses this to order CertNumberInfo entries
 * by their index property.
 */
package cn.fenritor.android.commonly.utils;

import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * 用于实现排序功能，通过属性的getter取值比较
 */
public class ComparatorUtils implements Comparator {

	private int flag = 1;
	private String columnName;
	private String alternative;

	/**
	 * 实现排序的比较类
	 * 
	 * @param upOrDown
	 *            升降序标识 1=升序，其他=降序
	 * @param columnName
	 *            要排序的列
	 * @param alternative
	 *            第二关键字
	 */
	public ComparatorUtils(int upOrDown, String columnName, String alternative) {
		this.flag = upOrDown;
		this.columnName = columnName;
		this.alternative = alternative;
	}

	@Override
	public int compare(Object dto1, Object dto2) {
		double val_from = 0;
		double val_to = 0;
		try {
			// getDeclaredField sees only fields declared on the runtime class, not inherited ones.
			// A missing field is caught, both values stay 0, and the pair falls to the tie-break.
			Field columnField1 = dto1.getClass().getDeclaredField(columnName);
			Field columnField2 = dto2.getClass().getDeclaredField(columnName);
			String rax = get_element_value(dto1, columnField1);
			String ray = get_element_value(dto2, columnField2);
			if ("fxsj".equals(columnName)) {// 按 时:分 换算成分钟比较
				if (StringUtils.isNotBlank(rax) && rax.contains(":")) {
					// Hours and minutes become minutes: "2:30" gives 2*60+30 = 150. A blank value,
					// or one without a colon, stays 0.
					val_from = Double.parseDouble(rax.split(":")[0]) * 60 + Double.parseDouble(rax.split(":")[1]);
				}
				if (StringUtils.isNotBlank(ray) && ray.contains(":")) {
					val_to = Double.parseDouble(ray.split(":")[0]) * 60 + Double.parseDouble(ray.split(":")[1]);
				}
				
			}else{
				// Example: "¥850" reads as 850 and "08:30" as 830. A value that still fails to
				// parse, including the empty string from a failed getter, throws
				// NumberFormatException out of compare, because only two other exception types are
				// caught here.
				val_from = Double.parseDouble(rax.replaceAll("¥", "").replaceAll(":", ""));// 格式化价格和时间，便于比较大小
				val_to = Double.parseDouble(ray.replaceAll("¥", "").replaceAll(":", ""));
			}

		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		if (val_from > val_to) {
			return (flag == 1 ? 1 : -1);
		} else {
			if (val_from == val_to) {
				double val_froms = 0, val_tos = 0;
				try {
					// The secondary key always sorts ascending, whatever flag says. A blank
					// alternative, or any failure, leaves both values at 0, so the pair compares
					// equal.
					if (StringUtils.isNotBlank(alternative)) {
						Field columnField1 = dto1.getClass().getDeclaredField(alternative);
						Field columnField2 = dto2.getClass().getDeclaredField(alternative);
						String raxs = get_element_value(dto1, columnField1);
						String rays = get_element_value(dto2, columnField2);
						val_froms = Double.parseDouble(raxs.replaceAll("¥", "").replaceAll(":", ""));// 格式化价格和时间，便于比较大小
						val_tos = Double.parseDouble(rays.replaceAll("¥", "").replaceAll(":", ""));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(val_froms > val_tos){
					return  1;
				}else if(val_froms == val_tos){
					return 0;
				}else{
					return -1;
				}
			} else {
				return (flag == 1 ? -1 : 1);
			}
		}
	}

	/**
	 * 首字母转大写
	 */
	private static String getMethodName(String fildeName) throws Exception {
		byte[] items = fildeName.getBytes();
		// Shifts the first byte from lowercase to uppercase, so it expects a lowercase ASCII first
		// letter: "index" becomes "Index".
		items[0] = (byte) ((char) items[0] - 'a' + 'A');
		return new String(items);
	}

	/**
	 * 获取属性的值
	 * 
	 * @param dto
	 * @param field
	 * @return String
	 */
	private String get_element_value(Object dto, Field field) {
		String temp = "";
		try {
			Method method;
			method = dto.getClass().getMethod("get" + getMethodName(field.getName()));
			Object fieldValue = method.invoke(dto);
			temp = (fieldValue instanceof String) ? ((String) fieldValue) : (String.valueOf(fieldValue));
		} catch (Exception e) {

		}
		return temp;
	}

	/**
	 * 
	 * 证件显示排序 
	 * 1、按index排序
	 * 
	 * @param isSort 升降序标识
	 */
	public static void sortZjShowIndex( List<CertNumberInfo> ticketList,int isSort){
		//按照index排序
		ComparatorUtils comparator = new ComparatorUtils(isSort,"index" ,"");
		if (ticketList!=null&&ticketList.size()>0){
			Collections.sort(ticketList, comparator);
		}
	}
}
