/*
 * Suspend function object that collects a nullable index flow and hands each value to an
 * EmptyStateScrollCollector bound to the given fragment.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class EmptyStateScrollCollectLambda(
    val flow: Flow<Int?>,
    val fragment: ServicesJournalArticleFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(EmptyStateScrollCollector(fragment))
    }
}
