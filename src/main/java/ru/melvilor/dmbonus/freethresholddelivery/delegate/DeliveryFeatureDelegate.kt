/*
 * Works out the free-delivery threshold for the cart and exposes feature-flag checks and the
 * cart's delivery type. The threshold lazy reads a remote flag config, compares its mobile values
 * with the user thresholds stored in AppPreferences, and writes to those preferences which
 * threshold type was chosen. Each lazy computes once per instance, so later changes to flags,
 * preferences or the cart are not seen by it.
 */
package ru.melvilor.dmbonus.freethresholddelivery.delegate

import java.math.BigDecimal
import ru.melvilor.dmbonus.domain.basket.BasketCartInteractor
import ru.melvilor.dmbonus.domain.requiredaddress.RequiredAddressInteractor
import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlagGetter
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager
import ru.melvilor.dmbonus.featureflags.FeatureFlags
import ru.melvilor.dmbonus.preferences.AppPreferences
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class DeliveryFeatureDelegate(
    private val feature: FeatureFlagManager,
    internal val resManager: ResourceProvider,
    private val dmPreferences: AppPreferences,
    internal val basketModelCacheInteractor: BasketCartInteractor,
    internal val requiredAddressInteractor: RequiredAddressInteractor
) {
    // What the cart's free-delivery block (FreeThresholdBlockDelegate) and the Java helpers of this
    // class (FeatureFlagGetter.java, BankSelectionIdleHandler) read; each flag is read once.
    @JvmField val featureFlags: FeatureFlagManager = feature
    /**
     * Read on first access only, so a flag that changes afterwards keeps its first value for this
     * delegate.
     */
    val isFeatureEnabled: Boolean by lazy { feature.isEnabled(FeatureFlag.FreeThresholdDeliveryV2) }
    val isRequiredAddressEnabled: Boolean by lazy { feature.isEnabled(FeatureFlag.RequiredAddressThirdStage) }

    private val lazyThreshold = lazy {
        FeatureFlagGetter(
            featureFlags = feature,
            name = FeatureFlags.FREE_THRESHOLD_DM_TESTS,
            serializer = MapSerializerProvider.deliverySettingsSerializer
        ).invoke()?.mobile?.let { mobile ->

            val userThreshold = dmPreferences.userThreshold.takeIf { it > BigDecimal.ZERO }
            // takeIf turns a stored zero or negative value into null, so it counts as not set.
            val unregisteredUserThreshold = dmPreferences.unregisteredUserThreshold.takeIf { it > BigDecimal.ZERO }

            // The default type is written first, so every branch that falls back to
            // mobile.delivery leaves ThresholdDm in the preferences.
            dmPreferences.delivery = ThresholdType.ThresholdDm

            @Suppress("ComplexCondition")
            when {
                // Example: merged 1000, user 800 and unregistered 500 give 1000 < 1300. The type
                // becomes ThresholdMerged and mobile.merged is returned. With neither
                // stored the sum is 0, so this never matches.
                mobile.merged > BigDecimal.ZERO && mobile.merged < ((userThreshold ?: BigDecimal.ZERO) + (unregisteredUserThreshold ?: BigDecimal.ZERO)) -> {
                    dmPreferences.delivery = ThresholdType.ThresholdMerged
                    mobile.merged
                }
                // The branch order sets the priority: the merged threshold first, then the
                // unregistered-user value, then the user value.
                BasketUtils.isUnregisteredUser -> {
                    // Example: unregistered 500 against a delivery of 700 gives 500 and
                    // ThresholdUnregUser. A null mobile.delivery counts as 0, so a stored value
                    // never wins in that case.
                    if (unregisteredUserThreshold != null && unregisteredUserThreshold < (mobile.delivery ?: BigDecimal.ZERO)) {
                        dmPreferences.delivery = ThresholdType.ThresholdUnregUser
                        unregisteredUserThreshold
                    } else {
                        // This can be null when the config has no delivery value.
                        mobile.delivery
                    }
                }
                // Reached only by users who are not unregistered. The stored user threshold wins
                // only when it is below the config's delivery threshold.
                userThreshold != null && userThreshold < (mobile.delivery ?: BigDecimal.ZERO) -> {
                    dmPreferences.delivery = ThresholdType.ThresholdUser
                    userThreshold
                }
                else -> {
                    mobile.delivery
                }
            }
        } ?: run {
            // No config or no mobile block: the type is reset to ThresholdDm and the threshold is
            // null.
            dmPreferences.delivery = ThresholdType.ThresholdDm
            null
        }
    }

    // курьерская доставка определяется по типу fulfillment из кэша корзины
    private val lazyDeliveryType = lazy {
        when {
            // A null fulfillment or type never equals the resource string, so the result is
            // UNKNOWN.
            resManager.getString(R.string.delivery_type_courier) == basketModelCacheInteractor.getFulfillmentV2()?.type?.type -> {
                DeliveryType.COURIER
            }
            else -> DeliveryType.UNKNOWN
        }
    }

    enum class DeliveryType {
        UNKNOWN, COURIER
    }
}
