/*
 * Returns whether the RequiredAddressThirdStage feature flag is enabled, asking the injected
 * FeatureFlags again on every call rather than storing the answer.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.goods

import ru.melvilor.dmbonus.featureflags.FeatureFlag
import ru.melvilor.dmbonus.featureflags.FeatureFlags

internal class RequiredAddressThirdStageEnabled(
    private val feature: FeatureFlags
) : Function0<Boolean> {

    override operator fun invoke(): Boolean{
        return feature.isEnabled(FeatureFlag.RequiredAddressThirdStage)
    }
}
