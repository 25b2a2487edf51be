/*
 * Draws a rounded notification card: a leading icon, a text column with title, caption and link,
 * and trailing controls, all in one row. The public entry point turns the fill and size enums into
 * concrete colors, text styles and dimensions, then hands everything to a private content
 * composable. That composable splits the row into a weighted text column and a trailing control
 * group. Taps on the card go to onAction when hasAction is set and to onClick otherwise, and the
 * link text is clickable only when hasAction is false. A non-null loadingState replaces every
 * other trailing control.
 */
package ru.melvilor.dmbonus.uikit.compose.notification

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicator
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults
import ru.melvilor.dmbonus.uikit.compose.progresscircle.DmProgressCircle
import ru.melvilor.dmbonus.uikit.compose.progresscircle.DmProgressCircleDefaults
import ru.melvilor.dmbonus.uikit.compose.switch_.DmSwitch
import ru.melvilor.dmbonus.uikit.compose.switch_.DmSwitchDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.isColorLight
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * Every optional parameter defaults to null or false, so a call with only fill, size and title
 * gives a plain card that does not respond to clicks. A non-null titleStyle, captionStyle or
 * linkTextStyle keeps its own color; otherwise the color is picked from the background's
 * lightness.
 */
@Composable
fun DmNotification(
    modifier: Modifier = Modifier,
    fill: DmNotificationDefaults.Fill,
    size: DmNotificationDefaults.Size,
    title: String,
    titleStyle: TextStyle? = null,
    caption: String? = null,
    captionStyle: TextStyle? = null,
    linkText: String? = null,
    linkTextStyle: TextStyle? = null,
    progressState: DmProgressCircleDefaults.State? = null,
    switchState: DmSwitchDefaults.State? = null,
    loadingState: DmLoadingIndicatorDefaults.State? = null,
    leadingIcon: ImageValue.Res? = null,
    trailingIcon: ImageValue.Res? = null,
    showArrow: Boolean = false,
    hasAction: Boolean = false,
    hasBorder: Boolean = false,
    onAction: (() -> Unit)? = null,
    onClick: (() -> Unit)? = null,
) {
    // getFill is composable and wrapped in remember, so the color and style work is redone only
    // when the fill, the custom styles or the theme objects change, not on every recomposition.
    DmNotificationContent(
        modifier = modifier,
        fill = getFill(fill, titleStyle, captionStyle, linkTextStyle),
        size = size.getSize(),
        title = title,
        caption = caption,
        linkText = linkText,
        leadingIcon = leadingIcon,
        hasAction = hasAction,
        progressState = progressState,
        switchState = switchState,
        loadingState = loadingState,
        trailingIcon = trailingIcon,
        showArrow = showArrow,
        hasBorder = hasBorder,
        onAction = onAction,
        onClick = onClick,
    )
}

@Composable
private fun DmNotificationContent(
    modifier: Modifier,
    fill: DmNotificationFill,
    size: DmNotificationSize,
    title: String,
    caption: String?,
    linkText: String?,
    leadingIcon: ImageValue.Res?,
    hasAction: Boolean,
    progressState: DmProgressCircleDefaults.State?,
    switchState: DmSwitchDefaults.State?,
    loadingState: DmLoadingIndicatorDefaults.State?,
    trailingIcon: ImageValue.Res?,
    showArrow: Boolean,
    hasBorder: Boolean,
    onAction: (() -> Unit)?,
    onClick: (() -> Unit)?,
) {
    // The row fills the available width and grows past the size's minimum height when the text
    // needs more room. The border is drawn in the theme's light base color only when hasBorder is
    // set; otherwise its width is 0.dp and its color is unspecified.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = size.minHeight)
            .rounded(
                cornerRadius = 16.dp,
                backgroundColor = fill.backgroundColor,
                borderColor = if (hasBorder) DmTheme.color.base.light1 else Color.Unspecified,
                borderWidth = if (hasBorder) 1.dp else 0.dp,
            )
            .clickable(
                enabled = onClick != null || (hasAction && onAction != null),
                onClick = remember(hasAction, onAction, onClick) {
                    {
                        // The lambda is remembered with hasAction, onAction and onClick as keys,
                        // so the click modifier keeps the same instance until one of them changes.
                        // When hasAction is true only onAction is called and onClick is ignored.
                        if (hasAction) {
                            onAction?.invoke()
                        } else {
                            onClick?.invoke()
                        }
                    }
                }
            )
            .padding(size.paddings),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is sized by the size preset, and its presence also decides whether the text
        // column gets its start padding.
        leadingIcon?.let {
            DmImage(
                image = leadingIcon,
                modifier = Modifier.size(size.leadingIconSize)
            )
        }
        // The link in the text column is given onAction as its callback, the same callback the
        // card uses when hasAction is set.
        TextContent(
            title = title,
            caption = caption,
            linkText = linkText,
            titleStyle = fill.titleTextStyle,
            captionStyle = fill.captionTextStyle,
            linkTextStyle = fill.linkTextStyle,
            hasAction = hasAction,
            textPaddings = size.textPaddings,
            hasLeadingIcon = leadingIcon != null,
            onLinkClick = onAction,
        )
        ControlContent(
            progressState = progressState,
            switchState = switchState,
            loadingState = loadingState,
            trailingIcon = trailingIcon,
            showArrow = showArrow,
            trailingIconSize = size.trailingIconSize,
            arrowColor = fill.arrowColor,
            arrowSize = size.arrowSize,
        )
    }
}

