/*
 * Binds one approver per row for a single approval step, showing the name, an SMS check box, an
 * email check box and the deleteImg icon that toggles the person's ischeck flag. On every bind,
 * getView works out whether SMS and email may be toggled and whether the icon shows. It uses the
 * row's ifsms, ifemail and jjjb values, the two flags passed to updateData, and the spr value read
 * from CacheB2GData when the adapter is built. The results are written back into the
 * ApproverPeopleInfo objects, and the click handlers read them later. Each tap flips a flag on the
 * entity and calls notifyDataSetChanged, so every row is rebound and the rules are applied again.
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

import java.util.List;

public class SendApproveChoosePeopleChildAdapterSp extends BaseAdapter {
    private Context context;
    private List<ApproverPeopleInfo> infolist;
    private CommonlyLogic.RefreshadapterInterface refreshadapterInterface;
    /**
     * Set only through updateData. booleanisjiaji picks the first branch in getView. When
     * booleanisjjjsplist is true, all of the spr-based restrictions are skipped.
     */
    private boolean booleanisjiaji,booleanisjjjsplist;

    private boolean isend;     //自定义审批流程，选择人控制
    /**
     * A field initializer, so the cache is read once for each adapter instance. Only "0" to "3"
     * change anything; any other value, null included, leaves just the ifsms/ifemail rules in
     * force.
     */
    private String spr = CacheB2GData.getSetresponse().getIssprfs();    //控制审批人走动审批还是指定审批流

    /**
     * infolist stays null until updateData runs, so getCount reports 0 and no row is built before
     * then.
     */
    public SendApproveChoosePeopleChildAdapterSp(Context context, CommonlyLogic.RefreshadapterInterface refreshadapterInterface) {
        this.context = context;
        this.refreshadapterInterface = refreshadapterInterface;
    }

    @Override
    public int getCount() {
        return infolist==null?0:infolist.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows are never looked up through getItem or getItemId; getView reads infolist directly
        // by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Because convertView is recycled, every visibility and colour set below can carry over
        // from an earlier row. The delete icon is reset to VISIBLE before the branches, so a
        // recycled row does not stay GONE.
        final CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.sendapprovechoosepeoplechild_spitem);
        final ApproverPeopleInfo sendApproveChoosePeopleInfo = infolist.get(position);

        final TextView nameTv = cvh.getView(R.id.sendappprovechoosepeoplechild_tv, TextView.class);
        final ImageView deleteImg = cvh.getView(R.id.sendappprovechoosepeoplechild_deleteimg, ImageView.class);

        final ImageView messagecheckImgSp = cvh.getView(R.id.sendappprovechoosepeoplechild_messagecheckimg, ImageView.class);
        ImageView emilacheckImgSp = cvh.getView(R.id.sendappprovechoosepeoplechild_emailcheckimg, ImageView.class);
        TextView messageTvSp = cvh.getView(R.id.sendappprovechoosepeoplechild_messagechecktv, TextView.class);
        TextView emailTvSp = cvh.getView(R.id.sendappprovechoosepeoplechild_emailchecktv, TextView.class);
        final LinearLayout messageCheckLineral = cvh.getView(R.id.sendappprovechoosepeoplechild_messagechecklineral, LinearLayout.class);
        final LinearLayout emailCheckLineral = cvh.getView(R.id.sendappprovechoosepeoplechild_emailchecklineral, LinearLayout.class);

        // Every test below is written as "1".equals(value) or "0".equals(value), so a null field
        // simply counts as not matching.
        String ifsms = sendApproveChoosePeopleInfo.getIfsms();
        String ifemail = sendApproveChoosePeopleInfo.getIfemail();
        String jjjb = sendApproveChoosePeopleInfo.getJjjb();        //jjjb : 加急级别

        //常用审批人是否能点击加急审批
        sendApproveChoosePeopleInfo.setIsjiajishenpicannot(false);
        sendApproveChoosePeopleInfo.setIscanonclickemail(true);      //常规状态下，email、message都可以点击
        sendApproveChoosePeopleInfo.setIscanonclickmessage(true);
        deleteImg.setVisibility(View.VISIBLE);

        if (booleanisjiaji) {
            //当前审批申请是加急审批：1>加急级别为0时，短信、邮件都不能进行更改
            //2>否则根据审批人设置（spr）来设置是否可以进行邮件、短信点击
            if ("0".equals(jjjb)){      //加急级别为0，短信、邮件都不能修改，也不能加急审批
                sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
                sendApproveChoosePeopleInfo.setIscanonclickemail(false);
                //如果短信、邮件为允许接收
                if ("1".equals(ifsms)) {
                    sendApproveChoosePeopleInfo.setIscheckmessage(true);
                }else {
                    sendApproveChoosePeopleInfo.setIscheckmessage(false);
                }
                if ("1".equals(ifemail)) {
                    sendApproveChoosePeopleInfo.setIscheckemail(true);
                }else {
                    sendApproveChoosePeopleInfo.setIscheckemail(false);
                }
                //将短信、邮件设置为灰色
                nameTv.setTextColor(Color.parseColor("#8D8F8E"));
                messageTvSp.setTextColor(Color.parseColor("#8D8F8E"));
                emailTvSp.setTextColor(Color.parseColor("#8D8F8E"));
                deleteImg.setVisibility(View.GONE);
                //  设置常用审批人列表不可选
                sendApproveChoosePeopleInfo.setIsjiajishenpicannot(true);
            }else {
                //  如果短信、邮件为允许接收
                if ("1".equals(ifsms)) {
                    sendApproveChoosePeopleInfo.setIscanonclickmessage(true);
                    messageTvSp.setTextColor(Color.parseColor("#000000"));
                }else {
                    sendApproveChoosePeopleInfo.setIscheckmessage(false);
                    sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
                    messageTvSp.setTextColor(Color.parseColor("#8D8F8E"));
                }
                if ("1".equals(ifemail)) {
                    sendApproveChoosePeopleInfo.setIscanonclickemail(true);
                    emailTvSp.setTextColor(Color.parseColor("#000000"));
                }else {
                    sendApproveChoosePeopleInfo.setIscheckemail(false);
                    sendApproveChoosePeopleInfo.setIscanonclickemail(false);
                    emailTvSp.setTextColor(Color.parseColor("#8D8F8E"));
                }
                // 根据审批人设置控制短信、邮件是否可点击及删除按钮是否显示
                if ("0".equals(spr)) {
                    if (!booleanisjjjsplist) {
                        sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
                        sendApproveChoosePeopleInfo.setIscanonclickemail(false);
                        messageTvSp.setTextColor(Color.parseColor("#8D8F8E"));
                        emailTvSp.setTextColor(Color.parseColor("#8D8F8E"));
                        deleteImg.setVisibility(View.GONE);
                    }
                } else if ("1".equals(spr)) {
                    if (!booleanisjjjsplist) {
                        deleteImg.setVisibility(View.GONE);
                    }
                } else if ("2".equals(spr)) {
                    if (!booleanisjjjsplist) {
                        sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
                        sendApproveChoosePeopleInfo.setIscanonclickemail(false);
                        messageTvSp.setTextColor(Color.parseColor("#8D8F8E"));
                        emailTvSp.setTextColor(Color.parseColor("#8D8F8E"));
                        deleteImg.setVisibility(View.VISIBLE);
                    }
                } else if ("3".equals(spr) && !booleanisjjjsplist) {
                    deleteImg.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // 不是加急审批,按正常逻辑进行操作
            //  如果短信、邮件为允许接收
            if ("1".equals(ifsms)) {
                sendApproveChoosePeopleInfo.setIscanonclickmessage(true);
                messageTvSp.setTextColor(Color.parseColor("#000000"));
            }else {
                sendApproveChoosePeopleInfo.setIscheckmessage(false);
                sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
                messageTvSp.setTextColor(Color.parseColor("#8D8F8E"));
            }
            if ("1".equals(ifemail)) {
                sendApproveChoosePeopleInfo.setIscanonclickemail(true);
                emailTvSp.setTextColor(Color.parseColor("#000000"));
            }else {
                sendApproveChoosePeopleInfo.setIscheckemail(false);
                sendApproveChoosePeopleInfo.setIscanonclickemail(false);
                emailTvSp.setTextColor(Color.parseColor("#8D8F8E"));
            }
            // 根据审批人设置控制短信、邮件是否可点击及删除按钮是否显示
            if ("0".equals(spr)) {
                if (!booleanisjjjsplist) {
                    sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
                    sendApproveChoosePeopleInfo.setIscanonclickemail(false);
                    messageTvSp.setTextColor(Color.parseColor("#8D8F8E"));
                    emailTvSp.setTextColor(Color.parseColor("#8D8F8E"));
                    deleteImg.setVisibility(View.GONE);
                }
            } else if ("1".equals(spr)) {
                if (!booleanisjjjsplist) {
                    deleteImg.setVisibility(View.GONE);
                }
            } else if ("2".equals(spr)) {
                if (!booleanisjjjsplist) {
                    sendApproveChoosePeopleInfo.setIscanonclickmessage(false);
                    sendApproveChoosePeopleInfo.setIscanonclickemail(false);
                    messageTvSp.setTextColor(Color.parseColor("#8D8F8E"));
                    emailTvSp.setTextColor(Color.parseColor("#8D8F8E"));
                    deleteImg.setVisibility(View.VISIBLE);
                }
            } else if ("3".equals(spr) && !booleanisjjjsplist) {
                deleteImg.setVisibility(View.VISIBLE);
            }
        }

        // Snapshots taken after all the rules have run. The click listeners below toggle relative
        // to these values, which stay correct because every tap triggers a full rebind that
        // captures fresh ones.
        final boolean ischeckmessage = sendApproveChoosePeopleInfo.isIscheckmessage();
        final boolean isIscheckemail = sendApproveChoosePeopleInfo.isIscheckemail();
        // 设置短信、邮件的点击框的选中状态
        messagecheckImgSp.setImageResource(ischeckmessage ?
                R.mipmap.checkbox_checked_new : R.mipmap.checkbox_unchecked_new);
        // Whatever colour the branches above gave the SMS and email labels is replaced here: pink
        // when checked, black_transparent otherwise. Only nameTv keeps a branch colour.
        if (ischeckmessage) {
            messageCheckLineral.setSelected(true);
            messageTvSp.setTextColor(context.getResources().getColor(R.color.pink));
        } else {
            messageCheckLineral.setSelected(false);
            messageTvSp.setTextColor(context.getResources().getColor(R.color.black_transparent));
        }
        emilacheckImgSp.setImageResource(isIscheckemail ?
                R.mipmap.checkbox_checked_new : R.mipmap.checkbox_unchecked_new);
        if (isIscheckemail) {
            emailCheckLineral.setSelected(true);
            emailTvSp.setTextColor(context.getResources().getColor(R.color.pink));
        } else {
            emailCheckLineral.setSelected(false);
            emailTvSp.setTextColor(context.getResources().getColor(R.color.black_transparent));
        }


        // 点击短信、邮件的点击框的选中状态
        messageCheckLineral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 可以在点击则设置
                if (sendApproveChoosePeopleInfo.isIscanonclickmessage()) {
                    sendApproveChoosePeopleInfo.setIscheckmessage(!ischeckmessage);
                    notifyDataSetChanged();
                }
            }

        });

        emailCheckLineral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 可以在点击则设置
                if (sendApproveChoosePeopleInfo.isIscanonclickemail()) {
                    sendApproveChoosePeopleInfo.setIscheckemail(!isIscheckemail);
                    notifyDataSetChanged();
                }
            }
        });


        //设置选中状态
        if (sendApproveChoosePeopleInfo.isIscheck()) {
            deleteImg.setImageDrawable(context.getResources().getDrawable(R.drawable.approval_checked));
        } else {
            deleteImg.setImageDrawable(context.getResources().getDrawable(R.drawable.check_sq_flase2));
        }
        //设置选中状态
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {       //选择删除的人
                sendApproveChoosePeopleInfo.setIscheck(!sendApproveChoosePeopleInfo.isIscheck());
                notifyDataSetChanged(); // 刷新数据
            }
        });

        SetViewUtils.setView(nameTv, sendApproveChoosePeopleInfo.getXm());

        return cvh.convertView;

    }


    /**
     * The list is held by reference, so the flags getView writes into each ApproverPeopleInfo are
     * visible to whoever owns the list. notifyDataSetChanged rebinds every row under the new
     * flags.
     */
    public void updateData(List<ApproverPeopleInfo> infolist,boolean booleanisjiaji,boolean booleanisjjjsplist){
        this.infolist=infolist;
        this.booleanisjiaji=booleanisjiaji;
        this.booleanisjjjsplist=booleanisjjjsplist;
        notifyDataSetChanged();
    }


    @SuppressLint("ResourceAsColor")
    private void doApprovePeopleCanshuSet( ImageView deleteImg, TextView messageTv, TextView emailTv, LinearLayout messageLineral, LinearLayout emailLineral) {


    }

}
