/*
 * Builds the single-choice filter sheet from the keys in selectedKeys, which must be assigned
 * before use; SingleValueSelectHandler reads them again when apply is pressed. Each value becomes
 * a row whose action carries that value's key as a SingleSelection. The reset and apply buttons
 * get action objects that share this delegate.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder
import ru.melvilor.dmbonus.filters2.core.domain.toSingleSelection
import ru.melvilor.dmbonus.filters2.presentation.compose.SheetOpenAction
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData
import ru.melvilor.dmbonus.filters2.ui.compose.filtersingleblock.DmFilterSingleBlockData

class SingleFilterDelegate {
    /**
     * Reading this before it is set throws UninitializedPropertyAccessException. LinkedHashSet
     * keeps insertion order, which decides the key SingleValueSelectHandler finds first.
     */
    lateinit var selectedKeys: LinkedHashSet<FilterKeyIdWithType>

    fun createFilterWithSingleValue(
        filter: FilterWithUniqueId,
        filterSession: FilterStateHolder,
        singleState: FilterSelection.SingleSelection?,
        onAllFiltersClick: SheetOpenAction,
    ): BottomSheetData.SingleData? {
        // A filter without values yields null, which makes FilterClickHandler reset the filter
        // instead of opening a sheet.
        val filterValues: List<FilterValueWithUniqueId> = filter.values ?: return null

        // Clear needs a key of this filter, and apply needs the session's key to be absent from
        // selectedKeys. Example: selectedKeys {k2} with session key k1 enables apply, and a null
        // singleState enables it because contains(null) is false.
        return BottomSheetData.SingleData(
            title = filter.title,
            isCanClear = selectedKeys.any { it.valueKey == filter.id },
            isCanApply = !selectedKeys.contains(singleState?.valueFilterKey),
            onReset = FilterRemoveApplyAction(this, filter, filterSession, singleState, onAllFiltersClick),
            onApply = SingleValueSelectHandler(this, filterSession, filter),
            singleValues = filterValues.map { entity: FilterValueWithUniqueId ->
                val valueFilterKey: FilterKeyIdWithType = entity.filterKeyIdWithType

                // Rows keep their order from filter.values, and a total of 0 disables a row.
                DmFilterSingleBlockData(
                    id = entity.id,
                    text = entity.title,
                    isEnabled = entity.total != 0,
                    isSelected = selectedKeys.contains(valueFilterKey),
                    onClick = FilterValueApplyAction(this, valueFilterKey.toSingleSelection(), entity, filter, filterSession, singleState, onAllFiltersClick)
                )
            }
        )
    }
}
