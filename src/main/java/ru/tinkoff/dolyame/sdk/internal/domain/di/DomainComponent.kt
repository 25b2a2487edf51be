package ru.tinkoff.dolyame.sdk.internal.domain.di

import ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies.DomainDependencies
import ru.tinkoff.dolyame.sdk.internal.domain.manager.AuthManager
import ru.tinkoff.dolyame.sdk.internal.domain.manager.TokenLogoutManager

/** The session managers, shared by the screens and coordinators of one SDK launch. */
internal class DomainComponent(dependencies: DomainDependencies) {

    val authManager by lazy { AuthManager(dependencies.authRepository) }

    val tokenLogoutManager by lazy {
        TokenLogoutManager(dependencies.authRepository, dependencies.credentialsRepository)
    }
}
