/*
 * Header action that does nothing when invoked, for a no-argument callback.
 */
package ru.melvilor.dmbonus.presentation.goodslist

internal object CourierBlockHeaderAction : () -> Unit {
    override fun invoke() {
        /* Do nothing */
    }
}
