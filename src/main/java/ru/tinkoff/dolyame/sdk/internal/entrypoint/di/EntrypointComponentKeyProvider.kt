/*
 * Maps a component key to an EntrypointComponent by asking Injector for a component of that class
 * under the key, returning Injector's nullable result unchanged.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint.di

import ru.tinkoff.dolyame.sdk.internal.di.api.Injector

internal class EntrypointComponentKeyProvider : (Any) -> EntrypointComponent? {
    companion object {
        val INSTANCE = EntrypointComponentKeyProvider()
    }

    override fun invoke(componentKey: Any): EntrypointComponent? {
        return Injector.getLazyComponent(
            componentClass = EntrypointComponent::class.java,
            key = componentKey
        )
    }
}
