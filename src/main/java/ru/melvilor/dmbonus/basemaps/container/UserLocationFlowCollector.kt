/*
 * Collects the location flow, forwarding each Location to a UserLocationCollector bound to the
 * fragment.
 */
package ru.melvilor.dmbonus.basemaps.container

import android.location.Location
import kotlinx.coroutines.flow.Flow

class UserLocationFlowCollector(private val flow: Flow<Location>, private val fragment: SelectDeliveryFragment) {
    suspend fun collect() {
        flow.collect(UserLocationCollector(fragment))
    }
}
