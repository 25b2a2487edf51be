/*
 * Models the outcomes a goods-list filter flow can report as one sealed hierarchy, so an
 * exhaustive `when` must handle each case. Apart from Filter, each nested group repeats Shop,
 * Address and Pos variants for one stage: add request, edit, added, canceled or removed.
 */
package ru.melvilor.dmbonus.presentation.goodslist

import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.domain.filters.DeliveryFilters
import ru.melvilor.dmbonus.model.goods.GoodsList
import ru.melvilor.dmbonus.model.goods.filter.GoodsFilter
import ru.melvilor.dmbonus.model.store.Store

sealed class GoodsFilterResult {
    /**
     * Every field defaults to null, so a sender can fill in only the parts it has.
     */
    data class Filter(
        val goodsFilter: GoodsFilter? = null,
        val goodsList: GoodsList? = null,
        val deliveryFilters: DeliveryFilters? = null
    ) : GoodsFilterResult()

    sealed class AddCall : GoodsFilterResult() {
        object Shop : AddCall()
        /**
         * Unlike its sibling add requests, the Address request also carries a count of addresses.
         */
        data class Address(val addressCount: Int) : AddCall()
        object Pos : AddCall()
    }

    sealed class EditCall : GoodsFilterResult() {
        data class Shop(val shop: Store) : EditCall()
        data class Address(val address: UserAddressModel) : EditCall()
        data class Pos(val pos: Store) : EditCall()
    }

    sealed class AddResult : GoodsFilterResult() {
        data class Shop(val shop: Store) : AddResult()
        data class Address(val userAddress: UserAddressModel) : AddResult()
        data class Pos(val pos: Store): AddResult()
    }

    sealed class AddCanceled : GoodsFilterResult() {
        object Shop : AddCanceled()
        object Address : AddCanceled()
        object Pos : AddCanceled()
    }

    sealed class RemoveResult : GoodsFilterResult() {
        object Shop : RemoveResult()
        object Address : RemoveResult()
        object Pos : RemoveResult()
    }
}
