package ru.melvilor.dmbonus.mainpage.main.delegates.banner.interactor

import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

/**
 * Which RetailRocket banner placements of the main page are switched on, by their feature flags.
 */
class BannerInteractor(@JvmField val featureFlagManager: FeatureFlagManager) {

    /** Placement to enabled; the flags are read on first use. */
    val clickAction by lazy(RetailRocketBannerStateProvider(this))
}
