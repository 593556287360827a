/*
 * Sorts lists of train, flight, hotel, visa, city and other booking entities in place. Most
 * methods build a ComparatorUtils from a sort type, a primary key string and a secondary key
 * string, which is empty when none is given. They call Collections.sort only when the list is
 * non-null and non-empty. A few methods use an inline comparator or a dedicated comparator class
 * instead. City and visa-country lists are ordered by a hand-written recursive partition sort on
 * lowercase names, and sortCityContentsData reorders that sorted city list again to pull search
 * matches to the front.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.entity.b2gentity.SendApproveChoosePeopleGroupInfo;
import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.b2centity.FilghtB2CTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightDetailParentGroudList;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.utils.ComparatorFlightB2CZdl;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.hotel.entity.BaseDataPrice;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelDetails;
import cn.fenritor.android.rentcar.entity.RentCarSpecialModelInfo;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.travel.entity.ProductInfo;
import cn.fenritor.android.visa.entity.SupportVisaCountry;
import cn.fenritor.android.visa.entity.VisaListTopiteminfos;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortUtils {
	public static void sortTrainByTime(List<TrainCcdx> list, int sortType) {
		// The comparator is built before the null/empty check, so it is created even when nothing
		// is sorted. Collections.sort is stable and in place, so elements that compare equal keep
		// their original relative order.
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "cfsj", "");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortTrainByPrice(List<TrainCcdx> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "pxjg", "");

		if (list != null && list.size() > 0) {
			try {
				// Sets a process-wide system property, so it stays set for every later sort in the
				// app, not just this one. The empty catch means an exception thrown during sorting
				// leaves the list in whatever order it reached, and no error is reported.
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				Collections.sort(list, comparatorUtils);
			}catch (Exception e){
				
			}
		}
	}

	public static void sortTrainByconsumingTime(List<TrainCcdx> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "yxsj", "");

		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortTrainByList(List<TrainZwdx> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "cpjg", "");

		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortTrainByticketNum(List<TrainZwdx> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "snu", "");

		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortFlightDynamic(List<FlightData> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "jhcf", "");

		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	/**
	 * Unlike the fixed-key wrappers, the caller picks the key. Any exception, including one raised
	 * while building the comparator, is printed and not rethrown.
	 */
	public static void sortTrainList(ArrayList<TrainCcdx> trains, final int keySort, final String sortname) {

		try {

			ComparatorUtils comparatorUtils = new ComparatorUtils(keySort, sortname, "");

			if (trains != null && trains.size() > 0) {
				Collections.sort(trains, comparatorUtils);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static void sortFlightDataByPrice(List<FilghtTicketListingInfo> list, int sortType) {
		// Price is the primary key and departure key "cfsj" breaks ties. sortFlightDataByTime uses
		// the same two keys the other way round.
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "minPrice", "cfsj");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortFlightB2CDataByPrice(List<FilghtB2CTicketListingInfo> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "minPrice", "cfsj");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortTicketDataByPrice(List<NearScenery> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "pj_jyxsj", "");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void applyTravelinfoList(List<TravelAndApprovalAddApplyTravelinfos> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "rcrqsort", "");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortSceneryLeveltDataByPrice(List<NearScenery> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "jqdj", "");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortTicketDataByDistance(List<NearScenery> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "jqjl", "");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortVisaDataByPrice(List<VisaListTopiteminfos> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "xsj", "");

		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortDataByTime(List<LoginResponse> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "currentTimeMillis", "");

		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortCouponsByPrice(List<MemberCentTicketListinfo> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "je", "");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortTjCabinPrice(List<FlightTicketDetailResInfo> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "xsj", "");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	/**
	 * 飞机票按起飞时间排序
	 * 
	 * @param list
	 * @param sortType
	 */
	public static void sortFlightDataByTime(List<FilghtTicketListingInfo> list, int sortType) {
		// Same keys as sortFlightDataByPrice in reverse order: "cfsj" decides first and "minPrice"
		// only orders flights that tie on it.
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "cfsj", "minPrice");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	/**
	 * 按是否有优惠券排序
	 */
	public static void sortFlightDataByCpsmmc(List<FilghtTicketListingInfo> list, final boolean isReturn) {
		if (list != null && list.size() > 0) {
			// Orders only by the coupon flag. Flights with the same flag compare as 0 and, since
			// the sort is stable, stay in their previous order, so this can be run after a price
			// or time sort to keep that order within each group.
			Collections.sort(list, new Comparator<FilghtTicketListingInfo>() {
				@Override
				public int compare(FilghtTicketListingInfo lhs, FilghtTicketListingInfo rhs) {
					boolean lhsb = lhs.isHasCoupons();
					boolean rhsb = rhs.isHasCoupons();
					
					// For example, lhs with coupons and rhs without returns -1 when isReturn is
					// true, so coupon flights come first. With isReturn false the same pair
					// returns 1, which moves coupon flights to the end.
					if (isReturn) {
						if (lhsb && !rhsb) {
							return -1;
						}
						if (!lhsb && rhsb) {
							return 1;
						}
					} else {
						 if (lhsb && !rhsb) {
							return 1;
						}
						if (!lhsb && rhsb) {
							return -1;
						}
					}
					return 0;
				}
			});
		}
	}

	/**
	 * 飞机票按起飞时间排序
	 * 
	 * @param list
	 * @param sortType
	 */
	public static void sortFlightB2CDataByTime(List<FilghtB2CTicketListingInfo> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "cfsj", "minPrice");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortFlightDataByZdl(List<FilghtTicketListingInfo> list, int sortType) {
		// Both ZDL comparators take only the sort type. There is no key string here, unlike the
		// ComparatorUtils calls.
		ComparatorFlightZdl comparatorFlightUtils = new ComparatorFlightZdl(sortType);
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorFlightUtils);
		}
	}

	public static void sortFlightB2CDataByZdl(List<FilghtB2CTicketListingInfo> list, int sortType) {
		ComparatorFlightB2CZdl comparatorB2CFlightUtils = new ComparatorFlightB2CZdl(sortType);
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorB2CFlightUtils);
		}
	}

	public static void sortShippingByprice(List<FlightTicketDetailResInfo> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "xsj", "");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortInternationalShippingByprice(List<FlightTicketInternationalCabinInfo> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "rjhsj", "");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sorSpzjPeopleBySpzj(List<SendApproveChoosePeopleGroupInfo> showPoeple, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "showlocation", "");
		if (showPoeple != null && showPoeple.size() > 0) {
			Collections.sort(showPoeple, comparatorUtils);
		}

	}

	public static void sortShippingByPrt(ArrayList<FlightDetailParentGroudList> flightDetailParentGroudLists,
			int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "prt", "");
		if (flightDetailParentGroudLists != null && flightDetailParentGroudLists.size() > 0) {
			Collections.sort(flightDetailParentGroudLists, comparatorUtils);
		}
	}

	public static void sortInternationalShippingByCwdj(
			ArrayList<FlightInternationalDetailParentGroupInfo> flightInternationalDetailParentGroupInfos,
			int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "cwdj", "");
		if (flightInternationalDetailParentGroupInfos != null && flightInternationalDetailParentGroupInfos.size() > 0) {
			Collections.sort(flightInternationalDetailParentGroupInfos, comparatorUtils);
		}
	}

	public static void sortHotelStar(ArrayList<BaseDataPrice> hotelList, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "sxh", "");
		if (hotelList != null && hotelList.size() > 0) {
			Collections.sort(hotelList, comparatorUtils);
		}
	}

	public static void sortTravelByPrice(ArrayList<ProductInfo> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "zdjg", "");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortContactBytype(ArrayList<Contact> contacts, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "passengertype", "");
		if (contacts != null && contacts.size() > 0) {
			Collections.sort(contacts, comparatorUtils);
		}
	}

	public static void sortZjShowIndex(List<CertNumberInfo> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "index", "");
		if (list != null && list.size() > 0) {
			Collections.sort(list, comparatorUtils);
		}
	}

	public static void sortxzcxpxGroups(ArrayList<RentCarSpecialModelInfo> chexingGroups, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "ygje", "");
		if (chexingGroups != null && chexingGroups.size() > 0) {
			Collections.sort(chexingGroups, comparatorUtils);
		}
	}

	public static void sortxzcxpxChild(ArrayList<RentCarSpecialModelDetails> chexingChild, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "ygje", "");
		if (chexingChild != null && chexingChild.size() > 0) {
			Collections.sort(chexingChild, comparatorUtils);
		}
	}

	/**
	 * 飞机票排序
	 * 
	 * @param list
	 * @param sortType
	 */
	public static void sortFlightInternationalDataByPrice(List<FlightTicketListingInternationalInfo> list, int sortType) {
		// Any exception from the comparator or the sort is swallowed silently, so callers cannot
		// tell a failed sort from a successful one.
		try {

			ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "minPrice", "cfsj");
			if (list != null && !list.isEmpty()) {
				Collections.sort(list, comparatorUtils);
			}

		} catch (Exception e) {

		}

	}

	public static void sortFlightInternationalDataByTime(List<FlightTicketListingInternationalInfo> list, int sortType, String key) {
		try {

			// The primary key comes from the caller and "minPrice" is the tiebreak, so the same
			// method serves any time-like key.
			ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, key, "minPrice");
			if (list != null && !list.isEmpty()) {
				Collections.sort(list, comparatorUtils);
			}

		} catch (Exception e) {

		}

	}

	public static void sortVisaDataByLetter(List<SupportVisaCountry> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "firstLetter", "pyjx");
		if (list != null && !list.isEmpty()) {
			Collections.sort(list, comparatorUtils);
		}
	}

	/**
	 * 机场服务按价格排序
	 * @param list
	 * @param sortType
	 */
	public static void sortAirSerDataByPrice(List<AirportServiceProduct> list, int sortType) {
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "dj", "");
		if (list != null && !list.isEmpty()) {
			Collections.sort(list, comparatorUtils);
		}
	}

	/**
	 * Returns the same list object, reordered in place. A null or empty list, or an empty regex,
	 * skips all reordering. Otherwise the list is sorted by short name, then groups are pulled to
	 * the front in turn. Because each group is prepended after the last, the final order is: city
	 * groups, then name-prefix matches, then three-code matches, then everything else.
	 */
	public static ArrayList<CityContent> sortCityContentsData(ArrayList<CityContent> existedCityContents, String regex) {
		if (!TextUtils.isEmpty(regex) && existedCityContents != null && !existedCityContents.isEmpty()) {
			// 1首先进行首字母排序
			quickSortByList(existedCityContents, 0, existedCityContents.size() - 1);

			// 2其次按照三字码匹配数据
			List<CityContent> threeCodeCityContents = new ArrayList<CityContent>();
			// Walking backwards while inserting each match at index 0 keeps the matched items in
			// their original relative order. Removing elements behind the index does not shift the
			// entries still to be visited.
			for (int i = existedCityContents.size() - 1; i >= 0; i--) {
				CityContent cityContent = existedCityContents.get(i);
				String threeCode = cityContent.getCityCode();

				if (!TextUtils.isEmpty(threeCode)) {

					// The code match is an exact equality after uppercasing both sides. For
					// example, regex "pek" matches code "PEK", but "PE" does not.
					if (regex.toUpperCase().equals(threeCode.toUpperCase())) {
						threeCodeCityContents.add(0, cityContent);
						existedCityContents.remove(cityContent);
					}
				}
			}

			// 3三字码匹配完数据添加到首位
			if (!threeCodeCityContents.isEmpty()) {
				existedCityContents.addAll(0, threeCodeCityContents);
			}

			// 4然后按照城市名匹配
			List<CityContent> cityNameContents = new ArrayList<CityContent>();
			for (int i = existedCityContents.size() - 1; i >= 0; i--) {
				CityContent cityContent = existedCityContents.get(i);
				String cityName = cityContent.getCityName();

				if (!TextUtils.isEmpty(cityName)) {

					// Unlike the code match, this is a case-sensitive prefix test. Entries already
					// moved to the front by the code step can be pulled again here if their name
					// also starts with the regex.
					if (cityName.indexOf(regex) == 0) {
						cityNameContents.add(0, cityContent);
						existedCityContents.remove(cityContent);
					}
				}
			}
			// 5城市名匹配完数据添加到首位
			if (!cityNameContents.isEmpty()) {
				existedCityContents.addAll(0, cityNameContents);
			}

			// 6城市及其下属的property都置到首位
			List<CityContent> propertyContents = new ArrayList<CityContent>();

			// Runs over the whole list, not just matched entries. Every entry whose iscitycode is
			// "1" is gathered together with the non-city entries that share its cityId. An
			// exception while handling one entry is swallowed and the loop moves on to the next
			// index.
			for (int i = existedCityContents.size() - 1; i >= 0; i--) {
				try {
					CityContent cityContent = existedCityContents.get(i);
					String retTeg = cityContent.getIscitycode();
					String cityId = cityContent.getCityId();
					List<CityContent> perSortList = new ArrayList<CityContent>();
					if ("1".equals(retTeg)) {
						perSortList.add(cityContent);
						existedCityContents.remove(cityContent);

						if (!TextUtils.isEmpty(cityId)) {
							// Inner removals shrink the list, so the outer index can point past
							// its end afterwards. That get then throws and is absorbed by the
							// catch above.
							for (int j = existedCityContents.size() - 1; j >= 0; j--) {
								CityContent propertyCityContent = existedCityContents.get(j);
								String propertyretTeg = propertyCityContent.getIscitycode();
								String propertyCityId = propertyCityContent.getCityId();
								if (!"1".equals(propertyretTeg) && cityId.equals(propertyCityId)) {
									// Inserting each property at index 1 while scanning backwards
									// keeps the city first and its properties after it in their
									// original order. For example, city C with properties P1 then
									// P2 yields [C, P1, P2].
									perSortList.add(1, propertyCityContent);
									existedCityContents.remove(propertyCityContent);
								}
							}
						}

						if (!perSortList.isEmpty()) {
							// Each city block is prepended, and the outer scan runs from the end,
							// so city blocks keep the order their cities had in the list.
							propertyContents.addAll(0, perSortList);
						}
					}
				} catch (Exception e) {

				}

			}
			// 7城市及其property匹配完数据添加到首位
			if (!propertyContents.isEmpty()) {
				// Prepending last makes the city blocks the first entries of the returned list,
				// ahead of the name and code matches.
				existedCityContents.addAll(0, propertyContents);
			}
		}
		return existedCityContents;
	}

	/**
	 * 递归算法快速排序城市数据
	 * 
	 * @param list
	 * @param low
	 * @param height
	 */
	public static void quickSortByList(List<CityContent> list, int low, int height) {
		// Sorts list[low..height] inclusive by lowercase getShoteName, with null or empty names
		// treated as "" so they sort first. Exceptions from reading or swapping an element are
		// swallowed, but the pointers still move, so the loop still ends.
		if (low >= height) {
			return;
		}
		int i = low;
		int j = height;
		// The pivot sits at i while temp is true and at j while it is false. Each swap moves the
		// pivot to the other pointer and flips which pointer advances toward it.
		boolean temp = true;
		while (i != j) {
			try {
				// 两端交替比较，逆序时交换并切换移动方向
				String firstLetterA = list.get(i).getShoteName();
				if (TextUtils.isEmpty(firstLetterA)) {
					firstLetterA = "";
				}

				String firstLetterB = list.get(j).getShoteName();
				if (TextUtils.isEmpty(firstLetterB)) {
					firstLetterB = "";
				}
				// 将字符转换成小写之后进行排序
				if (firstLetterA.toLowerCase().compareTo(firstLetterB.toLowerCase()) > 0) {
					// 交换list.get(i)和list.get(j)
					CityContent temp2 = list.get(i);
					list.set(i, list.get(j));
					list.set(j, temp2);
					temp = !temp;
				}
			} catch (Exception e) {

			}

			// The pointer that does not hold the pivot moves toward it. When i equals j, the pivot
			// is at its final position, with nothing greater on its left and nothing smaller on
			// its right.
			if (temp) {
				j--;
			} else {
				i++;
			}
		}
		// The pivot index is excluded from both halves. For example, names [c, a, b] become [b, a,
		// c] with the pivot at 2, and the recursion sorts [0..1] to give [a, b, c], while [3..2]
		// returns immediately.
		i--;
		quickSortByList(list, low, i);
		quickSortByList(list, j + 1, height);
	}

	/**
	 * 递归算法快速排序签证国家数据
	 * 
	 * @param list
	 * @param low
	 * @param height
	 */
	public static void quickVisaSortByList(List<SupportVisaCountry> list, int low, int height) {
		// Same partition scheme as quickSortByList, but keyed on the lowercase getPyjx value of
		// each visa country, with null or empty values treated as "".
		if (low >= height) {
			return;
		}
		int i = low;
		int j = height;
		boolean temp = true;
		while (i != j) {
			try {
				// 两端交替比较，逆序时交换并切换移动方向
				String firstLetterA = list.get(i).getPyjx();
				if (TextUtils.isEmpty(firstLetterA)) {
					firstLetterA = "";
				}

				String firstLetterB = list.get(j).getPyjx();
				if (TextUtils.isEmpty(firstLetterB)) {
					firstLetterB = "";
				}
				// 将字符转换成小写之后进行排序
				if (firstLetterA.toLowerCase().compareTo(firstLetterB.toLowerCase()) > 0) {
					// 交换list.get(i)和list.get(j)
					SupportVisaCountry temp2 = list.get(i);
					list.set(i, list.get(j));
					list.set(j, temp2);
					// The swap moves the pivot to the other pointer, so the direction of movement
					// flips, exactly as in the city sort.
					temp = !temp;
				}
			} catch (Exception e) {

			}

			if (temp) {
				j--;
			} else {
				i++;
			}
		}
		i--;
		quickVisaSortByList(list, low, i);
		quickVisaSortByList(list, j + 1, height);
	}

	/**
	 * 保险按照价格排序
	 * 
	 * @param list
	 * @param sortType
	 */
	public static void sortBxByPrice(List<CommonInsuranceTypeInfo> list, int sortType) {
		// Only the key "bxjg" differs from the other price wrappers. The empty third argument
		// means there is no secondary key.
		ComparatorUtils comparatorUtils = new ComparatorUtils(sortType, "bxjg", "");
		if (list != null && !list.isEmpty()) {
			Collections.sort(list, comparatorUtils);
		}
	}

}
