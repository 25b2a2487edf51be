/*
 * String callback that discards its input, for places where a listener must be supplied.
 */
package ru.melvilor.dmbonus.egiftcard.impl.presentation.sale.mapper

internal class NoOpStringConsumer : (String) -> Unit {
    override operator fun invoke(it: String) {}
}
