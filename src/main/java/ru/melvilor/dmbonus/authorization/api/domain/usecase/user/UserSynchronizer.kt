/*
 * Same shape as UserRefresher: one suspending refresh with no arguments or result.
 */
package ru.melvilor.dmbonus.authorization.api.domain.usecase.user

interface UserSynchronizer {
    suspend fun refresh()
}
