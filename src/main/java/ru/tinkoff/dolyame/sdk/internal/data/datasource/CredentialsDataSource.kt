/*
 * Both getters return nullable types, so callers must handle a missing SSO id or missing
 * credentials.
 */
package ru.tinkoff.dolyame.sdk.internal.data.datasource

import ru.tinkoff.dolyame.sdk.internal.model.UserCredentials

/**
 * Keeps the signed-in user's credentials.
 */
internal interface CredentialsDataSource {
    fun getSsoId(): String?

    fun getCredentials(): UserCredentials?

    fun clear()

    fun save(userCredentials: UserCredentials)
}
