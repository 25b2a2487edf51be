/*
 * Provides the player preview's controls as a function over LazyListScope: each call appends three
 * radio groups, for the play/pause, sound and resize icon enums. Each group is built from all
 * entries of its enum and bound to a MutableState the caller owns.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uikit.compose.player.DmPlayerDefaults

class PlayerIconsDemo(
    private val playPauseIconState: MutableState<DmPlayerDefaults.PlayPauseIcon>,
    private val soundIconState: MutableState<DmPlayerDefaults.SoundIcon>,
    private val resizeIconState: MutableState<DmPlayerDefaults.ResizeIcon>,
) : (LazyListScope) -> Unit {

    /**
     * The groups appear in the list in the order of these calls, with no title argument passed to
     * any of them.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        lazyListScope.radioGroupForEnum(
            value = playPauseIconState,
            values = DmPlayerDefaults.PlayPauseIcon.entries,
        )
        lazyListScope.radioGroupForEnum(
            value = soundIconState,
            values = DmPlayerDefaults.SoundIcon.entries,
        )
        lazyListScope.radioGroupForEnum(
            value = resizeIconState,
            values = DmPlayerDefaults.ResizeIcon.entries,
        )
    }
}
