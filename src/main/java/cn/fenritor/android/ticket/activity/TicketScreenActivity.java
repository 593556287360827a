/*
 * Collects ticket filter choices from three fragments: a scenic level picker, a price range picker
 * and a theme picker, all added in one transaction by initWidget. onResume fetches price ranges
 * from the server only while TicketDataCache holds no ScreenBean, and passes them to the price
 * fragment. Pressing the confirm button turns the fragments' selected strings into a ScreenBean,
 * stores the theme selection in TicketDataCache, returns the bean under the extra "screenList"
 * with result code FHM_SCREEN, and finishes. The top bar's right button resets all three fragments
 * to their defaults.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.entity.ScreenBean;
import cn.fenritor.android.ticket.fragment.TicketPriceRangeFragment;
import cn.fenritor.android.ticket.fragment.TicketScreenScenicLevelFragment;
import cn.fenritor.android.ticket.fragment.TicketScreenThemeFragment;
import cn.fenritor.android.ticket.response.GetPriceRangeResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.ticket_screen_activity)
public class TicketScreenActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.ticket_sure_btn)
    SubmitButton ticket_sure_btn;
    @ViewInject(R.id.price_range_lly)
    LinearLayout price_range_lly;
    @ViewInject(R.id.scenic_level_lly)
    LinearLayout scenic_level_lly;
    @ViewInject(R.id.scenic_theme_lly)
    LinearLayout scenic_theme_lly;
    @ViewInject(R.id.ticket_screen_topview)
    TopView ticket_screen_topview;
    private TicketScreenThemeFragment screenthemefragment;
    private TicketPriceRangeFragment pricerangefragment;
    private TicketScreenScenicLevelFragment sceniclevelfragment;

    /**
     * Result code passed to setResult when the filter is confirmed.
     */
    public static final int FHM_SCREEN = 18;
    /**
     * A single intent carries the result; onClick fills it just before finishing.
     */
    private Intent intent = new Intent();
    public ScreenBean screenList;



    @Override
	public void initWidget() {
        ticket_sure_btn.setOnClickListener(this);
        ticket_screen_topview.setTitle("门票筛选");
         ticket_screen_topview.setRightButtontext("恢复默认");
         ticket_screen_topview.setRigthTextSize(12);
         // The reset relies on all three fragments having been created further down in this method
         // before the button is tapped.
         ticket_screen_topview.setDobutton(new TopView.Dobutton() {
             @Override
             public void execute() {
                 sceniclevelfragment.levelDefaultData();
                 pricerangefragment.priceDefaultData();
                 screenthemefragment.themeDefaultData();
             }
         });

      FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      sceniclevelfragment = new TicketScreenScenicLevelFragment();
        // A freshly created fragment is not yet added, so this check always passes; leftover child
        // views are removed before the replace.
        if (!sceniclevelfragment.isAdded()) {
            if(scenic_level_lly.getChildCount()>0){
                scenic_level_lly.removeAllViews();
            }
            fragmentTransaction.replace(R.id.scenic_level_lly, sceniclevelfragment);
        }

       pricerangefragment = new TicketPriceRangeFragment();
        if (!pricerangefragment.isAdded()) {
            if(price_range_lly.getChildCount()>0){
                price_range_lly.removeAllViews();
            }
            fragmentTransaction.replace(R.id.price_range_lly, pricerangefragment);
        }
        screenthemefragment = new TicketScreenThemeFragment();
		if (!screenthemefragment.isAdded()) {
			if(scenic_theme_lly.getChildCount()>0){
				scenic_theme_lly.removeAllViews();
			}
			fragmentTransaction.replace(R.id.scenic_theme_lly, screenthemefragment);
		}
        // One commit attaches all three fragments together.
        fragmentTransaction.commit();

	}

	@Override
    protected void onResume() {
        // Tracing calls bracket the resume, and endResumeTrace runs after the possible request has
        // been started.
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        // Price ranges are requested only while no ScreenBean is cached, and again on every resume
        // until one is.
        if(TicketDataCache.getInstance().getScreenBean()==null){
            requestData();
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        if (v.getId() == R.id.ticket_sure_btn) {
            screenList = new ScreenBean();
             // The price text takes three forms: "不限" for no limit, ">" followed by a value and
             // one trailing character, or a "min-max" range with one trailing character after the
             // max.
             if(pricerangefragment.screenPrice().equals("不限")){
                   screenList.setMinPrice("");
             }else if(pricerangefragment.screenPrice().startsWith(">")){
                   // Drops the leading '>' and the last character, so ">300元" becomes min price
                   // "300"; no max price is set in this branch or in the no-limit branch.
                   screenList.setMinPrice(pricerangefragment.screenPrice().substring(1,pricerangefragment.screenPrice().length()-1));
             }else{
                   String price = pricerangefragment.screenPrice();
                   // For "100-200元" the split gives "100" and "200元", so min is "100" and max is
                   // "200" once the last character is cut.
                   String[] prcieList = price.split("-");
                   screenList.setMinPrice(prcieList[0]);
                   screenList.setMaxPrice(prcieList[1].substring(0,prcieList[1].length()-1));
                }
            // The unparsed price text is stored next to the parsed bounds.
            screenList.setPriceContent(pricerangefragment.screenPrice());
            if("不限".equals(sceniclevelfragment.screenLevel())){
                 screenList.setLevel("");
            }else{
                 // Only the first character of the level text is kept, so a label starting with
                 // "5" gives level "5".
                 screenList.setLevel(sceniclevelfragment.screenLevel().substring(0,1));
            }

			// Theme ids come from TicketDataCache rather than from the theme fragment, and the
			// adapter's selection state is written back to the cache before returning.
			screenList.setThemes(TicketDataCache.getInstance().getScreenThemeID());
            TicketDataCache.getInstance().allChooseListTheme=screenthemefragment.adapter.allChooseed;
			intent.putExtra("screenList",screenList);
			TicketScreenActivity.this.setResult(FHM_SCREEN ,intent);
			TicketScreenActivity.this.finish();
		}
        // The tracking calls run for every click, whether or not it was the confirm button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
	}

    /**
     * 请求价格区间数据数据
     */
    public void requestData() {
        // A plain BaseRequest with nothing set is sent for the price range query.
        BaseRequest request = new BaseRequest();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_getPriceRange(request.toXML())
                , new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        GetPriceRangeResponse response = PraseUtils.parseJson(result, GetPriceRangeResponse.class);
                        if (response.isSuccess()) {
                              if(response.getPriceRangeList()!=null){
                            	  // A missing list leaves the price fragment unchanged; a server
                            	  // error shows rtp as a toast instead.
                            	  pricerangefragment.refreshPriceRange(response.getPriceRangeList());
                                }
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException exception, String msg, ProgressDialog dialog) {
                        // A transport failure only shows msg as a toast; the price fragment keeps
                        // what it had.
                        ToastUtils.Toast_default(msg);
                    }
                });
    }


}
