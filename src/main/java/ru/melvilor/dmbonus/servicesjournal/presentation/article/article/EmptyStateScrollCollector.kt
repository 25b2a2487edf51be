/*
 * For each non-null index, smoothly scrolls the fragment's tag list to it, then sets the view
 * model's selectedIndexState to null. Null values are ignored.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlinx.coroutines.flow.FlowCollector

class EmptyStateScrollCollector(
    val fragment: ServicesJournalArticleFragment
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        value?.let { index ->
            fragment.binding.recyclerTags.smoothScrollToPosition(index)
            fragment.viewModel.selectedIndexState.value = null
        }
    }
}
