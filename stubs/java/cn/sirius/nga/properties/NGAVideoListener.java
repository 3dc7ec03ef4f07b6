// Stand-in for the channel's ad SDK video listener (cn.sirius.nga.properties.NGAVideoListener),
// which can't be had; com.ixvivia.template.ad.SWUCAdImpl implements it with a reflection proxy.
package cn.sirius.nga.properties;

public interface NGAVideoListener {
    void onRequestAd();

    void onReadyAd(NGAVideoController controller);

    void onShowAd();

    void onClickAd();

    void onCloseAd();

    void onErrorAd(int code, String message);

    void onCompletedAd();
}
