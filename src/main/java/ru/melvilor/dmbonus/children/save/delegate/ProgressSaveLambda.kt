/*
 * Marks the save as in progress and redraws the save button so it shows loading; the collector
 * parameter is never read.
 */
package ru.melvilor.dmbonus.children.save.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressSaveLambda(
    private val viewModel: SaveChildViewModel,
    private val child: ChildModel,
) : suspend (FlowCollector<Unit?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit?>) {
        // Must run before showSaveButton, which reads requestState to decide isLoading.
        viewModel.requestState = RequestState.Progress()
        viewModel.showSaveButton(child)
    }
}
