/*
 * Gathers the player's defaults: name and version constants, a 24 dp icon size, colours and text
 * style read from the theme, drawables for three two-state icon enums, and a seconds-to-label
 * formatter. The colour and style getters are composable, so they work only inside composition,
 * while the icon functions are plain calls.
 */
package ru.melvilor.dmbonus.uikit.compose.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

object DmPlayerDefaults {

    const val COMPONENT_NAME = "DmPlayer"

    val IconSize: Dp = 24.dp

    const val VERSION = "1.0"

    enum class PlayPauseIcon {
        PLAY,
        PAUSE
    }

    enum class ResizeIcon {
        RESIZE_EXPAND,
        RESIZE_MINIMIZE
    }

    enum class SoundIcon {
        SOUND_ON,
        SOUND_OFF
    }

    /**
     * Read from the current DmTheme on each access, so it follows theme changes instead of being
     * captured once.
     */
    val iconColor: Color
        @Composable
        @JvmName(name = "getIconColor")
        get() = DmTheme.color.icon.inversed

    val textColor: Color
        @Composable
        @JvmName(name = "getTextColor")
        get() = DmTheme.color.text.inversed

    val textStyle: TextStyle
        @Composable
        @JvmName(name = "getTextStyle")
        get() = DmTheme.typography.s100b

    /**
     * Each when here covers every constant of its enum, so adding a constant fails compilation
     * until a drawable is mapped for it.
     */
    fun iconPlay(type: PlayPauseIcon): ImageValue.Res {
        return ImageValue.Res(
            when (type) {
                PlayPauseIcon.PLAY -> R.drawable.ic_24_video_play
                PlayPauseIcon.PAUSE -> R.drawable.ic_24_pause
            }
        )
    }

    fun iconResize(type: ResizeIcon): ImageValue.Res {
        return ImageValue.Res(
            when (type) {
                ResizeIcon.RESIZE_EXPAND -> R.drawable.ic_24_resize_expand
                ResizeIcon.RESIZE_MINIMIZE -> R.drawable.ic_24_resize_minimize
            }
        )
    }

    fun iconSound(type: SoundIcon): ImageValue.Res {
        return ImageValue.Res(
            when (type) {
                SoundIcon.SOUND_ON -> R.drawable.ic_24_sound_on
                SoundIcon.SOUND_OFF -> R.drawable.ic_24_sound_off
            }
        )
    }

    // Formats a count of seconds as mm:ss
    fun Long.formattedTime(): String {
        // Whole minutes and leftover seconds are each padded to two digits: 125 gives 2 and 5, so
        // "02:05". Minutes never wrap into hours, so 3600 gives "60:00".
        return String.format("%02d:%02d", this.toInt() / 60, this.toInt() % 60)
    }
}
