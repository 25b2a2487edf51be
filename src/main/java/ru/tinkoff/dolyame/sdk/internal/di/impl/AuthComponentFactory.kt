/*
 * Each call builds a new AuthComponent from the app component's lazily resolved auth dependencies.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.feature.auth.di.AuthComponent

internal class AuthComponentFactory(
    private val appComponent: DiComponent
) : () -> AuthComponent {

    override fun invoke(): AuthComponent = AuthComponent(appComponent.authDependencies.value)
}
