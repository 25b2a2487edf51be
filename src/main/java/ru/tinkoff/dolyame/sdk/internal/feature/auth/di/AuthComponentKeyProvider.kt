/*
 * Looks up the AuthComponent stored under a key through Injector and hands back Injector's
 * nullable result as it is.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.auth.di

import ru.tinkoff.dolyame.sdk.internal.di.api.Injector

internal class AuthComponentKeyProvider : (Any) -> AuthComponent? {
    companion object {
        val INSTANCE = AuthComponentKeyProvider()
    }

    override fun invoke(componentKey: Any): AuthComponent? {
        return Injector.getLazyComponent(
            componentClass = AuthComponent::class.java,
            key = componentKey
        )
    }
}
