/*
 * Passes every screen state from the flow to a ToolbarStateCollector bound to the fragment.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlinx.coroutines.flow.Flow

internal class PrimaryFlowCollector(
    private val flow: Flow<ServicesJournalArticleViewModel.ScreenState>,
    private val fragment: ServicesJournalArticleFragment
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collectFlow() {
        flow.collect(ToolbarStateCollector(fragment))
    }
}
