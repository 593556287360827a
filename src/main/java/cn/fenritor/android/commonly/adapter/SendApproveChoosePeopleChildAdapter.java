/*
 * Renders one approver per row with a name, an SMS check box, an email check box and a delete
 * icon, and lets the user toggle or remove entries. Each bind first resets the item's flags and
 * colours. It then recomputes which boxes are clickable, which are checked and whether delete
 * shows, from the item's ifsms, ifemail and jjjb values together with the adapter-wide
 * booleanisjiaji, booleanisjjjsplist and spr. The click handlers read the flags written during
 * bind, change the item or the list, and call refreshGroupAdapter on the supplied interface
 * instead of notifying this adapter. updateData supplies the list and both booleans; until it is
 * called the list is null and no rows show.
 */
package cn.fenritor.android.commonly.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class SendApproveChoosePeopleChildAdapter extends BaseAdapter{
	/**
	 * Null until updateData runs; getCount treats that as zero rows.
	 */
	private List<ApproverPeopleInfo> infolist;
	private Context context;
	private CommonlyLogic.RefreshadapterInterface refreshadapterInterface;
	/**
	 * Read once when the adapter is constructed, so every row of this instance uses the same
	 * value; only "0" to "3" change the rows below.
	 */
	private String spr = CacheB2GData.getSetresponse().getIssprfs();
	private boolean isend ;
	/**
	 * Both flags are set only through updateData and apply to every row alike.
	 */
	private boolean booleanisjiaji ;
	private boolean booleanisjjjsplist ;
	
	public SendApproveChoosePeopleChildAdapter(Context context,CommonlyLogic.RefreshadapterInterface refreshadapterInterface){
		this.context  = context;
		this.refreshadapterInterface  = refreshadapterInterface;
	}
	@Override
	public int getCount() {
		return infolist==null? 0:infolist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView,
			ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.sendapprovechoosepeoplechild_item);
		final ApproverPeopleInfo sendApproveChoosePeopleInfo = infolist.get(position);
		TextView nameTv = cvh.getView(R.id.sendappprovechoosepeoplechild_tv, TextView.class);
		ImageView deleteImg = cvh.getView(R.id.sendappprovechoosepeoplechild_deleteimg, ImageView.class);
		ImageView messageCheckImg = cvh.getView(R.id.sendappprovechoosepeoplechild_messagecheckimg, ImageView.class);
		ImageView emailCheckImg = cvh.getView(R.id.sendappprovechoosepeoplechild_emailcheckimg, ImageView.class);
		TextView messageChecktv = cvh.getView(R.id.sendappprovechoosepeoplechild_messagechecktv, TextView.class);
		TextView emailecheckTv = cvh.getView(R.id.sendappprovechoosepeoplechild_emailchecktv, TextView.class);
		LinearLayout messageChecklinear = cvh.getView(R.id.sendappprovechoosepeoplechild_messagechecklineral, LinearLayout.class);
		LinearLayout emailCheckLinear = cvh.getView(R.id.sendappprovechoosepeoplechild_emailchecklineral, LinearLayout.class);
		String ifsms= sendApproveChoosePeopleInfo.getIfsms();
		String ifemail= sendApproveChoosePeopleInfo.getIfemail();
		String jjjb =sendApproveChoosePeopleInfo.getJjjb();
		sendApproveChoosePeopleInfo.setIsjiajishenpicannot(false);//每次刷新先重置
		// Start each row from the fully editable look: blue name, black labels, visible delete and
		// both boxes clickable. Rows are reused, and the branches below only switch things off or
		// back on.
		deleteImg.setVisibility(View.VISIBLE);
		nameTv.setTextColor(Color.parseColor("#5aa5f0"));
		messageChecktv.setTextColor(Color.BLACK);
		emailecheckTv.setTextColor(Color.BLACK);
		sendApproveChoosePeopleInfo.setIscanonclickemail(true);
		sendApproveChoosePeopleInfo.setIscanonclickmessage(true);
		// With booleanisjiaji set and jjjb equal to "0" the row is fully locked. The boxes mirror
		// ifsms and ifemail instead of the user's choice, everything turns grey, delete hides and
		// isjiajishenpicannot is raised. For example, ifsms "1" and ifemail "0" give a checked,
		// unclickable SMS box and an unchecked, unclickable email box.
		if(booleanisjiaji){
			if("0".equals(jjjb)){
				sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
				sendApproveChoosePeopleInfo.setIscanonclickemail(false);
				if("1".equals(ifsms)){
					sendApproveChoosePeopleInfo.setIscheckmessage(true);
				}else{
				    sendApproveChoosePeopleInfo.setIscheckmessage(false);
				}
			    if("1".equals(ifemail)){
					sendApproveChoosePeopleInfo.setIscheckemail(true);
			    }else{
			    	sendApproveChoosePeopleInfo.setIscheckemail(false);
			    }
				nameTv.setTextColor(Color.parseColor("#8D8F8E"));
				messageChecktv.setTextColor(Color.parseColor("#8D8F8E"));
				emailecheckTv.setTextColor(Color.parseColor("#8D8F8E"));
				deleteImg.setVisibility(View.GONE);
				sendApproveChoosePeopleInfo.setIsjiajishenpicannot(true);
			}else{
				// A "1" keeps the box clickable and leaves its current checked state. Any other
				// value, null included, unchecks it and blocks clicks, so an unavailable channel
				// can never stay selected.
				if("1".equals(ifsms)){
					sendApproveChoosePeopleInfo.setIscanonclickmessage(true);
					messageChecktv.setTextColor(Color.BLACK);
				}else{
					sendApproveChoosePeopleInfo.setIscheckmessage(false);
					sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
					messageChecktv.setTextColor(Color.parseColor("#8D8F8E"));
				}
				if("1".equals(ifemail)){
					sendApproveChoosePeopleInfo.setIscanonclickemail(true);
					emailecheckTv.setTextColor(Color.BLACK);

				}else{
					sendApproveChoosePeopleInfo.setIscheckemail(false);
					sendApproveChoosePeopleInfo.setIscanonclickemail(false);
					emailecheckTv.setTextColor(Color.parseColor("#8D8F8E"));

				}
				// The spr rules apply only when booleanisjjjsplist is false; then "0" and "2" lock
				// both boxes, "0" and "1" hide delete, "2" and "3" show it. Any other value leaves
				// delete shown.
				if("0".equals(spr)){
					if(!booleanisjjjsplist){
						// These rules run after the ifsms and ifemail checks, so they can lock a
						// box those checks left clickable, but a box unchecked above stays
						// unchecked.
						sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
						sendApproveChoosePeopleInfo.setIscanonclickemail(false);
						messageChecktv.setTextColor(Color.parseColor("#8D8F8E"));
						emailecheckTv.setTextColor(Color.parseColor("#8D8F8E"));
						deleteImg.setVisibility(View.GONE);
					}
                }else if("1".equals(spr)){
                	if(!booleanisjjjsplist){
                		deleteImg.setVisibility(View.GONE);
                	}
                }else if("2".equals(spr)){
                	if(!booleanisjjjsplist){
		                sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
		                sendApproveChoosePeopleInfo.setIscanonclickemail(false);
		                messageChecktv.setTextColor(Color.parseColor("#8D8F8E"));
		                emailecheckTv.setTextColor(Color.parseColor("#8D8F8E"));
		                deleteImg.setVisibility(View.VISIBLE);
		            }
                }else if("3".equals(spr)){
                	if(!booleanisjjjsplist){
                		deleteImg.setVisibility(View.VISIBLE);
                	}
                }
			}
		}else{
			// Without booleanisjiaji, the same per-channel rules and spr rules apply as when jjjb
			// differs from "0"; jjjb is not consulted at all here.
			if("1".equals(ifsms)){
				sendApproveChoosePeopleInfo.setIscanonclickmessage(true);
				messageChecktv.setTextColor(Color.BLACK);
			}else{
				sendApproveChoosePeopleInfo.setIscheckmessage(false);
				sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
				messageChecktv.setTextColor(Color.parseColor("#8D8F8E"));
			}
			if("1".equals(ifemail)){
				sendApproveChoosePeopleInfo.setIscanonclickemail(true);
				emailecheckTv.setTextColor(Color.BLACK);
			}else{
				sendApproveChoosePeopleInfo.setIscheckemail(false);
				sendApproveChoosePeopleInfo.setIscanonclickemail(false);
				emailecheckTv.setTextColor(Color.parseColor("#8D8F8E"));
			}
			if("0".equals(spr)){
				if(!booleanisjjjsplist){
					sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
					sendApproveChoosePeopleInfo.setIscanonclickemail(false);
					messageChecktv.setTextColor(Color.parseColor("#8D8F8E"));
					emailecheckTv.setTextColor(Color.parseColor("#8D8F8E"));
					deleteImg.setVisibility(View.GONE);
				}
            }else if("1".equals(spr)){
            	if(!booleanisjjjsplist){
            		deleteImg.setVisibility(View.GONE);
            	}
            }else if("2".equals(spr)){
            	if(!booleanisjjjsplist){
	                sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
	                sendApproveChoosePeopleInfo.setIscanonclickemail(false);
	                messageChecktv.setTextColor(Color.parseColor("#8D8F8E"));
	                emailecheckTv.setTextColor(Color.parseColor("#8D8F8E"));
	                deleteImg.setVisibility(View.VISIBLE);
	            }
            }else if("3".equals(spr)){
            	if(!booleanisjjjsplist){
            		deleteImg.setVisibility(View.VISIBLE);
            	}
            }
		}
		
		
		// Snapshots are taken after all flags are settled, and each handler writes the negation of
		// its snapshot. A second tap flips the value again only after the row has been bound anew
		// and taken a fresh snapshot.
		final boolean ischeckmessage = sendApproveChoosePeopleInfo.isIscheckmessage();
		final boolean isIscheckemail = sendApproveChoosePeopleInfo.isIscheckemail();
		// Box images come only from the settled check flags, so locked rows still show the forced
		// state.
		messageCheckImg.setImageResource(ischeckmessage?R.mipmap.checkbox_checked_new:R.mipmap.checkbox_unchecked_new);
		emailCheckImg.setImageResource(isIscheckemail?R.mipmap.checkbox_checked_new:R.mipmap.checkbox_unchecked_new);
		messageChecklinear.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, SendApproveChoosePeopleChildAdapter.class);
				// Grey labels alone do not block a tap; this flag, written during bind, decides
				// whether the click changes anything.
				if(sendApproveChoosePeopleInfo.isIscanonclickmessage()){
					sendApproveChoosePeopleInfo.setIscheckmessage(!ischeckmessage);
					refreshadapterInterface.refreshGroupAdapter();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		emailCheckLinear.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, SendApproveChoosePeopleChildAdapter.class);
				// Same gate as the SMS box, using the email flag and snapshot.
				if(sendApproveChoosePeopleInfo.isIscanonclickemail()){
					sendApproveChoosePeopleInfo.setIscheckemail(!isIscheckemail);
					refreshadapterInterface.refreshGroupAdapter();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		deleteImg.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, SendApproveChoosePeopleChildAdapter.class);
				// Removes the item, matched by equals, from the very list handed to updateData, so
				// the caller's list shrinks too. Nothing here rebinds this adapter directly; the
				// group refresh is relied on to update the rows.
				infolist.remove(sendApproveChoosePeopleInfo);
				refreshadapterInterface.refreshGroupAdapter();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		SetViewUtils.setView(nameTv, sendApproveChoosePeopleInfo.getXm());
		return cvh.convertView;
	}
	@SuppressLint("ResourceAsColor") 
	private void doApprovePeopleCanshuSet(ImageView deleteImg,TextView messageChecktv,TextView emailecheckTv, LinearLayout messageChecklinear,LinearLayout emailCheckLinear) {
	}
	/**
	 * Keeps the given list by reference rather than copying it, so deletions made by rows reach
	 * the caller's list. The two flags feed the branches in getView, and notifyDataSetChanged
	 * rebinds all rows with them.
	 */
	public void updateData(List<ApproverPeopleInfo> infolist,boolean booleanisjiaji,boolean booleanisjjjsplist){
		this.infolist = infolist;
		this.booleanisjiaji = booleanisjiaji;
		this.booleanisjjjsplist = booleanisjjjsplist;
		notifyDataSetChanged();
	}
}
