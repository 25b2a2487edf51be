/*
 * Retry action that only asks navExternal to refresh.
 */
package ru.melvilor.dmbonus.reviews.delegates

class RetryFunction(
    private val receiver: ReviewMediaDelegate
) : () -> Unit {

    override fun invoke() {
        receiver.navExternal.refresh()
    }

}
