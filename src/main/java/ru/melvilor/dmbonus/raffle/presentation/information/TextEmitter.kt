/*
 * Lets a DmTextItemView collect text states: each emitted value, null included, goes straight to
 * bindStateOptional with no filtering or de-duplication.
 */
package ru.melvilor.dmbonus.raffle.presentation.information

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.bindStateOptional
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItemView

internal class TextEmitter(
    private val textView: DmTextItemView,
) : FlowCollector<DmTextItem.State?> {
    override suspend fun emit(value: DmTextItem.State?) {
        textView.bindStateOptional(value)
    }
}
