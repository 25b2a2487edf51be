package ru.tinkoff.dolyame.sdk.internal.di.impl

import com.github.terrakok.cicerone.Router
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonAnalytics
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonErrorAnalytics
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.data.repository.BidRepository
import ru.tinkoff.dolyame.sdk.internal.data.repository.UserInfoRepository
import ru.tinkoff.dolyame.sdk.internal.datasource.network.interceptor.AuthInterceptor
import ru.tinkoff.dolyame.sdk.internal.di.api.ActivityProvider
import ru.tinkoff.dolyame.sdk.internal.domain.manager.AuthManager
import ru.tinkoff.dolyame.sdk.internal.domain.manager.TokenLogoutManager
import ru.tinkoff.dolyame.sdk.internal.domain.repository.AuthRepository
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.ScreenProvider

/** What the coordinators (ManagerDependencies) take from the graph, in DependenciesFactory's order. */
internal class AppDependencies(
    val router: Router,
    val screenProvider: ScreenProvider,
    val authRepository: AuthRepository,
    val commonAnalytics: CommonAnalytics,
    val configRepository: ConfigRepository,
    val activityProvider: ActivityProvider,
    val commonErrorAnalytics: CommonErrorAnalytics,
    val userInfoRepository: UserInfoRepository,
    val bidRepository: BidRepository,
    val authManager: AuthManager,
    val logger: Logger,
    val tokenLogoutManager: TokenLogoutManager,
    val authInterceptor: AuthInterceptor,
)
