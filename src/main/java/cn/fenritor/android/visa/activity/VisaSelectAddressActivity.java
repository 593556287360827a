/*
 * Lists the supplier's receiving addresses taken from the shared VisaCache and returns the checked
 * one to the caller. initWidget takes the cached list only when it is non-empty, then either binds
 * it to a VisaSelectAddressAdapter or shows a no-data view. The top bar's confirm button scans the
 * list for checked items and finishes with result code 100, or shows a toast when none is checked.
 * setGysdzjh can replace the list, and confirm reads whatever gysdzjh holds at click time.
 */
package cn.fenritor.android.visa.activity;

import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.cache.visacache.VisaCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.visa.adapter.VisaSelectAddressAdapter;
import cn.fenritor.android.visa.entity.VisaGysAddressinfos;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 签证选择地址
 */

@ContentView(R.layout.visa_selectaddress_layout)
public class VisaSelectAddressActivity extends BaseActivity{

    @ViewInject(R.id.visa_selectaddress_listview)
    ListView listView;
    @ViewInject(R.id.visa_selectaddress_topview)
    TopView topView;

    @ViewInject(R.id.visa_selectaddress_errorlayout)
    ContentErrorLayout contentErrorLayout;
    VisaSelectAddressAdapter addressAdapter;
    List<VisaGysAddressinfos>gysdzjh;
    @Override
    public void initWidget() {
        initTopView();
        contentErrorLayout.init(listView, 1);
        if(VisaCache.getInstance().gysdzjh!=null&&!
                VisaCache.getInstance().gysdzjh.isEmpty()){
            // The cached list object itself is shared, not copied, so check flags set on its items
            // are visible to the cache too.
            gysdzjh = VisaCache.getInstance().gysdzjh;
        }
        // The success view is shown first and then replaced by the no-data view below when there
        // is nothing to list.
        contentErrorLayout.setSuccessViewShow();
        if (gysdzjh != null && !gysdzjh.isEmpty()) {
            addressAdapter= new VisaSelectAddressAdapter(this,gysdzjh);
            listView.setAdapter(addressAdapter);
        } else {
            contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据！");
        }
    }
    private void initTopView() {
        topView.setTitle("服务商收件地址");
        topView.setRighttext("确认");
        topView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                Intent intent = new Intent();
                int checktotle = 0;
                // The null check in the loop condition lets confirm run with no list. Each checked
                // item overwrites the "item" extra, so with items 1 and 3 checked, item 3 is
                // returned and checktotle is 2.
                for (int i = 0; gysdzjh != null && i < gysdzjh.size(); i++) {
                    VisaGysAddressinfos addressinfos = gysdzjh.get(i);
                    if(addressinfos.isCheck()){
                        intent.putExtra("item",addressinfos);
                        checktotle++;
                    }
                }
                // With nothing checked the screen stays open and only a hint is shown.
                if(checktotle==0){
                    ToastUtils.Toast_default("请先选择地址");
                }else{
                    setResult(100,intent);
                    finish();
                }
            }
        });

    }

    public void setGysdzjh(List<VisaGysAddressinfos> gysdzjh) {
        this.gysdzjh = gysdzjh;
    }
}
