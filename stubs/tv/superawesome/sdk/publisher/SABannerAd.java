/*
 * Stand-in for tv.superawesome.sdk.publisher.SABannerAd of the SuperAwesome SDK: a banner that keeps its listener (it
 * never loads) (called by the ironSource Ad Quality SDK code of ads/bridge); no registry serves it here.
 */
package tv.superawesome.sdk.publisher;

public class SABannerAd extends android.widget.FrameLayout {
    private SAInterface listener;

    public SABannerAd(android.content.Context context) {
        super(context);
    }

    public void setListener(SAInterface listener) {
        this.listener = listener;
    }
}
