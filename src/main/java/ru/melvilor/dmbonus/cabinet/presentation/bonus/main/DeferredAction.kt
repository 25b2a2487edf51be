/*
 * Wraps a receiver and an integer index into a no-argument function whose branch casts the
 * receiver to the type that branch needs. Index 0 pops navigation on a CabinetBonusViewModel and
 * returns Unit. Index 1 returns a new ProductInCartByTriggerDao2 over a DmDatabase_Impl. Index 2
 * returns the Boolean state of a feature flag. A receiver whose type does not match its index
 * throws ClassCastException at the cast.
 */
package ru.melvilor.dmbonus.cabinet.presentation.bonus.main

import android.view.View
import ru.melvilor.dmbonus.db.DmDatabase_Impl
import ru.melvilor.dmbonus.db.dao.ProductInCartByTriggerDao2
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.orderdetail.mapper.OrderStatusLabelMapper
import ru.melvilor.dmbonus.reviews.presentation.mediagallery.media.ReviewImageItem

// Runs one of several actions, chosen by its index, on the given receiver
class DeferredAction(val receiver: Any, val function: Int) : () -> Any? {

    override fun invoke(): Any? {
        return when (function) {
            0 -> {
                val cabinetBonusViewModel = receiver as CabinetBonusViewModel
                cabinetBonusViewModel.nav.pop()
                Unit
            }
            1 -> {
                val dmDatabase_Impl = receiver as DmDatabase_Impl
                ProductInCartByTriggerDao2(dmDatabase_Impl)
            }
            2 -> {
                val orderStatusLabelMapper = receiver as OrderStatusLabelMapper
                orderStatusLabelMapper.feature.isEnabled(FeatureFlag.PurchasesFromOfflineFeature)
            }
            else -> {
                // Every index other than 0, 1 and 2 lands here, negative numbers included.
                val reviewImageItem = receiver as ReviewImageItem
                reviewImageItem
                    .binding
                    .apply {
                        // Stops and hides the shimmer placeholder, then shows the real image in
                        // its place.
                        fragmentReviewsPhotoItemShimmer.stopShimmer()
                        fragmentReviewsPhotoItemShimmer.setVisibility(View.GONE)
                        fragmentReviewsPhotoItemImage.setVisibility(View.VISIBLE)
                    }
                Unit
            }
        }
    }
}
