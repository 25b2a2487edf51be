/*
 * Calls the action on each invoke unless skip, set once at construction, is true.
 */
package ru.melvilor.dmbonus.checkout.mapper

class SkippableFunctionCall(
    private val skip: Boolean,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (skip) {
            return
        }
        action()
    }
}
