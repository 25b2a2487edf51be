/*
 * Reads the "link" argument; throws IllegalStateException when the fragment has no arguments or no
 * link.
 */
package ru.tinkoff.dolyame.sdk.internal.feature.bid

internal class LinkArgumentProvider(
    private val fragment: BidWebFragment,
) : () -> String {
    override fun invoke(): String {
        val argumentsBundle = fragment.arguments
        return argumentsBundle?.getString("link") ?: throw IllegalStateException("Link can't be null")
    }
}
