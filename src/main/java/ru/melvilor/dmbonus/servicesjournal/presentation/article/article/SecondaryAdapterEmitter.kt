/*
 * Hands each emitted header list to the fragment's header adapter through bindState.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlinx.coroutines.flow.FlowCollector

internal class SecondaryAdapterEmitter(
    private val fragment: ServicesJournalArticleFragment
) : FlowCollector<List<ServicesJournalArticleHeaderVM>> {
    override suspend fun emit(value: List<ServicesJournalArticleHeaderVM>) {
        // If headerAdapter is null, the emission is ignored.
        fragment.headerAdapter?.bindState(value)
    }
}
