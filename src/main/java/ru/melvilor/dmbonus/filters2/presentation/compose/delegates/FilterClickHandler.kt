/*
 * Opens the bottom sheet for one filter when invoked as a click callback. The filter's type string
 * picks the multiple, single or range delegate from FilterDelegates, and that delegate builds the
 * sheet data from the filter and its current selection in the session. Sheet data that is produced
 * goes to onAllFiltersClick; when none is produced, the filter is reset in the session instead.
 * For multiple filters the values are first ordered with selected ones ahead, then split into
 * popular and other lists.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterValueWithUniqueId
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.FilterWithUniqueId
import ru.melvilor.dmbonus.filters2.core.domain.FilterSelection
import ru.melvilor.dmbonus.filters2.core.domain.FilterStateHolder
import ru.melvilor.dmbonus.filters2.domain.productfiltersession.ProductFilterSession
import ru.melvilor.dmbonus.filters2.presentation.compose.SheetOpenAction
import ru.melvilor.dmbonus.filters2.presentation.compose.bottomsheets.BottomSheetData
import ru.melvilor.dmbonus.model.goods.filter.FilterType

class FilterClickHandler(
    private val delegates: FilterDelegates,
    private val filter: FilterWithUniqueId,
    private val filterMultipleValue: FilterSelection.MultipleSelection,
    filterSession: ProductFilterSession,
    private val onAllFiltersClick: SheetOpenAction,
) : () -> Unit {

    /**
     * The session is kept only as a FilterStateHolder, which is the type every delegate receives.
     */
    private val filterSession: FilterStateHolder = filterSession

    override fun invoke() {
        // apply runs onAllFiltersClick with the sheet data as receiver and returns that same
        // non-null data, so resetFilter runs only when the branch yields null: an unknown type, a
        // single filter without values, a range filter without a RangeSelection, or a delegate
        // returning null.
        when {
            filter.type == FilterType.MULTIPLE.value -> createFilterWithMultipleValueValue()
            filter.type == FilterType.SINGLE.value -> {
                // as? turns a missing selection, or one of another subtype, into null, which the
                // single delegate accepts.
                val singleValueSelection = filterSession.selectFilter(filter.id) as? FilterSelection.SingleSelection
                delegates.singleDelegate.createFilterWithSingleValue(filter, filterSession, singleValueSelection, onAllFiltersClick)
            }
            filter.type == FilterType.RANGE.value -> {
                val rangeSelection = filterSession.selectFilter(filter.id) as? FilterSelection.RangeSelection
                // Without a RangeSelection no sheet is built and the filter is reset; the same
                // selection is passed for both selection arguments.
                rangeSelection?.let { selection ->
                    delegates.rangeDelegate.createFilterState(filter, filterSession, selection, selection, onAllFiltersClick)
                }
            }
            else -> null
        }?.apply(onAllFiltersClick) ?: filterSession.resetFilter(filter.id)
    }

    private fun createFilterWithMultipleValueValue(): BottomSheetData.MultipleData {

        // sortedWith is stable, so selected values move ahead while each group keeps its order
        // from filter.values; a null list becomes empty.
        val filterValues = filter.values?.sortedWith(SelectedFirstComparator(filterMultipleValue)).orEmpty()
        // Values are split by id match against popularValues, and a null popularValues puts
        // everything in the second list. Example: values [a, b, c] with c selected and b popular
        // sort to [c, a, b] and split into ([b], [c, a]).
        val groupedByPopularity: Pair<List<FilterValueWithUniqueId>, List<FilterValueWithUniqueId>> =
            filterValues.fold(ArrayList<FilterValueWithUniqueId>() to ArrayList()) { acc, it ->
                val isPopular = filter.popularValues?.find { popular ->
                    popular.id == it.id
                } != null

                if (isPopular) {
                    acc.first.add(it)
                } else {
                    acc.second.add(it)
                }

                acc
            }

        // The start keys are every key of the current map, including keys mapped to false, and
        // isCreate false sets needScrollToTop to false.
        return delegates.multipleDelegate.buildMultipleSheet(
            filter = filter,
            filterValues = groupedByPopularity.second,
            filterPopularValues = groupedByPopularity.first,
            filterMultipleValue = filterMultipleValue,
            onAllFiltersClick = onAllFiltersClick,
            filterSession = filterSession,
            selectedAtStartKeys = filterMultipleValue.valueFilterKeys.keys,
            isCreate = false
        )
    }
}
