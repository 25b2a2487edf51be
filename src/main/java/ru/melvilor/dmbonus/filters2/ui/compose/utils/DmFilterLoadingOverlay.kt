/*
 * Shows a full-screen translucent overlay with a large centered loading indicator, fading it in
 * and out whenever isVisible changes. While the overlay is on screen, an empty click handler
 * swallows taps so the content under it can't be used, and the caller places and sizes it through
 * modifier.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.utils

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicator
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette

/**
 * Duration in milliseconds shared by the fade-in and fade-out, both using the same easing.
 */
private const val ANIMATION_DURATION = 300

private val OVERLAY_BACKGROUND = DmPalette.base600_80

@Composable
fun DmFilterLoadingOverlay(isVisible: Boolean, modifier: Modifier = Modifier) {
    // AnimatedVisibility keeps the Box composed until the fade-out finishes, so taps stay blocked
    // while the overlay is disappearing.
    AnimatedVisibility(
        visible = isVisible,
        modifier = modifier,
        enter = fadeIn(animationSpec = tween(durationMillis = ANIMATION_DURATION, easing = FastOutLinearInEasing)),
        exit = fadeOut(animationSpec = tween(durationMillis = ANIMATION_DURATION, easing = FastOutLinearInEasing))
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(OVERLAY_BACKGROUND)
                // Consumes taps so the content under the overlay can't be clicked while it is shown
                .clickable(interactionSource = null, indication = null, onClick = {}),
            contentAlignment = Alignment.Center
        ) {
            // Large indicator with Primary fill, centered by the Box's contentAlignment.
            DmLoadingIndicator(
                state = DmLoadingIndicatorDefaults.State(
                    DmLoadingIndicatorDefaults.Size.Large,
                    DmLoadingIndicatorDefaults.Fill.Primary
                )
            )
        }
    }
}
