/*
 * Shows check-in orders from a search response as list rows with flight, passenger, seat, route
 * and departure details, and gives each row up to two actions. The print action asks for an email
 * address and sends one request. The cancel action runs a chain: a validation request that may ask
 * for an image code and resend itself, then either an SMS captcha request followed by the cancel
 * request, or the cancel request directly. The cancel request may also ask for an image code and
 * loop the same way. Results go to the FlightCheckInListInterface given at construction.
 * CheckInCache holds the lcid written during validation.
 */
package cn.fenritor.android.checkin.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.checkincache.CheckInCache;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.checkin.entity.b2gentity.FlightCheckInOrderListInfo;
import cn.fenritor.android.checkin.inter.CommonInputEmailInterface;
import cn.fenritor.android.checkin.inter.FlightCheckInListInterface;
import cn.fenritor.android.checkin.request.FlightCheckInSendEmailRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightCancelCheckInRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightCheckInGetMobileCaptchaRequest;
import cn.fenritor.android.checkin.request.b2grequest.FlightValidateCancelCheckInRequest;
import cn.fenritor.android.checkin.response.b2gresponse.FlightCheckInSearchOrderResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightDoCancelCheckInResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightGetMobileCaptchaResponse;
import cn.fenritor.android.checkin.response.b2gresponse.FlightValidateCancelCheckInResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.inter.SubmitBtnListener;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Keeps no per-row state, so each getView call rebinds every text and listener from the order at
 * that position.
 */
