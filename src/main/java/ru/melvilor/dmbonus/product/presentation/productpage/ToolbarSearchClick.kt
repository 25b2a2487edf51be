/*
 * Toolbar click handler that forwards the clicked View to the view model's search handler.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.view.View

internal class ToolbarSearchClick(
    private val model: ProductPageViewModel
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        model.onSearchClick(view)
    }
}
