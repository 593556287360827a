/*
 * Shows a list of travel products fetched with one request whose fields come from TravelCache.
 * initWidget wires the error layout (the left button re-sends the same request, the right button
 * closes the screen), attaches the adapter, fills the request and sends it. On success,
 * getSpecialTripProductList updates the count under the title and the adapter. On failure it shows
 * the network-error text. The request object is built once and reused for every retry.
 */
package cn.fenritor.android.travel.activity;

import android.widget.ListView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.adapter.TravelProductAdapter;
import cn.fenritor.android.travel.request.GetSpecialTripProductListRequest;
import cn.fenritor.android.travel.response.GetSpecialTripProductListResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_sale_exchange_list_activity)
public class TravelSaleExchangeListActivity extends BaseActivity
{
	@ViewInject(R.id.travel_sale_exchange_list_topview)
	TopView topView;
	@ViewInject(R.id.travel_sale_exchange_list_errorlayout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.travel_sale_exchange_list_data_listview)
	ListView listView;
	GetSpecialTripProductListRequest request;
	TravelProductAdapter adapter;
	/**
	 * The zts count from the last successful response, shown under the title by refreshTopView.
	 */
	int total;

	@Override
	public void initWidget()
	{
		// The error layout takes over the list view's area, so the list and the error states swap
		// places.
		errorLayout.init(listView, 1);
		errorLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface()
		{

			@Override
			public void doButtonOnclick()
			{
				getSpecialTripProductList();
			}
		});
		errorLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface()
		{

			@Override
			public void doButtonOnclick()
			{
				finish();
			}
		});
		request = new GetSpecialTripProductListRequest();
		adapter = new TravelProductAdapter(this, false);
		adapter.setStorageHistory(false);
		listView.setAdapter(adapter);
		String xllx = TravelCache.getInstance().xllx;
		// xllx is sent only when it is non-blank, and sfzty is "1" only when the cached type is 3.
		// The city id is read without a check, so cityContent must already be set in TravelCache.
		if (StringUtils.isNotBlank(xllx))
			request.setXllx(xllx);
		if (3 == TravelCache.getInstance().type)
			request.setSfzty("1");
		request.setCfcs(TravelCache.getInstance().cityContent.getCityId());
		// Up to 200 items are asked for in one request; this screen never loads a further page.
		request.setCount(200);
		request.setTjlx("200201");
		getSpecialTripProductList();
	}

	private void getSpecialTripProductList()
	{
		new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getSpecialTripProductList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl()
		{

			@Override
			public String onSuccess(String result)
			{
				// The success view is shown first, and a zero total then switches to the fail
				// message. The adapter is refreshed in either case. When isSuccess is false,
				// nothing else changes.
				errorLayout.setSuccessViewShow();
				GetSpecialTripProductListResponse response = PraseUtils.parseJson(result, GetSpecialTripProductListResponse.class);
				if (response.isSuccess())
				{
					total = response.getZts();
					if (total == 0)
					{
						errorLayout.setFailViewShow("未查询到满足条件的旅游产品");
						errorLayout.setOtherButtonOnclickListener("", null);
					}
					refreshTopView();
					adapter.refresh(response.getCpjh(), false);
				}
				return null;
			}

			@Override
			public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog)
			{
				// Once the activity is finishing, the views are left alone so a late failure does
				// not update a closing screen.
				if (TravelSaleExchangeListActivity.this == null || TravelSaleExchangeListActivity.this.isFinishing())
					return;
				errorLayout.setFailViewShow(getResources().getString(R.string.flight_interneterror));
				topView.setTitleBelowTextGone();
				errorLayout.setOtherButtonOnclickListener("", null);
			}
		});
	}

	private void refreshTopView()
	{
		// The count is placed between two fixed text pieces; a total of 12 shows the prefix, then
		// 12, then the suffix.
		topView.setTitleBelowText("共" + total + "条");
	}
}
