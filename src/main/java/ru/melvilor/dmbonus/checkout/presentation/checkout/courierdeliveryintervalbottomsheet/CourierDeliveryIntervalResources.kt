/*
 * Holds the resource provider next to the CourierInOneDayFull feature flag. The flag is read
 * through lazyBooleanFlag delegation, so courier interval code gets both from one object.
 */
package ru.melvilor.dmbonus.checkout.presentation.checkout.courierdeliveryintervalbottomsheet

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.lazyBooleanFlag
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class CourierDeliveryIntervalResources(
    val resManager: ResourceProvider,
    feature: FeatureFlagManager
) {
    val courierInOneDayFullFlag by feature.lazyBooleanFlag(FeatureFlag.CourierInOneDayFull)
}
