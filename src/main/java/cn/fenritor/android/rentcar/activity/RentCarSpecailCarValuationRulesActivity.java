/*
 * Shows the valuation rules layout bound through ContentView; initWidget creates a TableRow and a
 * TextView locally.
 */
package cn.fenritor.android.rentcar.activity;

import android.widget.TableRow;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;

@ContentView(value = R.layout.specail_car_valuation_rules_layout)
public class RentCarSpecailCarValuationRulesActivity extends BaseActivity {
    @Override
    public void initWidget() {
        TableRow tableRow=new TableRow(this);
        // A weight sum of 3 sets the total that child weights in this row are measured against.
        tableRow.setWeightSum(3);
        TextView textView=new TextView(this);
    }
}
