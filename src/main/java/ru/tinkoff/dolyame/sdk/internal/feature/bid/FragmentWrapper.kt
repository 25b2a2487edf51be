/*
 * Function object that always returns the BidWebFragment given at construction.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.bid

internal class FragmentWrapper(
    private val fragment: BidWebFragment,
) : () -> BidWebFragment {
    override fun invoke(): BidWebFragment = fragment
}
