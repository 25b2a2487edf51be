/*
 * Toolbar click handler that passes the clicked View to the view model's favorite-click handling.
 */
package ru.melvilor.dmbonus.product.presentation.productpage

import android.view.View

internal class ToolbarFavoriteClick(
    private val model: ProductPageViewModel
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        model.onFavoriteClick(view)
    }
}
