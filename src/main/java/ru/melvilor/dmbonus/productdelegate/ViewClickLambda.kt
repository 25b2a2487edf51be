package ru.melvilor.dmbonus.productdelegate

import android.view.View
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate
import ru.melvilor.dmbonus.ui.ordermanagementbuttons.OrderManagementButtonsItemView

// kind 0 handles an action delegate; any other kind handles an order buttons view click
class ViewClickLambda (val arg:Any, val kind : Int) : Function1<Any?,Unit> {
    /**
     * Kind 0 expects a String arg and a delegate argument. Any other kind expects the buttons view
     * as arg and the clicked View as argument. A mismatch throws ClassCastException.
     */
    override fun invoke(actionDelegate: Any?) {
        when(kind){
            0 -> (actionDelegate as ActionDelegate).onUuidCancel(arg as String)
            else -> (arg as OrderManagementButtonsItemView).onPayUponReceiptClick(actionDelegate as View)
        }
    }
}
