/*
 * Builds the network request that reports one time point with three orientation values.
 * buildBaseParams adds the point label, the three sensor strings and the stored user id to the
 * base parameters, plus role and server fields when the session holds a role. getApiPath aims it
 * at the logsTimePoint action on the common URL, and toString gives a readable form used in
 * logging.
 */
package com.alrerix.uc.sensorpiling;

import android.content.Context;

import com.alrerix.sdk.entity.SWRoleEntity;
import com.alrerix.uc.util2.SessionManager;
import com.alrerix.uc.util2.SpUtils;
import com.alrerix.uc.net.ParamMap;
import com.alrerix.uc.net.RequestBuilder;

public class LogsTimePointRequest extends RequestBuilder {

    private final String point;

    private final String sensorHeading;

    private final String sensorTilt;

    private final String sensorRoll;


    public LogsTimePointRequest(Context context, String point, String sensorHeading, String sensorTilt, String sensorRoll) {
        super(context);
        this.point = point;
        this.sensorHeading = sensorHeading;
        this.sensorTilt = sensorTilt;
        this.sensorRoll = sensorRoll;
    }

    @Override protected ParamMap buildBaseParams() {
        ParamMap map = super.buildBaseParams();

        // The user id is read each time parameters are built, not captured in the constructor.
        String rid = SpUtils.getUserId(context);
        map.put("rid", rid);
        map.put("point", point);

        map.put("sensorheading", sensorHeading);
        map.put("sensortilt", sensorTilt);
        map.put("sensorroll", sensorRoll);

        SWRoleEntity entity = SessionManager.getInstance().getRole();
        // Without a role in the session the six role and server keys are left out entirely.
        if (entity != null) {
            map.put("roleid", entity.getRoleId());
            map.put("rolename", entity.getRoleName());
            map.put("rolelevel", entity.getRoleLevel());
            map.put("serverid", entity.getServerId());
            map.put("servername", entity.getServerName());
            map.put("viplevel", entity.getVipLevel());
        }
        return map;
    }

    @Override public String getApiPath() {
        // Appends the ct and ac query text directly, with no separator added here.
        return getCommonUrl().concat("ct=message&ac=logsTimePoint");
    }

    @Override public String toString() {
        String rid;
        // Reads the user id again; the role fields are not part of this text.
        rid = SpUtils.getUserId(context);

        return "LogsTimePointRequest{" +
            "point='" + point + '\'' +
            ", sensorHeading='" + sensorHeading + '\'' +
            ", sensorTilt='" + sensorTilt + '\'' +
            ", sensorRoll='" + sensorRoll + '\'' +
            ", rid='" + rid + '\'' +
            '}';
    }
}
