package ru.tinkoff.dolyame.sdk.internal.core.system.location

import android.location.Location

/** Orders fixes newest first, so the first of a sorted list is the most recent. */
internal class LocationRecencyComparator : Comparator<Location> {
    override fun compare(a: Location, b: Location): Int = b.time.compareTo(a.time)
}
