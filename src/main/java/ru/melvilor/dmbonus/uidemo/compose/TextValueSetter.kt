/*
 * Function object that writes each string it receives into the held MutableState.
 */
package ru.melvilor.dmbonus.uidemo.compose

import androidx.compose.runtime.MutableState

class TextValueSetter(private val value: MutableState<String>) : (String) -> Unit {
    override fun invoke(it: String) {
        value.value = it
    }
}
