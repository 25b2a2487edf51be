/*
 * Supplies the lazy initializer for the data source's Google fused client, building it from the
 * application context.
 */
package ru.melvilor.dmbonus.data.geo

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

class LazyInitializer(val dataSource: LocationDataSource) : () -> FusedLocationProviderClient {

    override fun invoke(): FusedLocationProviderClient =
        LocationServices.getFusedLocationProviderClient(dataSource.app)
}
