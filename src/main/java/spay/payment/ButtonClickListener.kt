/*
 * On any click, casts the owner's viewModel to ClickHandlerViewModel and sends it ClickActions.
 */
package spay.payment

import android.view.View

/**
 * Click listener for button clicks
 */
internal class ButtonClickListener(
    val owner: BaseViewModelFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (owner.viewModel as ClickHandlerViewModel).handleEvent(ClickActions)
    }
}
