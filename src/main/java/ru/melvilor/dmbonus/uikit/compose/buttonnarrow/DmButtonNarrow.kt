/*
 * Draws a compact text button for Compose, with an optional leading icon, a caption and an
 * optional trailing icon. The State overload passes its fields to the parameter overload. That
 * overload turns Fill into icon and text colors and Size into icon size, text style and minimum
 * height through two private lookups. It then hands the results to the private layout function,
 * which builds a clickable row with no press indication. When the button is disabled, the caption
 * gets the theme's disabled text color and the enabled flag is passed on to each icon.
 */
package ru.melvilor.dmbonus.uikit.compose.buttonnarrow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.ImageValue.Res
import ru.melvilor.dmbonus.uikit.R as UikitR
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults.Fill
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults.FillColor
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults.Size
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults.SizeStyle
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.dmAlpha

@Composable
private fun getColors(fill: Fill): FillColor {
    return when (fill) {
        Fill.Primary -> FillColor(
            icon = DmTheme.color.primary.normal,
            text = DmTheme.color.link.default
        )

        Fill.Base -> FillColor(
            icon = DmTheme.color.base.dark,
            text = DmTheme.color.text.primary
        )

        Fill.Special -> FillColor(
            icon = DmTheme.color.base.light4,
            text = DmTheme.color.text.inversed
        )

        Fill.Nice -> FillColor(
            icon = DmTheme.color.nice.normal,
            text = DmTheme.color.nice.normal
        )

        Fill.Focus -> FillColor(
            icon = DmTheme.color.focus.normal,
            text = DmTheme.color.focus.normal
        )
    }
}

/**
 * Large uses a 24dp icon, s100 text and a 40dp minimum height. Medium and Small share a 16dp icon
 * and s70 text and differ only in minimum height, 32dp versus 16dp.
 */
@Composable
private fun getSizeStyle(size: Size): SizeStyle {
    return when (size) {
        Size.Large -> SizeStyle(
            iconSize = 24.dp,
            textStyle = DmTheme.typography.s100,
            minHeight = 40.dp
        )

        Size.Medium -> SizeStyle(
            iconSize = 16.dp,
            textStyle = DmTheme.typography.s70,
            minHeight = 32.dp
        )

        Size.Small -> SizeStyle(
            iconSize = 16.dp,
            textStyle = DmTheme.typography.s70,
            minHeight = 16.dp
        )
    }
}

@Composable
fun DmButtonNarrow(
    modifier: Modifier = Modifier,
    caption: String,
    captionStyle: TextStyle? = null,
    size: DmButtonNarrowDefaults.Size,
    fill: DmButtonNarrowDefaults.Fill,
    leadingIcon: ImageValue.Res? = null,
    trailingIcon: ImageValue.Res? = null,
    isEnabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    val colors = getColors(fill)
    val sizeStyle = getSizeStyle(size)
    // A null captionStyle falls back to the size's text style, so Size.Medium without a
    // captionStyle draws its caption in s70. An explicit style replaces only the caption style;
    // icon size and minimum height still come from size.
    DmButtonNarrowImpl(
        modifier = modifier,
        colors = colors,
        sizeStyle = sizeStyle,
        caption = caption,
        captionStyle = captionStyle ?: sizeStyle.textStyle,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        isEnabled = isEnabled,
        onClick = onClick
    )
}

/**
 * Copies every field of State one to one into the parameter overload, so a null captionStyle in
 * State still falls back to the size's style.
 */
@Composable
fun DmButtonNarrow(
    modifier: Modifier = Modifier,
    state: DmButtonNarrowDefaults.State
) = DmButtonNarrow(
    modifier = modifier,
    caption = state.caption,
    captionStyle = state.captionStyle,
    size = state.size,
    fill = state.fill,
    leadingIcon = state.leadingIcon,
    trailingIcon = state.trailingIcon,
    isEnabled = state.isEnabled,
    onClick = state.onClick
)

