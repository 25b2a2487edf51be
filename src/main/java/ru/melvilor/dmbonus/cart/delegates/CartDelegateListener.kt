package ru.melvilor.dmbonus.cart.delegates

import ru.melvilor.dmbonus.domain.cart.model.CartEntriesModel

/**
 * Told when the user asks to delete the selected products of the cart.
 */
interface CartDelegateListener {
    fun onDeleteSelected(entries: List<CartEntriesModel>)
}
