/*
 * Backs the attachment list of a travel and approval screen: each row shows the attachment name
 * and an icon picked from its file type, can be swiped to reveal a delete action, and opens the
 * file when tapped. A tap opens a local path directly when there is one; otherwise it downloads
 * the remote address into a shared folder, records the saved path under a preference key, and
 * jumpTo reads that key back to choose a viewer intent by type. Deleting removes the row from the
 * shared list, hands the list to the hosting activity, and, when tag is 1, keeps already-stored
 * items in deletePics marked with opt "2". The swipe callbacks close every other tracked row when
 * one opens. The context is cast to TravelAndApprovalEnclosureActivity on delete, so it must be
 * that activity.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalEnclosureActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.approval.inter.DownSuccessImpl;
import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FileUtiles;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.swipeview.SwipeView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TravelAndApprovalEnclosureAdapter extends BaseAdapter implements SwipeView.OnSwipeStatusChangeListener{
	private Context context;
	private List<TravelAndApprovalAddpicinfos> list;
	/**
	 * Selects behaviour: 0 or 1 lets rows swipe to show delete; only 1 also records deleted items
	 * in deletePics.
	 */
	private int tag;
	/**
	 * Filled only when tag is 1, with removed items that already had an id, each set to opt "2"
	 * before being added.
	 */
	List<TravelAndApprovalAddpicinfos> deletePics = new ArrayList<TravelAndApprovalAddpicinfos>();
	/**
	 * Rows reported as swiping or open; onOpen walks this list to close every row other than the
	 * one just opened.
	 */
	ArrayList<SwipeView> unClosedSwipeView = new ArrayList<SwipeView>();
	/**
	 * Reused and overwritten by each open action, so it only ever holds the last built intent.
	 */
	Intent intent = new Intent();
	public TravelAndApprovalEnclosureAdapter(Context context, int tag) {
		super();
		this.context=context;
		this.tag=tag;
	}

	/**
	 * A null or empty list is ignored, so the rows already shown stay; the list object is kept,
	 * not copied, and later deletes change it in place.
	 */
	public void refresAdapter(List<TravelAndApprovalAddpicinfos> list) {
		if(null != list && !list.isEmpty()){
			this.list = list;
			notifyDataSetChanged();
		}
	}
	public List<TravelAndApprovalAddpicinfos> getList() {
		return list;
	}

	@Override
	public int getCount() {
		// Reports 0 until refresAdapter has supplied a non-empty list.
		return list==null?0:list.size();
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public TravelAndApprovalAddpicinfos getItem(final int position) {
		return list.get(position);
	}
	@Override
	public View getView(int position,View convertView,ViewGroup parent) {
		CommonViewHolder cvh=CommonViewHolder.getCVH(convertView,context,R.layout.travelandapproval_enclosure_item);
		final SwipeView swipeView=(SwipeView) cvh.getView(R.id.enclosure_swipview);
		LinearLayout enclosure_layout=(LinearLayout) cvh.getView(R.id.enclosure_layout);
		ImageView enclosure_img=(ImageView) cvh.getView(R.id.enclosure_img);
		TextView enclosure_tv=(TextView) cvh.getView(R.id.enclosure_tv);
		TextView enclosure_delete_tv=(TextView) cvh.getView(R.id.enclosure_delete_tv);
		final TextView enclosure_loading_tv = (TextView) cvh.getView(R.id.enclosure_loading_tv);
		//赋值
		final TravelAndApprovalAddpicinfos navigationBillPlanChangeBean = getItem(position);
		// Swiping is off for any other tag, for example 2, so the delete action cannot be
		// revealed.
		if(0 == tag || 1 == tag){
			swipeView.setScrollAble(true);
		}else{
			swipeView.setScrollAble(false);
		}
		swipeView.setOnSwipeStatusChangeListener(this);
		SetViewUtils.setView(enclosure_tv, navigationBillPlanChangeBean.getFjrealname());
		// The type is compared exactly with lowercase extensions, so "JPG" or a null type falls
		// through to the unknown icon.
		if("gif".equals(navigationBillPlanChangeBean.getFjlx())||"jpeg".equals(navigationBillPlanChangeBean.getFjlx())||"png".equals(navigationBillPlanChangeBean.getFjlx())
				||"jpg".equals(navigationBillPlanChangeBean.getFjlx())||"bmp".equals(navigationBillPlanChangeBean.getFjlx())){
			enclosure_img.setImageResource(R.mipmap.icon_picture);
		}else if("doc".equals(navigationBillPlanChangeBean.getFjlx())||"docx".equals(navigationBillPlanChangeBean.getFjlx())){
			enclosure_img.setImageResource(R.mipmap.icon_word);
		}else if("xls".equals(navigationBillPlanChangeBean.getFjlx())||"xlsx".equals(navigationBillPlanChangeBean.getFjlx())){
			enclosure_img.setImageResource(R.mipmap.icon_excel);
		}else if("zip".equals(navigationBillPlanChangeBean.getFjlx())||"rar".equals(navigationBillPlanChangeBean.getFjlx())){
			enclosure_img.setImageResource(R.mipmap.icon_zip);
		}else if("txt".equals(navigationBillPlanChangeBean.getFjlx())){
			enclosure_img.setImageResource(R.mipmap.icon_txt);
		}else if("ppt".equals(navigationBillPlanChangeBean.getFjlx())){
			enclosure_img.setImageResource(R.mipmap.icon_ppt);
		}else if("pdf".equals(navigationBillPlanChangeBean.getFjlx())){
			enclosure_img.setImageResource(R.mipmap.icon_pdf);
		}else{
			enclosure_img.setImageResource(R.mipmap.icon_unknown);
		}
		enclosure_delete_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalEnclosureAdapter.class);
				// Removes from the same list object the activity supplied, by the position bound
				// to this row, then passes that list back through refreshView.
				list.remove(position);
				if(1 == tag){
					// Items without an id are simply dropped; only ones that already have an id
					// are kept for reporting as deleted.
					if(null != navigationBillPlanChangeBean.getId()) {
						navigationBillPlanChangeBean.setOpt("2");
						deletePics.add(navigationBillPlanChangeBean);
					}
				}
				((TravelAndApprovalEnclosureActivity)context).refreshView(list);
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		enclosure_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalEnclosureAdapter.class);
				// A local path (bddz) wins over the remote address (scdz); when both are null the
				// tap only runs the tracking calls.
				if(null != navigationBillPlanChangeBean.getBddz()){
					intent = FileUtiles.getImageFileIntent(context,navigationBillPlanChangeBean.getBddz());
					context.startActivity(intent);
				}else if(null != navigationBillPlanChangeBean.getScdz()){
					if(null != navigationBillPlanChangeBean.getFjlx()){
						// Archive and certificate types are refused before any download starts.
						if("rar".equals(navigationBillPlanChangeBean.getFjlx())||"zip".equals(navigationBillPlanChangeBean.getFjlx())||"cer".equals(navigationBillPlanChangeBean.getFjlx())||"jks".equals(navigationBillPlanChangeBean.getFjlx())||"crt".equals(navigationBillPlanChangeBean.getFjlx())
								||"p12".equals(navigationBillPlanChangeBean.getFjlx())||"p8".equals(navigationBillPlanChangeBean.getFjlx())){
							ToastUtils.Toast_default("暂不支持打开此类文件");
						}else{
							String URL = navigationBillPlanChangeBean.getScdz();
							String filename = navigationBillPlanChangeBean.getFjrealname();

							//文件保存路径，同一设备上的账号共用下载过的文件
							String filesavePath = DBManager.DB_PATH + "/FILE_DOWNLOAD_LOCATION/";
							//保存文件地址用的键
							String sharedPreferencesKey = "FILE_DOWNLOAD_LOCATION";

							File file1 = new File(filesavePath+filename);
							// The name is checked to resolve inside the folder before the
							// existence check or any download.
							if(!isInsideFolder(filesavePath, filename)){
								ToastUtils.Toast_default("文件下载失败");
							}else if(file1.exists()){
								SharedPreferencesUtils.put(sharedPreferencesKey,filesavePath+filename);
								jumpTo(navigationBillPlanChangeBean);
							}else{
								setFileDonwload(filesavePath,filename,URL,sharedPreferencesKey,enclosure_loading_tv,new DownSuccessImpl() {
									@Override
									public void isDownLoadSuccess(boolean isDownLoadSuccess) {
										if(isDownLoadSuccess){
											jumpTo(navigationBillPlanChangeBean);
										}else{
											ToastUtils.Toast_default("文件下载失败");
										}
									}
								});
							}


						}
					}else{
						ToastUtils.Toast_default("暂不支持打开此类文件");
					}
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}

	/**
	 * Takes the path from the "FILE_DOWNLOAD_LOCATION" preference, not from an argument, so
	 * callers must store it first. A type without a branch here, for example "pptx", gets the
	 * unsupported toast even after a successful download.
	 */
	private void jumpTo(TravelAndApprovalAddpicinfos navigationBillPlanChangeBean) {
		String fileUri = SharedPreferencesUtils.get("FILE_DOWNLOAD_LOCATION");
		if(null != fileUri){
			if("gif".equals(navigationBillPlanChangeBean.getFjlx())||"jpeg".equals(navigationBillPlanChangeBean.getFjlx())||"png".equals(navigationBillPlanChangeBean.getFjlx())||
					"jpg".equals(navigationBillPlanChangeBean.getFjlx())||"bmp".equals(navigationBillPlanChangeBean.getFjlx())){
				intent = FileUtiles.getImageFileIntent(context,fileUri);
				context.startActivity(intent);
			}else if("doc".equals(navigationBillPlanChangeBean.getFjlx())||"docx".equals(navigationBillPlanChangeBean.getFjlx())){
				intent = FileUtiles.getWordFileIntent(context,fileUri);
				context.startActivity(intent);
			}else if("xls".equals(navigationBillPlanChangeBean.getFjlx())||"xlsx".equals(navigationBillPlanChangeBean.getFjlx())){
				intent = FileUtiles.getExcelFileIntent(context,fileUri);
				context.startActivity(intent);
			}else if("txt".equals(navigationBillPlanChangeBean.getFjlx())){
				intent = FileUtiles.getTextFileIntent(context,fileUri);
				context.startActivity(intent);
			}else if("ppt".equals(navigationBillPlanChangeBean.getFjlx())){
				intent = FileUtiles.getPPTFileIntent(context,fileUri);
				context.startActivity(intent);
			}else if("pdf".equals(navigationBillPlanChangeBean.getFjlx())){
				intent = FileUtiles.getPdfFileIntent(context,fileUri);
				context.startActivity(intent);
			}else{
				ToastUtils.Toast_default("暂不支持打开此类文件");
			}
		}
	}

	/**
	 * Compares canonical paths: with folder "/d/F/" and name "a.pdf" the target is "/d/F/a.pdf"
	 * and passes; "../a.pdf" resolves to "/d/a.pdf" and fails; an empty name resolves to the
	 * folder itself and fails because the separator is appended. An IOException also yields false.
	 */
	private static boolean isInsideFolder(String folder, String filename) {
		try {
			String base = new File(folder).getCanonicalPath();
			String target = new File(folder + filename).getCanonicalPath();
			return target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	public void setFileDonwload(final String filesavePath, final String filename, String URL, final String sharedPreferencesKey, final TextView loading_tv, final DownSuccessImpl downSuccessImpl) {
		// Repeats the folder check because this method is public and may be called without the
		// caller checking first.
		if(!isInsideFolder(filesavePath, filename)){
			downSuccessImpl.isDownLoadSuccess(false);
			return;
		}
		RequestParams params = new RequestParams(URL);
		// Auto-rename is off, so the file is saved as filesavePath+filename, the path the key
		// records.
		params.setAutoRename(false); // 是否根据头信息自动命名文件
		params.setSaveFilePath(filesavePath+filename);
		// All callbacks log under the full save path; only onSuccess and onError report a result
		// to downSuccessImpl.
		x.http().get(params, new Callback.ProgressCallback<File>(){
			@Override
			public void onSuccess(File result) {
				LogUtils.e(filesavePath+filename, "----------------------onSuccess");

				/**成功，记录文件地址**/
				SharedPreferencesUtils.put(sharedPreferencesKey,filesavePath+filename);
				downSuccessImpl.isDownLoadSuccess(true);

				// Lists the folder's file names for logging only; the result passed back does not
				// depend on it.
				File fileDir = new File(filesavePath);
				if(fileDir.isDirectory()){//检查此路径名的文件夹是否存在
					File files[] = fileDir.listFiles();//列出文件夹下所有文件
					if(files != null){
						for (int i = 0; i < files.length; i++) {
							LogUtils.e("filesavePath", files[i].getName());
						}
					}
				}
			}
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				LogUtils.e(filesavePath+filename, "----------------------onError");
				downSuccessImpl.isDownLoadSuccess(false);
			}
			@Override
			public void onCancelled(Callback.CancelledException cex) {
				// A cancelled download reports nothing to downSuccessImpl, so the caller gets
				// neither success nor failure.
				LogUtils.e(filesavePath+filename, "----------------------onCancelled");
			}
			@Override
			public void onFinished() {
				LogUtils.e(filesavePath+filename, "----------------------onFinished");
				// Clears the progress text after every outcome, success, error or cancel.
				SetViewUtils.setView(loading_tv,"");
			}
			@Override
			public void onWaiting() {
				LogUtils.e(filesavePath+filename, "----------------------onWaiting");
			}
			@Override
			public void onStarted() {
				LogUtils.e(filesavePath+filename, "----------------------onStarted");
			}
			@Override
			public void onLoading(long total, long current, boolean isDownloading) {
				// Integer percentage in long arithmetic: 512 of 2048 bytes gives 512*100/2048 =
				// 25, shown as "正在下载25%".
				LogUtils.e(filesavePath+filename, current*100/total+"%");
				SetViewUtils.setView(loading_tv,"正在下载"+current*100/total+"%");
			}
		});
	}

	@Override
	public void onOpen(SwipeView swipeView) {
		for (int i = 0; i < unClosedSwipeView.size(); i++) {
			if (unClosedSwipeView.get(i) != swipeView) {//不是现在这个就都关闭
				unClosedSwipeView.get(i).close();
			}
		}
		if (!unClosedSwipeView.contains(swipeView)) {//加入未关闭的列表
			unClosedSwipeView.add(swipeView);
		}
	}
	@Override
	public void onClose(SwipeView swipeView) {
		// Removes one matching entry from the tracked rows.
		unClosedSwipeView.remove(swipeView);
	}
	@Override
	public void onSwiping(SwipeView swipeView) {
		// Adds the row while it is being dragged, without checking for an existing entry, so a row
		// in mid-swipe is also closed when another row opens.
		unClosedSwipeView.add(swipeView);
	}

}
