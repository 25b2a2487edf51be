/*
 * Contract for one suspending load step that takes no arguments and returns nothing.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.user

interface UserLoader {
    suspend fun load()
}
