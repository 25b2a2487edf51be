/*
 * A closed set of delivery choices. Courier holds a user address, while InStore and Pos each hold
 * a Store, so `when` can cover every case.
 */
package ru.melvilor.dmbonus.model.basket

import ru.melvilor.dmbonus.domain.legacy.model.store.Store
import ru.melvilor.dmbonus.domain.usersapi.address.model.UserAddressModel

sealed class BasketFavoriteDeliveryMethod {

    class Courier(val address: UserAddressModel): BasketFavoriteDeliveryMethod()
    class InStore(val shop: Store): BasketFavoriteDeliveryMethod()
    class Pos(val pos: Store): BasketFavoriteDeliveryMethod()
}
