/*
 * Builds an AccessTokenProvider whose credentials repository is read at once. The auth repository
 * stays a lazy that RepositoryLambda resolves only when first read.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.provider.AccessTokenProvider

internal class ProviderLambda(private val component: DiComponent) : () -> AccessTokenProvider {
    override fun invoke(): AccessTokenProvider {
        return AccessTokenProvider(
            credentialsRepository = component.dataRepository.value,
            authRepository = lazy(RepositoryLambda(component))
        )
    }
}
