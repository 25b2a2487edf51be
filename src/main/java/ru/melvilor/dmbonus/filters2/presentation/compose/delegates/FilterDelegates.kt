/*
 * Groups the single, multiple and range delegates with a FilterDependencies instance so that
 * handlers such as FilterClickHandler receive them together.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

class FilterDelegates(
    val singleDelegate: SingleFilterDelegate,
    val multipleDelegate: MultipleFilterDelegate,
    val rangeDelegate: RangeFilterDelegate,
    val receivingDelegate: FilterDependencies,
    toggleFilterDelegate: ToggleFilterDelegate,
)
