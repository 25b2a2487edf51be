/*
 * Downstream collector that turns each emitted list of titles into text item states for
 * BonusEnterViewModel's screen and passes them on to the wrapped collector.
 */
package ru.melvilor.dmbonus.authorization.presentation.bonus.enter

import kotlinx.coroutines.flow.FlowCollector
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.zoo.R

internal class TextItemsCollector(
    private val collector: FlowCollector<List<DmTextItem.State>>,
    private val viewModel: BonusEnterViewModel
) : FlowCollector<List<String>> {

    /**
     * Each title yields one item with the same style and padding, and tapping any item calls
     * onSendFilled. An empty list emits an empty list.
     */
    override suspend fun emit(value: List<String>) {
        collector.emit(
            value.map { title ->
                DmTextItem.State(
                    text = title,
                    textAppearance = R.style.Regular_125_Secondary,
                    onClick = viewModel::onSendFilled,
                    padding = DpRectPresets.presetRect113
                )
            }
        )
    }
}
