/*
 * Suspend function object that collects a RequestState flow and passes each state to a
 * JournalPaddingCollector for the given fragment.
 */
package ru.melvilor.dmbonus.servicesjournal.presentation.article.article

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import ru.melvilor.dmbonus.ui.progresserror.RequestState

class JournalPaddingCollectLambda(
    val flow: Flow<RequestState>,
    val fragment: ServicesJournalArticleFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(JournalPaddingCollector(fragment))
    }
}
