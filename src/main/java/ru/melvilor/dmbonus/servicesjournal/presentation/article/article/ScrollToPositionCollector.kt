/*
 * For each non-null position, smoothly scrolls the fragment's list there and expands the app bar
 * only for position 0, collapsing it otherwise. It then clears selectedSectionId. Null values are
 * ignored.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlinx.coroutines.flow.FlowCollector

class ScrollToPositionCollector(
    val fragment: ServicesJournalArticleFragment
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        value?.let { position ->
            fragment.binding.recyclerList.smoothScrollToPosition(position)
            fragment.binding.appBar.setExpanded(position == 0)
            fragment.viewModel.selectedSectionId.value = null
        }
    }
}
