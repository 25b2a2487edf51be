/*
 * Yields the Router by reading the fragment's featureLazy value, then that value's primaryLazy
 * value.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.bid

import com.github.terrakok.cicerone.Router

internal class RouterProvider(
    private val fragment: BidWebFragment,
) : () -> Router {
    override fun invoke(): Router =
        fragment.featureLazy.value.primaryLazy.value
}
