/*
 * Enumerates five sign-in kinds: phone plus four other named kinds.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.model

enum class AuthType {
    PHONE, VK, GOOGLE, TINKOFF, ALFA_ID
}
