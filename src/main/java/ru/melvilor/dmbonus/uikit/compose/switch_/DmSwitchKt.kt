/*
 * Draws a pill-shaped on/off switch with an optional label in Jetpack Compose. The state-based
 * overload unpacks a DmSwitchDefaults.State into the parameter overload. That overload lays out a
 * Row holding the label and a private track-and-thumb composable. Neither composable stores the
 * selected flag: a tap reports the inverted isSelected through onClick, and the caller must pass
 * the new value back for the thumb to move, as the last preview does with a remembered flag.
 */
package ru.melvilor.dmbonus.uikit.compose.switch_

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Composable
public fun DmSwitch(
    modifier: Modifier = Modifier,
    state: DmSwitchDefaults.State,
) {
    // with(state) lets the fields be read unqualified. A null valueStyle falls back to the theme's
    // s100 style, the same default the other overload uses.
    with(state) {
        DmSwitch(
            modifier = modifier,
            value = value,
            valueStyle = valueStyle ?: DmTheme.typography.s100,
            isEnabled = isEnabled,
            isSelected = isSelected,
            minHeight = minHeight,
            onClick = onClick,
        )
    }
}

/**
 * Switch Form Component
 *
 * @param modifier Modifier to be applied.
 *
 * @param value Component info text.
 *
 * @param valueStyle Component value text style.
 *
 * @param isEnabled Component enabled state.
 *
 * @param isSelected Component selected state.
 *
 * @param minHeight Component minimum height, applied only when value is not blank.
 *
 * @param onClick Lambda to handle click events.
 *
 */
@Composable
public fun DmSwitch(
    modifier: Modifier = Modifier,
    value: String? = null,
    valueStyle: TextStyle = DmTheme.typography.s100,
    isEnabled: Boolean = true,
    isSelected: Boolean,
    minHeight: Dp = 40.dp,
    onClick: (Boolean) -> Unit,
) {
    // Used only by the row's clickable. Because indication is null, taps draw no ripple or
    // highlight.
    val interactionSource = remember { MutableInteractionSource() }
    // A tap anywhere on the row, including the label, sends !isSelected. The track carries its own
    // clickable that sends the same inverted value, and both are disabled when isEnabled is false.
    Row(
        // With a non-blank value the switch spans the full width and keeps the minimum height
        modifier = (if (value.orEmpty().isNotBlank()) modifier.fillMaxWidth() else modifier)
            .heightIn(min = if (value.orEmpty().isNotBlank()) minHeight else 0.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
            ) { onClick(!isSelected) }
            .padding(vertical = if (value.orEmpty().isNotBlank()) 4.dp else 0.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null, empty or whitespace-only value shows no label. The row then shrinks to the track
        // alone, with no full width, minimum height or vertical padding.
        if (value.orEmpty().isNotBlank()) {
            // weight(1f) lets the label take all remaining width, which pushes the track to the
            // end edge. The 16dp end padding keeps a gap between them.
            Text(
                text = value.orEmpty(),
                style = valueStyle,
                color = if (isEnabled) DmTheme.color.text.primary else DmTheme.color.text.disabled,
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
            )
        }
        CustomSwitch(
            isSelected = isSelected,
            isEnabled = isEnabled,
            onClick = onClick,
        )
    }
}

@Composable
private fun CustomSwitch(
    isSelected: Boolean,
    isEnabled: Boolean,
    onClick: (Boolean) -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Thumb offset from the track's start is 3dp when off and 23dp when on, animated over 200ms.
    // On a 48dp track a 22dp thumb at 23dp ends at 45dp, leaving 3dp on the right to mirror the
    // 3dp left gap.
    val paddingDp by animateDpAsState(
        targetValue = if (isSelected) 23.dp else 3.dp,
        animationSpec = tween(200)
    )
    // Enabled is checked before selected. Disabled and selected gives brandDisable; disabled only
    // gives baseDisable; enabled and selected gives brand; enabled and unselected gives
    // surface.disabled.
    val bgColor by animateColorAsState(
        targetValue = when {
            !isEnabled && isSelected -> DmTheme.color.surface.brandDisable
            !isEnabled -> DmTheme.color.surface.baseDisable
            isSelected -> DmTheme.color.surface.brand
            else -> DmTheme.color.surface.disabled
        }
    )

    // CircleShape on the 48x28dp box rounds the short ends fully, giving a pill.
    Box(
        modifier = Modifier
            .size(width = 48.dp, height = 28.dp)
            .background(color = bgColor, shape = CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = isEnabled,
                onClick = {
                    onClick.invoke(!isSelected)
                }
            ),
    ) {
        // The thumb is centred vertically: (28 - 22) / 2 = 3dp above and below, matching the 3dp
        // side gaps.
        Box(
            modifier = Modifier
                .offset(x = paddingDp)
                .size(22.dp)
                .background(color = DmTheme.color.surface.primary, shape = CircleShape)
                .align(alignment = Alignment.CenterStart)
        )
    }
}

@Preview(showBackground = true, widthDp = 360)
@Composable
private fun DmSwitchItemPreview() {
    // Only the last switch reads and writes this flag. The others pass an empty onClick, so
    // tapping them changes nothing.
    var isSelected by remember { mutableStateOf(true) }
    DmTheme {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            DmSwitch(isEnabled = true, isSelected = true, onClick = {})
            DmSwitch(value = "Value", isEnabled = true, isSelected = false, onClick = {})
            DmSwitch(value = "Value", isEnabled = false, isSelected = true, onClick = {})
            DmSwitch(value = "Value", isEnabled = false, isSelected = false, onClick = {})

            // The caller's background and padding come before the switch's own fillMaxWidth and
            // heightIn. The rounded background therefore covers the whole row, and the label and
            // track sit 32dp in from its sides.
            DmSwitch(
                modifier = Modifier
                    .background(color = DmTheme.color.surface.secondary, shape = RoundedCornerShape(16.dp))
                    .padding(horizontal = 32.dp),
                value = "Value",
                valueStyle = DmTheme.typography.s135b,
                isEnabled = true,
                isSelected = isSelected,
                onClick = { isSelected = it },
            )
        }
    }
}
