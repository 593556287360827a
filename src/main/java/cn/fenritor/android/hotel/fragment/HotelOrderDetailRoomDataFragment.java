/*
 * Builds a vertical column of plain TextViews in code, one for each non-null room entry, with no
 * layout resource. onCreateView creates the container and draws the argument once. refreshShow
 * clears and rebuilds the column, so each call replaces every line. The response is never stored,
 * so the container is the only thing the two methods share.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.hotel.entity.RoomPerson;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;

import org.apache.commons.lang.StringUtils;

/**
 * Guests of a hotel order, one line per room: "房间N  guest", with the check-out date when set.
 * Takes the "HotelOrderInfoResponse" argument; refreshShow redraws with a new answer.
 */
public class HotelOrderDetailRoomDataFragment extends BaseFragment {

    private LinearLayout layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (getArguments() != null) {
            // A missing key yields null, which refreshShow ignores, while a value of another type
            // fails the cast.
            refreshShow((HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse"));
        }
        return layout;
    }

    public void refreshShow(HotelOrderInfoResponse response) {
        // Before onCreateView has run, or with a null response, this returns at once and the old
        // lines stay. A response passed that early is dropped rather than kept for later.
        if (layout == null || response == null) {
            return;
        }
        layout.removeAllViews();
        // A response with a null list still clears the lines, so the block ends up empty.
        if (response.getFjjh() == null) {
            return;
        }
        int room = 0;
        for (RoomPerson person : response.getFjjh()) {
            if (person == null) {
                continue;
            }
            // Counts only non-null entries. For entries [xh "8", null, xh blank] the lines read
            // 房间8 then 房间2, because the null entry is not counted but the first entry is.
            room++;
            StringBuilder line = new StringBuilder();
            line.append("房间").append(StringUtils.isNotBlank(person.getXh()) ? person.getXh() : String.valueOf(room));
            // A null rzr becomes "", so the line still carries both spaces, for example "房间1  ".
            line.append("  ").append(StringUtils.defaultString(person.getRzr()));
            if (StringUtils.isNotBlank(person.getTfrq())) {
                line.append("  ").append(person.getTfrq());
            }
            TextView tv = new TextView(getActivity());
            tv.setText(line.toString());
            layout.addView(tv);
        }
    }
}
