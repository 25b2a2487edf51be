package ru.melvilor.dmbonus.orderdetailapi

import ru.melvilor.dmbonus.basepresentation.BaseDelegate
import ru.melvilor.dmbonus.orderslist.presentation.delegate.CancelDelegateListener

abstract class OrderDetailBase : BaseDelegate() {
    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var delegate: CancelDelegateListener
}
