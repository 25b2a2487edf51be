// Stand-in for the Prebid Mobile SDK (org.prebid:prebid-mobile-sdk, not served by any registry; an ad
// service, which is not rebuilt): only the members the app calls. It serves no ads: the SDK reports
// itself not initialised and every banner load fails, so the app hides its ad blocks.
package org.prebid.mobile.api.rendering.listeners;

import org.prebid.mobile.api.exceptions.AdException;
import org.prebid.mobile.api.rendering.BannerView;

public interface BannerViewListener {
    void onAdLoaded(BannerView bannerView);

    void onAdDisplayed(BannerView bannerView);

    void onAdFailed(BannerView bannerView, AdException exception);

    void onAdClicked(BannerView bannerView);

    void onAdClosed(BannerView bannerView);
}
