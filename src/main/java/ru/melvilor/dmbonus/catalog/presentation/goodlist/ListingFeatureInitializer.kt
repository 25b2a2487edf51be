package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.featureflags.FeatureFlag

/** The listing's new-design flag, read once through the fragment's listingFeatureLazy. */
internal class ListingFeatureInitializer(private val fragment: BaseGoodsListFragment) : () -> Boolean {
    override fun invoke(): Boolean = fragment.featureFlags.isEnabled(FeatureFlag.NewListing)
}
