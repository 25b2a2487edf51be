/*
 * Sends the chosen sort type's name to catalog analytics when a goods filter changes. kind selects
 * the branch, and only kind 0, set by the public constructor, does any work.
 */
package ru.melvilor.dmbonus.catalog.presentation.delegates

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter

// The sort change in CatalogFastFiltersDelegate (kind 0).
class SortChangeHandler private constructor(
    val kind: Int,
    val target: Any,
) : kotlin.jvm.functions.Function2<kotlin.Any?, kotlin.Any?, kotlin.Any?> {

    constructor(target: CatalogFastFiltersDelegate) : this(0, target)

    /**
     * Expects (GoodsMeta, GoodsFilter). Other argument types throw ClassCastException.
     */
    override fun invoke(p1: kotlin.Any?, p2: kotlin.Any?): kotlin.Any? {
        when (kind) {
          0 -> {
            val delegate = target as CatalogFastFiltersDelegate
            p1 as GoodsMeta
            val filter = p2 as GoodsFilter
            // A null sort type leaves str empty, so nothing is tracked. For example, a filter with
            // no sort selected sends no event.
            var str = ""
                                    filter.goodsSortType?.let { type ->
                                        str = type.name
                                    }
                                    if(str.isNotEmpty()){
                                        delegate.catalogAnalytics.trackSort(str)
                                    }
          }
        }
        // Returns Unit.
        return kotlin.Unit
    }
}
