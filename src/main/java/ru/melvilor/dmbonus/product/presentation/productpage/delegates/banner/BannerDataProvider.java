/*
 * Returns the banners list held by the bannerSource inside the delegate's bannerDelegate, reading
 * it again on each invoke.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates.banner;

import kotlin.jvm.functions.Function0;

public final class BannerDataProvider implements Function0 {
    public final RetailRocketBannerDelegate this_unsafeInvoke;

    public BannerDataProvider(RetailRocketBannerDelegate retailRocketBannerDelegate) {
        this.this_unsafeInvoke = retailRocketBannerDelegate;
    }

    @Override
    public final Object invoke() {
        return this.this_unsafeInvoke.bannerDelegate.bannerSource.banners;
    }
}
