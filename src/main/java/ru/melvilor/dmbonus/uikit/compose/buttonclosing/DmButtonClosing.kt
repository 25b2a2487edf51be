/*
 * Draws a round close button with a tinted cross icon, whose look is picked from a size and a
 * kind. The state-based overload unpacks size, kind and onClick from the state and forwards them
 * to the explicit overload. That overload turns kind into theme colours and size into Dp values
 * through the private helpers, then hands everything to the private implementation. The
 * implementation draws the circle, adds an unbounded ripple and centres the icon. Previews show
 * each of the five kinds at small size, plus OnBrand at large size.
 */
package ru.melvilor.dmbonus.uikit.compose.buttonclosing

import androidx.compose.foundation.Image
import androidx.compose.foundation.Indication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.theme.DmPalette
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/**
 * Кнопка-крестик, используемая для закрытия и сворачивания различных компонентов/модальных окон и пр.
 *
 * @param modifier - модификатор для этого элемента
 * @param interactionSource - [MutableInteractionSource], используемый для получения состояния взаимодействия
 * от этого элемента
 */
@Composable
fun DmButtonClosing(
    state: DmButtonClosingDefaults.State,
    modifier: Modifier = Modifier,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // The state's size, kind and onClick are read again on every recomposition, so a new State
    // instance changes the button at once.
    DmButtonClosing(
        size = state.size,
        kind = state.kind,
        modifier = modifier,
        interactionSource = interactionSource,
        onClick = state.onClick,
    )
}

/**
 * Кнопка-крестик, используемая для закрытия и сворачивания различных компонентов/модальных окон и пр.
 *
 * **ВАЖНО** предпочтительным вариантом является вызов функции с сигнатурой [DmButtonClosing(DmButtonClosingDefaults.State)]
 *
 * @param modifier - модификатор для этого элемента
 * @param interactionSource - [MutableInteractionSource], используемый для получения состояния взаимодействия
 * от этого элемента
 */
@Composable
fun DmButtonClosing(
    modifier: Modifier = Modifier,
    size: DmButtonClosingDefaults.Size,
    kind: DmButtonClosingDefaults.Kind,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
) {
    // The colour lookups read DmTheme and so must run inside composition, while the size lookups
    // are plain mappings.
    val backgroundColor = getBackgroundColor(kind)
    val iconColor = getIconColor(kind)
    val buttonSize = getButtonSize(size)
    val iconSize = getIconSize(size)
    DmButtonClosingImpl(
        modifier = modifier,
        backgroundColor = backgroundColor,
        iconColor = iconColor,
        buttonSize = buttonSize,
        iconSize = iconSize,
        size = size,
        interactionSource = interactionSource,
        onClick = onClick,
    )
}

/**
 * Takes already resolved colours and sizes, and keeps the original size only as the key for
 * remembering the ripple.
 */
@Composable
private fun DmButtonClosingImpl(
    modifier: Modifier,
    backgroundColor: Color,
    iconColor: Color,
    buttonSize: Dp,
    iconSize: Dp,
    size: DmButtonClosingDefaults.Size,
    interactionSource: MutableInteractionSource,
    onClick: (() -> Unit)?,
) {
    // Keyed on size alone, because buttonSize comes only from size; for example Large gives a 32dp
    // button and a 16dp radius, so the unbounded ripple just reaches the edge of the circle.
    val indication: Indication = remember(size) {
        ripple(
            bounded = false,
            radius = Dp(
                value = buttonSize.value / 2,
            ),
        )
    }
    // Size is applied before background and clickable, so the painted circle and the touch area
    // both match buttonSize; a null onClick becomes an empty lambda, so the button still takes
    // clicks and shows the ripple but does nothing.
    Box(
        modifier = modifier
            .size(buttonSize)
            .background(
                color = backgroundColor,
                shape = CircleShape,
            )
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                onClick = onClick ?: {},
            ),
        contentAlignment = Alignment.Center
    ) {
        // The cross drawable is scaled to iconSize and recoloured with iconColor; it has no
        // content description of its own.
        Image(
            painter = painterResource(id = R.drawable.ic_24_cross),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            colorFilter = ColorFilter.tint(iconColor),
        )
    }
}

/**
 * Icon edge length: 10dp for Small and 20dp for Large, which is 62.5% of the matching button
 * diameter in both cases.
 */
