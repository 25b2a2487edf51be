package ru.tinkoff.dolyame.sdk.internal.domain.manager

import ru.tinkoff.dolyame.sdk.internal.data.repository.CredentialsRepository
import ru.tinkoff.dolyame.sdk.internal.domain.repository.AuthRepository

/** What a logout needs: the stored credentials to clear and the SSO session to end. */
internal class TokenLogoutManager(
    val authRepository: AuthRepository,
    val credentialsRepository: CredentialsRepository,
)
