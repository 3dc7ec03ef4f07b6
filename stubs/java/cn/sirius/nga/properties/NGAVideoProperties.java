// Stand-in for the channel's ad SDK video request (cn.sirius.nga.properties.NGAVideoProperties),
// which can't be had; built by reflection in com.ixvivia.template.ad.SWUCAdImpl.
package cn.sirius.nga.properties;

import android.app.Activity;

public class NGAVideoProperties {
    private NGAVideoListener listener;

    public NGAVideoProperties(Activity activity, String appId, String positionId) {
    }

    public void setListener(NGAVideoListener listener) {
        this.listener = listener;
    }

    public NGAVideoListener getListener() {
        return listener;
    }
}
