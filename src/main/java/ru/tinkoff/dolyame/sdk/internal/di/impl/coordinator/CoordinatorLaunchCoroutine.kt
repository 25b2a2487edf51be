package ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator

import kotlinx.coroutines.CoroutineScope
import ru.tinkoff.dolyame.sdk.internal.domain.coordinator.BidCoordinator

/** The bid step, run as the coordinator's job: creates the bid and opens its page. */
internal class CoordinatorLaunchCoroutine(
    private val coordinator: BidCoordinator,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = coordinator.handleBidLink()
}
