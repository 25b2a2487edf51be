/*
 * Wraps a DmPalette and reads extra210 afresh on every get() call.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.ui.graphics.Color
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette

class Extra210ColorReference(private val receiver: DmPalette) {
	fun get(): Color = receiver.extra210
}
