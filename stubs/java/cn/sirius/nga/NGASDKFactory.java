// Stand-in for the channel's ad SDK factory (cn.sirius.nga.NGASDKFactory), which can't be had;
// reached by reflection from com.ixvivia.template.ad.SWUCAdImpl.
package cn.sirius.nga;

public class NGASDKFactory {
    private static final NGASDK SDK = new NGASDK();

    public static NGASDK getNGASDK() {
        return SDK;
    }
}
