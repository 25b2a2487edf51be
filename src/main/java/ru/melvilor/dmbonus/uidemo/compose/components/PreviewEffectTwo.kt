/*
 * Suspend function object that sets the shared visibility state it was given to true, ignoring the
 * scope argument.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class PreviewEffectTwo(
    private val isTooltipVisible: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        isTooltipVisible.value = true
    }
}
