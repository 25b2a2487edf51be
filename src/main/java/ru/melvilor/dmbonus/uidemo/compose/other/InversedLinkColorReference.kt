/*
 * Wraps a Link and reads its inversed color on every get() call.
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.ui.graphics.Color
import ru.melvilor.dmbonus.uikit.compose.theme.Link

class InversedLinkColorReference(private val receiver: Link) {
	fun get(): Color = receiver.inversed
}
