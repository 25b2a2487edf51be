package ru.melvilor.dmbonus.children.save.delegate

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import ru.melvilor.dmbonus.domain.usersapi.children.model.ChildModel
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class IdleOnErrorLambda (
    private val viewModel: SaveChildViewModel,
    private val child: ChildModel,
) : suspend (FlowCollector<Unit?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit?>, cause: Throwable) {
        // Resetting to Idle first makes showSaveButton rebuild the button with isLoading false
        // after a failure.
        viewModel.requestState = RequestState.Idle
        viewModel.showSaveButton(child)
    }
}

/** The save pipeline's error step for ChildSaveLoadAction (Java cannot name Flow.catch): [action] runs when the save fails. */
fun catchSaveError(flow: Flow<Unit?>, action: IdleOnErrorLambda): Flow<Unit?> = flow.catch { action(this, it) }
