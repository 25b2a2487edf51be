/*
 * Hands each emitted list of navigation elements to the fragment's navigation adapter through
 * bindState.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlinx.coroutines.flow.FlowCollector

internal class TertiaryAdapterEmitter(
    private val fragment: ServicesJournalArticleFragment
) : FlowCollector<List<ServicesJournalArticleNavigationElementVM>> {
    override suspend fun emit(value: List<ServicesJournalArticleNavigationElementVM>) {
        // If navigationAdapter is null, the emission is ignored.
        fragment.navigationAdapter?.bindState(value)
    }
}
