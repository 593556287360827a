/*
 * Callback that delivers a list of VisaAdavitiseinfos back to the caller.
 */
package cn.fenritor.android.commonly.inter;

import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import java.util.List;

public interface AdvitiseResult {
    void getAdvResult(List<VisaAdavitiseinfos> visaAdavitiseinfos);
}
