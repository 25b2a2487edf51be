/*
 * Holds a TokenRepository for callers and declares no behaviour of its own.
 */
package ru.melvilor.dmbonus.domain.token

class TokenInteractor(
    val tokenRepository: TokenRepository,
) {

}
