/*
 * Matches the shape of a flow catch handler: it ignores the cause, emits nothing, and sets the
 * footer to an error state whose retry action calls the delegate's start again.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ErrorStateSetter(
    private val fragment: SelectedCategoriesDelegate
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        fragment.footerState.value = RequestState.Error {
            fragment.start()
        }
    }
}
