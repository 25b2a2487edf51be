package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

import com.github.terrakok.cicerone.Router
import ru.tinkoff.dolyame.sdk.internal.core.analytics.analytics.CommonErrorAnalytics
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ExitCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository

/** What the error screens take from the SDK's graph. */
internal class ErrorsDependencies(
    val exitCoordinator: ExitCoordinator,
    val configRepository: ConfigRepository,
    val router: Router,
    val analytics: CommonErrorAnalytics,
)
