/*
 * Draws a circular player button whose size, icon and tint come from DmPlayerButtonDefaults,
 * chosen by kind and size. DmPlayerButton looks these up and passes them to the private
 * PlayerButtonContent, which paints the circle background and shows either a loading indicator or
 * the tinted icon. The LOADING kind both disables clicks and replaces the icon with the indicator.
 * The preview steps through kinds with the wrapping next() extension and leaves LOADING on its own
 * after two seconds.
 */
package ru.melvilor.dmbonus.uikit.compose.playerbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.delay

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicator
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults

/**
 * ## Дефолтные значения:
 * - [size] = [DmPlayerButtonDefaults.Size.MEDIUM]
 * - [kind] = [DmPlayerButtonDefaults.Kind.PLAY]
 */
@Composable
@Suppress("NonSkippableComposable")
fun DmPlayerButton(
    modifier: Modifier = Modifier,
    kind: DmPlayerButtonDefaults.Kind = DmPlayerButtonDefaults.Kind.PLAY,
    size: DmPlayerButtonDefaults.Size = DmPlayerButtonDefaults.Size.MEDIUM,
    onClick: () -> Unit,
) {
    // isLoading comes only from kind being LOADING, so that kind still resolves an icon and a
    // colour, but the content does not show them.
    PlayerButtonContent(
        modifier = modifier.size(DmPlayerButtonDefaults.size(size)),
        icon = DmPlayerButtonDefaults.icon(kind),
        isLoading = kind == DmPlayerButtonDefaults.Kind.LOADING,
        iconColor = DmPlayerButtonDefaults.iconColor(kind),
        onClick = onClick,
    )
}

@Composable
private fun PlayerButtonContent(
    modifier: Modifier,
    icon: ImageValue.Res,
    isLoading: Boolean,
    iconColor: Color,
    onClick: () -> Unit,
) {
    // Passing null interactionSource and indication gives no ripple or press feedback, and enabled
    // is false while loading, so onClick cannot fire then.
    Box(
        modifier = modifier
            .background(DmPlayerButtonDefaults.backgroundColor, CircleShape)
            .clickable(
                interactionSource = null,
                indication = null,
                enabled = !isLoading,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        if (isLoading) {
            DmLoadingIndicator(
                size = DmLoadingIndicatorDefaults.Size.Small,
                fill = DmLoadingIndicatorDefaults.Fill.Special,
            )
        } else {
            DmImage(
                image = icon,
                modifier = Modifier.size(DmPlayerButtonDefaults.IconSize),
                filter = ColorFilter.tint(iconColor),
            )
        }
    }
}

@Preview(showBackground = true, backgroundColor = 0xFFB4B4B4)
@Composable
fun DmPlayerButtonPreview() {
    // В состоянии загрузки через 2 секунды меняем стейт на следующий (для иконки isLoading)
    var kind by remember { mutableStateOf(DmPlayerButtonDefaults.Kind.PLAY) }
    // Keying on kind restarts the effect on every change and cancels the previous one, so the
    // two-second delay runs only while LOADING is current.
    LaunchedEffect(kind) {
        if (kind == DmPlayerButtonDefaults.Kind.LOADING) {
            delay(2000L)
            kind = kind.next()
        }
    }
    DmPlayerButton(
        modifier = Modifier.padding(8.dp),
        kind = kind,
        onClick = {
            kind = kind.next()
        },
    )
}

// Circularly cycles on the enum values e.g. if current value is the last item, it returns the
// first one instead of `IndexOutOfBounds` exception
inline fun <reified T : Enum<T>> T.next(): T {
    val values = enumValues<T>()
    // The index wraps around: with three values and this at index 2, (2 + 1) % 3 gives 0, so the
    // first value is returned.
    return values[(values.indexOf(this) + 1) % values.size]
}
