/*
 * Supplies the token string through a suspend call or an RxJava Single.
 */
package ru.melvilor.dmbonus.domain.token

interface TokenRepository {

    suspend fun fetchToken(forceReload: Boolean): String

    fun getTokenSingle(): io.reactivex.rxjava3.core.Single<String>

}