public class FlightCheckInListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Stays null until updateData runs, and getCount reports 0 until then, so the list shows no
	 * rows before the first search response arrives.
	 */
	private List<FlightCheckInOrderListInfo> getcOrds;
	private FlightCheckInSearchOrderResponse parseJson;
	/**
	 * Receives failed validations and successful cancels from the cancel chain; the list's owner
	 * uses it to react, for example by reloading.
	 */
	private FlightCheckInListInterface checkinlistinterface;

	/**
	 * The network callbacks cast context to Activity, so it must be an Activity. It is also the
	 * owner of every dialog this adapter opens.
	 */
	public FlightCheckInListAdapter(Context context, FlightCheckInListInterface checkinlistinterface) {
		this.context = context;
		this.checkinlistinterface = checkinlistinterface;
	}

	@Override
	public int getCount() {
		return getcOrds == null ? 0 : getcOrds.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reads getcOrds directly by position; there is no fallback, so the list must be set
		// whenever getCount returns more than 0.
		FlightCheckInOrderListInfo flightCheckInOrderListInfo = getcOrds.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightcheckinlistitem);
		TextView hkgsNameView = cvh.getView(R.id.flightcheckinlistitem_hkgsname, TextView.class);
		TextView hbNumberView = cvh.getView(R.id.flightcheckinlistitem_hbnumber, TextView.class);
		TextView statusView = cvh.getView(R.id.flightcheckinlistitem_status, TextView.class);
		TextView nameView = cvh.getView(R.id.flightcheckinlistitem_name, TextView.class);
		final RelativeLayout hbInRealLayout = cvh.getView(R.id.flightcheckinlistitem_hbinreal, RelativeLayout.class);
		TextView cabCodeView = cvh.getView(R.id.flightcheckinlistitem_cabcode, TextView.class);
		TextView seatNumView = cvh.getView(R.id.flightcheckinlistitem_seatnum, TextView.class);
		TextView startAirportView = cvh.getView(R.id.flightcheckinlistitem_startairport, TextView.class);
		TextView arriveAirportView = cvh.getView(R.id.flightcheckinlistitem_arriveairport, TextView.class);
		TextView startDateView = cvh.getView(R.id.flightcheckinlistitem_startdate, TextView.class);
		TextView startTimeView = cvh.getView(R.id.flightcheckinlistitem_starttime, TextView.class);
		final SubmitButton cancelButton = cvh.getView(R.id.flightcheckinlistitem_canclebutton, SubmitButton.class);
		final SubmitButton printBoardingPassButton = cvh.getView(R.id.flightcheckinlistitem_printboardingpass, SubmitButton.class);
		final LinearLayout normallineral = cvh.getView(R.id.flightcheckinlistitem_normallineral, LinearLayout.class);
		final RelativeLayout darkbackground = cvh.getView(R.id.flightcheckinlistitem_darkbackground,
				RelativeLayout.class);

		flightCheckInOrderListInfo.getHkgs();
		String hkzw = flightCheckInOrderListInfo.getHkzw();
		SetViewUtils.setView(hkgsNameView, hkzw);

		String blztValue = flightCheckInOrderListInfo.getBlzt();
		String statusName = FlightUtils.getInstance().getCheckInListStatusName(blztValue);
		SetViewUtils.setView(statusView, statusName);

		String hbhValue = flightCheckInOrderListInfo.getHbh();
		SetViewUtils.setView(hbNumberView, hbhValue);

		String ckmc = flightCheckInOrderListInfo.getCkmc();
		SetViewUtils.setView(nameView, ckmc);

		// A null class code shows an empty label. Otherwise the code gets a suffix character, so
		// "Y" becomes "Y舱".
		String hbCode = flightCheckInOrderListInfo.getHbcw();
		if (hbCode == null) {
			hbCode = "";
		} else {
			hbCode = hbCode + "舱";
		}
		SetViewUtils.setView(cabCodeView, hbCode);

		String getzwh = flightCheckInOrderListInfo.getZwh();
		SetViewUtils.setView(seatNumView, getzwh);

		// Departure and arrival codes are turned into airport names through
		// CacheFlightCityCompose; a null code shows "--".
		String cfcs = flightCheckInOrderListInfo.getCfcs();
		String ddcs = flightCheckInOrderListInfo.getDdcs();
		if (cfcs == null) {
			cfcs = "--";
		} else {
			cfcs = CacheFlightCityCompose.getInstance().getAirport(cfcs);
		}
		if (ddcs == null) {
			ddcs = "--";
		} else {
			ddcs = CacheFlightCityCompose.getInstance().getAirport(ddcs);
		}

		SetViewUtils.setView(startAirportView, cfcs);
		SetViewUtils.setView(arriveAirportView, ddcs);

		// cfsj is split on a space into a date part and a time part. For a value "D T", T goes to
		// the time view and D is formatted with CacheData.formattime for the date view. With no
		// space, the date view gets a placeholder and the time view is not touched. A null cfsj
		// leaves both views unchanged.
		String cfsj = flightCheckInOrderListInfo.getCfsj();
		if (cfsj != null) {
			String[] cfsjs = cfsj.split(" ");
			if (cfsjs != null && cfsjs.length > 1) {
				String dateshow = cfsjs[1];
				SetViewUtils.setView(startTimeView, dateshow);
				String dataStr = cfsjs[0];
				String showtime = FlightUtils.getInstance().formatDateShwo(dataStr, CacheData.formattime, false, true, false);
				SetViewUtils.setView(startDateView, showtime);
			} else {
				SetViewUtils.setView(startDateView, "YY-mm-dd");
			}

		}

		// The print button appears only when all three checks pass: getDydjp is "1",
		// getCanStartDate accepts the departure time, and the status is one that isCheckInOK
		// accepts.
		String dydjpValue = flightCheckInOrderListInfo.getDydjp();
		if (getCanBdf(dydjpValue) && getCanStartDate(cfsj) && isCheckInOK(blztValue)) {
			printBoardingPassButton.setVisibility(View.VISIBLE);
			printBoardingPassButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// The email dialog's confirm builds a send request from the typed address and
					// this row's getZjdh. The final local captures the order for this position
					// only.
					FlightCommonLogic.showInputEmailDialog(context, new CommonInputEmailInterface() {

						@Override
						public void confirm(String emailStr) {
							FlightCheckInSendEmailRequest sendemailrequest = new FlightCheckInSendEmailRequest();
							sendemailrequest.setYxdz(emailStr);
							sendemailrequest.setZjdh(flightCheckInOrderListInfo.getZjdh());

							new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
									.sendCheckInEmail(sendemailrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

								@Override
								public String onSuccess(String result) {
									// Skips any UI work when the Activity is finishing, because a
									// dialog shown then could not attach to a window.
									if (((Activity) context) != null && !((Activity) context).isFinishing()) {
										BaseResponse sendemailrespnse = PraseUtils.parseJson(result, BaseResponse.class);
										// On success a dismissable notice dialog opens. On failure
										// the server's getRtp text is shown, or a fixed fallback
										// message when getRtp is null.
										if (sendemailrespnse.isSuccess()) {
											final CustomDialog customDialog = new CustomDialog(context);
											customDialog.setTitle("提示");
											customDialog.setMessage(context.getResources().getString(
													R.string.flight_sendemailsuccessnotice));
											customDialog.setCanceledOnTouchOutside(true);
											customDialog.setLeftButton("确定", new View.OnClickListener() {

												@Override
												public void onClick(View v) {
													customDialog.dismiss();
												}
											});
											customDialog.showDialog();

										} else {
											String msg = sendemailrespnse.getRtp();
											if (msg == null) {
												msg = "发送登机牌失败!";
											}
											ToastUtils.Toast_default(msg);
										}
									}
									return null;
								}

								@Override
								public void onFailure(HttpException error, String msg, ProgressDialog mLoadingDialog) {

								}
							});
						}

						@Override
						public void cancle() {
						}
					});
				}
			});
		} else {
			printBoardingPassButton.setVisibility(View.GONE);
		}

		// The cancel button is offered only when getSfqx equals "1"; any other value, including
		// null, hides it.
		if ("1".equals(flightCheckInOrderListInfo.getSfqx())) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					final CustomDialog customDialog = new CustomDialog(context);
					customDialog.setTitle("温馨提示");
					customDialog.setMessage("是否取消该值机订单");
					customDialog.setLeftButton("取消", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							customDialog.dismiss();
						}
					});
					customDialog.setRightButton("确定", new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// An empty getZjdh stops the chain with a toast instead of sending a
							// request with no order id. The confirm dialog is dismissed in both
							// cases.
							if (TextUtils.isEmpty(flightCheckInOrderListInfo.getZjdh())) {
								ToastUtils.Toast_default("服务器数据异常,值机订单编号为空!");
							} else {
								doCheckInRequest(flightCheckInOrderListInfo);
							}
							customDialog.dismiss();
						}
					});
					customDialog.showDialog();

				}
			});
		} else {
			cancelButton.setVisibility(View.GONE);
		}

		// Rows whose status is not checked in get a dark overlay the size of the content layout.
		// The content's measured size is known only after layout, so an OnPreDrawListener reads
		// it. The listener removes itself so it runs once per bind, and returning false cancels
		// that draw pass so the next frame draws with the new size.
		if (!"2".equals(blztValue) && !"已办理".equals(blztValue)) {
			normallineral.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

				@SuppressLint("NewApi")
				@Override
				public boolean onPreDraw() {
					normallineral.getViewTreeObserver().removeOnPreDrawListener(this);
					int height = normallineral.getMeasuredHeight();
					int width = normallineral.getMeasuredWidth();
					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) darkbackground.getLayoutParams();
					layoutParams.width = width;
					layoutParams.height = height;
					darkbackground.setLayoutParams(layoutParams);
					// ARGB literal with alpha 0x55: a partly see-through black over the row.
					darkbackground.setBackgroundColor(Color.parseColor("#55000000"));
					return false;
				}
			});
		} else {
			// Checked-in rows set the overlay to transparent explicitly, so no tint from an
			// earlier bind remains.
			darkbackground.setBackgroundColor(context.getResources().getColor(R.color.transparent));
		}

		return cvh.convertView;
	}

	/**
	 * Returns false for a null or empty time. Otherwise it asks VeDate for the minute difference
	 * between now and cfsj and returns true when that number is 30 or less. A result of 45 hides
	 * the print button; 30 or any negative value shows it.
	 */
	private boolean getCanStartDate(String cfsj) {
		String nowtime = VeDate.getStringDateMinute();
		if (TextUtils.isEmpty(cfsj)) {
			return false;
		}
		String timeMinute = VeDate.getTwoDayTypeMin(nowtime, cfsj);
		if (Integer.parseInt(timeMinute) > 30) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * True only for "2" or "已办理". getView uses the negation of the same two values to decide
	 * whether a row gets the dark overlay.
	 */
	public boolean isCheckInOK(String statusName) {
		if ("2".equals(statusName) || "已办理".equals(statusName)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True only for the exact string "1"; null and every other value give false.
	 */
	private boolean getCanBdf(String dydjpValue) {
		if ("1".equals(dydjpValue)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Starts the cancel chain with a new validation request that carries only the row's getZjdh.
	 */
	protected void doCheckInRequest(final FlightCheckInOrderListInfo flightCheckInOrderListInfo) {
		final FlightValidateCancelCheckInRequest CheckInRequest = new FlightValidateCancelCheckInRequest();
		CheckInRequest.setZjdh(flightCheckInOrderListInfo.getZjdh());
		doCheckInRequest(flightCheckInOrderListInfo, CheckInRequest);
	}

	/**
	 * Takes the request as a parameter so retries resend the same object, and the image code and
	 * refresh flag set in the callbacks stay on it.
	 */
	private void doCheckInRequest(final FlightCheckInOrderListInfo flightCheckInOrderListInfo,
			final FlightValidateCancelCheckInRequest CheckInRequest) {
		new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.getCancelCheckInValidate(CheckInRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				if (((Activity) context) != null && !((Activity) context).isFinishing()) {
					FlightValidateCancelCheckInResponse response = PraseUtils.parseJson(result,
							FlightValidateCancelCheckInResponse.class);
					// Stored before the success check, so even a failed validation replaces the
					// cached lcid.
					CheckInCache.getInstance().lcid = response.getLcid();
					if (!response.isSuccess()) {
						// A failed validation stops the chain and hands getDnwz and getRtp to the
						// listener.
						checkinlistinterface.doCancleCheckInResponseFail(response.getDnwz(), response.getRtp());
					} else {
						// getSfyz "1" means an image code is required. If this request had asked
						// for a refresh (getSfcf "1"), the new image goes to
						// changeVerificationPicture; otherwise a code dialog opens. Confirm stores
						// the code, sets getSfcf to "0" and resends. Refresh sets getSfcf to "1"
						// and resends. Either way the chain stops here until the user acts.
						if ("1".equals(response.getSfyz())) {
							if ("1".equals(CheckInRequest.getSfcf())) {
								FlightCommonLogic.changeVerificationPicture(response.getYztp());
							} else {
								FlightCommonLogic.showImgCodeDialog(context, response.getYztp(), new SubmitBtnListener() {

									@Override
									public void comfirm(String imgcode) {
										CheckInRequest.setYzm(imgcode);
										CheckInRequest.setSfcf("0");
										doCheckInRequest(flightCheckInOrderListInfo, CheckInRequest);

									}

									@Override
									public void retrieveVerificationCode() {
										CheckInRequest.setSfcf("1");
										doCheckInRequest(flightCheckInOrderListInfo, CheckInRequest);
									}
								});
							}
							return null;
						}
						// Once no image code is needed, getSjyz "1" leads to the SMS captcha step.
						// Any other value cancels at once with a null captcha.
						if ("1".equals(response.getSjyz())) {
							dogetMobileCaptchaRequest(flightCheckInOrderListInfo, response);
						} else {
							doCancelCheckInRequest(flightCheckInOrderListInfo, response,
									flightCheckInOrderListInfo.getZjdh(), null);
						}

					}

				}
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog mLoadingDialog) {

			}
		});
	}

	/**
	 * Needs the lcid from the validation response. When it is empty, a toast is shown and no
	 * request is sent.
	 */
	protected void dogetMobileCaptchaRequest(final FlightCheckInOrderListInfo flightCheckInOrderListInfo,
			final FlightValidateCancelCheckInResponse response) {
		final FlightCheckInGetMobileCaptchaRequest request = new FlightCheckInGetMobileCaptchaRequest();
		final String lcid = response.getLcid();
		if (!TextUtils.isEmpty(lcid)) {
			request.setLcid(lcid);
			request.setHkgs(flightCheckInOrderListInfo.getHkgs());
			new ProgressDialog(context, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType())
					.getCheckInVerificationCode(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

				@Override
				public String onSuccess(String result) {
					if (((Activity) context) != null && !((Activity) context).isFinishing()) {
						FlightGetMobileCaptchaResponse getMobileCaptchaResponse = PraseUtils.parseJson(result,
								FlightGetMobileCaptchaResponse.class);
						// On success a dialog asks for the SMS code. Confirm trims the input and
						// keeps the dialog open with a toast when the input is empty. Only a
						// non-empty code moves on to the cancel request.
						if (getMobileCaptchaResponse.isSuccess()) {
							ToastUtils.Toast_default("短信验证码已经发送请注意查收!");
							final CustomDialog customDialog = new CustomDialog(context);
							View view = LayoutInflater.from(context).inflate(
									R.layout.checkinmobilecaptcha_dialog, null);
							final ClearEditText edittextview = (ClearEditText) view
									.findViewById(R.id.checkinmobiledialog_edittextview);
							customDialog.setCustomView(view);
							customDialog.setTitle("请输入手机验证码");
							customDialog.setButnBgColor(R.color.white, R.color.white);
							customDialog.setLeftButton("取消", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									customDialog.dismiss();
								}
							});
							customDialog.setRightButton("确定", new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									String mobileCaptcha = edittextview.getText().toString().trim();
									if (!TextUtils.isEmpty(mobileCaptcha)) {
										doCancelCheckInRequest(flightCheckInOrderListInfo, response,
												flightCheckInOrderListInfo.getZjdh(), mobileCaptcha);
										customDialog.dismiss();
									} else {
										ToastUtils.Toast_default("你输入的验证码为空");
									}
								}
							});
							customDialog.showDialog();
						} else {
							// Any failed captcha response shows the same fixed message; the
							// server's own text is not used here.
							ToastUtils.Toast_default("验证码获取失败");
						}
					}
					return null;

				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog mLoadingDialog) {

				}
			});
		} else {
			ToastUtils.Toast_default("requestid为空");
		}

	}

	/**
	 * Builds the cancel request from the order id, getHkgs and the lcid. The second setLcid call
	 * overwrites the first, so the value sent is response.getLcid().
	 */
	private void doCancelCheckInRequest(final FlightCheckInOrderListInfo flightCheckInOrderListInfo,
			final FlightValidateCancelCheckInResponse response, final String zjdh, final String mobileCaptcha) {
		final FlightCancelCheckInRequest checkInRequest = new FlightCancelCheckInRequest();
		checkInRequest.setLcid(CheckInCache.getInstance().lcid);
		checkInRequest.setZjdh(zjdh);
		checkInRequest.setHkgs(flightCheckInOrderListInfo.getHkgs());
		checkInRequest.setLcid(response.getLcid());
		// The captcha is set only when present; the direct path passes null, so no code is sent.
		if (!TextUtils.isEmpty(mobileCaptcha)) {
			checkInRequest.setYzm(mobileCaptcha);
		}
		doCancelCheckInRequest(flightCheckInOrderListInfo, response, checkInRequest);
	}

	/**
	 * Sends the cancel request and uses the same image-code pattern as validation, resending the
	 * same request object so getYzm and getSfcf carry over.
	 */
	private void doCancelCheckInRequest(final FlightCheckInOrderListInfo flightCheckInOrderListInfo,
			final FlightValidateCancelCheckInResponse response, final FlightCancelCheckInRequest checkInRequest) {
		new ProgressDialog(context, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).cancelCheckIn(checkInRequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String result) {
						if (((Activity) context) != null && !((Activity) context).isFinishing()) {
							FlightDoCancelCheckInResponse cancelResponse = PraseUtils.parseJson(result,
									FlightDoCancelCheckInResponse.class);
							// A failed cancel response ends the chain without a toast or a
							// listener call.
							if (!cancelResponse.isSuccess()) {
								return null;
							} else {
								// Here getSfyz "1" asks for an image code, handled like the
								// validation step: either refresh the picture or open the code
								// dialog, then resend.
								if ("1".equals(cancelResponse.getSfyz())) {
									if ("1".equals(checkInRequest.getSfcf())) {
										FlightCommonLogic.changeVerificationPicture(cancelResponse.getYztp());
									} else {
										FlightCommonLogic.showImgCodeDialog(context, cancelResponse.getYztp(),
												new SubmitBtnListener() {

													@Override
													public void comfirm(String imgcode) {
														checkInRequest.setYzm(imgcode);
														checkInRequest.setSfcf("0");
														doCancelCheckInRequest(flightCheckInOrderListInfo, response,
																checkInRequest);

													}

													@Override
													public void retrieveVerificationCode() {
														checkInRequest.setSfcf("1");
														doCancelCheckInRequest(flightCheckInOrderListInfo, response,
																checkInRequest);
													}
												});
									}
									return null;
								}
								// The success toast and the listener call run only when no image
								// code is requested.
								ToastUtils.Toast_default("取消值机成功");
								checkinlistinterface.doCancleCheckInResponseSuccess();
							}
						}
						return null;

					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog mLoadingDialog) {

					}
				});

	}

	/**
	 * The argument must not be null, since getDdjh is called on it. The order list is replaced,
	 * the whole response is kept, and notifyDataSetChanged makes the list call getCount and
	 * getView again.
	 */
	public void updateData(FlightCheckInSearchOrderResponse parseJson) {
		getcOrds = parseJson.getDdjh();
		this.parseJson = parseJson;
		notifyDataSetChanged();
	}

}
