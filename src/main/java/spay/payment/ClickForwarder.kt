/*
 * Click listener that sends BackClickEvent to the fragment's view model whenever it is clicked.
 */
package spay.payment

import android.view.View

class ClickForwarder(
    val fragment: OrderFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.viewModel as BaseOrderViewModel<*, *>).onScreenEvent(BackClickEvent)
    }
}
