/*
 * Returns a one-element list holding the thank-you page placement; the list is built again on each
 * invoke.
 */
package ru.melvilor.dmbonus.retailrocket.api.banner.placement;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class BannerPlacementsProvider implements Function0 {
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return CollectionsKt.listOf(ThankYouPlacements.INSTANCE.getThankYouPage());
    }
}
