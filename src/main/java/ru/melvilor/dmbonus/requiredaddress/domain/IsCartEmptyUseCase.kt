/*
 * Loads the mini cart and counts it as empty when its entries are null or none, or when each entry
 * is out of stock or postponed.
 */
package ru.melvilor.dmbonus.requiredaddress.domain

import ru.melvilor.dmbonus.domain.cart.mini.MiniCartLoadUseCase

class IsCartEmptyUseCase(
    private val getMiniCartInteractor: MiniCartLoadUseCase
) {

    /**
     * Checks whether cart is empty and isn't able to checkout.
     */
    suspend fun isCartEmpty(): Boolean {
        val cartResult = getMiniCartInteractor.loadMiniCart()

        val entries = cartResult.entries ?: emptyList()

        return if (entries.isNotEmpty()) {
            // For example, one postponed entry plus one in-stock entry gives false.
            entries.all { it.isOutOfStock || it.postponed }
        } else true
    }
}
