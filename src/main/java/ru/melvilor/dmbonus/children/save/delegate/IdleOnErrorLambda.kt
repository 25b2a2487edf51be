package ru.melvilor.dmbonus.children.save.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class IdleOnErrorLambda (
    private val viewModel: SaveChildViewModel,
    private val child: ChildModel,
) {
    suspend operator fun invoke(collector: FlowCollector<String?>, cause: Throwable) {
        // Resetting to Idle first makes showSaveButton rebuild the button with isLoading false
        // after a failure.
        viewModel.requestState = RequestState.Idle
        viewModel.showSaveButton(child)
    }
}
