/*
 * Builds a LinearLayout from the view_anchor layout, with every choice made once in init from the
 * constructor arguments and static CacheData fields. Up to four non-scrolling RecyclerViews are
 * filled: one with member rights from a Rule matching the cabin or from the passenger list, one
 * with grant entries from passengers or cached contacts, and two with rule lists taken from the
 * ticket's getCwdx().getRgas() entries. Sections whose data was found are shown and the rest are
 * hidden. type and type2 then pick the header image and which of three content blocks appears.
 * Later calls only change the two header texts or the stored ticket reference.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.index.newAdater.GpMemberAdapter;
import cn.fenritor.android.index.newAdater.VipMemberAdapter;
import cn.fenritor.android.index.newAdater.VipMemberTgqAdapter;
import cn.fenritor.android.member.entity.MemberRight;
import cn.fenritor.android.member.entity.Rule;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;

public class AnchorView extends LinearLayout {
    private TextView tvAnchor;
    private TextView tvContent;
    private ImageView tvAnchorImage;
    /**
     * Member-rights adapter. It is set from a matching Rule, or replaced from the passenger list
     * when type3 is 4, and stays null when neither applies, which leaves recyview_hyqy empty.
     */
    private VipMemberAdapter adapter;
    /**
     * gqadapter feeds recyview_gqfy and tfadapter feeds recyview_tqfy; init fills both from the
     * ticket's rgas entries, split by entry name.
     */
    private VipMemberTgqAdapter gqadapter;
    private VipMemberTgqAdapter tfadapter;
    private GpMemberAdapter gpadapter;
    private FilghtTicketListingInfo fightticketinfo;
    /**
     * type and type2 pick the header image and content block at the end of init; type3 equal to 4
     * swaps the member adapter for one built from cjrjh.
     */
    private int type,type2,type3;
    private String cabin;
    private List<FlightOrderDetailPassengerInfo> cjrjh;
    @ViewInject(R.id.recyview_hyqy) RecyclerView recyview_hyqy;
    @ViewInject(R.id.recyview_tqfy) RecyclerView recyview_tqfy;
    @ViewInject(R.id.recyview_gqfy) RecyclerView recyview_gqfy;
    @ViewInject(R.id.tv_content_1) LinearLayout tv_content_1;
    @ViewInject(R.id.tv_content_2) LinearLayout tv_content_2;
    @ViewInject(R.id.tv_content_3) LinearLayout tv_content_3;
    @ViewInject(R.id.tv_vip_nop) TextView tv_vip_nop;
    @ViewInject(R.id.gpqy_layout) LinearLayout gpqy_layout;
    @Bind(R.id.xlxx)       TextView xlxx;
    @ViewInject(R.id.gqgd) LinearLayout gqgd;
    @ViewInject(R.id.tfgd) LinearLayout tfgd;
    @ViewInject(R.id.vip_layout) LinearLayout vip_layout;
    @ViewInject(R.id.recyview_gpqy) RecyclerView recyview_gpqy;

    public AnchorView(Context context , int type , int type2,FilghtTicketListingInfo fightticketinfo,String cabin,int type3,List<FlightOrderDetailPassengerInfo> cjrjh) {
        this(context , null,type ,type2, fightticketinfo, cabin,type3,cjrjh);
    }
    /**
     * The arguments are stored before init because init reads all of them. init runs only here, so
     * the view reflects these values and the CacheData state at construction time.
     */
    public AnchorView(Context context, @Nullable AttributeSet attrs ,int type , int type2,FilghtTicketListingInfo fightticketinfo,String cabin,int type3,List<FlightOrderDetailPassengerInfo> cjrjh) {
        super(context, attrs);
        this.type    = type;
        this.type2    = type2;
        this.fightticketinfo=fightticketinfo;
        this.cabin=cabin;
        this.type3=type3;
        this.cjrjh=cjrjh;
        init(context);
    }

    private void init(Context context) {
        // With attachToRoot true, inflate adds the layout under this view and returns this view
        // itself, so each lookup below searches the inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.view_anchor, this, true);
        tvAnchor = (TextView)view.findViewById(R.id.tv_anchor);
        tvContent = (TextView)view.findViewById(R.id.tv_content);

        tvAnchorImage = (ImageView)view.findViewById(R.id.tv_anchor_image);
        recyview_hyqy = (RecyclerView)view.findViewById(R.id.recyview_hyqy);
        recyview_tqfy = (RecyclerView)view.findViewById(R.id.recyview_tqfy);
        recyview_gqfy = (RecyclerView)view.findViewById(R.id.recyview_gqfy);
        tv_content_1 = (LinearLayout)view.findViewById(R.id.tv_content_1);
        tv_content_2 = (LinearLayout)view.findViewById(R.id.tv_content_2);
        tv_content_3 = (LinearLayout)view.findViewById(R.id.tv_content_3);
        tv_vip_nop = (TextView)view.findViewById(R.id.tv_vip_nop);
        gpqy_layout=(LinearLayout)view.findViewById(R.id.gpqy_layout);
        xlxx = (TextView)view.findViewById(R.id.xlxx);
        gqgd=(LinearLayout)view.findViewById(R.id.gqgd);
        tfgd=(LinearLayout)view.findViewById(R.id.tfgd);
        gpqy_layout=(LinearLayout)view.findViewById(R.id.gpqy_layout);
        vip_layout=(LinearLayout)view.findViewById(R.id.vip_layout);
        recyview_gpqy=(RecyclerView)view.findViewById(R.id.recyview_gpqy);
        //会员权益
        if(fightticketinfo!=null&&(CacheData.memberRule!=null||fightticketinfo.getMemberRule()!=null)) {
            boolean   hasVip=false;
            // When isruleShow is set, rules cached in CacheData take priority, and the ticket's
            // own rules are used only when none of the cached rules matched the cabin.
            if (CacheData.isruleShow){
                boolean          hasloginvip=false;
                if (CacheData.memberRule != null) {
                    for (Rule rule : CacheData.memberRule) {
                        // StringUtils.equals is null-safe and treats two nulls as equal, so a null
                        // cabin matches a rule with a null cabin class. This loop has no break, so
                        // the last matching cached rule supplies the adapter.
                        if (StringUtils.equals(cabin, rule.getCabinClass())&&rule.getMemberRights()!=null) {
                            adapter = new VipMemberAdapter(rule.getMemberRights(), getContext(), null, rule, null);
                            hasloginvip=true;
                            hasVip=true;
                        }
                    }

                }
                if (hasloginvip==false&&fightticketinfo.getMemberRule()!=null) {
                    // This loop breaks, so the first ticket rule that matches the cabin and has
                    // rights wins.
                    for (Rule rule : fightticketinfo.getMemberRule()) {
                        if (StringUtils.equals(cabin, rule.getCabinClass())&&rule.getMemberRights()!=null) {
                            adapter = new VipMemberAdapter(rule.getMemberRights(), getContext(), null, rule, null);
                            hasVip=true;
                            break;
                        }
                    }
                }
            }else{
                if (fightticketinfo.getMemberRule()!=null) {
                    for (Rule rule : fightticketinfo.getMemberRule()) {
                        if (StringUtils.equals(cabin, rule.getCabinClass())&&rule.getMemberRights()!=null) {
                            adapter = new VipMemberAdapter(rule.getMemberRights(), getContext(), null, rule, null);
                            hasVip=true;
                            break;
                        }
                    }

                }
            }
            if (hasVip){
                vip_layout.setVisibility(VISIBLE);
            }else{
                vip_layout.setVisibility(GONE);
            }
        }
        boolean          hasGp=false;
        //授权信息
        List<FlightOrderDetailPassengerInfo> adlist = new ArrayList<FlightOrderDetailPassengerInfo>();
        if(cjrjh!=null&&cjrjh.size()>0){
            boolean hasgr=false;
            for(int i=0;i<cjrjh.size();i++){
                // Only passengers with a non-empty grant list are kept. For example, three
                // passengers where only the second has two grants give a one-entry adlist with
                // mode "1".
                if(cjrjh.get(i).getGrantInfoJh()!=null&&cjrjh.get(i).getGrantInfoJh().size()>0){
                    hasgr=true;
                    adlist.add(cjrjh.get(i));
                }
            }

            if (hasgr){
                hasGp=true;
                if(adlist.size()>0){
                    gpadapter=new GpMemberAdapter(getContext(),"1",adlist);
                }
            }
        }else if(CacheData.isonlygpsearch){
            boolean          hasgr=false;
            // When Contacts is non-null, grantInfoList is never consulted, even if no contact
            // carries grants.
            if (CacheData.Contacts!=null) {
                FlightOrderDetailPassengerInfo vipinfo;
                List<FlightOrderDetailPassengerInfo> adlist1 = new ArrayList<FlightOrderDetailPassengerInfo>();
                // With more than one contact, each contact holding grants becomes an entry;
                // otherwise the loop stops at the first such contact. Each entry copies only the
                // contact's name and grant list into a new FlightOrderDetailPassengerInfo.
                if (CacheData.Contacts.size() > 1) {
                    for (Contact contact : CacheData.Contacts) {
                        vipinfo = new FlightOrderDetailPassengerInfo();
                        if (contact.getGrantInfoList() != null && contact.getGrantInfoList().size() > 0) {
                            hasgr=true;
                            vipinfo.setCjrxm(contact.getName());
                            vipinfo.setGrantInfoJh(contact.getGrantInfoList());
                            adlist1.add(vipinfo);
                        }
                    }
                    if (hasgr){
                        hasGp=true;
                    gpadapter = new GpMemberAdapter(getContext(), "2", adlist1);
                    }
                } else {
                    for (Contact contact : CacheData.Contacts) {
                        vipinfo = new FlightOrderDetailPassengerInfo();
                        if (contact.getGrantInfoList() != null && contact.getGrantInfoList().size() > 0) {
                            hasgr=true;
                            vipinfo.setCjrxm(contact.getName());
                            vipinfo.setGrantInfoJh(contact.getGrantInfoList());
                            adlist1.add(vipinfo);
                            break;
                        }
                    }
                    if (hasgr){
                        hasGp=true;
                    gpadapter = new GpMemberAdapter(getContext(), "2", adlist1);
                    }
                }
            }else if (CacheData.grantInfoList!=null&&CacheData.grantInfoList.size()>0){
                hasGp=true;
                gpadapter = new GpMemberAdapter(getContext(), "3", cjrjh);
            }
        }
        //会员
        if (type3==4){
            if(cjrjh!=null&&cjrjh.size()>0){
                List<MemberRight> adlist1 = new ArrayList<MemberRight>();
                for(FlightOrderDetailPassengerInfo vip:cjrjh ){
                    MemberRight memberright = new MemberRight();
                    memberright.setExtraMileage(vip.getExtraMileage());
                    memberright.setVipLevel(vip.getLevel());
                    memberright.setVipLevelName(vip.getLevelName());
                    memberright.setQualifiedMileage(vip.getMileage());
                    memberright.setGetSegment(vip.getSegment());
                    memberright.setUserName(vip.getCjrxm());
                    adlist1.add(memberright);

                    Rule rule=new Rule();
                    rule.setQualifiedMileage(vip.getMileage());
                    rule.setGetSegment(vip.getSegment());
                    rule.setCabinClass(vip.getCjrxm());
                }

                adapter = new VipMemberAdapter(adlist1, getContext(),"0",null,cjrjh);
            }
        }
        boolean tfBoolean=false;
        boolean gqBoolean=false;
        // Each rgas entry is routed by its name: an entry equal to the literal below fills
        // tfadapter, and any other entry fills gqadapter. When several entries take the same
        // route, the last one with rules supplies the adapter.
        if (fightticketinfo!=null&&fightticketinfo.getCwdx() != null && fightticketinfo.getCwdx().getRgas() != null) {
            for (FlightOrderDetailTgqResInfo tgq : fightticketinfo.getCwdx().getRgas()) {
                if("退票规定".equals(tgq.getGdmc())) {
                    if (tgq.getGzjh() != null && tgq.getGzjh().size() > 0) {
                         tfadapter = new VipMemberTgqAdapter(tgq.getGzjh(), getContext());
                        tfBoolean=true;
                    }else{
                        // Nothing in init makes tfgd visible again, so once it is hidden here it
                        // stays hidden for the life of the view.
                        tfgd.setVisibility(GONE);
                    }
                }else{
                    if (tgq.getGzjh() != null && tgq.getGzjh().size() > 0) {
                         gqadapter = new VipMemberTgqAdapter(tgq.getGzjh(), getContext());
                        gqBoolean=true;
                    }else{
                        // This hide is undone after the loop when any other entry had rules,
                        // because gqgd is then set visible again.
                        gqgd.setVisibility(GONE);
                    }

                }
            }
            // These checks run only inside the rgas branch. Without ticket info or rgas entries,
            // tfgd and gqgd keep their visibility from the layout.
            if (!tfBoolean){
                tfgd.setVisibility(GONE);
            }
            if (!gqBoolean){
                gqgd.setVisibility(GONE);
            }else{
                gqgd.setVisibility(VISIBLE);
            }

        }
        // Only a null getXlgd hides xlxx; an empty string still leaves it visible with no text.
        if (fightticketinfo!=null&&fightticketinfo.getXlgd()!=null){
            xlxx.setText(fightticketinfo.getXlgd());
        }else{
            xlxx.setVisibility(GONE);
        }
        // Returning false from canScrollVertically stops the list from scrolling by itself, so
        // vertical drags are not consumed by it. Each RecyclerView gets its own manager because a
        // LayoutManager can be attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager tflinearLayoutManager = new LinearLayoutManager(getContext()){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        tflinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager gqlinearLayoutManager = new LinearLayoutManager(getContext()){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gqlinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        LinearLayoutManager gplinearLayoutManager = new LinearLayoutManager(getContext()){

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gplinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyview_hyqy.setLayoutManager(linearLayoutManager);
        recyview_hyqy.setVerticalScrollBarEnabled(false);
            // A null adapter, left when no rule or passenger data matched, gives the list no rows.
            recyview_hyqy.setAdapter(adapter);
        // Both focus flags are cleared on each list so that none of them can take focus, in touch
        // mode or otherwise.
        recyview_hyqy.setFocusable(false);
        recyview_hyqy.setFocusableInTouchMode(false);
        recyview_tqfy.setLayoutManager(tflinearLayoutManager);
        recyview_tqfy.setVerticalScrollBarEnabled(false);
        recyview_tqfy.setAdapter(tfadapter);
        recyview_tqfy.setFocusable(false);
        recyview_tqfy.setFocusableInTouchMode(false);
        recyview_gqfy.setLayoutManager(gqlinearLayoutManager);
        recyview_gqfy.setVerticalScrollBarEnabled(false);
        recyview_gqfy.setAdapter(gqadapter);
        recyview_gqfy.setFocusable(false);
        recyview_gqfy.setFocusableInTouchMode(false);
        recyview_gpqy.setLayoutManager(gplinearLayoutManager);
        recyview_gpqy.setVerticalScrollBarEnabled(false);
            recyview_gpqy.setAdapter(gpadapter);
        recyview_gpqy.setFocusable(false);
        recyview_gpqy.setFocusableInTouchMode(false);

        // All content blocks and the grant layout start hidden, and the branches below reveal at
        // most one block. type 0 with type2 0 shows block 1, plus grants when hasGp is true. type
        // 0 with another type2, or type 1 with type2 0, shows block 2. type 1 with another type2,
        // or type 2 with type2 0, shows block 3. Any other pair shows none.
        tv_content_1.setVisibility(GONE);
        tv_content_2.setVisibility(GONE);
        tv_content_3.setVisibility(GONE);
        gpqy_layout.setVisibility(GONE);
        //乘旅
        if(type == 0){
            if(type2 == 0){//乘旅会员模板
                // Both branches set the same image, content block and grant layout. The else
                // branch also hides vip_layout when there is no ticket info, or when there are
                // neither ticket rules nor passengers.
                if (fightticketinfo!=null&&(fightticketinfo.getMemberRule() != null || cjrjh!=null)) {
                    tvAnchorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.vip_cabin_pop_cp));
                    tv_content_1.setVisibility(VISIBLE);
                    if (hasGp){
                        gpqy_layout.setVisibility(VISIBLE);
                    }

                }else{
                    vip_layout.setVisibility(GONE);
                    tvAnchorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.vip_cabin_pop_cp));
                    tv_content_1.setVisibility(VISIBLE);
                    if (hasGp){
                        gpqy_layout.setVisibility(VISIBLE);
                    }
                }
            }else{//乘旅非会员
                tvAnchorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.vip_cabin_pop_xl));
                tv_content_2.setVisibility(VISIBLE);
            }

        }
        //乘旅
        else if(type == 1){
            if(type2 == 0){//乘旅非会员
                tvAnchorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.vip_cabin_pop_xl));
                tv_content_2.setVisibility(VISIBLE);
            }else{//退改签
                tvAnchorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.vip_cabin_pop_tgq));
                tv_content_3.setVisibility(VISIBLE);
            }
        }
        //退改签
        else if(type == 2){
            if(type2 == 0){//退改签
                tvAnchorImage.setImageDrawable(context.getResources().getDrawable(R.drawable.vip_cabin_pop_tgq));
                tv_content_3.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * tvAnchor and tvContent are looked up in init, so these setters work at any time after
     * construction.
     */
    public void setAnchorTxt(String text){
        tvAnchor.setText(text);
    }

    public void setContentTxt(String text){
        tvContent.setText(text);
    }

    /**
     * 设置舱位规则
     * @param fightticketinfo
     */
    public void setflightinfo(FilghtTicketListingInfo fightticketinfo) {
        // Only the stored reference changes; the adapters and visibilities that init built from
        // the constructor's ticket info are not rebuilt.
        this.fightticketinfo=fightticketinfo;
    }
}
