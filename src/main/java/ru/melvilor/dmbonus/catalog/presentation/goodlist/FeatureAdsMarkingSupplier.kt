/*
 * Reports, on each call, whether the AdsMarking feature flag is enabled in the owning fragment's
 * feature source.
 */
package ru.melvilor.dmbonus.catalog.presentation.goodlist

import ru.melvilor.dmbonus.featureflags.FeatureFlag

class FeatureAdsMarkingSupplier(private val owner: BaseGoodsListFragment) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return owner.feature.isEnabled(FeatureFlag.AdsMarking)
    }
}
