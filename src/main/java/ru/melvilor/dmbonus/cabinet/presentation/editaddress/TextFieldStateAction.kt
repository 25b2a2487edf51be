/*
 * Runs one of two actions chosen by kind, casting the fragment and the argument to the types that
 * action needs.
 */
package ru.melvilor.dmbonus.cabinet.presentation.editaddress

import android.view.View
import ru.melvilor.dmbonus.basepresentation.BaseScreenFragment
import ru.melvilor.dmbonus.orderdetail.presentation.orderdetail.OrderDetailFragment
import ru.melvilor.dmbonus.uikit.textfield.TextFieldItem
import ru.tinkoff.dolyame.sdk.DolyameResult

/**
 * Kind 0 binds the name field state; any other kind passes a Dolyame result to the order detail screen.
 */
internal class TextFieldStateAction(
    private val target: BaseScreenFragment,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val t = target as EditUserAddressFragment
                val state = p1 as TextFieldItem.State?
                t.nameField?.visibility =
                    if (state != null && t.viewModel.editStepState.value == EditAddressViewModel.EditStep.IDLE) View.VISIBLE
                    else View.GONE
                if (state != null) t.nameField?.bindState(state)
            }
            else -> {
                // For kind 1 the target must be an OrderDetailFragment even though the parameter
                // type is wider, and the argument must be the SDK result, which goes to the view
                // model's payment handler.
                val t = target as OrderDetailFragment
                val result = p1 as DolyameResult
                t.viewModel.paymentDelegate.dolyameHandler.handleResult(result)
            }
        }
    }
}
