/*
 * Applies each emitted tab list to the fragment. An empty list hides the navigation recycler view,
 * any other list shows it, and the list is passed to the filter adapter.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

internal class NavigationListEmitter(
    private val fragment: ServicesJournalArticleFragment
) : FlowCollector<List<ServicesJournalArticleTabVM>> {
    override suspend fun emit(value: List<ServicesJournalArticleTabVM>) {
        with(fragment) {
            binding.navigationRecyclerView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
            // While filterAdapter is null this call is skipped, but the visibility above is still
            // set.
            filterAdapter?.bindState(value)
        }
    }
}
