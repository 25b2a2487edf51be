/*
 * Previews the media player with a simulated 32-second clip. The PAUSE icon stands for playback
 * running: while it shows, an effect adds one to the timer each second. At 32 the timer stops at
 * the end and the icon switches back to PLAY. The icon and timer states are shared by
 * PlayerIconsDemo and the player's callbacks, so either side can change them.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.player.DmPlayer
import ru.melvilor.dmbonus.uikit.compose.player.DmPlayerDefaults

@Preview
@Composable
fun PlayerPreview() {

    val resizeIconState = remember { mutableStateOf(DmPlayerDefaults.ResizeIcon.RESIZE_MINIMIZE) }
    val playPauseIconState = remember { mutableStateOf(DmPlayerDefaults.PlayPauseIcon.PLAY) }
    val soundIconState = remember { mutableStateOf(DmPlayerDefaults.SoundIcon.SOUND_OFF) }

    val timerState = remember { mutableStateOf(0L) }

    val resizeIcon by resizeIconState
    var playPauseIcon by playPauseIconState
    val soundIcon by soundIconState
    var timer by timerState

    // Restarts whenever the icon changes. Setting PLAY ends the loop, and the old effect is
    // cancelled.
    LaunchedEffect(playPauseIcon) {
        while (playPauseIcon == DmPlayerDefaults.PlayPauseIcon.PAUSE && isActive) {
            // Pressing play at the end restarts from zero, e.g. 32 becomes 0, then 1 after the
            // first second.
            if (timer == 32L) timer = 0
            delay(1_000)
            timer++
            if (timer >= 32) {
                // This also caps any value above 32 that onSeek could have set, on the next tick.
                timer = 32
                playPauseIcon = DmPlayerDefaults.PlayPauseIcon.PLAY
            }
        }
    }

    ComponentPreview(
        component = {
            DmPlayer(
                currentTime = timer,
                totalTime = 32L,
                playIcon = playPauseIcon,
                soundIcon = soundIcon,
                resizeIcon = resizeIcon,
                onPlayPauseClick = {
                    playPauseIcon = if (playPauseIcon == DmPlayerDefaults.PlayPauseIcon.PLAY) DmPlayerDefaults.PlayPauseIcon.PAUSE else DmPlayerDefaults.PlayPauseIcon.PLAY
                },
                onSoundClick = remember { SoundIconToggle(soundIconState).let { toggle -> { toggle.invoke() } } },
                onResizeClick = remember { ResizeIconToggle(resizeIconState).let { toggle -> { toggle.invoke() } } },
                onSeek = { timer = it }
            )
        },
        controls = remember {
            PlayerIconsDemo(playPauseIconState, soundIconState, resizeIconState)
        }
    )
}
