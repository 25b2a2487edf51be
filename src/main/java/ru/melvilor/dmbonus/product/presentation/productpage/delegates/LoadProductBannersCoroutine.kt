/*
 * Loads product-page ad slots for the given variants and products in the current region and keeps
 * only the first result as the delegate's banner.
 */
package ru.melvilor.dmbonus.product.presentation.productpage.delegates

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.model.ads.AdsSlotType
import ru.melvilor.dmbonus.utils.CallerFinder

internal suspend fun ProductBannerDelegate.loadProductBanners(variantIds: List<String>, productIds: List<String>){
    // Id lists are sent comma-joined, so ["12", "34"] becomes "12,34".
    val new = try {
        adsRepository.loadAds(
            type = AdsSlotType.PRODUCT_PAGE,
            variantIds = variantIds.joinToString(","),
            productIds = productIds.joinToString(","),
            region = regionsRepository.getCurrentRegion().iso,
            platform = "zoozavr",
            isMapMode = false,
            widgetLink = feature.getStringValue(FeatureFlag.RrCvmPersonalMainFeature)
        )
    } catch (error: Throwable) {
        generalExceptionHandlerDelegate.reportError(
            ex = error,
            caller = CallerFinder.findCaller(),
            toPushToRemote = false,
            ignoreDebug = true
        )
        // Clearing the field here stops a banner from an earlier successful load from staying in
        // place after a failed one.
        banner = null
        return
    }
    banner = new.firstOrNull()
    // The parent listener is notified only when a banner exists; an empty result stays silent.
    if (banner != null) {
        parentListener?.onSuccess()
    }
}
