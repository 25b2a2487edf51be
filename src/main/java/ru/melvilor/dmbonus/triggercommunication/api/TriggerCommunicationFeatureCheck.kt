/*
 * Reports whether the trigger communication feature flag is enabled, via the given object's
 * feature property.
 */
package ru.melvilor.dmbonus.triggercommunication.api

import ru.melvilor.dmbonus.featureflags.FeatureFlag

class TriggerCommunicationFeatureCheck(private val viewModel: TriggerCommunicationFragment) : () -> Boolean {
    override fun invoke(): Boolean =
        viewModel.feature.isEnabled(FeatureFlag.TriggerCommunicationFeature)
}
