/*
 * Wraps a Nice instance and reads its normal color on each get().
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.ui.graphics.Color
import ru.melvilor.dmbonus.uikit.compose.theme.Nice

class NormalNiceColorReference(private val receiver: Nice) {
	fun get(): Color = receiver.normal
}
