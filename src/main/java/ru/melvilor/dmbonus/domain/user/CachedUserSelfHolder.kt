/*
 * Wraps a UserSelfRepository in one public read-only property and does nothing else.
 */
package ru.melvilor.dmbonus.domain.user

class CachedUserSelfHolder(
    val getCachedUserSelf: UserSelfRepository
)
