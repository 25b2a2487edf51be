/*
 * Resets one experiment through the Sigma client, reloads the remote config on success and reports
 * a success title; a missing config or client becomes a failure that is reported like any thrown
 * error.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import ru.melvilor.dmbonus.zoo.R

internal class ResetExperimentAction(
    private val experimentId: String,
    private val viewModel: SigmaDetailsViewModel
) {
    // Resets the given experiment in Sigma
    suspend operator fun invoke() {
        (viewModel.experimentControl
            .remoteConfig
            .remoteConfig
            ?.let { remoteConfig ->
                val client = remoteConfig.sigmaClient
                client?.runCatching {
                    this.e(experimentId)
                }?.onSuccess {
                    // Reload runs outside runCatching, so an exception it throws escapes invoke
                    // instead of being reported.
                    remoteConfig.reload()
                } ?: Result.failure(Exception("No Sigma remote config"))
            }
            ?: Result.failure(Exception("Sigma unavailable")))
            .onSuccess {
                viewModel.updateError(titleErrorRes = R.string.success_reset_experiment)
            }
            .onFailure {
                viewModel.updateError(it)
            }
    }
}
