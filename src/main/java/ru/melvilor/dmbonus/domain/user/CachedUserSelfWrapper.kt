/*
 * Carries a UserSelfRepository as a public read-only property, adding no logic.
 */
package ru.melvilor.dmbonus.domain.user

class CachedUserSelfWrapper(
    val getCachedUserSelf: UserSelfRepository
)
