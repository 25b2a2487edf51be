package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.utils.BrightnessController

/**
 * Kind 0 reads the required-address feature flag; any other kind sets the brightness to 0.6 unless it is unset.
 */
internal class FeatureFlagAction(
    private val target: Any,
    private val kind: Int,
) : () -> Any {
    /**
     * Returns Any because kind 0 yields the flag's Boolean and other kinds yield Unit.
     */
    override fun invoke(): Any = when (kind) {
        0 ->
            (target as EditAddressViewModel).featureFlags.isEnabled(FeatureFlag.RequiredAddressThirdStage)
        else -> {
            val m = target as BrightnessController
            // -1 marks the brightness as unset, and then neither field changes.
            if (m.savedBrightness != -1.0f) {
                m.savedBrightness = 0.6f
                m.dimmed = true
            }
            Unit
        }
    }
}
