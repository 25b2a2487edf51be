/*
 * Matches the signature of a flow catch handler: it ignores the collector and the cause, and sets
 * an error state whose reload action calls start again.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ErrorStateSetter(
    private val viewModel: AllowedCategoriesDelegate,
) : suspend (FlowCollector<*>, Throwable) -> kotlin.Unit {

    override suspend fun invoke(
        collector: FlowCollector<*>,
        cause: Throwable
    ) {
        viewModel.loadState.value = RequestState.Error(
            reloadClicked = viewModel::start,
        )
    }

}
