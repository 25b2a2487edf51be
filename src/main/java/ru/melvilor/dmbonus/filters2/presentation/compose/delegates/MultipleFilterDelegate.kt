/*
 * Builds the multiple-choice filter sheet and its rows from a MultipleSelection, whose
 * valueFilterKeys map marks a value as selected only when its key maps to true. buildMultipleSheet
 * derives the clear and apply flags from that map. It gives every row, and the reset and apply
 * buttons, action objects that carry the same filter, value lists, selection and session.
 * toggleSelectedValue produces the flipped map and mirrors it into selectedValueMap, the only
 * state an instance keeps across calls.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import ru.melvilor.dmbonus.data.image.SourceSelector
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder
import ru.melvilor.dmbonus.filters2.presentation.compose.SheetOpenAction
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData
import ru.melvilor.dmbonus.filters2.ui.compose.filtermultipleblock.DmFilterMultipleBlockData
import ru.melvilor.dmbonus.uikit.ImageValue

class MultipleFilterDelegate(
    imageSourceMapper: SourceSelector
) {

    /**
     * Each toggleSelectedValue call replaces its whole content, so it holds the map from the
     * latest toggle in that map's key order; nothing else here writes it.
     */
    val selectedValueMap = linkedMapOf<FilterKeyIdWithType, Boolean>()

    /**
     * A value with total 0 is shown disabled. The icon is present only when the image, its
     * selected source and that source's webp url are all non-null, and isRound follows
     * shapeOrDefault.
     */
    fun toMultipleBlockData(
        isSelected: Boolean,
        value: FilterValueWithUniqueId,
        onClick: () -> Unit
    ) = DmFilterMultipleBlockData(
        id = value.id,
        title = value.title,
        isIconSelected = isSelected,
        isEnabled = value.total != 0,
        isRound = value.shapeOrDefault == FilterValueWithUniqueId.Shape.ROUND,
        icon = value.image?.let { SourceSelector.selectSource(it) }?.webp?.let { ImageValue.Url(it) },
        onClick = onClick
    )


    /**
     * Popular and other values become separate row lists, and each row carries its own
     * ApplySelectionAction for that value. A key that is missing from the map or mapped to false
     * renders unselected, and a null searchVisible hides search.
     */
    fun buildMultipleSheet(
        filter: FilterWithUniqueId,
        filterValues: List<FilterValueWithUniqueId>,
        filterPopularValues: List<FilterValueWithUniqueId>,
        filterMultipleValue: FilterSelection.MultipleSelection,
        onAllFiltersClick: SheetOpenAction,
        filterSession: FilterStateHolder,
        selectedAtStartKeys: Set<FilterKeyIdWithType>,
        isCreate: Boolean,
    ): BottomSheetData.MultipleData {

        // The map is read once, so the flags and every row describe the same snapshot of the
        // selection.
        val selectedValueFilterKeys = filterMultipleValue.valueFilterKeys

        // Clear needs at least one true entry. Apply compares the current true keys of this filter
        // with the start keys. Example: start {a}, toggle b gives {a, b}, so apply is enabled.
        // Toggling b again gives {a}, so it is disabled.
        return BottomSheetData.MultipleData(
            title = filter.title,
            onReset = FilterResetAllAction(
                this,
                onAllFiltersClick,
                filter,
                filterValues,
                filterPopularValues,
                filterMultipleValue,
                filterSession,
                selectedAtStartKeys
            ),
            onApply = FilterSaveSelectionAction(
                filterSession,
                filterMultipleValue,
                this
            ),
            isCanClear = selectedValueFilterKeys.filter { it.value }.entries.isNotEmpty(),
            isCanApply = selectedValueFilterKeys.filterValues { it }.keys != selectedAtStartKeys,
            searchVisible = filter.searchVisible ?: false,
            needScrollToTop = isCreate,
            values = filterValues.map { id ->
                toMultipleBlockData(
                    isSelected = selectedValueFilterKeys[id.filterKeyIdWithType] == true,
                    value = id,
                    onClick = ApplySelectionAction(
                        onAllFiltersClick,
                        this,
                        filter,
                        filterValues,
                        filterPopularValues,
                        filterMultipleValue,
                        id,
                        filterSession,
                        selectedAtStartKeys
                    )
                )
            },
            popularValues = filterPopularValues.map { id ->
                toMultipleBlockData(
                    isSelected = selectedValueFilterKeys[id.filterKeyIdWithType] == true,
                    value = id,
                    onClick = ApplySelectionAction(
                        onAllFiltersClick,
                        this,
                        filter,
                        filterValues,
                        filterPopularValues,
                        filterMultipleValue,
                        id,
                        filterSession,
                        selectedAtStartKeys
                    )
                )
            },
        )
    }

    /**
     * Builds a single row whose FilterInvertAction receives the selection flag read at build time,
     * together with this delegate and the session.
     */
    fun createMultipleBlock(
        filterMultipleValue: FilterSelection.MultipleSelection,
        id: FilterValueWithUniqueId,
        filterSession: FilterStateHolder,
    ): DmFilterMultipleBlockData {
        val selectedValueFilterKeys = filterMultipleValue.valueFilterKeys
        val isSelected = selectedValueFilterKeys[id.filterKeyIdWithType] == true
        return toMultipleBlockData(
            isSelected = isSelected,
            value = id,
            onClick = FilterInvertAction(
                this,
                filterMultipleValue,
                id,
                filterSession,
                isSelected
            )
        )
    }

    /**
     * Returns a flipped copy; the map of the passed selection is left untouched.
     */
    fun toggleSelectedValue(
        filterMultipleValue: FilterSelection.MultipleSelection,
        id: FilterValueWithUniqueId
    ): Map<FilterKeyIdWithType, Boolean> {
        val valueMap = filterMultipleValue.valueFilterKeys
        return valueMap.toMutableMap().also {
            // A missing or false key becomes true and a true key becomes false, and the key is
            // kept rather than removed. Example: {a=true} toggled on a gives {a=false}, which
            // holds no true key, so isCanClear would be false.
            it[id.filterKeyIdWithType] = valueMap[id.filterKeyIdWithType] != true
            // Clearing before putAll drops keys from an earlier toggle that the new map lacks.
            selectedValueMap.clear()
            selectedValueMap.putAll(it)
        }
    }

    companion object {

        /**
         * Splits values into those whose key maps to true and all others, keeping the input order
         * in both lists; the selection is only read.
         */
        fun partitionByState(
            list: List<FilterValueWithUniqueId>,
            state: FilterSelection.MultipleSelection
        ): Pair<List<FilterValueWithUniqueId>, List<FilterValueWithUniqueId>> {
            val selectedList = mutableListOf<FilterValueWithUniqueId>()
            val unselectedList = mutableListOf<FilterValueWithUniqueId>()

            for (value in list) {
                val isSelected = state.valueFilterKeys[value.filterKeyIdWithType]
                if (isSelected == true) {
                    selectedList.add(value)
                } else {
                    unselectedList.add(value)
                }
            }

            return Pair(selectedList, unselectedList)
        }
    }
}
