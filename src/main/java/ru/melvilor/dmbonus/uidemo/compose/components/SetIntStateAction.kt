/*
 * Writes a fixed Int into a MutableState each time the action is invoked.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.MutableState

class SetIntStateAction(
    val value: Int,
    val state: MutableState<Int>
) : () -> Unit {

    override fun invoke() {
        state.value = value
    }
}
