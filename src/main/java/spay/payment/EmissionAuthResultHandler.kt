/*
 * Authenticates the items through the banner's emission auth using its host activity, then reports
 * the outcome to the banner's dependency as a screen event; an unsuccessful result sends
 * DefaultScreen.
 */
package spay.payment

import spay.sdk.RedirectActivity
import timber.log.Timber

private suspend fun emissionAuthResultHandler(bannerSource: BannerSource, items: List<*>) {
    val emissionsAuth = bannerSource.emissionsAuth
    val runner = bannerSource.requireActivity() as RedirectActivity
    val authResult = emissionsAuth.authenticate(items, runner)

    val dependency = (bannerSource.niceLight() as NiceLight4Property).dependency

    if (authResult.isSuccess()) {
        Timber.k("FullEmissionAuthResult")
        Timber.a("authResult: $authResult")
        dependency as EventHandler
        // Even after isSuccess, only a SuccessAuthResult produces a success event carrying the
        // result; an ErrorAuthResult produces a failed one, and any other type produces none.
        val screenEvent = when {
            authResult is SuccessAuthResult -> OrderResultScreenEvent(
                OrderScreenData,
                authResult,
                success = true
            )

            authResult is ErrorAuthResult -> OrderResultScreenEvent(OrderScreenData, null, false)
            else -> NoScreenEvent
        }
        dependency.handle(screenEvent)
    } else {
        dependency as EventHandler
        dependency.handle(DefaultScreen)
    }
}
