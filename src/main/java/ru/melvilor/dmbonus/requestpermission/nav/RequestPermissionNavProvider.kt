/*
 * Registers the two permission screens with the navigation system, pairing each global action id
 * with its destination id and the fragment class to show.
 */
package ru.melvilor.dmbonus.requestpermission.nav

import kotlin.collections.listOf
import ru.melvilor.dmbonus.nav.common.DmNavDestination
import ru.melvilor.dmbonus.nav.common.NavDestinationSource
import ru.melvilor.dmbonus.requestpermission.presentation.RequestPermissionFragment
import ru.melvilor.dmbonus.requestpermission.presentation.geo.GeoRequestPermissionScreen
import ru.melvilor.dmbonus.zoo.R

class RequestPermissionNavProvider : NavDestinationSource {
    override fun getDestinations(): List<DmNavDestination> {
        // actionId is the id NavRequestPermissionRouter passes to navigate.
        // action_global_request_permission opens RequestPermissionFragment with the bundle built
        // there, and action_global_geo_request_permission opens GeoRequestPermissionScreen with no
        // arguments.
        return listOf(
            DmNavDestination(
                actionId = R.id.action_global_request_permission,
                destinationId = R.id.global_request_permission,
                type = DmNavDestination.Type.FragmentType(RequestPermissionFragment::class)
            ),
            DmNavDestination(
                actionId = R.id.action_global_geo_request_permission,
                destinationId = R.id.global_geo_request_permission,
                type = DmNavDestination.Type.FragmentType(GeoRequestPermissionScreen::class)
            )
        )
    }
}
