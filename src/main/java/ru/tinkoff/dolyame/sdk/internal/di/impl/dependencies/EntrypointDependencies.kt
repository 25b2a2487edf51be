package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Router
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonAnalytics
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonErrorAnalytics
import ru.tinkoff.dolyame.sdk.internal.core.logger.logger.DolyameLogger
import ru.tinkoff.dolyame.sdk.internal.data.repository.CredentialsRepository
import ru.tinkoff.dolyame.sdk.internal.di.api.ActivityProvider
import ru.tinkoff.dolyame.sdk.internal.di.impl.manager.SessionLogoutManager
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.BidCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ExitCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.manager.AuthManager
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository
import ru.tinkoff.dolyame.sdk.internal.navigation.impl.ScreenProvider

/** What the entry screen (DolyameActivity and EntryViewModel) takes from the SDK's graph. */
internal class EntrypointDependencies(
    val configRepository: ConfigRepository,
    val router: Router,
    val screenProvider: ScreenProvider,
    val exitCoordinator: ExitCoordinator,
    val commonErrorAnalytics: CommonErrorAnalytics,
    val credentialsRepository: CredentialsRepository,
    val bidCoordinator: BidCoordinator,
    val authManager: AuthManager,
    val logoutManager: SessionLogoutManager,
    val navigatorHolder: NavigatorHolder,
    val commonAnalytics: CommonAnalytics,
    val logger: DolyameLogger,
    val activityProvider: ActivityProvider,
)
