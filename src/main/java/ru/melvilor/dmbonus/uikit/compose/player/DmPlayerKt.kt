/*
 * Draws a horizontal media-player bar with play/pause and sound icons, the current time, a
 * progress track, the total time and a resize icon. DmPlayer turns the chosen enum states into
 * image resources through DmPlayerDefaults and passes everything to PlayerContent, which lays the
 * parts out in one rounded row. The bar keeps no playback state: the caller owns the times and
 * icon states, and gets clicks and seek values back through callbacks. The timeline uses a
 * Material3 Slider only for its track slot and draws the progress on a Canvas as an animated
 * fraction. The file-level opt-in covers experimental Material3 API use across the whole file.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ru.melvilor.dmbonus.uikit.compose.player

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * Stateless entry point, so callers must feed back new times and icon states themselves. With the
 * default times of 0 the track shows no progress, because PlayerTrack maps a non-positive total to
 * 0.
 */
@Composable
fun DmPlayer(
    modifier: Modifier = Modifier,
    currentTime: Long = 0,
    totalTime: Long = 0,
    playIcon: DmPlayerDefaults.PlayPauseIcon = DmPlayerDefaults.PlayPauseIcon.PLAY,
    soundIcon: DmPlayerDefaults.SoundIcon = DmPlayerDefaults.SoundIcon.SOUND_ON,
    resizeIcon: DmPlayerDefaults.ResizeIcon = DmPlayerDefaults.ResizeIcon.RESIZE_EXPAND,
    onPlayPauseClick: () -> Unit,
    onSoundClick: () -> Unit,
    onResizeClick: () -> Unit,
    onSeek: (Long) -> Unit,
) {
    // The 8dp padding is added after the caller's modifier, so it sits outside the rounded
    // background that PlayerContent applies.
    PlayerContent(
        modifier = modifier.padding(8.dp),
        playIconRes = DmPlayerDefaults.iconPlay(playIcon),
        soundIconRes = DmPlayerDefaults.iconSound(soundIcon),
        resizeIconRes = DmPlayerDefaults.iconResize(resizeIcon),
        currentTime = currentTime,
        totalTime = totalTime,
        onPlayPauseClick = onPlayPauseClick,
        onSoundClick = onSoundClick,
        onResizeClick = onResizeClick,
        onSeek = onSeek,
    )
}

