/*
 * Reactive contract for web login requests: fetch the most recent one as a Single, then confirm or
 * decline a request by its id, each returning a Completable.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi.webauth

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.melvilor.dmbonus.domain.usersapi.authapi.webauth.model.WebAuthModel

interface WebAuthRepository {

    fun getLastWebAuthRequest(): Single<WebAuthModel>

    fun confirmWebAuthRequest(requestId: String): Completable

    fun declineWebAuthRequest(requestId: String): Completable
}
