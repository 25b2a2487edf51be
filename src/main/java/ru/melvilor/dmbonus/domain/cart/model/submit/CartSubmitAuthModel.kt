/*
 * Holds the auth token strings, with an Int expiresIn, and a scope.
 */
package ru.melvilor.dmbonus.domain.cart.model.submit

data class CartSubmitAuthModel(
    val accessToken: String,
    val expiresIn: Int,
    val refreshToken: String,
    val scope: String,
    val tokenType: String
)
