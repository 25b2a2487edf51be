/*
 * Function object that looks up the fragment's BidComponent through Injector each time it is
 * invoked.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.bid

import ru.tinkoff.dolyame.sdk.internal.di.api.Injector
import ru.tinkoff.dolyame.sdk.internal.feature.bid.di.BidComponent

internal class BidComponentProvider(
    private val fragment: BidWebFragment,
) : () -> BidComponent {
    override fun invoke(): BidComponent =
        Injector.getComponent(fragment, BidComponent::class.java)
}
