/*
 * Navigation contract for choosing a location: opens the location screen with flags and an
 * analytics source, or the region sheet under a key.
 */
package ru.melvilor.dmbonus.selectlocation.api

import ru.melvilor.dmbonus.analytics.Analytics

interface SelectLocationNavigation {

    fun openSelectLocation(
        isOpeningAsRoot: Boolean = false,
        isOpeningWithoutNavBar: Boolean = false,
        viewFrom: Analytics.ViewFrom? = null
    )

    fun openSelectRegionBottomSheet(
        storageKeyForSelectedRegion: String
    )

}
