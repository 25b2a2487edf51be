/*
 * Returns the fragment held by a FragmentWrapper by invoking the wrapper on each call.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.bid

internal class FragmentUnwrapper(
    private val fragmentWrapper: FragmentWrapper
) : () -> BidWebFragment {
    override fun invoke(): BidWebFragment = fragmentWrapper()
}
