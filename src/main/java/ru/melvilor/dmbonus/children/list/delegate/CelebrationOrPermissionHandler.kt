/*
 * Routes one callback by the mode fixed at construction. Mode 0 treats the item as a
 * ChildBirthdayModel and the receiver as ChildListViewModel. Any other mode treats the item as a
 * permission-result map and the receiver as GeoPermissionViewModel. The caller must pair the mode
 * with matching types, or the casts throw ClassCastException.
 */
package ru.melvilor.dmbonus.children.list.delegate

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.usersapi.model.ChildBirthdayModel
import ru.melvilor.dmbonus.requestpermission.api.RequestPermissionStatus
import ru.melvilor.dmbonus.requestpermission.presentation.geo.GeoPermissionViewModel

class CelebrationOrPermissionHandler(
    private val mode: Int,
    private val receiver: Any,
) : (Any) -> Unit {

    override fun invoke(item: Any) {
        when (mode) {
            0 -> {
                val model = item as ChildBirthdayModel
                val viewModel = receiver as ChildListViewModel
                val listingUrl = model.listingUrl
                // A listing URL takes precedence, so the celebration screen opens only when the
                // model has no URL.
                if (listingUrl != null) {
                    // Open the listing by its deep link
                    viewModel.deepLink.handleWithAnalytics(listingUrl, Analytics.GoodsViewFrom.UNDEFINED_DEEPLINK())
                } else {
                    viewModel.navChildren.showBirthdayCelebration(
                        model,
                        Analytics.BirthdayCelebrationSource.MY_CHILDREN,
                    )
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val status = item as Map<String, Boolean>
                val geoViewModel = receiver as GeoPermissionViewModel
                // Granted only when every requested permission was granted
                val result = if (status.all { it.value }) {
                    RequestPermissionStatus.GRANTED
                } else {
                    RequestPermissionStatus.DENIED
                }
                // The status is stored under the fixed key before the screen is popped.
                geoViewModel.exchanger.setValueForKey(result, "GEO_REQUEST_PERMISSION_STATUS")
                geoViewModel.nav.pop()
            }
        }
    }
}
