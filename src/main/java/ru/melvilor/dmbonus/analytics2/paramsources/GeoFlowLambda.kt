/*
 * Suspending call that observes the owner geoRepository's location flow and applies m to it.
 */
package ru.melvilor.dmbonus.analytics2.paramsources

import kotlinx.coroutines.flow.m

class GeoFlowLambda constructor(val owner: UserParamsSource) {
    suspend operator fun invoke() = owner.geoRepository.observeLocation().m()
}
