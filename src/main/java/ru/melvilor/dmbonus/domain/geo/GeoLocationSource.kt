package ru.melvilor.dmbonus.domain.geo

import kotlinx.coroutines.flow.Flow

/**
 * Exposes a location stream plus a suspend call that refreshes it.
 */
public interface GeoLocationSource {
    public fun observeLocation(): Flow<*>
    public suspend fun refreshLocation(): Any?
}
