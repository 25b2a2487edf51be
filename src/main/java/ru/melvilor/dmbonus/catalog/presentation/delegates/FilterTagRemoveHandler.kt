/*
 * Reacts to a removed filter tag by stripping that filter id from the screen's current filter
 * object in place. It then passes that same object to the delegate's fast-filter apply path.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.catalog.model.filters.FiltersClickData
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilterResult
import ru.melvilor.dmbonus.uikit.tag.TagItem

// Removes every selected value of the tag's filter and applies the updated filter
class FilterTagRemoveHandler(
    private val receiver: CatalogFastFiltersDelegate
) : kotlin.jvm.functions.Function1<TagItem.State, kotlin.Unit> {
    override fun invoke(p1: TagItem.State) {
        run {
                val data = p1.data
                // Tags whose data is not FiltersClickData are ignored, and so is a screen without
                // a filter.
                if (data is FiltersClickData) {
                    val filterId = data.filterId
                    receiver.catalogScreen?.getFilter2()?.let { filter ->
                        filter.filtersRangesSelected.filter { it.key == filterId }.forEach {
                            filter.filtersRangesSelected.remove(it.key)
                        }
                        filter.filtersRangesShortcutSelected.filter { it.filterId == filterId }.let {
                            filter.filtersRangesShortcutSelected.removeAll(it.toSet())
                        }
                        // Plain selections match on valueKey, not on a filterId field.
                        filter.filtersSelected.filter { it.valueKey == filterId }.let {
                            filter.filtersSelected.removeAll(it.toSet())
                        }
                        receiver.applyFastFilterResult(
                            GoodsFilterResult.Filter(
                                goodsFilter = filter,
                                isFilter2DeliveryEnabled = receiver.isFilter2DeliveryEnabled()
                            )
                        )
                    }
                }
            }
    }
}
