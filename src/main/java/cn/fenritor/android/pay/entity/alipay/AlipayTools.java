/*
 * Builds an Alipay order string from a Product and a PayTypeBean, signs it through SignUtils, and
 * runs the Alipay SDK payment on a background thread. toPay is the entry point. It calls
 * getOrderInfo for the quoted key=value pairs, then sign, and appends the encoded signature and
 * sign type. The worker thread posts the raw result string to mHandler, which parses it with
 * PayResult. On that result it calls callBack.onResult(true) for 9000, shows a dialog for 8000,
 * and calls onResult(false) for anything else.
 */
package cn.fenritor.android.pay.entity.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;

import com.alipay.sdk.app.PayTask;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.lang.StringUtils;

/**
 * 支付宝支付工具类
 */
public class AlipayTools {

	/**
	 * Handled by mHandler as a toast of msg.obj; toPay itself only posts SDK_PAY_FLAG.
	 */
	private static final int SDK_CHECK_FLAG = 2;
	/** 支付结果消息 **/
	public static final int SDK_PAY_FLAG = 1;

	private String hddz;
	Product products;
	PayTypeBean config;
	private Activity context;
	private ResultImpl callBack;

	/** 支付宝支付工具 hddz:异步通知地址 callBack:支付结果回调 **/
	public AlipayTools(Activity context, final Product products, PayTypeBean config, String hddz, ResultImpl callBack) {
		this.products = products;
		this.config = config;
		this.context = context;
		this.hddz = hddz;
		this.callBack = callBack;
	}

	public void toPay() {
		// 订单
		String orderInfo = getOrderInfo();
		// 对订单做RSA 签名
		String sign = sign(orderInfo);
		try {
			// 仅需对sign 做URL编码
			sign = URLEncoder.encode(StringUtils.trimToEmpty(sign), "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// 生成发送的orderstring
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();
		LogUtils.e("支付宝商品信息====" + payInfo);

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(context);
				// 调用支付接口，获取支付结果
				String result = alipay.pay(payInfo, true);

				LogUtils.e("支付宝返回====" + result);

				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				// pay blocks until the SDK returns, which is why it runs on payThread. The message
				// carries the result string to the Handler's thread, where dialogs and callbacks
				// are touched.
				mHandler.sendMessage(msg);
			}
		};

		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/** create the order info. 创建订单信息 **/
	private String getOrderInfo() {
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + config.getShh() + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + config.getSkzh() + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + products.getOut_trade_no() + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + products.getSubject() + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + products.getBody() + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + products.getPrice() + "\"";

		// 服务器異步通知頁面路徑
		orderInfo += "&notify_url=" + "\"" + hddz + "\"";

		// 接口名稱， 固定值
		orderInfo += "&service=" + "\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=" + "\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=" + "\"utf-8\"";

		// 设置未付款交易的超时时间，30分钟
		orderInfo += "&it_b_pay=" + "\"30m\"";

		// 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
		orderInfo += "&return_url=\"m.alipay.com\"";

		// Fields are joined in this fixed order, each value in double quotes with no escaping.
		// total_fee is Product.getPrice printed by Double's default formatting, e.g. 20.0, and
		// body falls back to subject.
		return orderInfo;
	}

	/** sign the order info. 对订单信息进行签名 **/
	public String sign(String content) {
		// A null or blank key skips signing, and "" is returned.
		if (StringUtils.isNotBlank(config.getKey())) {
			return SignUtils.sign(content, config.getKey());
		} else {
			return "";
		}
	}

	/** get the sign type we use. 获取签名方式 **/
	public String getSignType() {
		return "sign_type=" + "\"RSA\"";
	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					// msg.obj is the raw string from PayTask.pay; PayResult extracts resultStatus
					// from it.
					PayResult payResult = new PayResult((String) msg.obj);
					// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
					String resultInfo = payResult.getResultStatus();
					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultInfo, "9000")) {
						// With a null callBack a success is only logged.
						if (callBack != null) {
							LogUtils.e("------------支付成功--------------------");
							callBack.onResult(true);
						}
					} else {
						// 判断resultStatus 为非“9000”则代表可能支付失败
						// “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，请查询商户订单列表中订单的支付状态
						if (TextUtils.equals(resultInfo, "8000")) {
							// This branch calls neither onResult(true) nor onResult(false), so the
							// caller gets no callback while the result is pending.
							CustomDialog alipayGetResultDialog = new CustomDialog(context);
							alipayGetResultDialog.setMessage("支付结果确认中,您可以刷新订单来查看支付结果，或拨打客服电话进行咨询！");
							alipayGetResultDialog.show();
						} else {
							// 订单支付失败或被取消
							if (callBack != null) {
								callBack.onResult(false);
							}
						}
					}
					break;
				}
				case SDK_CHECK_FLAG: {
					ToastUtils.Toast_default("检查结果为：" + msg.obj);
					break;
				}
				default:
					break;
			}
		}
	};

}
