/*
 * Draws an icon button whose size, icon size, fill, shape and flags come either from a bundled
 * state object or from separate arguments. Both public overloads lead into a private one that
 * turns the enum choices into concrete dp sizes, colors and a shape. That overload hands them to a
 * final one, which builds the modifier chain (size, optional shadow, background, click) and draws
 * either a progress indicator or the tinted icon. When a badge is given and the button is enabled,
 * the button is wrapped in a Box so the badge can sit on its top end corner.
 */
package ru.melvilor.dmbonus.uikit.compose.buttonicon

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadge
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.common.DmProgress
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.rippleClickable

/**
 * Only unpacks the state's fields into the argument-based overload, so both entry points render
 * the same way.
 */
@Composable
fun DmButtonIcon(
    modifier: Modifier = Modifier,
    state: DmButtonIconDefaults.State,
) {
    DmButtonIcon(
        modifier = modifier,
        icon = state.icon,
        size = state.size,
        iconSize = state.iconSize,
        isEnabled = state.isEnabled,
        isClickableWhenDisabled = state.isClickableWhenDisabled,
        isShadowed = state.isShadowed,
        isLoading = state.isLoading,
        fill = state.fill,
        shape = state.shape,
        badge = state.badge,
        onClick = state.onClick,
    )
}

@Composable
fun DmButtonIcon(
    modifier: Modifier = Modifier,
    icon: ImageValue.Res,
    size: DmButtonIconDefaults.Size = DmButtonIconDefaults.Size.Medium,
    iconSize: DmButtonIconDefaults.IconSize = DmButtonIconDefaults.IconSize.Medium,
    isEnabled: Boolean = true,
    isClickableWhenDisabled: Boolean = false,
    isShadowed: Boolean = false,
    isLoading: Boolean = false,
    fill: DmButtonIconDefaults.Fill = DmButtonIconDefaults.Fill.None,
    shape: DmButtonIconDefaults.Shape = DmButtonIconDefaults.Shape.Square,
    badge: DmBadgeDefaults.State? = null,
    onClick: (() -> Unit)? = null,
) {
    // A disabled button never shows its badge, even when one is passed, and then the caller's
    // modifier goes straight onto the button.
    if (badge != null && isEnabled) {
        // The badge is drawn over the top end corner of the button
        Box(modifier = modifier) {
            // isEnabled is passed as the literal true because this branch is only reached when it
            // holds. The caller's modifier sits on the wrapping Box, so the button itself gets the
            // default modifier.
            DmButtonIconImpl(
                icon = icon,
                size = size,
                iconSize = iconSize,
                isEnabled = true,
                isClickableWhenDisabled = isClickableWhenDisabled,
                isShadowed = isShadowed,
                isLoading = isLoading,
                fill = fill,
                shape = shape,
                onClick = onClick,
            )
            // For example, a Small button with a Medium icon gives (10dp, -10dp), which moves the
            // badge 10dp right and 10dp up from the top end corner.
            val badgeOffset = getBadgeOffset(iconSize, size)
            DmBadge(
                Modifier
                    .align(Alignment.TopEnd)
                    .offset(badgeOffset.first, badgeOffset.second),
                badge,
            )
        }
    } else {
        DmButtonIconImpl(
            modifier = modifier,
            icon = icon,
            size = size,
            iconSize = iconSize,
            isEnabled = isEnabled,
            isClickableWhenDisabled = isClickableWhenDisabled,
            isShadowed = isShadowed,
            isLoading = isLoading,
            fill = fill,
            shape = shape,
            onClick = onClick,
        )
    }
}

@Composable
private fun DmButtonIconImpl(
    modifier: Modifier = Modifier,
    icon: ImageValue.Res,
    size: DmButtonIconDefaults.Size,
    iconSize: DmButtonIconDefaults.IconSize,
    isEnabled: Boolean,
    isClickableWhenDisabled: Boolean,
    isShadowed: Boolean,
    isLoading: Boolean,
    fill: DmButtonIconDefaults.Fill,
    shape: DmButtonIconDefaults.Shape,
    onClick: (() -> Unit)?,
) {
    // Only Size.Small maps to 24dp; every other size falls through to 40dp.
    val buttonSize = if (size == DmButtonIconDefaults.Size.Small) 24.dp else 40.dp
    // For example, a Medium button with a Small icon gets a 24dp image, and a Small button with a
    // Small icon gets 16dp.
    val imageSize = iconSize.getImageSize(size)
    val tintColor = getTintColor(fill)
    // When disabled, the background is transparent whatever the fill, but the tint above does not
    // depend on isEnabled.
    val backgroundColor = getBackgroundColor(fill, isEnabled)
    val buttonShape = when (shape) {
        DmButtonIconDefaults.Shape.Round -> CircleShape
        DmButtonIconDefaults.Shape.Square -> RoundedCornerShape(12.dp)
    }
    DmButtonIconImpl(
        modifier = modifier,
        size = buttonSize,
        shape = buttonShape,
        backgroundColor = backgroundColor,
        imageSize = imageSize,
        tintColor = tintColor,
        icon = icon,
        isEnabled = isEnabled,
        isClickableWhenDisabled = isClickableWhenDisabled,
        isShadowed = isShadowed,
        isLoading = isLoading,
        fill = fill,
        onClick = onClick,
    )
}

