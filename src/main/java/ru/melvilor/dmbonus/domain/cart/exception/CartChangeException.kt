package ru.melvilor.dmbonus.domain.cart.exception

import ru.melvilor.dmbonus.domain.cart.model.CartErrorCode

/**
 * A cart change that the backend refused: the error's code and its message.
 */
class CartChangeException(
    val reason: CartErrorCode,
    message: String
) : Exception(message)
