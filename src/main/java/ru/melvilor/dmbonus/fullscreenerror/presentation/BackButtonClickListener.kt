/*
 * Close-button action for FullscreenErrorFragment: opens the cart when the view model's
 * isProductFinished is true, otherwise pops; the clicked view is ignored.
 */
package ru.melvilor.dmbonus.fullscreenerror.presentation

import android.view.View

internal class BackButtonClickListener(
    private val fragment: FullscreenErrorFragment,
) : (View) -> Unit {

    override fun invoke(view: View) {
        val viewModel = fragment.viewModel
        when (viewModel.isProductFinished) {
            true -> viewModel.cartRouter.openCart()
            false -> viewModel.router.pop()
        }
    }
}
