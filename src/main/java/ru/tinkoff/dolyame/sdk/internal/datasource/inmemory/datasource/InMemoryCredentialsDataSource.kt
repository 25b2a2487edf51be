/*
 * Holds the current user credentials in memory in an AtomicReference, so each read sees the latest
 * save or clear from any thread. Nothing here is persisted.
 */
package ru.tinkoff.dolyame.sdk.internal.datasource.inmemory.datasource

import ru.tinkoff.dolyame.sdk.internal.data.datasource.CredentialsDataSource
import ru.tinkoff.dolyame.sdk.internal.model.UserCredentials
import java.util.concurrent.atomic.AtomicReference

internal class InMemoryCredentialsDataSource : CredentialsDataSource {

    /**
     * Null means no credentials; it starts null and clear puts it back to null.
     */
    private val credentials = AtomicReference<UserCredentials?>()

    override fun getSsoId(): String? = credentials.get()?.ssoId

    override fun getCredentials(): UserCredentials? = credentials.get()

    override fun clear() = credentials.set(null)

    override fun save(userCredentials: UserCredentials) = credentials.set(userCredentials)
}
