// Stand-in for the channel's ad SDK video controller (cn.sirius.nga.properties.NGAVideoController),
// which can't be had: showAd plays the video to its end at once.
package cn.sirius.nga.properties;

public class NGAVideoController {
    private final NGAVideoListener listener;

    public NGAVideoController(NGAVideoListener listener) {
        this.listener = listener;
    }

    public void showAd() {
        listener.onShowAd();
        listener.onCompletedAd();
        listener.onCloseAd();
    }
}
