/*
 * Assembles DomainDependencies from dataRepository as the credentials repository and the data
 * component's auth repository, passed positionally in that order.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.DomainDependencies

internal class AuthDependenciesFactory(private val diComponent: DiComponent) : () -> DomainDependencies {
    override fun invoke(): DomainDependencies {
        val authRepository = diComponent.dataComponent.value.authRepository.value
        val credentialsRepository = diComponent.dataRepository.value
        return DomainDependencies(credentialsRepository, authRepository)
    }
}
