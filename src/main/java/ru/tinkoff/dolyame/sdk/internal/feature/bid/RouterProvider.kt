package ru.tinkoff.dolyame.sdk.internal.feature.bid

import com.github.terrakok.cicerone.j

internal class RouterProvider(
    private val fragment: BidWebFragment,
) : () -> j {
    /**
     * The first call initialises featureLazy and then its primaryLazy.
     */
    override fun invoke(): j =
        fragment.featureLazy.value.primaryLazy.value
}
