/*
 * Holds one mutable mini cart model, which is null until assigned.
 */
package ru.melvilor.dmbonus.cart.domain

import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniRootModel

class UnauthorizedUserCartRepository{
    var cartModel: CartMiniRootModel? = null
}
