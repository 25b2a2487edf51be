/*
 * Runs the wrapped action on each call unless skip, fixed at construction, is set.
 */
package ru.melvilor.dmbonus.checkout.mapper

class SkippableClickAction(
    private val skip: Boolean,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (skip.not()) action()
    }
}
