/*
 * Lazy initializer that builds a LocationProvider around the context from SystemModule's
 * dependencies.
 */
package ru.tinkoff.dolyame.sdk.internal.core.system.di

import ru.tinkoff.dolyame.sdk.internal.core.system.location.LocationProvider

internal class LocationFactory(
    private val module: SystemModule
) : () -> LocationProvider {

    override fun invoke(): LocationProvider = 
        LocationProvider(module.dependencies.context)
}
