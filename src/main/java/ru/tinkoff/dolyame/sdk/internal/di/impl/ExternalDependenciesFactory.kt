/*
 * Builds ExternalDependencies from the logger component's logger and the router module.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.ExternalDependencies

internal class ExternalDependenciesFactory(
    private val appComponent: DiComponent
) : () -> ExternalDependencies {

    override fun invoke(): ExternalDependencies {
        // These reads force lazy initialization before the logger is obtained. The returned values
        // are unused.
        appComponent.analyticsHub.value
        appComponent.loggerBinding.value
        return ExternalDependencies(
            appComponent.loggerComponent.value.logger,
            appComponent.routerModule.value,
        )
    }
}
