/*
 * Builds an order-detail block from PartialOrderNotificationMapper's partial-issue notification,
 * whose cancel action is the onCancelClicked of the parent's cancel delegate.
 */
package ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.model.order.Order
import ru.melvilor.dmbonus.orderdetail.mapper.PartialOrderNotificationMapper
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailActions
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.delegates.base.OrderDetailDelegate.ViewData.ViewDataMarker
import ru.melvilor.dmbonus.utils.DpRectPresets

class PartialOrderIssueDelegate(
    private val partialOrderIssueMapper: PartialOrderNotificationMapper
) : BaseDelegate(), OrderDetailDelegate {

    var parent: OrderDetailActions? = null

    override fun buildViewData(order: Order): ViewData? {
        // Returns null until bind has run and the parent's view model exposes a cancel delegate,
        // and also for orders without a guid.
        val cancelInvoker = parent?.viewModel?.delegateHolder?.cancelDelegate ?: return null
        order.guid ?: return null
        val issueNotification = partialOrderIssueMapper.createPartialIssueNotification(
            order = order,
            padding = DpRectPresets.presetRect068,
            cancelOrder = cancelInvoker::onCancelClicked
        )
        // A null notification from the mapper yields ViewData with an empty list rather than null.
        return ViewData(key = TYPE, data = listOfNotNull(issueNotification))
    }

    /**
     * There is nothing to observe, so showing and hiding need no work.
     */
    override fun onShow() = Unit
    override fun onHide() = Unit
    override fun bind(parent: OrderDetailActions) {
        this.parent = parent
    }

    class PartialOrderIssueType : ViewDataMarker

    companion object {
        val TYPE = PartialOrderIssueType()
    }
}
