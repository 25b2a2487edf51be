/*
 * Adapts deep link strings to click callbacks; this one passes the link unchanged to the
 * receiver's promo codes delegate.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.raffle.presentation.information.RaffleInfoViewModel

class StringClickAdapter(private val receiver: PromoCodesBlockDelegate) : Function1<String, Unit> {
    override fun invoke(deeplink: String) {
        receiver.promoCodesDelegate.onDeepLinkClicked(deeplink)
    }
}
/**
 * Sends the link to the raffle view model's deep link handler, always with the main placement for
 * analytics.
 */
class StringClickAdapter2(private val receiver: RaffleInfoViewModel) : Function1<String, Unit> {
    override fun invoke(deeplink: String) {
        receiver.deepLink.handleWithAnalytics(deeplink, Analytics.MainPlacement.MAIN)
    }
}
