/*
 * Reads and writes the authorization flag synchronously, offers wasAuthorized, and exposes the
 * flag as RxJava and Flow streams.
 */
package ru.melvilor.dmbonus.domain.usersapi.authapi

import io.reactivex.rxjava3.core.Observable

import kotlinx.coroutines.flow.Flow

interface AuthStateRepository {

    fun isAuthorized(): Boolean

    fun setAuthorized(authorized: Boolean)

    fun wasAuthorized(): Boolean

    fun observeIsAuthorized(): Observable<Boolean>

    fun observeIsAuthorizedChanges(): Observable<Boolean>

    fun observeIsAuthorizedByFlow(): Flow<Boolean>

}
