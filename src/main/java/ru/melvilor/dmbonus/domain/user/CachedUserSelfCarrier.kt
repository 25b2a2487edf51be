/*
 * Exposes a given UserSelfRepository through one public property, with no behaviour.
 */
package ru.melvilor.dmbonus.domain.user

class CachedUserSelfCarrier(
    val getCachedUserSelf: UserSelfRepository
)
