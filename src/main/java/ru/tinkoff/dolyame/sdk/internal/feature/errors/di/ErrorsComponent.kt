/*
 * Holds the error feature's dependencies and exposes the router, config repository, analytics and
 * exit coordinator, each read from ErrorsDependencies on first access and then cached.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.errors.di

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.ErrorsDependencies

internal class ErrorsComponent(val dependencies: ErrorsDependencies) {
    val router by lazy { dependencies.router }
    val config by lazy { dependencies.configRepository }
    val analytics by lazy {  dependencies.analytics }
    val exitCoordinator by lazy { dependencies.exitCoordinator }
}
