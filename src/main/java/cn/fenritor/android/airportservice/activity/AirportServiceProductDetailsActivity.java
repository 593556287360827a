/*
 * Shows the airport service product held in AirportServiceCache and starts the ordering flow from
 * its submit button. initWidget adds an AdvFragment, a service info fragment and a rule fragment
 * into their containers. initData then turns the cached product into picture addresses, labelled
 * info lines and rule entries, and hands them to those fragments after a short delay. The place
 * and price text views are filled directly. The submit handler picks the next screen from the app
 * travel type, the login state and the member's zt value.
 */
package cn.fenritor.android.airportservice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.entity.AirportServiceProductPicture;
import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.airportservice.fragment.AirportServiceRuleFragment;
import cn.fenritor.android.airportservice.fragment.AirportServiceServiceInfoFragment;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.airport_service_product_details_activity)
public class AirportServiceProductDetailsActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.airport_service_product_details_topview)
    TopView topView;
    @ViewInject(R.id.airport_service_product_details_adv_lly)
    LinearLayout adv_lly;
    @ViewInject(R.id.airport_service_product_details_submitbutton)
    SubmitButton submitButton;
    @ViewInject(R.id.airport_service_product_details_place_tv)
    TextView place_tv;
    @ViewInject(R.id.airport_service_product_details_price_tv)
    TextView price_tv;
    @ViewInject(R.id.airport_service_product_details_service_info_lly)
    LinearLayout service_info_lly;
    @ViewInject(R.id.airport_service_product_details_rule_lly)
    LinearLayout rule_lly;
    /**
     * Read from the cache in initData; when it is null, no view or fragment is filled.
     */
    AirportServiceProduct product;
    AdvFragment advFragment = new AdvFragment();
    AirportServiceServiceInfoFragment serviceInfoFragment = new AirportServiceServiceInfoFragment();
    AirportServiceRuleFragment ruleFragment = new AirportServiceRuleFragment();

    @Override
    public void initWidget() {
        topView.setTitle("产品详情");
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // Only the rule fragment gets an argument bundle, with TYPE set to 1.
        bundle.putInt("TYPE", 1);
        ruleFragment.setArguments(bundle);
        // commit() schedules the transaction instead of running it at once, which is why initData
        // hands its data to these fragments through a delayed post.
        fragmentTransaction.add(R.id.airport_service_product_details_adv_lly, advFragment).add(R.id.airport_service_product_details_service_info_lly, serviceInfoFragment).add(R.id.airport_service_product_details_rule_lly, ruleFragment).commit();
        submitButton.setOnClickListener(this);
        initData();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.airport_service_product_details_submitbutton:
                // Non-B2C travel types go straight to order editing with no login check. Under
                // B2C, a logged-in member with zt "0" gets the login dialog, other logged-in
                // members go to order editing, and a guest is sent to B2GEntryActivity.
                if ("B2C".equals(VeApplication.getAppTravelType())) {
                    if (CacheLoginMemberInfo.isLogin()) {
                        if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt()))
                            MemberLoginLogic.showLoginDialog(this, AirportServiceOrderEditActivity.class, AirportServiceSearchActivity.class, AirportServiceOrderEditActivity.class);
                        else
                            startActivity(new Intent(AirportServiceProductDetailsActivity.this, AirportServiceOrderEditActivity.class));
                    } else {
                        Intent intent = new Intent(this, B2GEntryActivity.class);
                        // B2GEntryActivity receives type 1 and the screens to continue to: order
                        // editing for B2C and the search screen for B2G.
                        intent.putExtra("type", 1);
                        intent.putExtra("B2C_JUMP", AirportServiceOrderEditActivity.class);
                        intent.putExtra("B2G_JUMP", AirportServiceSearchActivity.class);
                        startActivity(intent);
                    }
                } else
                    startActivity(new Intent(AirportServiceProductDetailsActivity.this, AirportServiceOrderEditActivity.class));
                break;
            default:
                break;
        }
        // Both analytics calls run after the switch, so every click, whatever its id, is reported
        // and its MethodInfo event closed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    private void initData() {
        product = AirportServiceCache.getInstance().product;
        if (product != null) {
            ArrayList<AirportServiceProductPicture> pictureList = product.getTpjh();
            // Raw list of picture addresses in tpjh order; null pictures are skipped, and a null
            // tpjh leaves it empty.
            final ArrayList ljs = new ArrayList<>();
            if (pictureList != null) {
                for (int i = 0; i < pictureList.size(); i++) {
                    AirportServiceProductPicture picture = pictureList.get(i);
                    if (picture != null)
                        ljs.add(picture.getTpdz());
                }
            }
            // Each info line is added only when its field is non-blank, in the fixed order below;
            // a product with only fwsj and yxq set yields two lines, 营业时间 then 有效期.
            final ArrayList<String> serviceInfoList = new ArrayList<>();
            if (StringUtils.isNotBlank(product.getFwsj()))
                serviceInfoList.add("营业时间:" + product.getFwsj());
            if (StringUtils.isNotBlank(product.getAjqh()))
                serviceInfoList.add("安检前后:" + product.getAjqh());
            if (StringUtils.isNotBlank(product.getSysj()))
                serviceInfoList.add("使用时长:" + product.getSysj());
            if (StringUtils.isNotBlank(product.getYxq()))
                serviceInfoList.add("有效期:" + product.getYxq());
            if (StringUtils.isNotBlank(product.getFwdz()))
                serviceInfoList.add("服务地址:" + product.getFwdz());
            if (StringUtils.isNotBlank(product.getFwnr()))
                serviceInfoList.add("服务内容:" + product.getFwnr());
            if (StringUtils.isNotBlank(product.getFwbz()))
                serviceInfoList.add("服务标准:" + product.getFwbz());
            if (StringUtils.isNotBlank(product.getCpbz()))
                serviceInfoList.add("产品备注:" + product.getCpbz());
            // The usage rule always comes first with fixed text; a cancellation rule built from
            // qxgz follows only when qxgz is non-blank, giving one or two entries.
            final ArrayList<AirportServiceRule> rules = new ArrayList<>();

            AirportServiceRule rule = new AirportServiceRule();
            rule.setGzlxmc("使用规则");
            rule.setGzsm("单次享受指定机场的机场服务，购买后至指定的服务地址出示服务预约码即可。");
            rule.setResId(R.mipmap.use_rule);
            rules.add(rule);

            if (StringUtils.isNotBlank(product.getQxgz())) {
                AirportServiceRule rule2 = new AirportServiceRule();
                rule2.setGzlxmc("取消规则");
                rule2.setGzsm(product.getQxgz());
                rule2.setResId(R.mipmap.cancle_rule);
                rules.add(rule2);
            }

            // The no-argument Handler posts to the current thread's looper. The 100 ms delay gives
            // the transaction committed in initWidget time to run before the fragments are
            // refreshed. The lists are final so this Runnable can capture them.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    advFragment.initImgView(1, ljs);
                    serviceInfoFragment.refreshView(serviceInfoList);
                    ruleFragment.refreshView(rules);
                }
            }, 100);
            // Joins the cached servicrPlace and the product name with two dashes; for example, T2
            // and VIP Lounge show as T2--VIP Lounge.
            SetViewUtils.setView(place_tv, AirportServiceCache.getInstance().servicrPlace + "--" + product.getCpmc());
            // The unit price dj is shown as String.valueOf gives it, with no currency sign or
            // other formatting.
            SetViewUtils.setView(price_tv, String.valueOf(product.getDj()));
        }
    }
}