private fun getIconSize(size: DmButtonClosingDefaults.Size): Dp {
    return when (size) {
        DmButtonClosingDefaults.Size.Small -> Dp(
            value = 10f,
        )
        DmButtonClosingDefaults.Size.Large -> Dp(
            value = 20f,
        )
    }
}

/**
 * Button diameter: 16dp for Small and 32dp for Large; this value also sets the ripple radius in
 * the implementation.
 */
private fun getButtonSize(size: DmButtonClosingDefaults.Size): Dp {
    return when (size) {
        DmButtonClosingDefaults.Size.Small -> Dp(
            value = 16f,
        )
        DmButtonClosingDefaults.Size.Large -> Dp(
            value = 32f,
        )
    }
}

/**
 * Maps each kind to a theme icon colour; OnBrand and OnTransparent both use the inversed icon
 * colour.
 */
@Composable
private fun getIconColor(kind: DmButtonClosingDefaults.Kind): Color {
    return when (kind) {
        DmButtonClosingDefaults.Kind.Brand -> DmTheme.color.icon.primary
        DmButtonClosingDefaults.Kind.Focus -> DmTheme.color.focus.normal
        DmButtonClosingDefaults.Kind.OnBase -> DmTheme.color.icon.tertiary
        DmButtonClosingDefaults.Kind.OnBrand -> DmTheme.color.icon.inversed
        DmButtonClosingDefaults.Kind.OnTransparent -> DmTheme.color.icon.inversed
    }
}

/**
 * Brand and Focus share the primary surface and differ only in icon colour; OnBrand and
 * OnTransparent take fixed colours from DmPalette instead of DmTheme tokens.
 */
@Composable
private fun getBackgroundColor(kind: DmButtonClosingDefaults.Kind): Color {
    return when (kind) {
        DmButtonClosingDefaults.Kind.Brand -> DmTheme.color.surface.primary
        DmButtonClosingDefaults.Kind.Focus -> DmTheme.color.surface.primary
        DmButtonClosingDefaults.Kind.OnBase -> DmTheme.color.surface.tertiary
        DmButtonClosingDefaults.Kind.OnBrand -> DmPalette.blue200
        DmButtonClosingDefaults.Kind.OnTransparent -> DmPalette.base100_10
    }
}

/**
 * Uses the state overload with no onClick, so the preview button has the empty click handler.
 */
@Composable
@Preview
@Suppress("UnusedPrivateMember")
private fun DmButtonClosingBrandPreview() {
    DmButtonClosing(
        state = DmButtonClosingDefaults.State(
            size = DmButtonClosingDefaults.Size.Small,
            kind = DmButtonClosingDefaults.Kind.Brand,
        ),
    )
}

@Composable
@Preview
@Suppress("UnusedPrivateMember")
private fun DmButtonClosingFocusPreview() {
    DmButtonClosing(
        state = DmButtonClosingDefaults.State(
            size = DmButtonClosingDefaults.Size.Small,
            kind = DmButtonClosingDefaults.Kind.Focus,
        ),
    )
}

@Composable
@Preview
@Suppress("UnusedPrivateMember")
private fun DmButtonClosingOnBasePreview() {
    DmButtonClosing(
        state = DmButtonClosingDefaults.State(
            size = DmButtonClosingDefaults.Size.Small,
            kind = DmButtonClosingDefaults.Kind.OnBase,
        ),
    )
}

@Composable
@Preview
@Suppress("UnusedPrivateMember")
private fun DmButtonClosingOnBrandPreview() {
    DmButtonClosing(
        state = DmButtonClosingDefaults.State(
            size = DmButtonClosingDefaults.Size.Small,
            kind = DmButtonClosingDefaults.Kind.OnBrand,
        )
    )
}

@Composable
@Preview
@Suppress("UnusedPrivateMember")
private fun DmButtonClosingOnTransparentPreview() {
    DmButtonClosing(
        state = DmButtonClosingDefaults.State(
            size = DmButtonClosingDefaults.Size.Small,
            kind = DmButtonClosingDefaults.Kind.OnTransparent,
        ),
    )
}


/**
 * The only preview that renders the Large size, showing the 32dp circle with the 20dp icon.
 */
@Composable
@Preview
@Suppress("UnusedPrivateMember")
private fun DmButtonClosingOnBrandLargePreview() {
    DmButtonClosing(
        state = DmButtonClosingDefaults.State(
            size = DmButtonClosingDefaults.Size.Large,
            kind = DmButtonClosingDefaults.Kind.OnBrand,
        ),
    )
}
