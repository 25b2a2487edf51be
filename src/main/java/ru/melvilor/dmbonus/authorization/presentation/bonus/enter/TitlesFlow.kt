package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.k1

/**
 * Each collect re-collects source and passes every list through TitlesMappingCollector; nothing is
 * cached.
 */
internal class TitlesFlow(private val source: k1<List<String>>) : Flow<List<String>> {

    override suspend fun collect(collector: FlowCollector<List<String>>) {
        source.collect(
            collector = TitlesMappingCollector(collector = collector)
        )
    }
}
