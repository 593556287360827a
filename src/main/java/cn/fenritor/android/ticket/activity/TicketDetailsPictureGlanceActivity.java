/*
 * Reads a picture list from the launching Intent, builds a black ViewPager in code with one
 * ImageView per picture, and uses it as the whole content view. The adapter reads the pictures
 * field for both its count and its items, so the field must be set before the adapter is used. Any
 * tap on a picture closes the screen. Once the pager is shown, it jumps to the requested index if
 * that index is valid.
 */
package cn.fenritor.android.ticket.activity;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.ticket.entity.SceneryDetailsPicture;

import java.util.ArrayList;

import org.xutils.x;

/**
 * Shows pictures full screen, one per page, starting at the tapped one. Extras:
 * "SceneryDetailsPicture" (the list of pictures) and "POSITION" (the index to open on).
 */
public class TicketDetailsPictureGlanceActivity extends BaseActivity {

    private ArrayList<SceneryDetailsPicture> pictures;

    @Override
    public void initWidget() {
        pictures = (ArrayList<SceneryDetailsPicture>) getIntent().getSerializableExtra("SceneryDetailsPicture");
        // A missing extra becomes an empty list, so getCount returns 0 instead of failing on null.
        if (pictures == null) {
            pictures = new ArrayList<SceneryDetailsPicture>();
        }
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so the match is by
                // identity.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(TicketDetailsPictureGlanceActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                x.image().bind(imageView, pictures.get(position).getTpdz());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        int position = getIntent().getIntExtra("POSITION", 0);
        // Out-of-range indexes are ignored: with 3 pictures, a POSITION of 5 or -1 leaves the
        // pager on page 0.
        if (position >= 0 && position < pictures.size()) {
            pager.setCurrentItem(position);
        }
    }
}
