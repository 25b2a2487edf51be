package ru.melvilor.dmbonus.orderdetail.mapper

import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.utils.delegate.LazyDelegates
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class PartialIssueResources(
    internal val resManager: ResourceProvider,
    @JvmField internal val feature: FeatureFlagManager
) {

    /**
     * Computed on first access through BonusCancelPopupFlagCheck, which receives this instance;
     * the cancel button delegate reads it to choose the new button.
     */
    internal val isNewButtonEnabled: Lazy<Boolean> = LazyDelegates.lazy(BonusCancelPopupFlagCheck(this))
}
