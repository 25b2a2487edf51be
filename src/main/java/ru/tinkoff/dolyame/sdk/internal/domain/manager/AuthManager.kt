package ru.tinkoff.dolyame.sdk.internal.domain.manager

import ru.tinkoff.dolyame.sdk.internal.domain.repository.AuthRepository

/** Keeps the session alive: refreshes the access token of a signed-in user. */
internal class AuthManager(val authRepository: AuthRepository) {

    suspend fun refresh(): Result<String> = authRepository.refreshAccessToken()
}
