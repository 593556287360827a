/*
 * Holds the product lists returned for special-price, chartered-car and semi-independent tours.
 * These are the recommended, discount and bargain lists, the total route count, and a combined
 * list cpjh. getCpjhByType picks from cpjh the items whose cxbs equals a given code.
 */
package cn.fenritor.android.travel.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.travel.entity.ProductInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 获取特价游/包车游/半自由行产品list(包括推荐位，折扣推荐，元抢购)
 */
public class GetSpecialTripProductListResponse extends BaseResponse {
	
	private ArrayList<ProductInfo> recommend;//推荐
	private ArrayList<ProductInfo> markdownSale;//折扣特价
	private ArrayList<ProductInfo> bargainPrice;//元特价
	private int zts;//线路总数
	private ArrayList<ProductInfo> cpjh;
	
	public ArrayList<ProductInfo> getRecommend() {
		return recommend;
	}

	public void setRecommend(ArrayList<ProductInfo> recommend) {
		this.recommend = recommend;
	}

	public ArrayList<ProductInfo> getMarkdownSale() {
		return markdownSale;
	}

	public void setMarkdownSale(ArrayList<ProductInfo> markdownSale) {
		this.markdownSale = markdownSale;
	}

	public ArrayList<ProductInfo> getBargainPrice() {
		return bargainPrice;
	}

	public void setBargainPrice(ArrayList<ProductInfo> bargainPrice) {
		this.bargainPrice = bargainPrice;
	}

	public int getZts() {
		return zts;
	}

	public void setZts(int zts) {
		this.zts = zts;
	}

	public ArrayList<ProductInfo> getCpjh() {
		return cpjh;
	}

	public void setCpjh(ArrayList<ProductInfo> cpjh) {
		this.cpjh = cpjh;
	}

	/**
	 * 获取指定类型的产品列表
	 */
	private  ArrayList<ProductInfo> getCpjhByType(String code){
		// The method always returns a new list and never null. The list is empty when the code is
		// blank, when cpjh is null or empty, or when no item matches.
		ArrayList<ProductInfo> array=new ArrayList<ProductInfo>();
		if(StringUtils.isNotBlank(code)){
			if(this.cpjh!=null &&this.cpjh.size()>0){
				for (ProductInfo item : this.cpjh) {
					// Calling equals on code keeps an item with a null cxbs from causing an
					// exception; such an item simply does not match.
					if(code.equals(item.getCxbs())){
						array.add(item);
					}
				}
			}
		}else{
			// A blank code is logged as an error and does not throw, and the caller gets an empty
			// list.
			LogUtils.e("code输入为空");
		}
		return array;
	}


}
