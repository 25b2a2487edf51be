/*
 * Converts a CategoryFilter into a text chip state, taking the chip id from the category id and
 * the text from its name.
 */
package ru.melvilor.dmbonus.goldenfeature.feature.presentation.viewstate.mapper

import ru.melvilor.dmbonus.goldenfeature.feature.domain.model.CategoryFilter
import ru.melvilor.dmbonus.uikit.dmtextitem.DmTextItem

object FilterChipMapper {
    @JvmStatic
    fun toChipState(category: CategoryFilter, onClick: ((String) -> Unit)): DmTextItem.State {
        // For a category with id 7 the chip id becomes filter_chip_7.
        return DmTextItem.State(
            id = "filter_chip_${category.id}",
            text = category.name
        )
    }
}
