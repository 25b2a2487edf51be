/*
 * Assembles a SessionLogoutManager from ManagerDependencies. Three collaborators come straight
 * from the shared AppDependencies, while bidCoordinator forces the manager's own lazy, which
 * CoordinatorImplFactory builds.
 */
package ru.tinkoff.dolyame.sdk.internal.di.impl

import ru.tinkoff.dolyame.sdk.internal.di.impl.manager.SessionLogoutManager

internal class LogoutManagerLambda(private val manager: ManagerDependencies) :
    () -> SessionLogoutManager {
    override fun invoke(): SessionLogoutManager {
        return SessionLogoutManager(
            tokenLogoutManager = manager.dependencies.tokenLogoutManager,
            bidCoordinator = manager.bidCoordinator.value,
            authInterceptor = manager.dependencies.authInterceptor,
            activityProvider = manager.dependencies.activityProvider
        )
    }
}