/**
 * The RowScope receiver allows weight(1f), so the column takes all width left between the leading
 * icon and the trailing controls. The text padding applies only when a leading icon exists: with
 * the Small preset that adds an 8.dp gap after the icon, with Medium 16.dp.
 */
@Composable
private fun RowScope.TextContent(
    title: String,
    caption: String?,
    linkText: String?,
    titleStyle: TextStyle,
    captionStyle: TextStyle,
    linkTextStyle: TextStyle,
    hasAction: Boolean,
    textPaddings: PaddingValues,
    hasLeadingIcon: Boolean,
    onLinkClick: (() -> Unit)?,
) {
    Column(
        modifier = Modifier
            .weight(1f)
            .padding(if (hasLeadingIcon) textPaddings else PaddingValues(0.dp)),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            style = titleStyle,
        )
        // The caption and the link each add 4.dp of top spacing, and only when they are present,
        // so a title-only card has no extra gap below the title.
        caption?.let {
            Text(
                text = caption,
                modifier = Modifier.padding(top = 4.dp),
                style = captionStyle,
            )
        }
        // The link text is clickable only when hasAction is false and a callback exists. When
        // hasAction is true, the link text's own clickable stays disabled.
        linkText?.let {
            Text(
                text = linkText,
                modifier = Modifier
                    .clickable(
                        enabled = !hasAction && onLinkClick != null,
                        onClick = remember(onLinkClick) { { onLinkClick?.invoke() } }
                    )
                    .padding(top = 4.dp),
                style = linkTextStyle,
            )
        }
    }
}

/**
 * The loading indicator takes priority: when loadingState is set, the progress circle, switch,
 * trailing icon and arrow are not drawn even if their inputs are given.
 */
@Composable
private fun ControlContent(
    progressState: DmProgressCircleDefaults.State?,
    switchState: DmSwitchDefaults.State?,
    loadingState: DmLoadingIndicatorDefaults.State?,
    trailingIconSize: Dp,
    trailingIcon: ImageValue.Res?,
    showArrow: Boolean,
    arrowSize: Dp,
    arrowColor: Color,
) {
    if (loadingState != null) {
        DmLoadingIndicator(
            modifier = Modifier.padding(start = 16.dp),
            state = loadingState,
        )
    } else {
        ControlEnabledContent(progressState, switchState, trailingIconSize, trailingIcon, showArrow, arrowSize, arrowColor)
    }
}

@Composable
private fun ControlEnabledContent(
    progressState: DmProgressCircleDefaults.State?,
    switchState: DmSwitchDefaults.State?,
    trailingIconSize: Dp,
    trailingIcon: ImageValue.Res?,
    showArrow: Boolean,
    arrowSize: Dp,
    arrowColor: Color,
) {
    // Any mix of the four controls can appear, always in the order progress, switch, icon, arrow.
    // Each control has its own 8.dp start padding, so the gaps stay even whichever ones are
    // missing.
    Row(modifier = Modifier.wrapContentWidth(), verticalAlignment = Alignment.CenterVertically) {
        progressState?.let {
            DmProgressCircle(
                modifier = Modifier.padding(start = 8.dp),
                state = progressState,
            )
        }
        switchState?.let {
            DmSwitch(
                modifier = Modifier.padding(start = 8.dp),
                state = switchState,
            )
        }
        trailingIcon?.let {
            DmImage(
                image = trailingIcon,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(trailingIconSize)
            )
        }
        // The arrow drawable is tinted with the fill's arrow color, so it stays visible on both
        // light and dark backgrounds.
        if (showArrow) {
            DmImage(
                image = ImageValue.Res(R.drawable.ic_24_arrow_short_right),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .size(arrowSize),
                filter = ColorFilter.tint(arrowColor),
            )
        }
    }
}

