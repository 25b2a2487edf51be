/*
 * Matches the signature of a flow onStart handler: when invoked, it ignores the collector and sets
 * the delegate's load state to a new Progress value.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.allowedcategories.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class ProgressStateSetter(
    private val viewModel: AllowedCategoriesDelegate,
) : suspend (FlowCollector<*>) -> kotlin.Unit {

    override suspend fun invoke(
        collector: FlowCollector<*>
    ) {
        viewModel.loadState.value = RequestState.Progress()
    }

}
