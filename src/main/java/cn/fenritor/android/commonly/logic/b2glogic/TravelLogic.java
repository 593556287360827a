/*
 * Static helpers for a travel app's approval screens: loading ads, approving or rejecting a
 * document, stopping an approval, adding approvers before or after the current level, and opening
 * the next pending document. The dialogs fill an ApproveOrderRequest, and the String overload of
 * doApproveOrderRequest sends its XML through ProgressDialog.startNetWork and reports back through
 * a ResultImpl. The "approve and next" paths then call findDdbhFromMyApprovalList, which reads the
 * list cached under "APPROVALMYAPPROVALLIST" and refetches it through getApprovalListData when
 * needed. The add-approver dialog keeps its view, widgets, selection and CustomDialog in static
 * fields, so its first call must pass isFirst true. Certificate helpers map type codes to names
 * and build the lists of supported types.
 */
package cn.fenritor.android.commonly.logic.b2glogic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.ApprovalMyApprovalListinfo;
import cn.fenritor.android.approval.entity.ApprovePeopleInfo;
import cn.fenritor.android.approval.entity.TravelAndApprovalWaitApprovalinfos;
import cn.fenritor.android.approval.inter.AddApprovalImpl;
import cn.fenritor.android.approval.inter.AddApprovalSureImpl;
import cn.fenritor.android.approval.inter.ApprovalSuggestImpl;
import cn.fenritor.android.approval.inter.FindNextMyApprovalInfo;
import cn.fenritor.android.approval.request.TravelAndApprovalWaitApprovalRequest;
import cn.fenritor.android.approval.response.TravelAndApprovalMyApprovalListResponse;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.ColleagueApproveListActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.request.B2GRequest.ApproveOrderRequest;
import cn.fenritor.android.commonly.request.B2GRequest.BmspzzRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.MyLog;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog.HpptRequestCallBackImpl;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.edit.ClearEditText.OnFocusChangeListenerAndTextWatcher;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.android.visa.response.VisaAdavitiseResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class TravelLogic {

	/**
	 * Log tag for the MyLog calls in this class.
	 */
	public static final String TAG = TravelLogic.class.getSimpleName();
	/**
	 * Shared add-approver dialog, created only when addApprovalsDialog runs with isFirst true. The
	 * add-approver submit path and toNextApproveOrder dismiss it through this field. approveOrder
	 * and stopApproveOrder declare local variables of the same name that hide it.
	 */
	static CustomDialog dialog;

	/**
	 * Passes 60000 as the timeout to the four-argument overload.
	 */
	public static void doAdvitiseRequest(Context context, VisaAdvitiseRequest request, final AdvitiseResult result) {
		doAdvitiseRequest(context, request, result, 60000);
	}

	public static void doAdvitiseRequest(Context context, VisaAdvitiseRequest request, final AdvitiseResult resultImpl, int timeout) {
		// Sends the request's XML to getAdvertisement. The callback is the only way the caller
		// gets a result.
		new ProgressDialog(context, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAdvertisement(request.toXML()),
				new HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						MyLog.i(TAG, "获取到的广告-->" + result);
						// The caller gets getGgjh() only for a parsed, successful response. An
						// unparsable or failed response and a network failure all deliver null, so
						// AdvitiseResult must accept null.
						VisaAdavitiseResponse response = PraseUtils.parseJson(result, VisaAdavitiseResponse.class);

						if (response != null && response.isSuccess()) {
							if (response.isSuccess()) {
								resultImpl.getAdvResult(response.getGgjh());
							}
						} else {
							resultImpl.getAdvResult(null);
						}
						// Returns null to ProgressDialog. doApproveOrderRequest instead returns
						// the server's erm text when a response fails.
						return null;
					}

					@Override
					public void onFailure(HttpException arg0, String arg1, ProgressDialog mProgressDialog) {
						resultImpl.getAdvResult(null);
					}
				}, timeout);
	}

	/**
	 * Passes null as the suggestion callback.
	 */
	public static void approveOrder(final Context context, final boolean isOrder, final ResultImpl resultImpl, final String type, final String orderNo, final String bpmid) {
		approveOrder(context, isOrder, resultImpl, type, orderNo, bpmid, null);
	}

	/**
	 * Shows the opinion dialog. With isOrder true the title becomes "审批通过" in green; with false
	 * the layout's own title stays. The context is cast to Activity only in the green-title step.
	 * Both submit buttons go to doApproveBaseOrderRequest and differ only in the isApproveNext
	 * flag.
	 */
	public static void approveOrder(final Context context, final boolean isOrder, final ResultImpl resultImpl, final String type, final String orderNo, final String bpmid, final ApprovalSuggestImpl inter) {
		final CustomDialog dialog = new CustomDialog(context);
		View view = LayoutInflater.from(context).inflate(R.layout.itme_editext, null);
		TextView title = (TextView) view.findViewById(R.id.itme_editext_title);
		if (isOrder) {
			title.setText("审批通过");
			title.setTextColor(((Activity) context).getResources().getColor(R.color.text_green));
		}
		final ClearEditText edit = (ClearEditText) view.findViewById(R.id.eit);
		TextView submit = (TextView) view.findViewById(R.id.approval_addapprovalpeople_dialog_submit);
		TextView submit_andapprovenext = (TextView) view.findViewById(R.id.approval_addapprovalpeople_dialog_submit_andapprovenext);
		TextView cancle = (TextView) view.findViewById(R.id.approval_addapprovalpeople_dialog_cancle);
		dialog.setContentView(view);

		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception while hiding the keyboard is swallowed, so the dismiss below still
				// runs.
				try {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
				} catch (Exception e) {

				}
				dialog.dismiss();
			}
		});
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doApproveBaseOrderRequest(isOrder, type, orderNo, bpmid, context, resultImpl, dialog, edit, false);
			}

		});
		submit_andapprovenext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doApproveBaseOrderRequest(isOrder, type, orderNo, bpmid, context, resultImpl, dialog, edit, true);
			}
		});
		dialog.showDialog();
	}

	/**
	 * Approval (isOrder true) sends no opinion text. Rejection needs a non-empty opinion, which
	 * goes in spsm. Without isApproveNext the dialog closes at once and resultImpl hears only of a
	 * successful request. With isApproveNext the dialog stays open until the request succeeds and
	 * the next document is looked up. If one is found, it opens through CommonlyLogic.jumpTo and
	 * the caller's resultImpl is not called. Otherwise resultImpl gets true. A failed request
	 * never calls the inner ResultImpl, so the dialog then stays open.
	 */
	private static void doApproveBaseOrderRequest(final boolean isOrder, final String type, final String orderNo, final String bpmid, final Context context, final ResultImpl resultImpl, final CustomDialog dialog, final ClearEditText edit, boolean isApproveNext) {
		if (isOrder) {
			ApproveOrderRequest request = new ApproveOrderRequest();
			// 1审批通过；0为审批不通过
			request.setSpzt(isOrder ? "1" : "0");
			request.setDdlx(type);
			request.setDdbh(orderNo);
			request.setBpmid(bpmid);
			if (isApproveNext) {
				doApproveOrderRequest(isOrder, request, context, new ResultImpl() {
					@Override
					public void onResult(boolean type) {
						findDdbhFromMyApprovalList(orderNo, context, new FindNextMyApprovalInfo() {
							@Override
							public void nextMyApprovalInfo(TravelAndApprovalWaitApprovalinfos info) {
								if (info != null) {
									dialog.dismiss();
									CommonlyLogic.jumpTo(context, "1", info.getDdlx(), info.getDdbh(), 2, info.getBpmsprid(), "1".equals(info.getSfkzz()), false, 1);
								} else {
									dialog.dismiss();
									resultImpl.onResult(true);
								}
							}
						});
					}
				});
			} else {
				// Dismisses without waiting for the network reply.
				doApproveOrderRequest(isOrder, request, context, resultImpl);
				dialog.dismiss();
			}
		} else {
			// With an empty opinion, only a toast is shown and the dialog stays open so the user
			// can type one.
			String content = edit.getTextTrim();
			if (TextUtils.isEmpty(content)) {
				ToastUtils.Toast_default("请输入审批意见!");
			} else {
				ApproveOrderRequest request = new ApproveOrderRequest();
				// 1审批通过；0为审批不通过
				request.setSpzt(isOrder ? "1" : "0");
				request.setDdlx(type);
				request.setDdbh(orderNo);
				request.setSpsm(content);
				request.setBpmid(bpmid);
				if (isApproveNext) {
					doApproveOrderRequest(isOrder, request, context, new ResultImpl() {
						@Override
						public void onResult(boolean type) {
							findDdbhFromMyApprovalList(orderNo, context, new FindNextMyApprovalInfo() {

								@Override
								public void nextMyApprovalInfo(TravelAndApprovalWaitApprovalinfos info) {
									if (info != null) {
										dialog.dismiss();
										CommonlyLogic.jumpTo(context, "1", info.getDdlx(), info.getDdbh(), 2, info.getBpmsprid(), "1".equals(info.getSfkzz()), false, 1);
									} else {
										dialog.dismiss();
										resultImpl.onResult(true);
									}
								}
							});
						}
					});
				} else {
					doApproveOrderRequest(isOrder, request, context, resultImpl);
					dialog.dismiss();
				}
			}
		}
	}

	/**
	 * Asks for confirmation first. The left ("确定") button dismisses the dialog and sends a
	 * BmspzzRequest with djbh set to ordernumber and djlx set to type. A successful response gives
	 * impl true. A failed one gives false and shows rtp, or a default message when rtp is empty. A
	 * network failure shows msg and gives false. If the response cannot be parsed, impl is not
	 * called at all.
	 */
	public static void stopApproveOrder(final String type, final String ordernumber, final Context context, final ResultImpl impl) {
		final CustomDialog dialog = new CustomDialog(context);
		dialog.setTitle("提示");
		dialog.setMessage("终止审批以后，您本次的审批流程将会中止，是否确认操作？");
		dialog.setLeftButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				BmspzzRequest request = new BmspzzRequest();
				request.setDjbh(ordernumber);
				request.setDjlx(type);
				new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).bpmspzz(request.toXML()), new HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						BaseResponse parseResult = PraseUtils.parseJson(result, BaseResponse.class);
						if (parseResult != null) {
							if (parseResult.isSuccess()) {
								impl.onResult(true);
								ToastUtils.Toast_default("终止审批成功");
							} else {
								impl.onResult(false);
								ToastUtils.Toast_default(TextUtils.isEmpty(parseResult.getRtp()) ? "终止审批失败" : parseResult.getRtp());
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog mProgressDialog) {
						ToastUtils.Toast_default(msg);
						impl.onResult(false);
					}
				});
			}
		});
		dialog.setRightButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.showDialog();
	}

	/**
	 * Passes an empty string as bpmid.
	 */
	public static void approveOrder(final Context context, final boolean isOrder, final ResultImpl resultImpl, final String type, final String orderNo) {
		approveOrder(context, isOrder, resultImpl, type, orderNo, "");
	}

	/**
	 * Turns the boolean into "1" or "0" for the String overload. That overload also accepts "2",
	 * which the add-approver flow uses.
	 */
	protected static void doApproveOrderRequest(boolean isOrder, ApproveOrderRequest request, Context context, ResultImpl resultImpl) {
		if (isOrder) {
			doApproveOrderRequest("1", request, context, resultImpl);
		} else {
			doApproveOrderRequest("0", request, context, resultImpl);
		}
	}

	/**
	 * The isOrder string only picks the success toast: "1" for approved, "0" for not approved, "2"
	 * for appended. For "2", the toast also depends on zjfs being "0". resultImpl gets true only
	 * on success. A failed response or a network failure never calls it, so callers that wait on
	 * it simply stop.
	 */
	public static void doApproveOrderRequest(final String isOrder, final ApproveOrderRequest request, final Context context, final ResultImpl resultImpl) {
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).approveOrder(request.toXML()), new HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				BaseResponse response = PraseUtils.parseJson(result, BaseResponse.class);
				if (response != null) {
					if (response.isSuccess()) {
						if ("1".equals(isOrder)) {
							ToastUtils.ToastNoRepeat(context, "审批通过");
						} else if ("0".equals(isOrder)) {
							ToastUtils.ToastNoRepeat(context, "审批不通过");
						} else if ("2".equals(isOrder)) {
							if ("0".equals(request.getZjfs())) {
								ToastUtils.ToastNoRepeat(context, "追加成功");
							} else {
								ToastUtils.ToastNoRepeat(context, "追加成功,请继续完成本级审批");
							}
						}
						resultImpl.onResult(true);
					} else {
						// A non-blank erm is returned from onSuccess instead of being shown here.
						// Without erm, a type-specific failure toast is shown.
						if (StringUtils.isNotBlank(response.getErm())) {
							return response.getErm();
						} else {
							if ("2".equals(isOrder)) {
								ToastUtils.ToastNoRepeat(context, "抱歉，追加失败");
							} else {
								ToastUtils.ToastNoRepeat(context, "抱歉，送审失败");
							}
						}
					}
				} else {
					ToastUtils.ToastNoRepeat(context, "服务器未响应");
				}
				return null;
			}

			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog mProgressDialog) {

			}

		});

	}

	/**
	 * Shows a bottom list of two positions, with item 0 preselected. A tap builds a spzt "2"
	 * request and opens ColleagueApproveListActivity for a result. The context must be an
	 * Activity.
	 */
	public static void showFrontDialog(final Context context, final String ddlx, final String ddbh, final String bpmid) {
		final CustomDialog dialog = new CustomDialog(context);
		String[] bestdepartmentstrs = new String[] { "本级审批之前", "本级审批之后" };
		// Parallel to the labels above: the tapped position picks the zjfs code. For example,
		// tapping the second item ("本级审批之后") sets zjfs to "1".
		final String[] bestdepartmentintstrs = new String[] { "0", "1" };
		dialog.setSingleItems(bestdepartmentstrs, 0, true, new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, ColleagueApproveListActivity.class);
				ApproveOrderRequest request = new ApproveOrderRequest();
				request.setSpzt("2");
				request.setDdlx(ddlx);
				request.setDdbh(ddbh);
				request.setBpmid(bpmid);
				// The request goes to the picker as the "REQUEST" extra. addApprovalsDialog's
				// add-people button uses the same key.
				request.setZjfs(bestdepartmentintstrs[position]);
				intent.putExtra("REQUEST", request);
				((Activity) context).startActivityForResult(intent, CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE);
				dialog.dismiss();
			}
		});
		dialog.setTitleGone();
		dialog.setType(CustomDialog.TYPE_FULL);
		dialog.setCanceledOnTouchOutside(true);
		dialog.showDialogBottom();
	}

	/**
	 * Either flag set to true counts as a chosen position in the add-approver submit check.
	 * checkFront is set on each fresh inflation, and the two option rows set their own flag.
	 */
	static boolean checkFront;
	static boolean checkAfter;
	/**
	 * The inflated dialog view and its widgets are kept across calls. Resetting view to null on an
	 * isFirst call forces a new inflation.
	 */
	static View view;
	static TextView names_tv;
	static RelativeLayout addpeople_layout;
	static LinearLayout front_layout;
	static EditText note_edit;
	static ImageView front_img;
	static LinearLayout after_layout;
	static ImageView after_img;
	static TextView submit;
	static LinearLayout approvenextlineral;
	static TextView approvenexttv;
	static TextView cancle;
	static LinearLayout buttons_lineral;
	/**
	 * Comma-joined names and employee ids from the last non-empty contacts list. Example: contacts
	 * A (id 7) and B (id 9) give name "A,B" and nameid "7,9". A call with an empty list leaves the
	 * previous values in place.
	 */
	static String name;
	static String nameid;
	/** The position (zjfs) last chosen in the dialog, given to the new request of a refresh. */
	static String zjfs;

	/**
	 * Container for one editable row per approver, and the scroll view around it.
	 */
	static LinearLayout approvepeoplelineral;
	static ScrollView aprovepeoplesc;

	/**
	 * Called with isFirst true to open the dialog. Called again with isFirst false, with the
	 * updated contacts, after the picker returns. A first call inflates a new view, defaults the
	 * position to "0" (front), and creates and shows the static dialog. A later call reuses the
	 * view, restores the saved zjfs into the new request, and rebuilds the buttons and approver
	 * rows. The add-people row reopens the picker with the current request and contacts, then
	 * tells inter that later calls are not first.
	 */
	public static void addApprovalsDialog(final Context context, final ArrayList<Contact> contacts, final ApproveOrderRequest request, final boolean isFirst, final AddApprovalImpl inter, final AddApprovalSureImpl sureImpl) {
		if (isFirst) {
			view = null;
		}
		if (contacts != null && !contacts.isEmpty()) {
			StringBuffer names_sb = new StringBuffer();
			StringBuffer names_sb_id = new StringBuffer();
			for (Contact contact : contacts) {
				names_sb_id.append(contact.getEmpId()).append(",");
				names_sb.append(contact.getName()).append(",");
			}
			// Drops the trailing comma. The list is non-empty here, so the buffers hold at least
			// one comma.
			name = names_sb.substring(0, names_sb.length() - 1);
			nameid = names_sb_id.substring(0, names_sb_id.length() - 1);
		}
		if (view == null) {
			view = View.inflate(context, R.layout.approval_addapprovalpeople_dialog, null);
			addpeople_layout = (RelativeLayout) view.findViewById(R.id.approval_addapprovalpeople_dialog_addpeople_layout);
			names_tv = (TextView) view.findViewById(R.id.approval_addapprovalpeople_dialog_names_tv);
			front_layout = (LinearLayout) view.findViewById(R.id.approval_addapprovalpeople_dialog_front_layout);
			front_img = (ImageView) view.findViewById(R.id.approval_addapprovalpeople_dialog_front_img);
			after_layout = (LinearLayout) view.findViewById(R.id.approval_addapprovalpeople_dialog_after_layout);
			after_img = (ImageView) view.findViewById(R.id.approval_addapprovalpeople_dialog_after_img);
			note_edit = (EditText) view.findViewById(R.id.approval_addapprovalpeople_dialog_note_edit);
			buttons_lineral = (LinearLayout) view.findViewById(R.id.approval_addapprovalpeople_dialog_buttons_lineral);
			approvepeoplelineral = (LinearLayout) view.findViewById(R.id.approval_addapprovalpeople_dialog_note_edit_aprovepeoplelv);
			aprovepeoplesc = (ScrollView) view.findViewById(R.id.approval_addapprovalpeople_dialog_note_edit_aprovepeoplesc);
			checkFront = true;
			front_img.setImageResource(R.mipmap.mytravel_check);
			after_img.setImageResource(R.mipmap.circle);
			// Default position for a new dialog. It is saved into the static zjfs by the button
			// refresh below.
			request.setZjfs("0");
		} else {
			// Restores the position chosen before the picker opened, so a round trip to the picker
			// keeps it.
			request.setZjfs(zjfs);
		}
		refreshApproveDialogButtonsViewShow(request, context, contacts, sureImpl);
		refreshApprovePeopleViewShow(approvepeoplelineral, contacts, context);
		// With more than three approvers, the scroll view's height is set to dimen y230 so the
		// rows scroll instead of growing the dialog.
		if (contacts.size() > 3) {
			ViewGroup.LayoutParams layoutParams = aprovepeoplesc.getLayoutParams();
			layoutParams.height = ((Activity) context).getResources().getDimensionPixelOffset(R.dimen.y230);
			aprovepeoplesc.setLayoutParams(layoutParams);
		}
		// Listeners are set again on every call because request, contacts and sureImpl may be new
		// objects each time.
		front_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkFront = true;
				front_img.setImageResource(R.mipmap.mytravel_check);
				after_img.setImageResource(R.mipmap.circle);
				request.setZjfs("0");
				refreshApproveDialogButtonsViewShow(request, context, contacts, sureImpl);
			}
		});
		after_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				checkAfter = true;
				front_img.setImageResource(R.mipmap.circle);
				after_img.setImageResource(R.mipmap.mytravel_check);
				request.setZjfs("1");
				refreshApproveDialogButtonsViewShow(request, context, contacts, sureImpl);
			}
		});
		addpeople_layout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ColleagueApproveListActivity.class);
				intent.putExtra("REQUEST", request);
				intent.putExtra("CHOOSES", contacts);
				((Activity) context).startActivityForResult(intent, CommonlyLogic.ADDTOAPPROVECHOOSEPEOPLEREQUESTCODE);
				inter.isFirst(false, contacts);
			}
		});
		// Only a first call creates and shows the dialog. Later calls update the view that is
		// already on screen.
		if (isFirst) {
			dialog = new CustomDialog(context);
			dialog.setContentView(view);
			dialog.showDialog();
			SetViewUtils.setView(names_tv, name);
		} else {
			SetViewUtils.setView(names_tv, name);
		}
	}

	/**
	 * Clears and refills the container. Each row shows the contact's name and an editor preloaded
	 * with getTbz(). Every text change is written back with setTbz, so the contacts list itself
	 * carries each approver's note to the submit step. The split line is hidden on the last row
	 * only.
	 */
	private static void refreshApprovePeopleViewShow(LinearLayout approvepeoplelineral2, ArrayList<Contact> contacts, Context context) {
		approvepeoplelineral2.removeAllViews();
		if (contacts != null && !contacts.isEmpty()) {
			for (int ii = 0; ii < contacts.size(); ii++) {
				final Contact contact = contacts.get(ii);
				View view = LayoutInflater.from(context).inflate(R.layout.approvalzjsppeopledialogadapter_item, null);
				TextView xm = (TextView) view.findViewById(R.id.approvalzjsppeopledialogadapter_item_xm);
				xm.setText(contact.getName());
				ClearEditText yyedit = (ClearEditText) view.findViewById(R.id.approvalzjsppeopledialogadapter_item_yyedit);
				yyedit.setText(contact.getTbz());
				if (ii == (contacts.size() - 1)) {
					View viewById = view.findViewById(R.id.approvalzjsppeopledialogadapter_item_split_view);
					viewById.setVisibility(View.GONE);
				}
				yyedit.setOnFocusChangeListenerAndTextWatcher(new OnFocusChangeListenerAndTextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						contact.setTbz(s.toString());
					}
				});
				approvepeoplelineral2.addView(view);
			}
		}
	}

	private static void refreshApproveDialogButtonsViewShow(final ApproveOrderRequest request, final Context context, final ArrayList<Contact> contacts, final AddApprovalSureImpl sureImpl) {
		// Saves the position so a later addApprovalsDialog call can restore it.
		zjfs = request.getZjfs();
		buttons_lineral.removeAllViews();
		View buttons = null;
		// Position "0" gets the approve-next button layout. Any other value gets the approve-this
		// layout. Both layouts must contain the submit, submit-and-next and cancel ids, because
		// listeners are set on all three.
		if ("0".equals(request.getZjfs())) {
			buttons = LayoutInflater.from(context).inflate(R.layout.approval_addapprovalpeople_dialog_buttons_approvenext_layout, null);
			buttons_lineral.addView(buttons);
		} else {
			buttons = LayoutInflater.from(context).inflate(R.layout.approval_addapprovalpeople_dialog_buttons_approvethis_layout, null);
			buttons_lineral.addView(buttons);
		}
		submit = (TextView) buttons.findViewById(R.id.approval_addapprovalpeople_dialog_submit);
		approvenextlineral = (LinearLayout) buttons.findViewById(R.id.approval_addapprovalpeople_dialog_submit_andapprovenextlineral);
		approvenexttv = (TextView) buttons.findViewById(R.id.approval_addapprovalpeople_dialog_submit_andapprovenext);
		cancle = (TextView) buttons.findViewById(R.id.approval_addapprovalpeople_dialog_cancle);
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doApproveOrderRequest(contacts, request, context, sureImpl, false);
			}
		});
		approvenexttv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doApproveOrderRequest(contacts, request, context, sureImpl, true);
			}
		});
	}

	/**
	 * Checks for a non-empty contacts list first, then for a chosen position, toasting when either
	 * is missing. Then it fills sprids from nameid, spsm from the note field, and sprjh with one
	 * entry per contact (sprid from empId, zjyj from tbz), and sends with "2". On success without
	 * next, sureImpl gets true and the zjfs, and the static dialog closes. With next, a found
	 * document is opened instead and sureImpl is not called. A failed request calls nothing.
	 */
	private static void doApproveOrderRequest(final ArrayList<Contact> contacts, final ApproveOrderRequest request, final Context context, final AddApprovalSureImpl sureImpl, final boolean isneedapprovenext) {
		if (contacts != null && !contacts.isEmpty()) {
			if (checkFront || checkAfter) {
				request.setSprids(nameid);
				request.setSpsm(note_edit.getText().toString().trim());
				List<ApprovePeopleInfo> sprjh = new ArrayList<ApprovePeopleInfo>();
				for (int ii = 0; ii < contacts.size(); ii++) {
					Contact con = contacts.get(ii);
					ApprovePeopleInfo api = new ApprovePeopleInfo();
					api.setSprid(con.getEmpId());
					api.setZjyj(con.getTbz());
					sprjh.add(api);
				}
				request.setSprjh(sprjh);
				doApproveOrderRequest("2", request, context, new ResultImpl() {
					@Override
					public void onResult(boolean type) {
						if (type) {
							if (isneedapprovenext) {
								TravelLogic.findDdbhFromMyApprovalList(request.getDdbh(), context, new FindNextMyApprovalInfo() {

									@Override
									public void nextMyApprovalInfo(TravelAndApprovalWaitApprovalinfos info) {
										if (info != null) {
											TravelLogic.dialog.dismiss();
											CommonlyLogic.jumpTo(context, "1", info.getDdlx(), info.getDdbh(), 2, info.getBpmsprid(), "1".equals(info.getSfkzz()), false, 1);
										} else {
											sureImpl.onResult(type, request.getZjfs());
											TravelLogic.dialog.dismiss();
										}
									}
								});
							} else {
								sureImpl.onResult(type, request.getZjfs());
								TravelLogic.dialog.dismiss();
							}
						}
					}
				});
			} else {
				ToastUtils.Toast_default("请选择追加方式");
			}
		} else {
			ToastUtils.Toast_default("请选择追加人");
		}
	}

	/**
	 * Looks for the document after ddbh in the cached list. If the cache is missing or empty, or
	 * holds no following entry, the list is fetched again and the first entry of its first group
	 * is used. Any exception while reading that entry, or a failed fetch, gives null with a
	 * "无更多需要待审批单据了!" toast. When the cached list does have a following entry, the callback gets it
	 * directly, with no network call.
	 */
	private static void findDdbhFromMyApprovalList(final String ddbh, final Context context, final FindNextMyApprovalInfo infoimpl) {
		List<ApprovalMyApprovalListinfo> list = (List<ApprovalMyApprovalListinfo>) SharedPreferencesUtils.getObject("APPROVALMYAPPROVALLIST", null);
		if (list == null || list.isEmpty()) {
			getApprovalListData(context, new ResultImpl() {

				@Override
				public void onResult(boolean type) {
					if (type) {
						try {
							List<ApprovalMyApprovalListinfo> approvalmyapprovallist = (List<ApprovalMyApprovalListinfo>) SharedPreferencesUtils.getObject("APPROVALMYAPPROVALLIST", null);
							// Throws when the group list or its first group's entries are empty.
							// The catch turns that into null.
							TravelAndApprovalWaitApprovalinfos info = approvalmyapprovallist.get(0).getDdjh().get(0);
							infoimpl.nextMyApprovalInfo(info);
						} catch (Exception e) {
							infoimpl.nextMyApprovalInfo(null);
							ToastUtils.Toast_default("无更多需要待审批单据了!");
						}
					} else {
						infoimpl.nextMyApprovalInfo(null);
						ToastUtils.Toast_default("无更多需要待审批单据了!");
					}
				}
			});
		} else {

			TravelAndApprovalWaitApprovalinfos findNextMyApprovalInfo = findNextMyApprovalInfo(list, ddbh);
			if (findNextMyApprovalInfo == null) {
				getApprovalListData(context, new ResultImpl() {

					@Override
					public void onResult(boolean type) {
						if (type) {
							try {
								List<ApprovalMyApprovalListinfo> approvalmyapprovallist = (List<ApprovalMyApprovalListinfo>) SharedPreferencesUtils.getObject("APPROVALMYAPPROVALLIST", null);
								TravelAndApprovalWaitApprovalinfos info = approvalmyapprovallist.get(0).getDdjh().get(0);
								infoimpl.nextMyApprovalInfo(info);
							} catch (Exception e) {
								infoimpl.nextMyApprovalInfo(null);
								ToastUtils.Toast_default("无更多需要待审批单据了!");
							}
						} else {
							ToastUtils.Toast_default("无更多需要待审批单据了!");
							infoimpl.nextMyApprovalInfo(null);
						}
					}
				});
			} else {
				infoimpl.nextMyApprovalInfo(findNextMyApprovalInfo);
			}
		}
	}

	/**
	 * Scans each group's ddjh for ddbh. It returns the next entry in the same group, or the first
	 * entry of the next group when the match is last in its group. It returns null when the match
	 * is the very last entry or there is no match. Example: groups [[A,B],[C]] give B→C, A→B and
	 * C→null. break leaves only the inner loop, so a later group matching ddbh again overwrites
	 * info.
	 */
	private static TravelAndApprovalWaitApprovalinfos findNextMyApprovalInfo(List<ApprovalMyApprovalListinfo> approvalmyapprovallist, String ddbh) {
		TravelAndApprovalWaitApprovalinfos info = null;
		if (approvalmyapprovallist != null && !approvalmyapprovallist.isEmpty()) {
			for (int mm = 0; mm < approvalmyapprovallist.size(); mm++) {
				List<TravelAndApprovalWaitApprovalinfos> ddjh2 = approvalmyapprovallist.get(mm).getDdjh();
				if (ddjh2 != null && !ddjh2.isEmpty()) {
					for (int nn = 0; nn < ddjh2.size(); nn++) {
						String ddbh2 = ddjh2.get(nn).getDdbh();
						if (ddbh.equals(ddbh2)) {
							if (mm == (approvalmyapprovallist.size() - 1) && nn == (ddjh2.size() - 1)) {
								break;
							} else {
								if (nn == (ddjh2.size() - 1)) {
									info = approvalmyapprovallist.get(mm + 1).getDdjh().get(0);
									break;
								} else {
									info = ddjh2.get(nn + 1);
									break;
								}
							}
						}
					}
				}
			}
		}
		return info;
	}

	/**
	 * Asks for up to 50 documents with spzt "1". A non-empty ddfzjh replaces the cached list under
	 * "APPROVALMYAPPROVALLIST" and reports true. Any failure or empty result reports false and
	 * leaves the old cache as it was.
	 */
	private static void getApprovalListData(final Context context, final ResultImpl impl) {
		TravelAndApprovalWaitApprovalRequest request = new TravelAndApprovalWaitApprovalRequest();
		request.setSpzt("1");
		request.setCount(50);
		new ProgressDialog(context, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getApprovalList(request.toXML()), new HpptRequestCallBackImpl() {

			@Override
			public String onSuccess(String result) {
				TravelAndApprovalMyApprovalListResponse response = PraseUtils.parseJson(result, TravelAndApprovalMyApprovalListResponse.class);
				if (response != null && response.isSuccess()) {
					if (response.getDdfzjh() != null && !response.getDdfzjh().isEmpty()) {
						List<ApprovalMyApprovalListinfo> ddfzjh = response.getDdfzjh();
						if (ddfzjh != null && !ddfzjh.isEmpty()) {
							SharedPreferencesUtils.putObject("APPROVALMYAPPROVALLIST", ddfzjh);
							impl.onResult(true);
						} else {
							impl.onResult(false);
						}
					} else {
						impl.onResult(false);
					}
				} else {
					impl.onResult(false);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog mProgressDialog) {
				impl.onResult(false);
			}
		});
	}

	/**
	 * idcardtype and idcardtypename are parallel arrays: a matching code returns the name at the
	 * same index. A blank or unknown value falls back to idcardtypename[2].
	 */
	public static String formatTypeToName(String value) {
		if (StringUtils.isNotBlank(value)) {
			for (int i = 0; i < CacheData.idcardtype.length; i++) {
				if (value.equals(CacheData.idcardtype[i])) {
					return CacheData.idcardtypename[i];
				}
			}
		}
		return CacheData.idcardtypename[2];
	}

	/**
	 * Builds a new two-entry list on each call.
	 */
	public static ArrayList<ZJDX> canSupportCertType() {
		ArrayList<ZJDX> idDocument = new ArrayList<ZJDX>();
		ZJDX document = new ZJDX();
		document.setZjlx("1003401");
		document.setZjmc("身份证");
		idDocument.add(document);
		document = new ZJDX();
		document.setZjlx("1003402");
		document.setZjmc("护照");
		idDocument.add(document);
		return idDocument;
	}

	/**
	 * Same first two entries as canSupportCertType, plus a third, "其他", with code "1003410".
	 */
	public static ArrayList<ZJDX> canAirSerSupportCertType() {
		ArrayList<ZJDX> idDocument = new ArrayList<ZJDX>();
		ZJDX document = new ZJDX();
		document.setZjlx("1003401");
		document.setZjmc("身份证");
		idDocument.add(document);
		document = new ZJDX();
		document.setZjlx("1003402");
		document.setZjmc("护照");
		idDocument.add(document);
		document = new ZJDX();
		document.setZjlx("1003410");
		document.setZjmc("其他");
		idDocument.add(document);
		return idDocument;
	}

	/**
	 * canAirSerSupportCertType always returns three entries, so the certificate shown for item is
	 * picked from its zjjh against the types in getCanUseZjdx.
	 */
	public static ZJDX getUseZJDX(Contact item) {
		if (canAirSerSupportCertType() != null && !canAirSerSupportCertType().isEmpty()) {
			return OrderLogic.getShowZjdxByUsefulCertificateInfos(item.getZjjh(), getCanUseZjdx());
		} else {
			return OrderLogic.getShowZjdx(item.getZjjh());
		}
	}

	/**
	 * Copies each supported type's zjmc and zjlx into a GetUsefulCertificateInfo, keeping the list
	 * order.
	 */
	public static ArrayList<GetUsefulCertificateInfo> getCanUseZjdx() {
		ArrayList<GetUsefulCertificateInfo> getUsefulCertificateInfos = new ArrayList<GetUsefulCertificateInfo>();
		for (ZJDX temp : canAirSerSupportCertType()) {
			GetUsefulCertificateInfo info = new GetUsefulCertificateInfo();
			info.setZjmc(temp.getZjmc());
			info.setZjlx(temp.getZjlx());
			getUsefulCertificateInfos.add(info);
		}
		return getUsefulCertificateInfos;
	}

	/**
	 * Opens the document that follows ddbh and closes the static add-approver dialog, so
	 * addApprovalsDialog must have created it first. When no next document is found, only the
	 * lookup's toast appears.
	 */
	public static void toNextApproveOrder(final Context context, String ddbh) {
		findDdbhFromMyApprovalList(ddbh, context, new FindNextMyApprovalInfo() {

			@Override
			public void nextMyApprovalInfo(TravelAndApprovalWaitApprovalinfos info) {
				if (info != null) {
					TravelLogic.dialog.dismiss();
					CommonlyLogic.jumpTo(context, "1", info.getDdlx(), info.getDdbh(), 2, info.getBpmsprid(), "1".equals(info.getSfkzz()), false, 1);
				}
			}
		});
	}
}
