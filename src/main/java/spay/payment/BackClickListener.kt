/*
 * Forwards a click on the view to the owner's view model as a BACK event; the cast throws if the
 * view model is not a BaseHelpersViewModel.
 */
package spay.payment

import android.view.View

internal class BackClickListener(private val owner: LifecycleHost) : View.OnClickListener {
    override fun onClick(v: View?) = (owner.viewModel as BaseHelpersViewModel)
        .handleEvent(FourCapacityCollection.BACK)
}
