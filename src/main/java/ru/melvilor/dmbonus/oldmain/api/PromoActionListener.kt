/*
 * Contract for opening a promo by id from an analytics channel.
 */
package ru.melvilor.dmbonus.oldmain.api

import ru.melvilor.dmbonus.analytics.Analytics

interface PromoActionListener {
    fun openPromo(promoId: Int, viewFrom: Analytics.Channel)
}
