/*
 * Toolbar click handler that forwards the clicked View to onShareClick on the view model.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.view.View

internal class ToolbarShareClick(
    private val model: ProductPageViewModel
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        model.onShareClick(view)
    }
}
