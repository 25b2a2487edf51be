/*
 * Runs the experiment-control fetch for one experiment and group, then reports either a success
 * title or the thrown error through the view model's error channel.
 */
package ru.melvilor.dmbonus.debugmenu.presentation.sigmadata.details

import ru.melvilor.dmbonus.zoo.R

internal class AddToExperimentAction(
    private val viewModel: SigmaDetailsViewModel,
    private val experimentId: String,
    private val groupId: String
) {
    suspend operator fun invoke() {
        viewModel.experimentControl
            .fetch(experimentId, groupId)
            .onSuccess {
                viewModel.updateError(titleErrorRes = R.string.success_added_to_experiment)
            }
            .onFailure {
                // The failure's throwable is passed on unchanged.
                viewModel.updateError(it)
            }
    }
}