@Composable
private fun DmButtonNarrowImpl(
    modifier: Modifier,
    colors: DmButtonNarrowDefaults.FillColor,
    sizeStyle: DmButtonNarrowDefaults.SizeStyle,
    caption: String,
    captionStyle: TextStyle,
    leadingIcon: ImageValue.Res?,
    trailingIcon: ImageValue.Res?,
    isEnabled: Boolean,
    onClick: (() -> Unit)?
) {
    // Remembered so the same source is kept across recompositions. Because it is passed with
    // indication = null, presses draw no visual feedback.
    val interactionSource = remember { MutableInteractionSource() }
    // Clicking needs both a handler and isEnabled. A non-null onClick with isEnabled = false
    // leaves the row unclickable, and a null onClick does the same even when enabled.
    val isClickable = onClick != null && isEnabled
    // The wrapper is re-created only when onClick changes. When onClick is null it does nothing,
    // though clickable is disabled in that case anyway.
    val clickAction: () -> Unit = remember(onClick) { { onClick?.invoke() } }
    // The caller's modifier comes before clickable, so caller padding lies outside the clickable
    // bounds. heightIn comes after it, so the clickable area matches the row's measured height,
    // for example at least 40dp for Large.
    val extendedModifier = modifier
        .clickable(
            enabled = isClickable,
            interactionSource = interactionSource,
            indication = null,
            onClick = clickAction
        )
        .heightIn(min = sizeStyle.minHeight)

    Row(
        modifier = extendedModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon sits 10dp before the caption and is square at the size's icon size, 16dp for
        // Medium and Small or 24dp for Large.
        if (leadingIcon != null) {
            DmImage(
                modifier = Modifier
                    .padding(end = 10.dp)
                    .size(sizeStyle.iconSize),
                value = leadingIcon,
                tint = colors.icon,
                enabled = isEnabled
            )
        }
        // The caption wraps to at most two lines and ends with an ellipsis. When disabled, takeIf
        // yields null and the color switches to the theme's disabled text color, whatever the
        // fill.
        Text(
            modifier = Modifier.dmAlpha(isEnabled),
            text = caption,
            color = colors.text.takeIf { isEnabled } ?: DmTheme.color.text.disabled,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = captionStyle
        )
        // Mirrors the leading icon, with the 10dp gap placed after the caption instead.
        if (trailingIcon != null) {
            DmImage(
                modifier = Modifier
                    .padding(start = 10.dp)
                    .size(sizeStyle.iconSize),
                value = trailingIcon,
                tint = colors.icon,
                enabled = isEnabled
            )
        }
    }
}

/**
 * Shows every Fill at a 320dp width, separated by 16dp spacers. The first button overrides its
 * Medium style with s100, the Nice one uses Small with no trailing icon, and the last is a
 * disabled Primary.
 */
@Preview(showBackground = true, widthDp = 320)
@Composable
private fun Preview() {
    DmTheme {
        Column {
            DmButtonNarrow(
                caption = "dm_button_narrow",
                captionStyle = DmTheme.typography.s100,
                leadingIcon = Res(UikitR.drawable.ic_24_caret_left_semi),
                fill = DmButtonNarrowDefaults.Fill.Primary,
                trailingIcon = Res(UikitR.drawable.ic_24_caret_right_semi),
                size = DmButtonNarrowDefaults.Size.Medium
            )
            Spacer(Modifier.height(16.dp))
            DmButtonNarrow(
                caption = "dm_button_narrow",
                leadingIcon = Res(UikitR.drawable.ic_24_caret_left_semi),
                fill = DmButtonNarrowDefaults.Fill.Base,
                trailingIcon = Res(UikitR.drawable.ic_24_caret_right_semi),
                size = DmButtonNarrowDefaults.Size.Medium
            )
            Spacer(Modifier.height(16.dp))
            DmButtonNarrow(
                caption = "dm_button_narrow",
                leadingIcon = Res(UikitR.drawable.ic_24_caret_left_semi),
                fill = DmButtonNarrowDefaults.Fill.Special,
                trailingIcon = Res(UikitR.drawable.ic_24_caret_right_semi),
                size = DmButtonNarrowDefaults.Size.Medium
            )
            Spacer(Modifier.height(16.dp))
            DmButtonNarrow(
                caption = "dm_button_narrow",
                leadingIcon = Res(UikitR.drawable.ic_24_caret_left_semi),
                fill = DmButtonNarrowDefaults.Fill.Nice,
                size = DmButtonNarrowDefaults.Size.Small
            )
            Spacer(Modifier.height(16.dp))
            DmButtonNarrow(
                caption = "dm_button_narrow",
                leadingIcon = Res(UikitR.drawable.ic_24_caret_left_semi),
                fill = DmButtonNarrowDefaults.Fill.Focus,
                trailingIcon = Res(UikitR.drawable.ic_24_caret_right_semi),
                size = DmButtonNarrowDefaults.Size.Large
            )
            Spacer(Modifier.height(16.dp))
            DmButtonNarrow(
                caption = "dm_button_narrow",
                leadingIcon = Res(UikitR.drawable.ic_24_caret_left_semi),
                fill = DmButtonNarrowDefaults.Fill.Primary,
                trailingIcon = Res(UikitR.drawable.ic_24_caret_right_semi),
                size = DmButtonNarrowDefaults.Size.Medium,
                isEnabled = false
            )
        }
    }
}
