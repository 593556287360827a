/*
 * Adds nothing to BaseResponse beyond declaring Cloneable.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RebindUnionidResponse extends BaseResponse implements Cloneable{
}
