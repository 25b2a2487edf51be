/*
 * Wraps an authorization status string; isAuthorized is true only when it equals "OK" exactly,
 * case-sensitive.
 */
package ru.melvilor.dmbonus.model.basket

data class BonusCardAuthResponse(
    val authorized: String,
) {
    val isAuthorized: Boolean
        get() = authorized == "OK"
}
