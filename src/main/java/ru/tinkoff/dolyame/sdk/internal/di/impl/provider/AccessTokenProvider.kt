/*
 * Supplies an access token, using the stored one while it is still valid and refreshing it through
 * the auth repository otherwise. The repository is Lazy, so it is resolved only on the first
 * refresh.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl.provider

import ru.tinkoff.dolyame.sdk.internal.data.repository.AuthRepositoryImpl
import ru.tinkoff.dolyame.sdk.internal.data.repository.CredentialsRepository
import ru.tinkoff.dolyame.sdk.internal.domain.repository.AuthRepository
import ru.tinkoff.dolyame.sdk.internal.model.exception.EmptyCredentialsException

internal class AccessTokenProvider(
    private val credentialsRepository: CredentialsRepository,
    private val authRepository: Lazy<AuthRepository>
) {

    suspend fun getAccessToken(forceRefresh: Boolean): Result<String> {
        // Without stored credentials this returns a failure and makes no refresh attempt.
        val credentials = credentialsRepository.store.getCredentials()
            ?: return Result.failure(
                EmptyCredentialsException("Empty credentials")
            )
        // expiresAt is compared with the current epoch milliseconds: expiresAt 1000 at time 1001
        // refreshes, while at time 999 it refreshes only if forceRefresh is set.
        val accessToken = if (
            System.currentTimeMillis() > credentials.expiresAt ||
            forceRefresh
        ) {
            (authRepository.value as AuthRepositoryImpl).refreshAccessToken()
        } else {
            Result.success(credentials.accessToken)
        }
        return accessToken
    }
}
