/*
 * Collects the header list flow into a SecondaryAdapterEmitter for the fragment.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlinx.coroutines.flow.Flow

internal class SecondaryFlowCollector(
    private val flow: Flow<List<ServicesJournalArticleHeaderVM>>,
    private val fragment: ServicesJournalArticleFragment
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled.
     */
    suspend fun collectFlow() {
        flow.collect(SecondaryAdapterEmitter(fragment))
    }
}
