/*
 * Describes a filter bottom sheet's content as one of four closed variants, each carrying a title,
 * clear/apply flags and the callbacks behind the sheet's buttons. The base class keeps the
 * callbacks as plain nullable lambdas, so shared sheet code can call them without knowing the
 * variant, while each subclass narrows them to a specific action type. Only the base constructor
 * receives isInteractive, and each subclass fixes it.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets

import androidx.compose.foundation.text.input.TextFieldState
import ru.melvilor.dmbonus.filters2.presentation.compose.CategoryFilterClickAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterRemoveApplyAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterResetAllAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.FilterSaveSelectionAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.RangeApplyAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.RangeFallbackAction
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.SingleValueSelectHandler
import ru.melvilor.dmbonus.filters2.presentation.compose.delegates.SliderRangeApplyAction
import ru.melvilor.dmbonus.filters2.ui.compose.filtercategoryblock.DmFilterCategoryBlockData
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData
import ru.melvilor.dmbonus.filters2.ui.compose.filtersingleblock.DmFilterSingleBlockData
import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults

/**
 * Subclasses override title, the flags and the callbacks as data-class properties and also pass
 * them up, so the base fields and the overriding getters hold the same values. isInteractive is
 * not open and depends only on which subclass is built.
 */
sealed class BottomSheetData(
    open val title: String,
    val isInteractive: Boolean,
    open val isCanClearValues: Boolean,
    open val isCanApplyValues: Boolean,
    open val onClearClick: (() -> Unit)?,
    open val onApplyClick: (() -> Unit)?
) {
    /**
     * Single-choice list, not interactive: clearing goes through a FilterRemoveApplyAction and
     * applying through a SingleValueSelectHandler.
     */
    data class SingleData(
        override val title: String,
        override val isCanClearValues: Boolean,
        override val isCanApplyValues: Boolean,
        override val onClearClick: FilterRemoveApplyAction,
        override val onApplyClick: SingleValueSelectHandler,
        val values: ArrayList<DmFilterSingleBlockData>
    ) : BottomSheetData(
        title = title,
        isInteractive = false,
        isCanClearValues = isCanClearValues,
        isCanApplyValues = isCanApplyValues,
        onClearClick = onClearClick,
        onApplyClick = onApplyClick
    )

    /**
     * Multi-choice list with an optional search field, interactive. values and popularValues are
     * separate lists, so a search filter has to be applied to each one.
     */
    data class MultipleData(
        override val title: String,
        override val onClearClick: FilterResetAllAction,
        override val onApplyClick: FilterSaveSelectionAction,
        override val isCanClearValues: Boolean,
        override val isCanApplyValues: Boolean,
        val isHasSearchField: Boolean,
        val isHasSearchFieldFocus: Boolean,
        val values: ArrayList<DmFilterMultipleBlockData>,
        val popularValues: ArrayList<DmFilterMultipleBlockData>
    ) : BottomSheetData(
        title = title,
        isInteractive = true,
        isCanClearValues = isCanClearValues,
        isCanApplyValues = isCanApplyValues,
        onClearClick = onClearClick,
        onApplyClick = onApplyClick
    )

    /**
     * From/to range entry whose text lives in two TextFieldState objects that can be edited in
     * place. shortcuts is nullable, and onRangeChange is a callback separate from apply.
     */
    data class RangeData(
        override val title: String,
        override val isCanClearValues: Boolean,
        override val isCanApplyValues: Boolean,
        override val onClearClick: SliderRangeApplyAction,
        override val onApplyClick: RangeApplyAction,
        val fromValue: TextFieldState,
        val toValue: TextFieldState,
        val shortcuts: List<DmTagDefaults.State>?,
        val onRangeChange: RangeFallbackAction
    ) : BottomSheetData(
        title = title,
        isInteractive = false,
        isCanClearValues = isCanClearValues,
        isCanApplyValues = isCanApplyValues,
        onClearClick = onClearClick,
        onApplyClick = onApplyClick
    )

    /**
     * Category picker: clearing is never offered, so isCanClearValues is fixed to false and
     * onClearClick to null, while apply is always enabled.
     */
    data class CategoryData(
        override val title: String,
        override val onApplyClick: CategoryFilterClickAction,
        val categories: List<DmFilterCategoryBlockData>
    ) : BottomSheetData(
        title = title,
        isInteractive = true,
        isCanClearValues = false,
        isCanApplyValues = true,
        onClearClick = null,
        onApplyClick = onApplyClick
    )
}
