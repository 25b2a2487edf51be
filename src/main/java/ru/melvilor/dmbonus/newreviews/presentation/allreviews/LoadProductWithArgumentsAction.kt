/*
 * Binds a product id and an optional bundle so that the view model's product load can be invoked
 * later without arguments.
 */
package ru.melvilor.dmbonus.newreviews.presentation.allreviews

import android.os.Bundle

internal class LoadProductWithArgumentsAction(
    private val viewModel: AllReviewsViewModel,
    private val productId: String,
    private val arguments: Bundle?
) : () -> Unit {
    override fun invoke() = viewModel.loadProduct(productId, arguments)
}
