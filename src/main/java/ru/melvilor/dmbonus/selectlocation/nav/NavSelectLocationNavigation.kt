/*
 * Implements the location navigation contract by sending global action ids with argument bundles
 * to a navigation host, which resolves them through the destinations SelectLocationNavActions
 * registers.
 */
package ru.melvilor.dmbonus.selectlocation.nav

import android.os.Bundle

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.nav.NavigationHost
import ru.melvilor.dmbonus.selectlocation.api.SelectLocationNavigation
import ru.melvilor.dmbonus.zoo.R

class NavSelectLocationNavigation(
    private val navigatorDelegate: NavigationHost
) : SelectLocationNavigation {

    override fun openSelectLocation(
        isOpeningAsRoot: Boolean,
        isOpeningWithoutNavBar: Boolean,
        viewFrom: Analytics.ViewFrom?
    ) {
        navigatorDelegate.navigate(
            actionId = R.id.action_global_open_select_location,
            bundle = Bundle().apply {
                putBoolean("ARG_IS_OPENING_AS_ROOT", isOpeningAsRoot)
                putBoolean("ARG_IS_OPENING_WITHOUT_NAV_BAR", isOpeningWithoutNavBar)
                // Stored as the enum constant's name; a null viewFrom puts a null string under
                // this key.
                putString("ARG_VIEW_FROM", viewFrom?.name)
            }
        )
    }

    override fun openSelectRegionBottomSheet(storageKeyForSelectedRegion: String) {
        // The registry declares this destination a dialog, so it opens as a bottom sheet.
        navigatorDelegate.navigate(
            actionId = R.id.action_global_open_select_region_bottom_sheet,
            bundle = Bundle().apply {
                // The caller's storage key travels under this argument name; ConfigLambda passes
                // the view model's requestKey here.
                putString("FOR_ID_STATE_KEY", storageKeyForSelectedRegion)
            }
        )
    }

}
