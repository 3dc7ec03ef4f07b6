// Stand-in for the channel's ad SDK (cn.sirius.nga.NGASDK), which can't be had. The code reaches it
// only by reflection (com.ixvivia.template.ad.SWUCAdImpl). Plain: init succeeds at once, and a
// loaded video is ready, shown, watched to the end and closed at once.
package cn.sirius.nga;

import cn.sirius.nga.properties.NGAVideoController;
import cn.sirius.nga.properties.NGAVideoProperties;

import java.util.Map;

public class NGASDK {

    public interface InitCallback {
        void success();

        void fail(Throwable throwable);
    }

    public void init(Map<String, Object> args, InitCallback callback) {
        callback.success();
    }

    public void loadAd(NGAVideoProperties properties) {
        properties.getListener().onRequestAd();
        properties.getListener().onReadyAd(new NGAVideoController(properties.getListener()));
    }
}
