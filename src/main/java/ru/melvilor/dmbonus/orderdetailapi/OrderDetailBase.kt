package ru.melvilor.dmbonus.orderdetailapi

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.orderslist.presentation.delegate.CancelDelegateListener

abstract class OrderDetailBase : BaseDelegate() {
    /**
     * Set by the orders list; the order detail leaves it null.
     */
    var delegate: CancelDelegateListener? = null
}
