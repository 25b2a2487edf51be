/*
 * Wraps a DmPalette and returns its current orange500 value whenever get() is called.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.ui.graphics.Color
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette

class Orange500ColorReference(private val receiver: DmPalette) {
	fun get(): Color = receiver.orange500
}
