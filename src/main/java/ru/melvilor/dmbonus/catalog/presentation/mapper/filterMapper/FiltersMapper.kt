/*
 * Builds UI state for the catalog's filter controls: a square clear button, and a row holding a
 * filters-and-category button beside a sort button. Callers pass click callbacks and boolean
 * flags. The mapper resolves captions through the resource manager and uses the flags to choose
 * selected or unselected trailing icons. It keeps no mutable state, so its methods can be called
 * in any order.
 */
package ru.melvilor.dmbonus.catalog.presentation.mapper.filterMapper

import ru.melvilor.dmbonus.nav.Navigator
import ru.melvilor.dmbonus.ui.filtercategorysort.FilterCategorySortItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.TextStyleValue
import ru.melvilor.dmbonus.uikit.base.TextValueState
import ru.melvilor.dmbonus.uikit.buttonIcon.ButtonIconItem
import ru.melvilor.dmbonus.uikit.buttonnarrow.ButtonNarrowItem
import ru.melvilor.dmbonus.utils.resources.ResourceManager

/**
 * Each call returns a newly built state object, so callers can map again whenever the filter or
 * sort flags change.
 */
class FiltersMapper(
    private val nav: Navigator,
    private val resManager: ResourceManager
) {
    /**
     * A null callback still yields a working button; the click does nothing, because onClick wraps
     * the callback in a safe call.
     */
    fun mapClearButton(
        onFilterClearClick: (() -> Unit)? = null
    ): ButtonIconItem.State {
        return ButtonIconItem.State(
            id = "clear filters",
            shape = ButtonIconItem.Shape.SQUARE,
            fill = ButtonIconItem.Fill.PRIMARY,
            icon = ImageValue.Res(R.drawable.ic_24_cross),
            onClick = { onFilterClearClick?.invoke() }
        )
    }

    /**
     * Unlike the clear button, both callbacks pass through as they are, so a null callback becomes
     * a null onClick. For example, hasGoodsFilter true with hasSortForFilterSecond false gives the
     * selected filter icon and the unselected sort icon.
     */
    fun mapFilterCategorySortItem(
        gotoGoodsFilter: (() -> Unit)? = null,
        hasGoodsFilter: Boolean,
        hasSortForFilterSecond: Boolean,
        gotoSortSelection: (() -> Unit)? = null
    ): FilterCategorySortItem.State {
        // Both buttons share primary fill and large size, but only the filters caption is given
        // the bold style resource.
        return FilterCategorySortItem.State(
            id = "filter_category",
            categoryButtonState = ButtonNarrowItem.State(
                id = "filters and category",
                caption = TextValueState(
                    value = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.filters_and_category_one_line),
                    style = TextStyleValue.Res(ru.melvilor.dmbonus.zoo.R.style.Bold_70B)
                ),
                fill = ButtonNarrowItem.Fill.PRIMARY,
                size = ButtonNarrowItem.Size.LARGE,
                trailingIcon = if (hasGoodsFilter) ImageValue.Res(R.drawable.ic_24_other_filter_selected_pseudo) else ImageValue.Res(R.drawable.ic_24_other_filter_unselected_pseudo),
                onClick = gotoGoodsFilter
            ),
            sortButtonState = ButtonNarrowItem.State(
                id = "sort",
                caption = TextValueState(
                    value = resManager.getString(ru.melvilor.dmbonus.zoo.R.string.sort),
                ),
                fill = ButtonNarrowItem.Fill.PRIMARY,
                size = ButtonNarrowItem.Size.LARGE,
                trailingIcon = if (hasSortForFilterSecond) ImageValue.Res(R.drawable.ic_other_sort_selected_pseudo24) else ImageValue.Res(R.drawable.ic_other_sort_unselected_pseudo24),
                onClick = gotoSortSelection
            )
        )
    }
}
