/*
 * Click handler that hides the controller's store selection buttons and then runs the state's
 * cancel action; it ignores the clicked button's state.
 */
package ru.melvilor.dmbonus.basemaps.store

import android.view.View
import ru.melvilor.dmbonus.uikit.button.ButtonItem

class HideAndInvokeFunction(private val holder: StoreSelectDeliveryController, private val item: StoresMapPresenter.SelectStoreBtnsState) : (ButtonItem.State) -> Unit {
    override fun invoke(buttonState: ButtonItem.State) {
        holder.storeSelectButtons.visibility = View.GONE
        item.cancelAction.invoke()
    }
}
