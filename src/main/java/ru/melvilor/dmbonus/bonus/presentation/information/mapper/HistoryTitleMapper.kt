/*
 * Builds the state for the bold history title text item from a resource string, with a fixed view
 * id and preset spacing.
 */
package ru.melvilor.dmbonus.bonus.presentation.information.mapper

import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.utils.DpRectPresets
import ru.melvilor.dmbonus.utils.resources.ResourceProvider
import ru.melvilor.dmbonus.zoo.R

class HistoryTitleMapper(
    private val resourceManager: ResourceProvider
) {

    private val notActiveText = resourceManager.getString(R.string.notactive)

    /**
     * Looks up the title string on every call rather than caching it, so each call returns a new
     * State.
     */
    fun buildHistoryTitle(): DmTextItem.State {
        return DmTextItem.State(
            viewId = "bonus_card_history_title_item_view",
            text = resourceManager.getString(R.string.operation_history_screen_title),
            textAppearance = R.style.Bold_150B_BaseDark,
            dp = DpRectPresets.presetRect012
        )
    }
}
