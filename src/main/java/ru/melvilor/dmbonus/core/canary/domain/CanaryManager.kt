/*
 * Holds a feature flag manager and the SetCanaryInteractor that SetCanaryAction goes through, and
 * creates a coroutine scope on the main dispatcher.
 */
package ru.melvilor.dmbonus.core.canary.domain

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import ru.melvilor.dmbonus.featureflags.FeatureFlagManager

class CanaryManager (
        val featureFlag: FeatureFlagManager,
        val setCanaryInteractor: SetCanaryInteractor
) {
    val scope = CoroutineScope (Dispatchers.Main)

}
