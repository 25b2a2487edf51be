/*
 * Builds a LoggerDependencies from the system module's internet connection checker and the
 * component's defaults value, forcing both lazies when called.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.LoggerDependencies

internal class ConnectionDependenciesLambda(private val component: DiComponent) :
    () -> LoggerDependencies {
    override fun invoke(): LoggerDependencies {
        return LoggerDependencies(
            internetConnectionChecker = component.systemModule.value.internetConnectionChecker.value,
            gson = component.defaults.value
        )
    }
}
