/*
 * Sends popBackStack to the host fragment's view model on each click.
 */
package spay.payment

import android.view.View

class NavigationClickListener(
    private val host: PartsOrderBnplFragment
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val viewModel = host.viewModel
        viewModel.onEvent(popBackStack)
    }
}
