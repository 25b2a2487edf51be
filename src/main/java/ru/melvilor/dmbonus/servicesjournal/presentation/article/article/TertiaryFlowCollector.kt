/*
 * Collects the navigation element flow into a TertiaryAdapterEmitter for the fragment.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlinx.coroutines.flow.Flow

internal class TertiaryFlowCollector(
    private val flow: Flow<List<ServicesJournalArticleNavigationElementVM>>,
    private val fragment: ServicesJournalArticleFragment
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collectFlow() {
        flow.collect(TertiaryAdapterEmitter(fragment))
    }
}
