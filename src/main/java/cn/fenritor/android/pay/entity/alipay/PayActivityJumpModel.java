/*
 * Serializable holder passed when opening the payment screen. It carries an order ID, an LSH
 * value, a scene type and an integer pay result that starts at 0. It only stores what it is given;
 * no value is checked or derived.
 */
package cn.fenritor.android.pay.entity.alipay;

import java.io.Serializable;

/**
 * @类名: PayActivityJumpModel
 * @功能描述: 进入支付页面的实体对象
 */
public class PayActivityJumpModel implements Serializable {

	private String OrderId;
	private String LSH;
	private int PAY_RESULT = 0;//支付结果
	private String sceneType;

	/**
	 * @字段说明:订单ID
	 */
	public String getOrderId() {
		return OrderId;
	}

	/**
	 * @字段说明:订单ID
	 */
	public void setOrderId(String orderId) {
		this.OrderId = orderId;
	}

	/**
	 * @字段说明:流水号
	 */
	public String getLSH() {
		return LSH;
	}

	/**
	 * @字段说明:流水号
	 */
	public void setLSH(String lSH) {
		this.LSH = lSH;
	}

	/**
	 * @字段说明:支付结果
	 */
	public int getPAY_RESULT() {
		return PAY_RESULT;
	}

	/**
	 * @字段说明:支付结果
	 */
	public void setPAY_RESULT(int pAY_RESULT) {
		this.PAY_RESULT = pAY_RESULT;
	}

	public String getSceneType() {
		return sceneType;
	}

	public void setSceneType(String sceneType) {
		this.sceneType = sceneType;
	}
}
