/*
 * Lets the user pick a room count, an adult count and an age for each child entry, then returns
 * the choices to the calling screen. initWidget must run initJumpData before refreshViewShow,
 * because refreshViewShow reads the model that initJumpData loads from the intent or from the
 * cached search. The plus and minus images step the counts within fixed bounds and redraw them.
 * The submit button writes the counts, and the number of children with a chosen age, into the
 * model and finishes with result code 300.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.adapter.ChildrenChooseAgeAdapter;
import cn.fenritor.android.hotel.entity.ChildrenChooseAge;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 酒店选择房间数和入住人的界面
 */
@ContentView(R.layout.hotelchooserzrcountactivity_layout)
public class HotelChooseRzrCountActivity extends BaseActivity implements
        View.OnClickListener {
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_topview)
    TopView layout_topview;
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_roomcount)
    TextView roomcount;
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_peoplecount)
    TextView peoplecount;
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_roomdownimg)
    ImageView roomdownimg;
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_roomaddimg)
    ImageView roomaddimg;
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_peopledownimg)
    ImageView peopledownimg;
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_peopleaddimg)
    ImageView peopleaddimg;
    @ViewInject(R.id.hotelchooserzrcountactivity_layout_childrenchooselist)
    ListView childrenchooselist;
    @ViewInject(R.id.hotel_search_rzrchoose_fragment_submitbtn)
    SubmitButton fragment_submitbtn;
    /**
     * The click handlers keep rooms between 1 and 10 and adults between 1 and 5. The starting
     * counts are copied from the model without being checked against these bounds.
     */
    private int minroomchooseCount = 1;// 房间选择的默认最小数量
    private int currentroomchooseCount = 1;// 当前选择的房间数量
    private int maxroomchooseCount = 10;// 房间选择的默认最大数量
    private int minpeoplechooseCount = 1;// 成人选择的默认最小数量
    private int currentpeoplechooseCount = 1;// 当前选择的成人数量
    private int maxpeoplechooseCount = 5;// 成人选择的默认最大数量
    private int maxchildrencounteveryroom = 3;// 每间房的最大儿童数量
    private ChildrenChooseAgeAdapter ageAdapter;
    /**
     * 进入界面带过来的数据模型
     */
    HotelChooseRzrCountModel model;

    @Override
    public void initWidget() {
        initTopView();
        initJumpData();// 初始化上个页面传递过来的数据
        refreshViewShow();
    }

    /**
     * 初始化标题的显示
     */
    private void initTopView() {
        layout_topview.setTitle("选择房间和入住人");
        // The listener reads model only when it is clicked, so it can be set before initJumpData
        // has loaded the model.
        fragment_submitbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                model.setRoomchooseCount(currentroomchooseCount);
                model.setPeoplechooseCount(currentpeoplechooseCount);
                ArrayList<ChildrenChooseAge> childrenChooseAges = model
                        .getChildrenChooseAges();
                // Counts the child entries whose value is non-empty. The "不携带" option has an empty
                // value, so entries left at it are not counted. For example, values "", "5" and
                // "<1" give a count of 2.
                int tmp = 0;
                if (childrenChooseAges != null && !childrenChooseAges.isEmpty()) {
                    for (int i = 0; i < childrenChooseAges.size(); i++) {
                        if (!TextUtils.isEmpty(childrenChooseAges.get(i)
                                .getValue())) {
                            tmp++;
                        }
                    }
                }
                model.setChoosecount(tmp);
                Intent dt = new Intent();
                // The model goes back under the key HotelChooseRzrCountModel with result code 300.
                // The incoming extra is read under the lower-case key hotelchooserzrcountmodel.
                dt.putExtra("HotelChooseRzrCountModel", model);
                setResult(300, dt);
                finish();
            }

        });
    }

    private void refreshViewShow() {
        ageAdapter = new ChildrenChooseAgeAdapter(this);
        childrenchooselist.setAdapter(ageAdapter);
        ArrayList<ChildrenChooseAge> childrenChooseAges = model
                .getChildrenChooseAges();
        ageAdapter.updateData(childrenChooseAges);
        List<ChildrenChooseAge> allages = new ArrayList<>();
        // Builds 19 age options. Ages 1 to 17 are added first; then "<1" and the empty-value "不携带"
        // entry are each inserted at index 0. The final order is 不携带, <1岁, 1岁 up to 17岁.
        for (int i = 1; i <= 17; i++) {
            ChildrenChooseAge ca = new ChildrenChooseAge();
            ca.setShowvalue(i + "岁");
            ca.setValue(i + "");
            allages.add(ca);
        }
        ChildrenChooseAge ca = new ChildrenChooseAge();
        ca.setValue("<1");
        ca.setShowvalue("<1岁");
        allages.add(0, ca);
        ChildrenChooseAge ca1 = new ChildrenChooseAge();
        ca1.setValue("");
        ca1.setShowvalue("不携带");
        allages.add(0, ca1);
        ageAdapter.updateAllagesData(allages);

        roomdownimg.setOnClickListener(this);
        roomaddimg.setOnClickListener(this);
        peopledownimg.setOnClickListener(this);
        peopleaddimg.setOnClickListener(this);
        refreshcurrentroomchooseCount();
        refreshcurrentpeoplechooseCount();
    }

    /**
     * 初始化上个页面传递过来的数据
     */
    private void initJumpData() {
        HotelChooseRzrCountModel serializableExtra = (HotelChooseRzrCountModel) getIntent()
                .getSerializableExtra("hotelchooserzrcountmodel");
        // An intent extra takes priority. Without one, the model comes from the cached search.
        if (serializableExtra != null) {
            model = serializableExtra;
        } else {
            model = HotelCache.getInstance().getCacheSearch()
                    .getRzrscountmodel();
        }
        currentroomchooseCount = model.getRoomchooseCount();
        currentpeoplechooseCount = model.getPeoplechooseCount();

    }

    public void refreshcurrentroomchooseCount() {
        SetViewUtils.setView(roomcount, currentroomchooseCount + "");
        // At or below the minimum, the minus image switches to its disabled icon; at or above the
        // maximum, the plus image does. For example, 1 room shows unmu and add, 5 rooms show mul
        // and add, and 10 rooms show mul and unadd.
        if (currentroomchooseCount <= minroomchooseCount) {
            roomdownimg.setImageResource(R.mipmap.unmu);
        } else {
            roomdownimg.setImageResource(R.mipmap.mul);
        }
        if (currentroomchooseCount >= maxroomchooseCount) {
            roomaddimg.setImageResource(R.mipmap.unadd);
        } else {
            roomaddimg.setImageResource(R.mipmap.add);
        }

    }

    public void refreshcurrentpeoplechooseCount() {
        SetViewUtils.setView(peoplecount, currentpeoplechooseCount + "");
        // Uses the same image rules as for rooms, with the adult bounds of 1 and 5. For example, 1
        // adult shows unmu and add, and 5 adults show mul and unadd.
        if (currentpeoplechooseCount <= minpeoplechooseCount) {
            peopledownimg.setImageResource(R.mipmap.unmu);
        } else {
            peopledownimg.setImageResource(R.mipmap.mul);
        }
        if (currentpeoplechooseCount >= maxpeoplechooseCount) {
            peopleaddimg.setImageResource(R.mipmap.unadd);
        } else {
            peopleaddimg.setImageResource(R.mipmap.add);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.hotelchooserzrcountactivity_layout_roomaddimg:
                // Each step is guarded, so a click never moves a count past its bound. The display
                // is redrawn only when the count actually changes. For example, pressing plus at
                // 10 rooms does nothing.
                if (currentroomchooseCount < maxroomchooseCount) {
                    currentroomchooseCount++;
                    refreshcurrentroomchooseCount();
                }
                break;
            case R.id.hotelchooserzrcountactivity_layout_roomdownimg:
                if (currentroomchooseCount > minroomchooseCount) {
                    currentroomchooseCount--;
                    refreshcurrentroomchooseCount();
                }
                break;
            case R.id.hotelchooserzrcountactivity_layout_peopledownimg:
                if (currentpeoplechooseCount > minpeoplechooseCount) {
                    currentpeoplechooseCount--;
                    refreshcurrentpeoplechooseCount();
                }
                break;
            case R.id.hotelchooserzrcountactivity_layout_peopleaddimg:
                if (currentpeoplechooseCount < maxpeoplechooseCount) {
                    currentpeoplechooseCount++;
                    refreshcurrentpeoplechooseCount();
                }
                break;

            default:
                break;
        }

    }
}
