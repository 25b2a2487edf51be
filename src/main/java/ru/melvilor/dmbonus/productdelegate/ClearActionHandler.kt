/*
 * Detaches an ActionDelegate from its view by setting its productDelegateApi to null.
 */
package ru.melvilor.dmbonus.productdelegate

import ru.melvilor.dmbonus.productdelegate.actiondelegates.base.ActionDelegate

class ClearActionHandler :(ActionDelegate)->Unit {
    override fun invoke(action: ActionDelegate) {
        action.productDelegateApi = null
    }
}
