/*
 * Resolves the auth repository through dataComponent's lazies. Wrapping this in lazy, as
 * ProviderLambda does, defers that lookup.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.domain.repository.AuthRepository

internal class RepositoryLambda(private val component: DiComponent) :
    () -> AuthRepository {
    override fun invoke(): AuthRepository {
        return component.dataComponent.value.authRepository.value
    }
}
