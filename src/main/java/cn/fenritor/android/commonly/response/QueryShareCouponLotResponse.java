/*
 * Response that carries the list yhjjh of MemberCentTicketListinfo items. The getter hands back
 * the stored list itself, or null when the list was never filled.
 */
package cn.fenritor.android.commonly.response;

import java.util.ArrayList;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
public class QueryShareCouponLotResponse extends BaseResponse {
    private ArrayList<MemberCentTicketListinfo> yhjjh;

    public ArrayList<MemberCentTicketListinfo> getYhjjh() {
        return yhjjh;
    }
}
