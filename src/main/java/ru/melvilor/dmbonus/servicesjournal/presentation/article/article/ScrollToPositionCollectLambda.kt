/*
 * Suspend function object that collects a nullable position flow and hands each value to a
 * ScrollToPositionCollector bound to the given fragment.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ScrollToPositionCollectLambda(
    val flow: Flow<Int?>,
    val fragment: ServicesJournalArticleFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(ScrollToPositionCollector(fragment))
    }
}
