/*
 * Suspends until the users API's getUserSelf Rx source emits, then returns that value.
 */
package ru.melvilor.dmbonus.data.user

import kotlinx.coroutines.rx3.await

internal class GetUserSelfSuspendLambda(private val repository: UserRepositoryImpl) {
    suspend operator fun invoke() = repository.usersApi.getUserSelf().await()
}
