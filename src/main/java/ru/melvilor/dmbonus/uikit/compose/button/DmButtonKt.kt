/*
 * Draws a themed, clickable button with a caption, an optional leading icon and a loading state.
 * The state-taking overload unpacks a `DmButtonDefaults.State` into the full overload. The full
 * overload works out its colors through `getColors`, or the disabled pair, and takes height and
 * padding from `Size` and the corner shape from `Kind`. One remembered interaction source feeds
 * both `clickable` and the press-scale animation, so a press shows a ripple and shrinks the button
 * together.
 */
package ru.melvilor.dmbonus.uikit.compose.button

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.common.DmProgress
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.dmAlpha

@Composable
fun DmButton(
    modifier: Modifier = Modifier,
    state: DmButtonDefaults.State,
) {
    // Arguments are passed by position, so their order must match the full overload's parameter
    // list exactly, or values of the same type would swap silently.
    DmButton(
        modifier,
        state.caption,
        state.captionStyle,
        state.kind,
        state.fill,
        state.size,
        state.leadingIcon,
        state.isEnabled,
        state.isLoading,
        state.hasMinWidth,
        state.onClick,
    )
}

@Preview(showBackground = true, widthDp = 320, heightDp = 1000)
@Composable
private fun Preview() {
    DmTheme {
    }
}

/**
 * Each `Fill` maps to a background and content color pair. The `when` has no `else`, so adding a
 * `Fill` value will not compile until it gets a branch here.
 */
@Composable
private fun getColors(
    fill: DmButtonDefaults.Fill,
): Pair<Color, Color> {
    // first: background color, second: content color
    val pair = when (fill) {
        DmButtonDefaults.Fill.Primary -> Pair(
            DmTheme.color.surface.brand,
            DmTheme.color.text.inversed,
        )

        DmButtonDefaults.Fill.PrimaryAdditional -> Pair(
            DmTheme.color.primary.light4,
            DmTheme.color.primary.normal,
        )

        // The "None" fills use a transparent background, so only the content color and the ripple
        // inside the clipped shape are visible.
        DmButtonDefaults.Fill.PrimaryNone -> Pair(
            Color.Transparent,
            DmTheme.color.primary.normal,
        )

        DmButtonDefaults.Fill.Special -> Pair(
            DmTheme.color.surface.primary,
            DmTheme.color.primary.normal,
        )

        DmButtonDefaults.Fill.SpecialBase -> Pair(
            DmTheme.color.surface.primary,
            DmTheme.color.text.primary,
        )

        DmButtonDefaults.Fill.Nice -> Pair(
            DmTheme.color.nice.normal,
            DmTheme.color.text.inversed,
        )

        DmButtonDefaults.Fill.NiceAdditional -> Pair(
            DmTheme.color.nice.light4,
            DmTheme.color.nice.normal,
        )

        DmButtonDefaults.Fill.NiceNone -> Pair(
            Color.Transparent,
            DmTheme.color.nice.normal,
        )

        DmButtonDefaults.Fill.Focus -> Pair(
            DmTheme.color.focus.normal,
            DmTheme.color.text.inversed,
        )

        DmButtonDefaults.Fill.FocusAdditional -> Pair(
            DmTheme.color.focus.light4,
            DmTheme.color.focus.normal,
        )

        DmButtonDefaults.Fill.FocusNone -> Pair(
            Color.Transparent,
            DmTheme.color.focus.normal,
        )

        DmButtonDefaults.Fill.Note -> Pair(
            DmTheme.color.note.normal,
            DmTheme.color.text.inversed,
        )

        // These two fills take their background from fixed `DmPalette` values instead of
        // `DmTheme.color`.
        DmButtonDefaults.Fill.Extra9 -> Pair(
            DmPalette.extra90,
            DmTheme.color.text.inversed,
        )

        DmButtonDefaults.Fill.Alternative -> Pair(
            DmPalette.violet200,
            DmTheme.color.text.inversed,
        )
    }
    return pair
}

@Composable
fun DmButton(
    modifier: Modifier = Modifier,
    caption: String,
    captionStyle: TextStyle? = null,
    kind: DmButtonDefaults.Kind,
    fill: DmButtonDefaults.Fill,
    size: DmButtonDefaults.Size,
    leadingIcon: ImageValue.Res? = null,
    isEnabled: Boolean = true,
    isLoading: Boolean = false,
    hasMinWidth: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // The source is remembered so it survives recomposition. It is shared with `clickable`, which
    // emits the press events that `isPressed` observes.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Shrinks the button slightly while it is pressed
    val scale by animateFloatAsState(if (isPressed) 0.95f else 1.0f)
    // When disabled, the chosen fill is ignored entirely in favour of the disabled surface and
    // text colors.
    val colors = if (isEnabled) {
        getColors(fill)
    } else {
        Pair(
            DmTheme.color.surface.disabled,
            DmTheme.color.text.disabled,
        )
    }
    // `Medium` gives 52dp and every other size 40dp. This value is the minimum height and, when
    // `hasMinWidth` is set, also the minimum width, so a one-letter caption still makes at least a
    // square button.
    val height = if (size == DmButtonDefaults.Size.Medium) 52.dp else 40.dp
    // The scale happens in the graphics layer, so it is visual only. Layout size is unchanged and
    // neighbouring elements do not move during a press.
    val scaledModifier = modifier
        .graphicsLayer {
            scaleX = scale
            scaleY = scale
        }
        .heightIn(min = height)
    // `Normal` gets 12dp corners; any other kind uses `MainShape`.
    val shape = if (kind == DmButtonDefaults.Kind.Normal) RoundedCornerShape(12.dp) else DmButtonDefaults.MainShape
    // Loading, disabled or no handler all turn clicking off. This also suppresses the ripple and
    // press state, so the button does not shrink.
    val clickEnabled = onClick != null && isEnabled && !isLoading
    // `clip` comes before `clickable` and `background` so both the ripple and the fill stay inside
    // the shape.
    Box(
        modifier = (if (hasMinWidth) scaledModifier.widthIn(min = height) else scaledModifier)
            .clip(shape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                enabled = clickEnabled,
                onClick = { onClick?.invoke() },
            )
            .background(colors.first),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = 16.dp,
                vertical = if (size != DmButtonDefaults.Size.Medium) 8.dp else 16.dp,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // While loading, the icon and caption are replaced by a 24dp progress indicator in the
            // content color. The button then narrows to the padding plus 24dp, but no less than
            // the minimum width.
            if (isLoading) {
                DmProgress(colors.second, Modifier.size(24.dp))
            } else {
                if (leadingIcon != null) {
                    DmImage(
                        Modifier
                            .padding(end = 8.dp)
                            .size(24.dp),
                        isEnabled,
                        colors.second,
                        leadingIcon,
                    )
                }
                // An explicit `captionStyle` always wins. Otherwise `s135b` is used only for
                // `Medium` with `Main`; for example, `Medium` with `Normal` falls back to `s100b`.
                val textStyle = captionStyle
                    ?: if (size == DmButtonDefaults.Size.Medium && kind == DmButtonDefaults.Kind.Main) {
                        DmTheme.typography.s135b
                    } else {
                        DmTheme.typography.s100b
                    }
                // The caption wraps to at most two lines and then ends with an ellipsis.
                Text(
                    text = caption,
                    modifier = Modifier.dmAlpha(isEnabled),
                    color = colors.second,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = textStyle,
                )
            }
        }
    }
}
