/*
 * Attaches the given ProductDelegateView to an ActionDelegate as its productDelegateApi, which
 * ClearActionHandler later sets back to null.
 */
package ru.melvilor.dmbonus.productdelegate

import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate
import ru.melvilor.dmbonus.productdelegate.api.ProductDelegateView

class SetActionHandler (val handler: ProductDelegateView):Function1<ActionDelegate,Unit> {
    override fun invoke(action: ActionDelegate) {
        action.productDelegateApi = handler
    }
}
