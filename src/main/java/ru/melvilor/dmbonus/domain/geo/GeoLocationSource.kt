/*
 * Provides an observable stream of locations, possibly null, and a suspending refresh request.
 */
package ru.melvilor.dmbonus.domain.geo

import android.location.Location
import kotlinx.coroutines.flow.Flow

public interface GeoLocationSource {
    public fun observeLocation(): Flow<Location?>
    public suspend fun refreshLocation(): Any?
}
