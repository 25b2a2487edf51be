/*
 * Dispatches a one-argument selection callback by jsId. A value of 0 stores a Gender on
 * ChildEditViewModel and refreshes the gender input and the form, and any other value passes a
 * View to GiftPurchaseItemView.genderSelectedHandler.
 */
package ru.melvilor.dmbonus.children.edit

import android.view.View
import ru.melvilor.dmbonus.domain.usersapi.children.model.Gender
import ru.melvilor.dmbonus.receipts.ui.blocks.GiftPurchaseItemView

class GenderSelectHandler(private val target:Any, private val jsId:Int): Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        return when (jsId) {
            0 -> {
                val viewModel = target as ChildEditViewModel
                // The value must be a Gender here, or the cast throws ClassCastException.
                viewModel.gender = value as Gender
                viewModel.updateGenderInput()
                viewModel.updateForm()
                Unit
            }
            else -> GiftPurchaseItemView.genderSelectedHandler(target as GiftPurchaseItemView, value as View)
        }
    }
}
