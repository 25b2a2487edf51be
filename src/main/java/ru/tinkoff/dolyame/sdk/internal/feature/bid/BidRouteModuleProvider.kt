/*
 * Builds a BidViewModelFactory; passing the lazy baseUrl to the constructor reads it at once, so
 * BaseUrlProvider runs during invoke.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.bid

import ru.tinkoff.dolyame.sdk.internal.feature.bid.di.BidViewModelFactory

internal class BidRouteModuleProvider(
    private val fragment: BidWebFragment,
) : () -> BidViewModelFactory {
    override fun invoke(): BidViewModelFactory {
        val baseUrl: String by lazy(BaseUrlProvider(fragment))
        return BidViewModelFactory(baseUrl)
    }
}
