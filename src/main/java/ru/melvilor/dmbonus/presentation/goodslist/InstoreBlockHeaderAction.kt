/*
 * Header action that does nothing when invoked, for a no-argument callback.
 */
package ru.melvilor.dmbonus.presentation.goodslist

internal object InstoreBlockHeaderAction : () -> Unit {
    override fun invoke() {
        /* Do nothing */
    }
}
