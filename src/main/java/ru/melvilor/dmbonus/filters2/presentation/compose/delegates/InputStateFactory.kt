/*
 * Supplies a fresh, empty text field for any key and ignores the key itself.
 */
package ru.melvilor.dmbonus.filters2.presentation.compose.delegates

import androidx.compose.foundation.text.input.TextFieldState

class InputStateFactory : Function1<String, TextFieldState> {
    override fun invoke(it: String): TextFieldState = TextFieldState("")
}
