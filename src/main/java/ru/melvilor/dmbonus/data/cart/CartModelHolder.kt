/*
 * Keeps a single mutable cart model, which is null until a caller sets it.
 */
package ru.melvilor.dmbonus.data.cart

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel

class CartModelHolder {
    var cart: CartRootModel? = null
}
