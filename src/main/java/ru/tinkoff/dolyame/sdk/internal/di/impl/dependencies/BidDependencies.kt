package ru.tinkoff.dolyame.sdk.internal.di.impl.dependencies

import com.github.terrakok.cicerone.Router
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.BidCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.ExitCoordinator
import ru.tinkoff.dolyame.sdk.internal.domain.repository.ConfigRepository

/** What the bid (web form) screen takes from the SDK's graph. */
internal class BidDependencies(
    val bidCoordinator: BidCoordinator,
    val configRepository: ConfigRepository,
    val router: Router,
    val exitCoordinator: ExitCoordinator,
)
