/*
 * Keeps an UnauthorizedUserCartRepository as a public read-only property.
 */
package ru.melvilor.dmbonus.cart.domain

class UnauthorizedCartHolder(
    val unauthorizedUserCartRepository: UnauthorizedUserCartRepository
)