@Composable
@Preview(showBackground = true)
private fun DmPlayerPreview() {
    // The preview starts paused at 6 of 30 seconds. While the PAUSE icon is shown, the clock is
    // running.
    var resizeIcon by remember { mutableStateOf(DmPlayerDefaults.ResizeIcon.RESIZE_MINIMIZE) }
    var playIcon by remember { mutableStateOf(DmPlayerDefaults.PlayPauseIcon.PLAY) }
    var soundIcon by remember { mutableStateOf(DmPlayerDefaults.SoundIcon.SOUND_OFF) }
    var currentTime by remember { mutableStateOf(6L) }
    val totalTime = 30L
    // Keyed on playIcon, so the effect restarts on every toggle and only ticks while the icon is
    // PAUSE.
    LaunchedEffect(playIcon) {
        if (playIcon == DmPlayerDefaults.PlayPauseIcon.PAUSE && isActive) {
            delay(1000L)
            while (true) {
                currentTime += 1
                // Clamps at the end and flips back to PLAY, for example 29 then 30, after which
                // the loop stops. The key change then restarts the effect, which exits at once
                // because the icon is PLAY.
                if (currentTime >= totalTime) {
                    currentTime = totalTime
                    playIcon = DmPlayerDefaults.PlayPauseIcon.PLAY
                }
                // Checked again after each tick so a pause or the end of the track breaks the loop
                // before the next one-second wait.
                if (playIcon == DmPlayerDefaults.PlayPauseIcon.PAUSE && isActive) {
                    delay(1000L)
                } else {
                    break
                }
            }
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        DmPlayer(
            currentTime = currentTime,
            totalTime = totalTime,
            playIcon = playIcon,
            soundIcon = soundIcon,
            resizeIcon = resizeIcon,
            onPlayPauseClick = {
                playIcon = if (playIcon == DmPlayerDefaults.PlayPauseIcon.PLAY)
                    DmPlayerDefaults.PlayPauseIcon.PAUSE
                else
                    DmPlayerDefaults.PlayPauseIcon.PLAY
            },
            onSoundClick = { soundIcon = if (soundIcon == DmPlayerDefaults.SoundIcon.SOUND_ON) DmPlayerDefaults.SoundIcon.SOUND_OFF else DmPlayerDefaults.SoundIcon.SOUND_ON },
            onResizeClick = { resizeIcon = if (resizeIcon == DmPlayerDefaults.ResizeIcon.RESIZE_MINIMIZE) DmPlayerDefaults.ResizeIcon.RESIZE_EXPAND else DmPlayerDefaults.ResizeIcon.RESIZE_MINIMIZE },
            onSeek = { currentTime = it },
        )
    }
}

/**
 * Same preview at 1.5 font scale, to check that the measured text widths still fit the row.
 */
@Preview(showBackground = true, fontScale = 1.5f)
@Composable
private fun DmPlayerScaledPreview() {
    DmPlayerPreview()
}

//region content
@Composable
private fun PlayerContent(
    modifier: Modifier,
    playIconRes: ImageValue.Res,
    soundIconRes: ImageValue.Res,
    resizeIconRes: ImageValue.Res,
    currentTime: Long,
    totalTime: Long,
    onPlayPauseClick: () -> Unit,
    onSoundClick: () -> Unit,
    onResizeClick: () -> Unit,
    onSeek: (Long) -> Unit,
) {
    // The background is drawn before the inner 16dp padding, so the padding falls inside the
    // rounded shape.
    Row(
        modifier = modifier
            .rounded(16.dp, DmTheme.color.surface.darkBackground)
            .padding(16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PlayerIcon(res = playIconRes, onClick = onPlayPauseClick)
        Spacer(Modifier.width(16.dp))
        PlayerIcon(res = soundIconRes, onClick = onSoundClick)
        Spacer(Modifier.width(16.dp))
        PlayerText(time = currentTime)
        Spacer(Modifier.width(8.dp))
        // Weight 1 gives the timeline all the width left over after the icons and the fixed-width
        // texts.
        PlayerTimeLine(
            currentTime = currentTime,
            totalTime = totalTime,
            modifier = Modifier.weight(1f),
            onSeek = onSeek,
        )
        Spacer(Modifier.width(8.dp))
        PlayerText(time = totalTime)
        Spacer(Modifier.width(16.dp))
        PlayerIcon(res = resizeIconRes, onClick = onResizeClick)
    }
}
//endregion

//region controls
@Composable
private fun PlayerIcon(
    res: ImageValue.Res,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Size is set before clickable, so the tap area matches the icon size. Every icon is tinted
    // with the same defaults colour.
    DmImage(
        image = res,
        modifier = modifier
            .size(DmPlayerDefaults.IconSize)
            .clickable(onClick = onClick),
        filter = ColorFilter.tint(DmPlayerDefaults.iconColor),
    )
}

@Composable
private fun PlayerText(
    time: Long,
    modifier: Modifier = Modifier,
) {
    // по ширине чтобы старые цифры не выпрыгивали(вне зависимости от шрифта)
    val placeholderText = "00000"
    // Density carries the font scale, so a scale change also leads to a new measurement.
    val density = LocalDensity.current
    val textMeasurer = rememberTextMeasurer()
    val style = DmPlayerDefaults.textStyle
    // Measured once per density rather than on every time change, so the width stays constant as
    // the digits tick.
    val width = remember(density) {
        with(density) {
            textMeasurer.measure(placeholderText, style).size.width.toDp()
        }
    }
    // The formatted time is held to the placeholder width on a single line.
    Text(
        text = with(DmPlayerDefaults) { time.formattedTime() },
        modifier = modifier.width(width),
        color = DmPlayerDefaults.textColor,
        maxLines = 1,
        style = style,
    )
}

@Composable
private fun PlayerTimeLine(
    currentTime: Long,
    totalTime: Long,
    modifier: Modifier = Modifier,
    onSeek: (Long) -> Unit,
) {
    // Remembered per onSeek, so the Slider gets the same lambda across recompositions. The float
    // is truncated to a Long, for example 12.7f becomes 12.
    val onValueChange = remember(onSeek) {
        { value: Float -> onSeek(value.toLong()) }
    }
    // The value range runs from 0 to totalTime. The empty thumb draws no knob, and the track slot
    // hands the slider's dragging flag to PlayerTrack.
    Slider(
        value = currentTime.toFloat(),
        onValueChange = onValueChange,
        modifier = modifier
            .height(10.dp),
        enabled = false,
        valueRange = 0f..totalTime.toFloat(),
        thumb = {},
        track = { sliderState ->
            PlayerTrack(
                isDragging = sliderState.isDragging,
                currentTime = currentTime,
                totalTime = totalTime,
            )
        },
    )
}

@Composable
private fun PlayerTrack(
    isDragging: Boolean,
    currentTime: Long,
    totalTime: Long,
    modifier: Modifier = Modifier,
    trackColor: Color = DmTheme.color.base.light1,
    progressColor: Color = DmTheme.color.surface.primary,
) {
    // While dragging, a very stiff spring makes the bar follow almost at once. Otherwise a 1000 ms
    // linear tween makes the bar glide evenly between once-a-second updates like the preview's.
    val animateSpec = if (isDragging) spring<Float>(stiffness = 10000f) else tween<Float>(durationMillis = 1000, easing = LinearEasing)
    // The target is the clamped fraction of current over total, for example 6 of 30 gives 0.2. A
    // total of 0 or less gives 0 and avoids dividing by zero, and a current time past the total
    // gives 1.
    val animatedProgress by animateFloatAsState(
        targetValue = (if (totalTime > 0) {
            val progress = currentTime.toFloat() / totalTime.toFloat()
            progress
        } else {
            0f
        }).coerceIn(0f, 1f),
        animationSpec = animateSpec,
    )
    Canvas(modifier = modifier
        .fillMaxWidth()
        .height(10.dp)) {
        // Both lines run along the vertical centre with a stroke as thick as the canvas, so each
        // fills the full 10dp height. The round caps extend past each end by half the stroke
        // width.
        val centerY = size.height / 2

        drawLine(
            color = trackColor,
            start = Offset(0f, centerY),
            end = Offset(size.width, centerY),
            strokeWidth = size.height,
            cap = StrokeCap.Round,
        )

        // Progress is drawn over the full-width track. Its end x is the fraction times the width,
        // for example 0.2 × 300px = 60px, and it is clamped again so the end stays inside the
        // track.
        drawLine(
            color = progressColor,
            start = Offset(0f, centerY),
            end = Offset(animatedProgress.coerceIn(0f, 1f) * size.width, centerY),
            strokeWidth = size.height,
            cap = StrokeCap.Round,
        )
    }
}
//endregion
