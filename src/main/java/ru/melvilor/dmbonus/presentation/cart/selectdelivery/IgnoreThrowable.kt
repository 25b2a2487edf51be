/*
 * An error handler that drops any Throwable, for subscriptions whose failures need no reaction.
 */
package ru.melvilor.dmbonus.presentation.cart.selectdelivery

internal object IgnoreThrowable : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
