/*
 * Carries the two repositories that DomainComponent passes to AuthManager and TokenLogoutManager.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

import ru.tinkoff.dolyame.sdk.internal.data.repository.CredentialsRepository
import ru.tinkoff.dolyame.sdk.internal.domain.repository.AuthRepository

internal class DomainDependencies(
    val credentialsRepository: CredentialsRepository,
    val authRepository: AuthRepository,
)
