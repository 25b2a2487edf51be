/*
 * Function object that dispatches on id: id 0 binds a text field state into the controller's
 * search field, and any other id forwards a view click to the buy handler of a good item view.
 */
package ru.melvilor.dmbonus.basemaps.store

import android.view.View
import ru.melvilor.dmbonus.ui.gooditem.GoodItemNewHardView
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem

class TextFieldStateBinder(
    val receiver: Any,
    val id: Int,
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val controller = receiver as StoreSelectDeliveryController
                // The incoming query is replaced by the view model's search query, so the field
                // shows the stored text whatever state arrives.
                controller.searchField.bindState(
                    (value as TextFieldItem.State).copy(
                        query = controller.viewModel.searchQuery
                    )
                )
                return Unit
            }
            else -> return GoodItemNewHardView.onBuyClick(receiver as GoodItemNewHardView, value as View)
        }
    }
}
