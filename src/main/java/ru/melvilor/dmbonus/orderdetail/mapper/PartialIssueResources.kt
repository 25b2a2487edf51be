package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PartialIssueResources(
    internal val resManager: ResourceProvider,
    private val feature: FeatureFlagManager
) {

    /**
     * Computed on first access through BonusCancelPopupFlagCheck, which receives this instance.
     */
    private val lazyValue by LazyDelegates.lazy(BonusCancelPopupFlagCheck(this))
}
