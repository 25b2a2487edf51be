/*
 * Defines a sealed hierarchy of results passed back from goods filter screens: a first-level
 * filter selection, an applied filter with its goods list, and add, cancel, edit and remove events
 * for Shop, Pos and Address. Because the hierarchy is sealed, a when over it can be exhaustive, so
 * adding a subtype makes such checks flag the missing branch.
 */
package ru.melvilor.dmbonus.model.goods.filter

import java.util.HashMap
import java.util.LinkedHashSet

import ru.melvilor.dmbonus.domain.legacy.model.goods.GoodsList
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.FilterKeyIdWithType
import ru.melvilor.dmbonus.domain.legacy.model.goods.filter.filterSecond.ShortcutValue
import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

sealed class GoodsFilterResult {
    /**
     * Every field defaults to null or false, so a caller sets only the parts it has.
     */
    data class FilterOneResult(
        val filterId: String? = null,
        val selectedFilter: LinkedHashSet<FilterKeyIdWithType>? = null,
        val selectedFilterRange: HashMap<String, Pair<Float, Float>>? = null,
        val selectedRangesShortcuts: Set<ShortcutValue>? = null,
        val goodsList: GoodsList? = null,
        /** The filter screen was closed: the selection is kept, the list is not reloaded. */
        val isCloseAction: Boolean = false
    ): GoodsFilterResult()

    /**
     * All fields are optional, so a result can carry just the filter, just the goods list, or
     * both.
     */
    data class Filter(
        val goodsFilter: GoodsFilter? = null,
        val goodsList: GoodsList? = null,
        val showLoadingAfterFastFilterSelect: Boolean = false,
        val analyticsSelectedNames: String? = null,
        val deliveryFiltersModel: DeliveryFiltersModel? = null,
        val isFastFilter: Boolean = false
    ): GoodsFilterResult()

    /**
     * Only Address carries data here, its Int addressCount.
     */
    sealed class AddCall : GoodsFilterResult() {
        object Shop : AddCall()
        object Pos : AddCall()
        data class Address(val addressCount: Int) : AddCall()
    }

    /**
     * Shop and Pos both hold a Store, so only the subtype tells them apart.
     */
    sealed class AddResult : GoodsFilterResult() {
        data class Shop(val shop: Store) : AddResult()
        data class Pos(val pos: Store) : AddResult()
        data class Address(val userAddressModel: UserAddressModel) : AddResult()
    }

    /**
     * Payload-free variants are singleton objects, so equality is identity.
     */
    sealed class AddCanceled : GoodsFilterResult() {
        object Shop : AddCanceled()
        object Pos : AddCanceled()
        object Address : AddCanceled()
    }

    /**
     * Each variant carries the existing item to edit.
     */
    sealed class EditCall : GoodsFilterResult() {
        data class Shop(val shop: Store) : EditCall()
        data class Pos(val pos: Store) : EditCall()
        data class Address(val address: UserAddressModel) : EditCall()
    }

    /**
     * One payload-free object per kind, mirroring AddCanceled.
     */
    sealed class RemoveResult : GoodsFilterResult() {
        object Shop : RemoveResult()
        object Pos : RemoveResult()
        object Address : RemoveResult()
    }
}
