/*
 * Hosts one reimbursement detail screen built from fragments. A detail fragment receives the
 * selected list and the scene, tag, model and pending flags from the intent. A bottom toolbar
 * fragment is always added, and when scene is 1 an approval fragment receives the order list.
 * initWidget reads those extras, sets the title from the position and list size, and commits the
 * fragments. The confirm button validates the detail fragment's input, hands its selected list to
 * ApprovalCache and removes other screens by name before finishing. refreshTopviewTitle and
 * refreshBottom are public so the title and toolbar can be updated with a new index.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalGetReimburseListinfos;
import cn.fenritor.android.approval.fragment.ApprovalExpenseApprovalFragment;
import cn.fenritor.android.approval.fragment.TravelAndApprovalGenerateDetailBottomFragment;
import cn.fenritor.android.approval.fragment.TravelApprovalReimbursementDetailFragment;
import cn.fenritor.android.approval.logic.TaveAndapprovalBaseDataLogic;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.photo.PhotoPicker;
import cn.fenritor.vip.ui.shgm.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_and_approval_generate_detail_activity)
public class TravelAndApprovalGenerateDetailActivity extends BaseActivity {
	
	@ViewInject(R.id.generate_detail_activity_topview)
	TopView topView;
	@ViewInject(R.id.generate_detail_activity_apply_details_layout)
	LinearLayout apply_details_layout;
	@ViewInject(R.id.generate_detail_activity_reimbursement_details_layout)
	LinearLayout reimbursement_details_layout;
	@ViewInject(R.id.generate_detail_activity_toolbutton)
	LinearLayout bottom_layout;
	
	/**
	 * These fragments are created with the activity, and initWidget sets their arguments before
	 * each is first committed. Other classes can reach them through these public fields.
	 */
	public TravelApprovalReimbursementDetailFragment reimbursementDetailFragment = new TravelApprovalReimbursementDetailFragment();
	public ApprovalExpenseApprovalFragment approvalFragment = new ApprovalExpenseApprovalFragment();
	public TravelAndApprovalGenerateDetailBottomFragment bottomFragment = new TravelAndApprovalGenerateDetailBottomFragment();
	
	int scene;
	int tag;
	int flag;
	int model;
	List<TravelAndApprovalGetReimburseListinfos> selectList;
	boolean isShowSp;
	/**
	 * Count of entries in the selected list. It stays 0 when the list is null or empty, which
	 * selects the plain title.
	 */
	public int number = 0;
	String sqdh;//申请单号
	
	@Override
	public void initWidget() {
		topView.setRighttext("确定");
		topView.setDobutton(new TopView.Dobutton() {
			
			@Override
			public void execute() {
				// Validation and caching run only for scene 0, or for model 2 in pending mode. In
				// every other case the button just finishes. scene, model and isShowSp are read
				// when the button is pressed, after initWidget has filled them from the intent,
				// even though this listener is registered first.
				if(scene==0||(model==2&&isShowSp)){
					//检查输入项的数据合法性
					if(reimbursementDetailFragment.checkEdit()){
						//首先清除本地缓存中可能会存在的申请列表
						TaveAndapprovalBaseDataLogic.clearCache();
						//并赋值，可编辑的申请单列表选中数据
						ApprovalCache.getInstance().resultCode=200;
						// The list is taken from the fragment, not from the intent, so
						// ApprovalCache receives the fragment's current selection. This local
						// shadows the field of the same name.
						List<TravelAndApprovalGetReimburseListinfos> selectList = reimbursementDetailFragment.selectList;
						ApprovalCache.getInstance().selectList=selectList;
						if(flag==1){//由新增申请单进入
							Intent intent=new Intent(TravelAndApprovalGenerateDetailActivity.this, TravelAndApprovalNWEAddExpenseActivity.class);
							intent.putExtra("FLAG", flag);
							startActivity(intent);
						}
						// The 200 result code goes back to the caller only when ApprovalCache's
						// isItem flag is set. Otherwise no result is set.
						if (ApprovalCache.getInstance().isItem) 
						{
							setResult(200);
						}
						VeApplication.removeActivityByName("TravelAndApprovalSpendListActivity");
						VeApplication.removeActivityByName("TravelAndApprovalNewReimbursementApplyListActivity");
						VeApplication.removeActivityByName("TravelAndApprovalMyTravelActivity");
						VeApplication.removeActivityByName("TravelAndApprovalSpendListActivity");
					} else {
						// A failed check keeps the screen open and skips finish(), so the user can
						// correct the input.
						return;
					}
				}
				finish();
			}
		});
		// Defaults when an extra is absent: scene, tag, flag and position are 0, model is 1, and
		// IS_PEND is false.
		scene  = getIntent().getIntExtra("SCENE",0);
		tag = getIntent().getIntExtra("TAG",0);
		flag = getIntent().getIntExtra("FLAG",0);
		model = getIntent().getIntExtra("model",1);
		int posotion = getIntent().getIntExtra("position",0);
		isShowSp = getIntent().getBooleanExtra("IS_PEND",false);
		sqdh = getIntent().getStringExtra("sqdh");
		// Unchecked cast of the serialized extra. A missing extra leaves selectList null, and the
		// null is passed on to the detail fragment as is.
		selectList = (List<TravelAndApprovalGetReimburseListinfos>) getIntent().getSerializableExtra("selectlist");
		List orderList = (List) getIntent().getSerializableExtra("TravelAndApprovalReimburseDetailBodyinfos");
		if(selectList!=null&&!selectList.isEmpty()){
			number = selectList.size();
		}
		if(number==0){//新增申请单进入的明细界面，标题显示“报销明细”
			topView.setTitle("报销明细");
		}else{
			// A non-zero position is shown as given, and 0 is shown as the first entry. With 3
			// selected entries, position 2 gives "报销明细(2/3)" and position 0 gives "报销明细(1/3)".
			if(posotion!=0){
				topView.setTitle("报销明细("+posotion+"/"+number+")");
			}else{
				topView.setTitle("报销明细(1/"+number+")");
			}
		}
		bottomFragment.setNumber(number);
		Bundle bundle = new Bundle();
		// The detail fragment gets the list plus all the flags. The bottom fragment gets only
		// SCENE, plus the count through setNumber.
		bundle.putSerializable("LIST", (Serializable) selectList);
		bundle.putInt("SCENE", scene);
		bundle.putInt("TAG", tag);
		bundle.putInt("model", model);
		bundle.putBoolean("IS_PEND", isShowSp);
		reimbursementDetailFragment.setArguments(bundle);
		Bundle bottombundle = new Bundle();
		bottombundle.putInt("SCENE", scene);
		bottomFragment.setArguments(bottombundle);
		// Both fragments go in one transaction, each replacing whatever its container held.
		getSupportFragmentManager().beginTransaction().replace(R.id.generate_detail_activity_reimbursement_details_layout,reimbursementDetailFragment)
		.replace(R.id.generate_detail_activity_toolbutton,bottomFragment).commit();
		// The apply-details container is filled only when scene is 1. In other scenes no fragment
		// is placed in it here.
		if(scene==1){
			Bundle bun = new Bundle();
			bun.putSerializable("TravelAndApprovalReimburseDetailBodyinfos", (Serializable) orderList);
			approvalFragment.setArguments(bun);
			getSupportFragmentManager().beginTransaction().replace(R.id.generate_detail_activity_apply_details_layout,approvalFragment).commit();
		}
	}
	
	public void refreshTopviewTitle(int index)
	{
		// Uses the count set in initWidget. For example, index 2 with number 4 shows "报销明细(2/4)".
		topView.setTitle("报销明细("+index+"/"+number+")");
	}
	
	public void refreshBottom(int index,int number)
	{
		// The count passed in here updates only the toolbar. The activity's own number, which the
		// title uses, is left unchanged.
		bottomFragment.setNumber(number);
		bottomFragment.setIndex(index);
		//设置操作按钮
		bottomFragment.setPreviousClick(index);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 233 and 666 both return picked photos in "SELECTED_PHOTOS", and the whole
		// list is passed to the detail fragment.
		if (resultCode == RESULT_OK) {
			//报销明细中添加照片成功
			if (requestCode == PhotoPicker.REQUEST_CODE||requestCode==666) {
				// Without result data there is no photo list to read, so the method returns
				// without refreshing anything.
				if (data == null) {
					return;
				}
				 ArrayList<String> selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
				 String imgpath = selectedPhotos.get(0);
				 // All picked paths go to the fragment. The get(0) call above needs the list to
				 // hold at least one entry.
				 reimbursementDetailFragment.refreshShowSelectPic(selectedPhotos);
			}
		}
	}

}
