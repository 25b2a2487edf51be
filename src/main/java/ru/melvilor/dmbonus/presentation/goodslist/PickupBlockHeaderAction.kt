/*
 * Header action that does nothing when invoked, for a no-argument callback.
 */
package ru.melvilor.dmbonus.presentation.goodslist

internal object PickupBlockHeaderAction : () -> Unit {
    override fun invoke() {
        /* Do nothing */
    }
}
