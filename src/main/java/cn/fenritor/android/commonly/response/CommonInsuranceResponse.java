/*
 * Response that carries the insurance product list. Reading it through getXzjh copies each
 * product's name onto every type entry in its cpjh list.
 */
package cn.fenritor.android.commonly.response;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceProductInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;

import java.util.List;

public class CommonInsuranceResponse extends BaseResponse
{
    private List<CommonInsuranceProductInfo> xzjh;

    /**
     * Writes the names into the stored objects on every call, so each CommonInsuranceTypeInfo ends
     * up carrying its parent product's xzmc. A product whose cpjh is null or empty is passed over.
     */
    public List<CommonInsuranceProductInfo> getXzjh() {
        if (xzjh!=null&&!xzjh.isEmpty()) {
            for(int i=0;i<xzjh.size();i++){
                CommonInsuranceProductInfo xztype=xzjh.get(i);
                String xzmc=xztype.getXzmc();
                List<CommonInsuranceTypeInfo> cpjh=xztype.getCpjh();
                if(cpjh!=null&&!cpjh.isEmpty()){
                    for(int j=0;j<cpjh.size();j++){
                        CommonInsuranceTypeInfo cp=cpjh.get(j);
                        cp.setXzmc(xzmc);
                    }
                }
            }
        }
        return xzjh;
    }

    public void setXzjh(List<CommonInsuranceProductInfo> xzjh) {
        this.xzjh = xzjh;
    }
}
