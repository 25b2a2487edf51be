/*
 * Hands an ActionDelegate the holder's coroutineScope, the scope that CancelJobAction later
 * cancels through the same delegate.
 */
package ru.melvilor.dmbonus.productdelegate

import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate

class SetActionScope (val holder: ProductDelegateImpl) : Function1<ActionDelegate,Unit> {
    override fun invoke(action: ActionDelegate) {
        action.delegateScope = holder.coroutineScope
    }

}
