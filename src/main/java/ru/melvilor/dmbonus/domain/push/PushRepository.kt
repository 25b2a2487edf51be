/*
 * Contract for getting, saving and refreshing a push token and checking whether pushes are
 * enabled.
 */
package ru.melvilor.dmbonus.domain.push

import io.reactivex.rxjava3.core.Single

interface PushRepository {

    fun getToken(): Single<String>

    fun isPushEnabled(): Boolean

    fun saveToken(token: String)

    suspend fun refreshToken(): String
}
