/*
 * Matches the shape of a flow onStart handler: it sets the footer to a progress state before any
 * upstream value arrives, and emits nothing.
 */
package ru.melvilor.dmbonus.favoritescategories.presentation.selectedcategories.delegate

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState

internal class ProgressStateSetter(
    private val fragment: SelectedCategoriesDelegate
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        fragment.footerState.value = RequestState.Progress()
    }
}
