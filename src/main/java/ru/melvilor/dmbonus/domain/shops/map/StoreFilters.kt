/*
 * Holds a resource provider, which StoreSearchLambda reads to build store search indexes, and a
 * build-config provider, together with the static rules that decide whether a store passes the
 * active filters. matchesMainFilters applies the MAIN group with OR semantics and
 * matchesOtherFilters applies the OTHERS group with AND semantics; FilterCountLambda and
 * StoreSearchLambda call both for each store. FilterCounter carries the per-option totals from
 * FilterCountLambda into FilterListBuilder.
 */
package ru.melvilor.dmbonus.domain.shops.map

import ru.melvilor.dmbonus.buildconfig_api.BuildConfigProvider
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreSubType
import ru.melvilor.dmbonus.domain.legacy.model.store.StoreType
import ru.melvilor.dmbonus.model.store.Group
import ru.melvilor.dmbonus.model.store.MapStoreModel
import ru.melvilor.dmbonus.model.store.StoreFilter
import ru.melvilor.dmbonus.utils.resources.ResourceProvider

class StoreFilters(
    val resManager: ResourceProvider,
    val buildConfigProvider: BuildConfigProvider
) {

    /**
     * Per-option store totals as FilterCountLambda fills them: favoriteCount covers all stores,
     * shopsCount and poss depend only on the OTHERS filters, and the rest need both filter groups
     * to pass.
     */
    data class FilterCounter(
        val allToday: Int,
        val all: Int,
        val shopsCount: Int,
        val poss: Int,
        val fittingAvailable: Int,
        val partialCheckoutAvailable: Int,
        val returnAvailable: Int,
        val cardPayAvailable: Int,
        val favoriteCount: Int
    )

    /**
     * Both matchers are called through the class, without an instance. In the OTHERS matcher an
     * empty group passes every store, since all on an empty list is true, while an OTHERS filter
     * of an unlisted type rejects every store; AllToday and All need ids, so a null ids rejects
     * every store under them.
     */
    companion object {
        // A store passes when no MAIN filter is active or it matches at least one of them.
        @JvmStatic
        fun matchesMainFilters(
            model: MapStoreModel,
            filters: List<StoreFilter>
        ): Boolean = filters
            .filter { it.group == Group.MAIN }
            .run {
                // Filters are picked by group, not by type. A MAIN-group filter of a type not
                // listed here counts as a miss but still makes the list non-empty, so with only
                // such filters active no store passes. Example: with MAIN filters Shops and Zoo
                // active, a POS of subtype ZOO passes through the Zoo branch.
                isEmpty() || any { filter ->
                    when (filter) {
                        is StoreFilter.Favorites -> model.favorite
                        is StoreFilter.Shops -> model.type == StoreType.STORE
                        is StoreFilter.Poss -> model.type == StoreType.POS
                        is StoreFilter.Postomats -> model.isPostomat
                        is StoreFilter.Dm -> model.subtype == StoreSubType.DM
                        is StoreFilter.DmMini -> model.subtype == StoreSubType.MINI
                        is StoreFilter.Zoo -> model.subtype == StoreSubType.ZOO
                        is StoreFilter.Carriage -> model.subtype == StoreSubType.CARRIAGE
                        else -> false
                    }
                }
            }

        // A store passes only when it matches every active OTHERS filter.
        @JvmStatic
        fun matchesOtherFilters(
            model: MapStoreModel,
            filters: List<StoreFilter>,
            ids: MapStoreProductsAvailability?
        ): Boolean = filters
            .filter { it.group == Group.OTHERS }
            .all { filter ->
                when (filter) {
                    is StoreFilter.AllToday -> ids?.availableTodayAll?.contains(model.id) == true
                    is StoreFilter.All -> ids?.availableAll?.contains(model.id) == true
                    is StoreFilter.Fitting -> model.fittingAvailable == true
                    is StoreFilter.PartialCheckout -> model.partialCheckoutAvailable == true
                    is StoreFilter.ReturnAvailable -> model.returnAvailable == true
                    is StoreFilter.CardPayAvailable -> model.cardPayAvailable
                    else -> false
                }
            }
    }
}
