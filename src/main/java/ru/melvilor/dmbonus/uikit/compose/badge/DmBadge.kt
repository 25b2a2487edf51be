/*
 * Draws a badge that is either a plain 12dp dot or a pill with a number in it. Both public DmBadge
 * overloads end in the value/kind overload. It sends a null value to the dot version of
 * DmBadgeImpl and any other value to the value version. The value version clamps the number and
 * picks the fill, border and text style from the kind. It then hands these to the last
 * DmBadgeImpl, which draws a Box with centered Text. All colors and typography come from DmTheme.
 */
package ru.melvilor.dmbonus.uikit.compose.badge

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * kind Notification
 *  - бейдж с числом (не больше 999) на фоне focus с обводкой
 * kind Quantity
 *  - бейдж с числом (не больше 999) на фоне base.dark без обводки
 * Без value показывается точка.
 */
@Composable
fun DmBadge(
    modifier: Modifier = Modifier,
    state: DmBadgeDefaults.State
) {
    // Unpacks State so both entry points share the null check on value below.
    DmBadge(
        modifier = modifier,
        value = state.value,
        kind = state.kind
    )
}

@Composable
fun DmBadge(
    modifier: Modifier = Modifier,
    value: Int?,
    kind: DmBadgeDefaults.Kind
) {
    // A null value shows the dot and ignores kind, so both kinds look the same without a number.
    if (value == null) {
        DmBadgeImpl(modifier = modifier)
    } else {
        DmBadgeImpl(
            modifier = modifier,
            value = value,
            kind = kind
        )
    }
}

@Composable
private fun DmBadgeImpl(
    modifier: Modifier
) {
    // The dot always uses the focus color and a 2dp inversed border, whatever the kind.
    Box(
        modifier = modifier
            .size(12.dp)
            .rounded(
                999.dp,
                DmTheme.color.focus.normal,
                DmTheme.color.border.inversed,
                2.dp
            )
    )
}

@Composable
private fun DmBadgeImpl(
    modifier: Modifier,
    value: Int,
    kind: DmBadgeDefaults.Kind
) {
    // Only the upper end is clamped: 1500 shows "999", while 0 shows "0" and -5 shows "-5".
    val valueString = value.coerceAtMost(999).toString()

    // Height stays between 20dp and 24dp and width is at least 20dp, so one digit gives a
    // near-round badge and longer text widens it.
    val sizedModifier = modifier
        .heightIn(min = 20.dp, max = 24.dp)
        .widthIn(min = 20.dp)

    // Every kind except Notification, which today means Quantity, falls to the else branch here
    // and in the two whens below.
    val backgroundColor = when(kind) {
        DmBadgeDefaults.Kind.Notification -> DmTheme.color.focus.normal
        else -> DmTheme.color.base.dark
    }

    // Quantity gets a 0dp border with Color.Unspecified.
    val (borderWidth, borderColor) = when(kind) {
        DmBadgeDefaults.Kind.Notification -> 1.dp to DmTheme.color.border.inversed
        else -> 0.dp to Color.Unspecified
    }

    // Each kind also gets its own text style.
    val textStyle = when(kind) {
        DmBadgeDefaults.Kind.Notification -> DmTheme.typography.s55b
        else -> DmTheme.typography.s100b
    }

    DmBadgeImpl(
        modifier = sizedModifier,
        text = valueString,
        backgroundColor = backgroundColor,
        borderWidth = borderWidth,
        borderColor = borderColor,
        textStyle = textStyle
    )
}

@Composable
private fun DmBadgeImpl(
    modifier: Modifier,
    text: String,
    backgroundColor: Color,
    borderWidth: Dp,
    borderColor: Color,
    textStyle: TextStyle
) {
    // The text is centered, and its 4dp side padding keeps the digits away from the rounded ends.
    Box(
        modifier = modifier
            .rounded(
                999.dp,
                backgroundColor,
                borderColor,
                borderWidth
            ),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 4.dp),
            color = DmTheme.color.text.inversed,
            style = textStyle
        )
    }
}

@Preview(fontScale = 1.0f, widthDp = 120)
@Composable
private fun Preview() {
    // Wraps the badges in DmTheme so their DmTheme colors and typography are in place.
    DmTheme {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            DmBadge(value = 1, kind = DmBadgeDefaults.Kind.Notification)
            DmBadge(value = 99, kind = DmBadgeDefaults.Kind.Notification)
            DmBadge(value = 99, kind = DmBadgeDefaults.Kind.Notification)
            DmBadge(value = 99, kind = DmBadgeDefaults.Kind.Notification)
            DmBadge(value = 1, kind = DmBadgeDefaults.Kind.Quantity)
            DmBadge(value = 99, kind = DmBadgeDefaults.Kind.Quantity)
        }
    }
}
