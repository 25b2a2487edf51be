/*
 * Pairs a full cart and a mini cart in two mutable fields, both null until a caller sets them.
 */
package ru.melvilor.dmbonus.data.cart

import ru.melvilor.dmbonus.domain.cart.model.CartRootModel
import ru.melvilor.dmbonus.domain.cart.model.mini.CartMiniRootModel

class CartWithMini {
    var cart: CartRootModel? = null
    var miniCart: CartMiniRootModel? = null
}
