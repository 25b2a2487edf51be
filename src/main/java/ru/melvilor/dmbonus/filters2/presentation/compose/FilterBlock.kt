/*
 * Models each block of the filters screen as one variant of a sealed class. Each variant holds its
 * title, values, input state and optional callbacks, so code that renders blocks can match on the
 * type exhaustively. Some variants take an id per instance. The rest pass a fixed string id to the
 * base class, so every instance of such a variant has the same id.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose

import androidx.compose.foundation.text.input.TextFieldState
import ru.melvilor.dmbonus.filters2.ui.compose.filtercategoryblock.DmFilterCategoryBlockData
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData
import ru.melvilor.dmbonus.filters2.ui.compose.filterreceivingcontrolblock.DmFilterReceivingBlockData
import ru.melvilor.dmbonus.filters2.ui.compose.filterselectedblock.DmFilterSelectedBlockData
import ru.melvilor.dmbonus.filters2.ui.compose.filtersingleblock.DmFilterSingleBlockData
import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults

/**
 * id is open so each data-class variant can override it with its own constructor property while
 * still passing the same value up to the base.
 */
sealed class FilterBlock(open val id: String) {

    /**
     * Only id, title and isSelected are required, since description defaults to null, isEnabled to
     * true and onToggleClick to null.
     */
    data class ToggleBlock(
        override val id: String,
        val title: String,
        val description: String? = null,
        val isSelected: Boolean,
        val isEnabled: Boolean = true,
        val onToggleClick: ((selected: Boolean) -> Unit)? = null
    ) : FilterBlock(id)

    /**
     * values is nullable, while priorityValues, the callback and the three flags all have
     * defaults, so a plain block needs only id, title and values.
     */
    data class MultipleBlock(
        override val id: String,
        val title: String,
        val values: List<DmFilterMultipleBlockData>?,
        val priorityValues: List<DmFilterMultipleBlockData>? = null,
        val onShowMoreClick: ((execute: Boolean) -> Unit)? = null,
        val isHasSearchField: Boolean = false,
        val isExpandable: Boolean = true,
        val isHiddenFilter: Boolean = false,
    ) : FilterBlock(id)

    data class SingleBlock(
        override val id: String,
        val title: String,
        val values: List<DmFilterSingleBlockData>,
    ) : FilterBlock(id)

    /**
     * title defaults to the Russian word for "range". fromValue and toValue hold the input text of
     * the two bounds as TextFieldState objects.
     */
    data class RangeBlock(
        override val id: String,
        val title: String? = "Диапазон",
        val fromValue: TextFieldState,
        val toValue: TextFieldState,
        val shortcuts: List<DmTagDefaults.State>? = null,
        val onRangeChange: (() -> Unit)? = null,
    ) : FilterBlock(id)

    /**
     * Both parts are nullable, and deliverySpeedData reuses SingleBlock as a nested value.
     */
    data class ReceivingBlock(
        val receivingBlockData: DmFilterReceivingBlockData?,
        val deliverySpeedData: SingleBlock?,
    ) : FilterBlock("ReceivingControlBlock")

    /**
     * Because values is a Set, entries that are equal by value are kept only once.
     */
    data class SelectedBlock(
        val values: Set<DmFilterSelectedBlockData>,
    ) : FilterBlock("SelectedBlock")

    data class CategoryBlock(
        val categoryList: List<DmFilterCategoryBlockData>,
        val showMoreButtonText: String?,
        val onShowMoreClick: (() -> Unit)?
    ) : FilterBlock("CategoryBlock")

    data class ShowAllFilterBlock(
        val onClick: (() -> Unit)?,
    ) : FilterBlock("ShowAllFilterBlock")
}
