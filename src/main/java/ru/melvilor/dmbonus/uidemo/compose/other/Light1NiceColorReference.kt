/*
 * Wraps a Nice instance and reads light1 afresh on each get().
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.ui.graphics.Color
import ru.melvilor.dmbonus.uikit.compose.theme.Nice

class Light1NiceColorReference(private val receiver: Nice) {
	fun get(): Color = receiver.light1
}
