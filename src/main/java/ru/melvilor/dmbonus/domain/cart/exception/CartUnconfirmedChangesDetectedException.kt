/*
 * Exception subclass whose only state is the nullable message it passes up.
 */
package ru.melvilor.dmbonus.domain.cart.exception

class CartUnconfirmedChangesDetectedException(
    message: String?
) : Exception(message)
