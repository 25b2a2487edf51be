/*
 * Forwards every emitted request state to the fragment's state view. On Idle, it also adjusts the
 * app bar's bottom padding to fit the navigation content.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import androidx.compose.ui.unit.dp
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.ui.progresserror.RequestState
import ru.melvilor.dmbonus.utils.dpToPx

class JournalPaddingCollector(
    private val fragment: ServicesJournalArticleFragment
) : FlowCollector<RequestState> {
    override suspend fun emit(value: RequestState) {
        with(fragment.binding.stateView) { bindState(value) }

        // Only on Idle: the bottom padding becomes 12 dp if the pin, header or navigation item
        // flow currently holds any items, and 0 otherwise. The other sides keep their current
        // padding.
        if (value == RequestState.Idle) {
            val isAnyNavigationContentVisible = fragment.viewModel.headerPinItemsFlow.value.isNotEmpty()
                || fragment.viewModel.headerItemsFlow.value.isNotEmpty()
                || fragment.viewModel.navigationItemsFlow.value.isNotEmpty()
            with(fragment.binding.appBarLayoutView) {
                setPadding(
                    paddingLeft,
                    paddingTop,
                    paddingRight,
                    if (isAnyNavigationContentVisible) dpToPx(12.dp) else 0
                )
            }
        }
    }
}
