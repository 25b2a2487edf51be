/*
 * Extension helpers: recognising HTTP 429 failures and turning a region's coordinates into a
 * platform location.
 */
package ru.melvilor.dmbonus.basemaps

import android.location.Location
import retrofit2.HttpException
import ru.melvilor.dmbonus.model.commons.Region

fun Throwable.isTooManyRequests() = this is HttpException && code() == 429

fun Region.toLocation(): Location? {
    val result = Location("")
    // A missing latitude or longitude yields null.
    result.latitude = lat ?: return null
    result.longitude = lon ?: return null
    return result
}
