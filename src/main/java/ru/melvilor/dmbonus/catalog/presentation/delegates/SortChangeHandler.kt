package ru.melvilor.dmbonus.catalog.presentation.delegates

import androidx.compose.runtime.Composer
import androidx.compose.runtime.y2
import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsMeta
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.storewifi.presentation.WifiScreen
import ru.melvilor.dmbonus.storewifi.presentation.WifiSuggestViewModel

// kind 0: sort change in CatalogFastFiltersDelegate; kind 1: WifiScreen recomposition
class SortChangeHandler private constructor(
    val kind: Int,
    val target: Any,
) : kotlin.jvm.functions.Function2<kotlin.Any?, kotlin.Any?, kotlin.Any?> {

    constructor(target: CatalogFastFiltersDelegate) : this(0, target)

    /**
     * variant is ignored; only the constructor used decides kind 1.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(target: WifiSuggestViewModel, variant: Int) : this(1, target)

    /**
     * kind 0 expects (GoodsMeta, GoodsFilter) and kind 1 expects (Composer, Int). Other argument
     * types throw ClassCastException.
     */
    override fun invoke(p1: kotlin.Any?, p2: kotlin.Any?): kotlin.Any? {
        when (kind) {
          0 -> {
            val delegate = target as CatalogFastFiltersDelegate
            p1 as GoodsMeta
            val filter = p2 as GoodsFilter
            // A sort is tracked only when goodsSortType is set; a null type leaves str empty and
            // nothing is sent.
            var str = ""
                                    filter.goodsSortType?.let { type ->
                                        str = type.name
                                    }
                                    if(str.isNotEmpty()){
                                        delegate.catalogAnalytics.trackSort(str)
                                    }
          }
          else -> {
            val viewModel = target as WifiSuggestViewModel
            val composer = p1 as Composer
            p2 as Int
            WifiScreen(viewModel, composer, y2.a(1))
          }
        }
        // Both branches return Unit.
        return kotlin.Unit
    }
}
