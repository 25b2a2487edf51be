/*
 * Builds a regular-style text row from an id, text and padding that the caller supplies. The
 * promotion-name rows in the item factory use it.
 */
package ru.melvilor.dmbonus.bonus.presentation.operation.mapper

import androidx.compose.ui.unit.DpRect
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem
import ru.melvilor.dmbonus.zoo.R

object OperationDescriptionMapper {

    fun descriptionItem(id: String, value: String, padding: DpRect): DmTextItem.State {
        return DmTextItem.State(
            id = id,
            text = value,
            style = R.style.Regular_100_BaseDark,
            padding = padding
        )
    }

}
