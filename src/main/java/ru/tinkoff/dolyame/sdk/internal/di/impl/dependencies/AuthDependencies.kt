package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

import android.webkit.CookieManager
import com.github.terrakok.cicerone.Router
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.AnalyticsRepository
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.PhoneAnalytics
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.Logger
import ru.tinkoff.dolyame.sdk.internal.data.repository.CredentialsRepository
import ru.tinkoff.dolyame.sdk.internal.data.repository.PurchaseRepository
import ru.tinkoff.dolyame.sdk.internal.di.impl.manager.SessionLogoutManager
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.AuthCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.BidCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ExitCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.repository.AuthRepository
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.ScreenProvider

/** What the auth screens (phone, code, auth error) take from the SDK's graph. */
internal class AuthDependencies(
    val router: Router,
    val authRepository: AuthRepository,
    val bidCoordinator: BidCoordinator,
    val phoneAnalytics: PhoneAnalytics,
    val logger: Logger,
    val screenProvider: ScreenProvider,
    val dolyamePurchaseRepository: PurchaseRepository,
    val configRepository: ConfigRepository,
    val authCoordinator: AuthCoordinator,
    val credentialsRepository: CredentialsRepository,
    val logoutManager: SessionLogoutManager,
    val authErrorAnalytics: AnalyticsRepository,
    val exitCoordinator: ExitCoordinator,
    val cookieManager: CookieManager,
)
