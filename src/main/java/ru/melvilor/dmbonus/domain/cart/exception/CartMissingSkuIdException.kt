/*
 * Exception subclass that only forwards its nullable message to Exception.
 */
package ru.melvilor.dmbonus.domain.cart.exception

class CartMissingSkuIdException(
    message: String?
) : Exception(message)
