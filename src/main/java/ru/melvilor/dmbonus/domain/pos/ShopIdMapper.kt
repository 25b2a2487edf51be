/*
 * Discards the delivery filters it receives and returns the shop id fixed at construction, so a
 * filters result becomes that id.
 */
package ru.melvilor.dmbonus.domain.pos

import io.reactivex.rxjava3.functions.Function
import ru.melvilor.dmbonus.domain.usersapi.filter.model.DeliveryFiltersModel

class ShopIdMapper(private val shopId: String) : Function<DeliveryFiltersModel, String> {
    override fun apply(it: DeliveryFiltersModel): String {
        return shopId
    }
}
