/*
 * Response holding one list of Zjlxdx items under zjlxjh; the accessors pass the list reference
 * through unchanged, and it stays null until set.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.member.entity.Zjlxdx;

import java.util.List;

/**
 * 类描述：根据航司查询出票证件类型回复类
 */

public class GetJpZjlxesponse extends BaseResponse {
    private List<Zjlxdx> zjlxjh;

    public List<Zjlxdx> getZjlxjh() {
        return zjlxjh;
    }

    public void setZjlxjh(List<Zjlxdx> zjlxjh) {
        this.zjlxjh = zjlxjh;
    }
}
