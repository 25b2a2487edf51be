/*
 * Groups an optional user address, store and per-product availability list; every field defaults
 * to null, so any may be absent.
 */
package ru.melvilor.dmbonus.model.requiredaddress

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel
import ru.melvilor.dmbonus.model.basket.ProductAvailability

data class ProductsAvailability(
    val userAddressModel: UserAddressModel? = null,
    val store: Store? = null,
    val items: List<ProductAvailability>? = null
)
