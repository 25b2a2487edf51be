/*
 * Cold flow wrapper that collects its source anew on each collection and formats every list
 * through TitlesMappingCollector before passing it downstream.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TitlesFlow(private val source: Flow<List<String>>) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(
            collector = TitlesMappingCollector(collector = collector)
        )
    }
}
