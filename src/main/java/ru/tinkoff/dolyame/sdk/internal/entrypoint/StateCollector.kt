/*
 * Collects the exit coordinator's event flow, cast to SdkCoordinator, passing each event to a
 * LoadCategoriesBlock; collect suspends until the flow ends or the scope is cancelled.
 */
package ru.tinkoff.dolyame.sdk.internal.entrypoint

import kotlinx.coroutines.CoroutineScope
import ru.tinkoff.dolyame.sdk.internal.di.impl.coordinator.SdkCoordinator

internal class StateCollector(
    private val owner: EntryViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        (owner.exitCoordinator as SdkCoordinator).eventFlow.collect(
            LoadCategoriesBlock(owner = owner)
        )
    }
}
