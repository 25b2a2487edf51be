// Stand-in for the Prebid Mobile SDK (org.prebid:prebid-mobile-sdk, not served by any registry; an ad
// service, which is not rebuilt): only the members the app calls. It serves no ads: the SDK reports
// itself not initialised and every banner load fails, so the app hides its ad blocks.
package org.prebid.mobile.api.rendering;

import android.content.Context;
import android.widget.FrameLayout;
import org.prebid.mobile.AdSize;
import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.api.rendering.listeners.BannerViewListener;

/** An empty banner: loading it always fails with "no fill". */
public class BannerView extends FrameLayout {
    private final String configId;
    private final AdSize adSize;
    private BannerViewListener listener;

    public BannerView(Context context, String configId, AdSize adSize) {
        super(context);
        this.configId = configId;
        this.adSize = adSize;
    }

    public void setBannerListener(BannerViewListener listener) { this.listener = listener; }

    public void loadAd() {
        if (listener != null) listener.onAdFailed(this, new AdException("No fill", "no ads for " + configId));
    }

    public void destroy() { listener = null; }
}
