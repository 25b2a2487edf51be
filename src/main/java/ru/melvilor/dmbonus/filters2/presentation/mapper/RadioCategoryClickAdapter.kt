/*
 * Adapts a category click callback into a RadioItem click handler that ignores the radio state it
 * is given.
 */
package ru.melvilor.dmbonus.filters2.presentation.mapper

import ru.melvilor.dmbonus.filters2.ui.filtercategoryblock.FilterCategoryBlockItem.UiCategory
import ru.melvilor.dmbonus.uikit.radioitem.RadioItem

class RadioCategoryClickAdapter(
    private val onCategoryClick: (UiCategory) -> Unit,
    private val category: UiCategory
) : Function1<RadioItem.State, Unit> {

    override fun invoke(it: RadioItem.State) {
        // Only id, name, site, alias and isPromo are passed on, so fields such as level, title and
        // the checked flag are not forwarded.
        onCategoryClick(
            UiCategory(
                id = category.id,
                name = category.name,
                site = category.site,
                // An empty alias falls back to the category url
                alias = category.alias?.let { a -> if (a.isEmpty()) category.url ?: "" else a },
                isPromo = category.isPromo
            )
        )
    }
}
