/*
 * Turns every click into a ClickEvents screen event on the fragment's view model, ignoring which
 * view was clicked.
 */
package spay.payment

import android.view.View

internal class FragmentClickListener2(
    private val fragment: CardsFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewModel.onScreenEvent(event = ClickEvents)
    }
}
