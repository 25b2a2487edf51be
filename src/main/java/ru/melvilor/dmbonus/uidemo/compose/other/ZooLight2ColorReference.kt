/*
 * Wraps a Common instance and reads zooLight2 afresh on each get().
 */
package ru.melvilor.dmbonus.uidemo.compose.other

import androidx.compose.ui.graphics.Color
import ru.melvilor.dmbonus.uikit.compose.theme.Common

class ZooLight2ColorReference(private val receiver: Common) {
	fun get(): Color = receiver.zooLight2
}