@Composable
private fun DmButtonIconImpl(
    modifier: Modifier = Modifier,
    size: Dp,
    shape: Shape,
    backgroundColor: Color,
    imageSize: Dp,
    tintColor: Color,
    icon: ImageValue.Res,
    isEnabled: Boolean,
    isClickableWhenDisabled: Boolean,
    isShadowed: Boolean,
    isLoading: Boolean,
    fill: DmButtonIconDefaults.Fill = DmButtonIconDefaults.Fill.None,
    onClick: (() -> Unit)?,
) {
    // Size is applied first so the shadow and background both use the button's bounds. The shadow
    // is added before the background so it is drawn beneath the fill with the same shape.
    var sizedModifier = modifier.size(size)
    // A shadow is only drawn under a visible fill
    if (isShadowed && fill != DmButtonIconDefaults.Fill.None) {
        sizedModifier = sizedModifier.shadow(4.dp, shape)
    }
    val backgroundModifier = sizedModifier.background(backgroundColor, shape)
    // With no onClick the button is never clickable. A disabled button still takes clicks when
    // isClickableWhenDisabled is true.
    val isClickable = onClick != null && (isEnabled || isClickableWhenDisabled)
    // Keyed on onClick, so the wrapper lambda is only rebuilt when the callback changes.
    val clickAction = remember(onClick) { { onClick?.invoke(); Unit } }
    Box(
        modifier = backgroundModifier.rippleClickable(isClickable, clickAction),
        contentAlignment = Alignment.Center,
    ) {
        // While loading, a fixed 24dp progress indicator replaces the icon whatever imageSize is,
        // and clickability is left as computed above.
        if (isLoading) {
            DmProgress(modifier = Modifier.size(24.dp))
        } else {
            DmImage(Modifier.size(imageSize), isEnabled, tintColor, icon)
        }
    }
}

@Preview(
    showBackground = true,
    widthDp = 180
)
@Composable
private fun Preview() {
    DmTheme {
        // Shows a Medium square button with the Primary fill next to a Small round button with no
        // fill.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            DmButtonIcon(
                icon = ImageValue.Res(android.R.drawable.ic_input_add),
                fill = DmButtonIconDefaults.Fill.Primary,
                onClick = {},
            )
            DmButtonIcon(
                icon = ImageValue.Res(android.R.drawable.ic_input_add),
                size = DmButtonIconDefaults.Size.Small,
                shape = DmButtonIconDefaults.Shape.Round,
                onClick = {},
            )
        }
    }
}

/**
 * Marked Composable because it reads theme colors from DmTheme. The Custom fill supplies its own
 * background color.
 */
@Composable
private fun getBackgroundColor(fill: DmButtonIconDefaults.Fill, isEnabled: Boolean): Color =
    if (isEnabled) {
        when (fill) {
            DmButtonIconDefaults.Fill.Special -> DmTheme.color.surface.primary
            DmButtonIconDefaults.Fill.Primary -> DmTheme.color.primary.normal
            DmButtonIconDefaults.Fill.PrimaryAdditional -> DmTheme.color.primary.light4
            DmButtonIconDefaults.Fill.Nice -> DmTheme.color.nice.normal
            DmButtonIconDefaults.Fill.None -> Color.Transparent
            is DmButtonIconDefaults.Fill.Custom -> fill.background
        }
    } else {
        Color.Transparent
    }

private fun getBadgeOffset(
    iconSize: DmButtonIconDefaults.IconSize,
    size: DmButtonIconDefaults.Size,
): Pair<Dp, Dp> {
    // A Medium button puts the badge on the corner with no offset, whatever the icon size; only
    // non-Medium sizes shift it outward.
    if (size == DmButtonIconDefaults.Size.Medium) {
        return 0.dp to 0.dp
    }
    if (iconSize == DmButtonIconDefaults.IconSize.Medium) {
        return 10.dp to (-10).dp
    }
    return 8.dp to (-8).dp
}

/**
 * Resolves to 16dp for Small button and Small icon, 24dp for Small button and any other icon, 24dp
 * for any other button with a Small icon, and 32dp otherwise.
 */
private fun DmButtonIconDefaults.IconSize.getImageSize(size: DmButtonIconDefaults.Size): Dp {
    if (size == DmButtonIconDefaults.Size.Small) {
        if (this == DmButtonIconDefaults.IconSize.Small) {
            return 16.dp
        }
        return 24.dp
    }
    if (this == DmButtonIconDefaults.IconSize.Small) {
        return 24.dp
    }
    return 32.dp
}

@Composable
private fun getTintColor(fill: DmButtonIconDefaults.Fill): Color =
    if (fill is DmButtonIconDefaults.Fill.Primary || fill == DmButtonIconDefaults.Fill.Nice) {
        DmTheme.color.surface.primary
    } else if (fill is DmButtonIconDefaults.Fill.Custom) {
        fill.icon
    } else {
        DmTheme.color.icon.primary
    }
