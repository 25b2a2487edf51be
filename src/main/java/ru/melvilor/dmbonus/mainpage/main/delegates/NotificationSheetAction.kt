/*
 * Adapts PendingReviewsDelegate's navReview to a seven-argument function: each call forwards its
 * arguments unchanged to showNotificationSheet and appends the NOTIFICATION_SHEET analytics
 * section value as the last argument.
 */
package ru.melvilor.dmbonus.mainpage.main.delegates

import ru.melvilor.dmbonus.analytics.Analytics
import ru.melvilor.dmbonus.domain.legacy.model.goods.Goods

class NotificationSheetAction(
    private val receiver: PendingReviewsDelegate
) : (String, String?, String?, Boolean, Float, Boolean, Goods?) -> Unit {
    override fun invoke(
        title: String,
        body: String?,
        buttonText: String?,
        isCancellable: Boolean,
        defaultSelectedGoodsRating: Float,
        noShowFeedback: Boolean,
        filteredGoods: Goods?
    ) = receiver.navReview.showNotificationSheet(
        title,
        body,
        buttonText,
        isCancellable,
        defaultSelectedGoodsRating,
        noShowFeedback,
        filteredGoods,
        Analytics.AnalyticsSection.NOTIFICATION_SHEET.value
    )
}
