/*
 * A fragment for the location permission request that reports this screen name to analytics, shows
 * the shared Compose content and has a transparent default background.
 */
package ru.melvilor.dmbonus.requestpermission.presentation.geo

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.basepresentation.ViewMarker

class GeoRequestPermissionScreen : BaseGeoFragment(), ViewMarker {

    override val screenName: Analytics.ScreenName = Analytics.ScreenName.GeoRequestPermission

    override val screenContent = GeoScreenContentHolder.screenContent

    override val defaultBackgroundColor: Int = android.R.color.transparent
}
