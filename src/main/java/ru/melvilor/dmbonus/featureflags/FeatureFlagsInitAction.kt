/*
 * Runs one of two actions on an untyped owner, picked by caseIndex. Index 0 initializes each
 * remote config of a FeatureFlagManagerImpl and returns that config manager. Any other index
 * resets a SuccessPagePaymentViewModel's resume state to IDLE, refreshes its progress and order
 * views, and returns Unit.
 */
package ru.melvilor.dmbonus.featureflags

import android.util.Log
import ru.melvilor.dmbonus.model.LoadState
import ru.melvilor.dmbonus.successpage.presentation.delegate.SuccessPagePaymentViewModel

class FeatureFlagsInitAction (
    val owner: Any,
    val caseIndex: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        when(caseIndex) {
            0 -> {

                // The cast throws ClassCastException when owner is another type, so caseIndex and
                // owner must match.
                val owner = this.owner as FeatureFlagManagerImpl

                val remoteConfigManager = owner.remoteConfigManagerProvider.get()
                remoteConfigManager.remoteConfigs.forEach {
                    try {
                        it.init()
                    } catch (e: Exception) {
                        Log.d("feature-flags-log", "Remote config ${it.name} init exception - ${e.message}")
                    }
                }
                return remoteConfigManager
            }
            else -> {

                val owner = this.owner as SuccessPagePaymentViewModel

                owner.apply {
                    resumeLoadState = LoadState.IDLE

                    presenter?.viewModel?.delegates?.progressDelegate?.updateLoadState()
                    orderViewState?.refresh()
                }
                return Unit
            }
        }
    }
}
