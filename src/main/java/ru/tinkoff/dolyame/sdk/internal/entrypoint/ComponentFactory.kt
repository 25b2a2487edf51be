/*
 * Fetches the entrypoint DI component from Injector.getLazyComponent, keyed by the
 * EntrypointComponent class and the activity. The cast throws ClassCastException if any other type
 * comes back.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.entrypoint.di.EntrypointComponent

internal class ComponentFactory(private val activity: DolyameActivity) :
    Function0<EntrypointComponent> {
    override fun invoke(): EntrypointComponent {
        return Injector.getLazyComponent(
            EntrypointComponent::class.java,
            activity
        ) as EntrypointComponent
    }
}
