/*
 * Collects user locations only while the owner is at least in the given lifecycle state;
 * collection is cancelled below it and restarted on return.
 */
package ru.melvilor.dmbonus.basemaps.container

import android.location.Location
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class UserLocationLifecycleCollector(
    private val owner: LifecycleOwner,
    private val state: Lifecycle.State,
    private val flow: Flow<Location>,
    private val fragment: SelectDeliveryFragment
) {
    suspend fun collect() {
        owner.repeatOnLifecycle(state) { UserLocationFlowCollector(flow, fragment).collect() }
    }
}
