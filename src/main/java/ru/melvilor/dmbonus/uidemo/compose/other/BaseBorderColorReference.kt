/*
 * Wraps a Border and reads its base color on every get() call.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.ui.graphics.Color
import ru.melvilor.dmbonus.uikit.compose.theme.Border

class BaseBorderColorReference(private val receiver: Border) {
	fun get(): Color = receiver.base
}
