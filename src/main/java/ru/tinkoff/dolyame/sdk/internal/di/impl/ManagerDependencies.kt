/*
 * Lazily builds the coordinators and a logout manager from AppDependencies, and passes this holder
 * to each factory.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

internal class ManagerDependencies(
    val dependencies: AppDependencies,
) {

    val sdkCoordinator = lazy(CoordinatorFactory(this))

    val exitCoordinator = lazy(ExitCoordinatorLambda(this))

    val authCoordinator = lazy(CoordinatorFactory2(this))

    /**
     * LogoutManagerLambda reads this same lazy, so the logout manager shares this instance.
     */
    val bidCoordinator = lazy(CoordinatorImplFactory(this))

    val logoutManager = lazy(LogoutManagerLambda(this))

}
