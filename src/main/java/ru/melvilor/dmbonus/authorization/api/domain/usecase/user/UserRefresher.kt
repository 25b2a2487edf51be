/*
 * Contract for one suspending refresh step that takes no arguments and returns nothing.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.user

interface UserRefresher {
    suspend fun refresh()
}
