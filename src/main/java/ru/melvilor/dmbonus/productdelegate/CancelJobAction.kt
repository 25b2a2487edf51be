/*
 * Cancels the coroutine scope held by an ActionDelegate, and does nothing when that delegate has
 * no scope.
 */
package ru.melvilor.dmbonus.productdelegate

import kotlinx.coroutines.cancel
import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate

class CancelJobAction: Function1<ActionDelegate, Unit> {
    override fun invoke(action: ActionDelegate) {
        if (action.delegateScope != null) {
            action.delegateScope.cancel()
        }
    }
}
