/*
 * Enumerates the provider kinds a linked social account can have.
 */
package ru.melvilor.dmbonus.domain.usersapi.linkedsocial.model

enum class LinkedSocialType {
    GOOGLE,
    VK,
    TINKOFF,
    APPLE,
    ALFA_ID
}
