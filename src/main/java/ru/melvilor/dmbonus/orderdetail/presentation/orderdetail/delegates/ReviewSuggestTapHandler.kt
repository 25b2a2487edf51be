/*
 * When run, it opens the reviews screen from the cabinet navigator with the ORDER_REVIEW_SUGGEST
 * analytics section and false. The tapped notification state is not used.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.uikit.notification.NotificationItem

class ReviewSuggestTapHandler(
    private val delegate: ReviewOfferDelegate
) : Function1<NotificationItem.State, Unit> {
    override fun invoke(
        it: NotificationItem.State
    ) {
        delegate.navCabinet.openReviews(Analytics.AnalyticsSection.ORDER_REVIEW_SUGGEST.value, false)
    }
}
