/*
 * Cold flow of text item states: each collection collects TitlesFlow afresh and routes every
 * titles list through TextItemsCollector, so the items follow the formatted titles.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

internal class TextItemsFlow(
    private val source: TitlesFlow,
    private val viewModel: BonusEnterViewModel
) : Flow<List<DmTextItem.State>> {

    override suspend fun collect(collector: FlowCollector<List<DmTextItem.State>>) {
        source.collect(
            collector = TextItemsCollector(collector, viewModel)
        )
    }
}
