/*
 * Creates an EntrypointComponent from the DI component's entrypoint dependencies on each call.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.entrypoint.di.EntrypointComponent

internal class EntryPointFactory(private val diComponent: DiComponent) : () -> EntrypointComponent {
    override fun invoke(): EntrypointComponent = EntrypointComponent(diComponent.entrypointDependencies.value)
}