/**
 * Maps each fill to one theme background color, then uses that color's lightness to choose between
 * the normal and the inversed text and icon colors.
 */
@Composable
private fun getFill(
    fill: DmNotificationDefaults.Fill,
    titleStyle: TextStyle?,
    captionStyle: TextStyle?,
    linkTextStyle: TextStyle?,
): DmNotificationFill {
    val typography = DmTheme.typography
    val color = DmTheme.color
    // The theme typography and color objects are part of the remember keys, so a theme switch
    // rebuilds the fill even when the other arguments stay the same.
    return remember(fill, typography, color, titleStyle, captionStyle, linkTextStyle) {
        val backgroundColor = when (fill) {
            DmNotificationDefaults.Fill.None -> Color.Unspecified
            DmNotificationDefaults.Fill.Default -> color.surface.primary
            DmNotificationDefaults.Fill.BaseLight -> color.surface.tertiary
            DmNotificationDefaults.Fill.BaseDark -> color.extra.extra170
            DmNotificationDefaults.Fill.BaseTransparent -> color.surface.darkBackground
            DmNotificationDefaults.Fill.BrandLight -> color.primary.light4
            DmNotificationDefaults.Fill.BrandDark -> color.surface.brand
            DmNotificationDefaults.Fill.Nice -> color.nice.light4
            DmNotificationDefaults.Fill.Note -> color.note.light4
            DmNotificationDefaults.Fill.Promo -> color.extra.extra220
            DmNotificationDefaults.Fill.Focus -> color.focus.light2
            DmNotificationDefaults.Fill.Info -> color.extra.extra30
        }
        // Without a background color the content is drawn as on a light surface
        val isLight = if (backgroundColor != Color.Unspecified) backgroundColor.isColorLight() else true
        // On a light background the arrow uses the secondary icon color; on a dark one it uses the
        // inversed icon color.
        val arrowColor = if (isLight) color.icon.secondary else color.icon.inversed
        // A caller's style always keeps its own color. For example, a null titleStyle on a
        // background that isColorLight reports as dark gives text.inversed, and on Fill.None gives
        // text.primary.
        val titleColor = if (titleStyle != null) {
            titleStyle.color
        } else if (isLight) {
            color.text.primary
        } else {
            color.text.inversed
        }
        val captionColor = if (captionStyle != null) {
            captionStyle.color
        } else if (isLight) {
            color.text.primary
        } else {
            color.text.inversed
        }
        // Unlike the title and caption, the link uses the dedicated link color only on light
        // backgrounds. On dark backgrounds it falls back to the same inversed text color as the
        // other text.
        val linkColor = if (linkTextStyle != null) {
            linkTextStyle.color
        } else if (isLight) {
            color.link.default
        } else {
            color.text.inversed
        }
        // A caller style is copied with its color set again to the same value, so it is kept as
        // given. Without one, the title uses the bold s100b style and the caption and link use
        // s100, each in the color resolved above.
        DmNotificationFill(
            backgroundColor,
            arrowColor,
            titleStyle?.copy(color = titleColor) ?: typography.s100b.copy(color = titleColor),
            captionStyle?.copy(color = captionColor) ?: typography.s100.copy(color = captionColor),
            linkTextStyle?.copy(color = linkColor) ?: typography.s100.copy(color = linkColor),
        )
    }
}

/**
 * Turns the size enum into fixed dimensions. Medium uses a 72.dp minimum height, 16.dp padding on
 * all sides and 40.dp icons, while Small uses 56.dp, 8.dp vertical padding and 24.dp icons. Both
 * use 16.dp for the last value.
 */
private fun DmNotificationDefaults.Size.getSize(): DmNotificationSize = when (this) {
    DmNotificationDefaults.Size.Small -> DmNotificationSize(
        56.dp,
        PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        PaddingValues(start = 8.dp),
        24.dp,
        24.dp,
        16.dp,
    )
    DmNotificationDefaults.Size.Medium -> DmNotificationSize(
        72.dp,
        PaddingValues(16.dp),
        PaddingValues(start = 16.dp),
        40.dp,
        40.dp,
        16.dp,
    )
}

/**
 * Shows the smallest valid call: no fill, the small size and only a title, inside DmTheme so the
 * theme colors and typography resolve.
 */
@Preview
@Composable
private fun Preview() {
    DmTheme {
        DmNotification(
            fill = DmNotificationDefaults.Fill.None,
            size = DmNotificationDefaults.Size.Small,
            title = "Title",
        )
    }
}
