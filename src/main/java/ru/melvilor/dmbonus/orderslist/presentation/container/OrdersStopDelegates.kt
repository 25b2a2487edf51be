package ru.melvilor.dmbonus.orderslist.presentation.container

import ru.melvilor.dmbonus.orderslist.presentation.page.OrdersListViewModel as OrdersPageDelegate
import ru.melvilor.dmbonus.user.feedback.presentation.delegate.UserFeedbackPollDelegate

/** The container's pages' refresh: stop() cancels their running loads. */
class OrdersRefreshDelegate(private val pages: List<OrdersPageDelegate>) {
    fun stop() {
        pages.forEach { it.loadJob?.cancel() }
    }
}

/** The container's feedback poll tracking: stop() cancels the running poll. */
class OrdersTrackingDelegate(private val poll: UserFeedbackPollDelegate) {
    fun stop() {
        poll.onStop()
    }
}
