/*
 * Builds a rebate request that carries hid and serverid. hbVer is never put into the parameters;
 * it only chooses which endpoint path getApiPath returns.
 */
package com.alrerix.uc.rebate;

import android.app.Activity;
import android.text.TextUtils;

import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class RebateVersionRequest extends RequestBuilder {
    private String hid;
    private String serverId;
    private String hbVer;
    public RebateVersionRequest(Activity ctx, String hid,String serverid, String hbVer) {
        super(ctx);
        this.serverId = serverid;
        this.hid = hid;
        this.hbVer = hbVer;
    }

    @Override
    protected ParamMap buildBaseParams() {
        ParamMap requestMap = super.buildBaseParams();
        requestMap.put("hid", hid);
        requestMap.put("serverid", serverId);
        return requestMap;

    }

    @Override
    public String getApiPath() {

        // An hbVer that parses to 6 or more selects the status action of rebatev followed by the
        // hbVer string, so "7" gives rebatev7 and "07" gives rebatev07. Empty, smaller or
        // non-numeric values, whose parse exception is caught, fall through to the fixed rebatev3
        // initNew path.
        if(!TextUtils.isEmpty(hbVer)){
            try {
                int hbVerI = Integer.parseInt(hbVer);
                if(hbVerI >= 6){
                    String url = String.format("https://sdk.example/rebate/?ct=rebatev%s&ac=status", hbVer);
                    return url;
                }
            }catch(Exception e){}
        }

        return "https://sdk.example/rebate/?ct=rebatev3&ac=initNew";
    }
}
