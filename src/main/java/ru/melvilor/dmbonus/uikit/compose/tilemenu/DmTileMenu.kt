/*
 * Renders a tappable tile holding a title, an optional caption, icon and badge, over a fill color
 * or an image. Both DmTileMenu overloads end in DmTileMenuImpl. The state overload unpacks
 * DmTileMenuDefaults.State and replaces null text styles with theme typography. The parameter
 * overload turns fill into colors and an optional image through getBackground, and turns size into
 * padding plus a Dp through getSize. For URL images, the icon and background helpers put in a
 * remembered shimmer placeholder when the image has none.
 */
package ru.melvilor.dmbonus.uikit.compose.tilemenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.DrawableValue
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadgeDefaults
import ru.melvilor.dmbonus.uikit.compose.badge.DmBadge
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.createShimmerDrawable
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * Unpacks the state into the parameter overload. A null titleTextStyle becomes
 * DmTheme.typography.s125b and a null captionTextStyle becomes s100, the same defaults the other
 * overload declares, so leaving out a style gives the same result in either form.
 */
@Composable
fun DmTileMenu(
    modifier: Modifier = Modifier,
    state: DmTileMenuDefaults.State,
) {
    DmTileMenu(
        modifier = modifier,
        title = state.title,
        size = state.size,
        fill = state.fill,
        titleTextStyle = state.titleTextStyle ?: DmTheme.typography.s125b,
        caption = state.caption,
        captionTextStyle = state.captionTextStyle ?: DmTheme.typography.s100,
        icon = state.icon,
        badge = state.badge,
        onClick = state.onClick
    )
}

/**
 * Draws the 40 dp icon at the column's start with the tint applied. URL images get a shimmer
 * placeholder when they carry none, and their error image is always replaced with ic_add_noimg.
 * Other ImageValue kinds pass through unchanged.
 */
@Composable
private fun ColumnScope.DmTileMenuIcon(
    color: Color?,
    value: ImageValue
) {
    DmImage(
        value = if (value is ImageValue.Url) {
            // Fall back to a shimmer while the image is loading
            val placeholder = remember(value.placeholder) {
                value.placeholder ?: DrawableValue.Drawable(createShimmerDrawable())
            }
            // copy keeps the URL and every other field, changing only placeholder and error.
            value.copy(
                placeholder = placeholder,
                error = DrawableValue.Res(R.drawable.ic_add_noimg)
            )
        }
        else {
            value
        },
        modifier = Modifier.size(40.dp).align(Alignment.Start),
        tint = color
    )
}

/**
 * Lays out the resolved tile. The size pair carries the content padding in first, and in second
 * the Dp handed to rounded along with backgroundColor. Clicks are enabled only when onClick is
 * non-null, so a null callback leaves the tile inert rather than giving click feedback.
 */
@Composable
fun DmTileMenuImpl(
    modifier: Modifier,
    title: String,
    titleTextStyle: TextStyle,
    titleColor: Color,
    caption: String?,
    captionTextStyle: TextStyle,
    captionColor: Color,
    backgroundColor: Color,
    backgroundImage: ImageValue?,
    iconImage: ImageValue?,
    iconColor: Color?,
    badge: DmBadgeDefaults.State?,
    size: Pair<PaddingValues, Dp>,
    onClick: (() -> Unit)?
) {
    Box(
        modifier = modifier
            .rounded(size.second, backgroundColor)
            .clickable (enabled = onClick != null){
                onClick?.invoke()
            }
    ) {
        // Box draws its children in order, so the background image comes first and sits under the
        // content row.
        backgroundImage?.apply {
            DmTitleMenuBackground(
                value = backgroundImage
            )
        }
        Row (
            modifier = Modifier
                .padding(size.first)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterVertically)
                    .weight(1f),
            ) {
                iconImage?.apply {
                    DmTileMenuIcon(
                        color = iconColor,
                        value = iconImage,
                    )
                    // The 8 dp gap between icon and title exists only when an icon is shown, so
                    // tiles without an icon start straight with the title.
                    Spacer(modifier = Modifier.size(8.dp))
                }
                Text(
                    text = title,
                    color = titleColor,
                    style = titleTextStyle
                )
                // The caption and its 4 dp top gap are both skipped when caption is null.
                caption?.let {
                    Text(
                        text = caption,
                        modifier = Modifier.padding(top = 4.dp),
                        color = captionColor,
                        style = captionTextStyle
                    )
                }
            }
            // Top alignment keeps the badge in the upper corner even when the column grows taller
            // with an icon and a caption.
            badge?.let {
                DmBadge(
                    modifier = Modifier.align(Alignment.Top),
                    state = badge
                )
            }
        }
    }
}

/**
 * Fills the tile behind its content and crops the image to the tile's bounds. matchParentSize
 * takes its size from the Box after the content is measured, so the image never changes the tile's
 * size. URL images get the same remembered shimmer placeholder as the icon but keep their own
 * error image.
 */
@Composable
private fun BoxScope.DmTitleMenuBackground(
    value: ImageValue
) {
    DmImage(
        image = if (value is ImageValue.Url) {
            // Fall back to a shimmer while the image is loading
            val placeholder = remember(value.placeholder) {
                value.placeholder ?: DrawableValue.Drawable(createShimmerDrawable())
            }
            value.copy(
                placeholder = placeholder,
            )
        }
        else {
            value
        },
        modifier = Modifier.matchParentSize().align(Alignment.Center),
        scale = ContentScale.Crop
    )
}

/**
 * Previews a medium primary tile with only a title, wrapped in DmTheme so theme colors and
 * typography resolve.
 */
@Preview
@Composable
private fun Preview() {
    DmTheme {
        DmTileMenu(
            state = DmTileMenuDefaults.State(
                title = "Title",
                size = DmTileMenuDefaults.Size.Medium,
                fill = DmTileMenuDefaults.Fill.Primary
            )
        )
    }
}

/**
 * Maps a fill to the colors and optional image the tile uses, remembered per fill value. The four
 * plain fills use only theme colors. BackgroundImage leaves the tile transparent behind the image
 * and uses inverse text. Custom takes its own values and falls back to inverse theme colors for
 * each null field; for example, Custom with titleColor set and iconColor null gives the given
 * title color and color.icon.inversed for the icon.
 */
@Composable
private fun getBackground(fill: DmTileMenuDefaults.Fill): DmTileMenuDefaults.Background {
    val color = DmTheme.color
    return remember (fill) {
        when (fill) {
            DmTileMenuDefaults.Fill.Special ->
                DmTileMenuDefaults.Background(
                    backgroundColor = color.surface.primary,
                    backgroundImage = null,
                    iconColor = color.icon.base,
                    titleColor = color.text.primary,
                    captionColor = color.text.secondary
                )
            DmTileMenuDefaults.Fill.Primary ->
                DmTileMenuDefaults.Background(
                    backgroundColor = color.primary.normal,
                    backgroundImage = null,
                    iconColor = color.icon.inversed,
                    titleColor = color.text.inversed,
                    captionColor = color.text.inversed
                )
            DmTileMenuDefaults.Fill.Focus ->
                DmTileMenuDefaults.Background(
                    backgroundColor = color.focus.normal,
                    backgroundImage = null,
                    iconColor = color.icon.inversed,
                    titleColor = color.text.inversed,
                    captionColor = color.text.inversed
                )
            DmTileMenuDefaults.Fill.PrimaryAdditional ->
                DmTileMenuDefaults.Background(
                    backgroundColor = color.primary.light4,
                    backgroundImage = null,
                    iconColor = color.icon.base,
                    titleColor = color.text.primary,
                    captionColor = color.text.secondary
                )
            is DmTileMenuDefaults.Fill.BackgroundImage ->
                DmTileMenuDefaults.Background(
                    backgroundColor = Color.Transparent,
                    backgroundImage = fill.value,
                    iconColor = fill.iconColor ?: color.icon.inversed,
                    titleColor = color.text.inversed,
                    captionColor = color.text.inversed
                )
            is DmTileMenuDefaults.Fill.Custom ->
                DmTileMenuDefaults.Background(
                    backgroundColor = fill.backgroundColor,
                    backgroundImage = fill.backgroundImage,
                    iconColor = fill.iconColor ?: color.icon.inversed,
                    titleColor = fill.titleColor ?: color.text.inversed,
                    captionColor = fill.captionColor ?: color.text.inversed
                )
        }
    }
}

/**
 * Small gives 8 dp padding on every side with 12 dp passed to rounded, and Medium gives 16 dp and
 * 16 dp. The when has no else, so every new Size constant needs its own branch here or the code
 * will not compile.
 */
private fun DmTileMenuDefaults.Size.getSize(): Pair<PaddingValues, Dp> {
    return when (this) {
        DmTileMenuDefaults.Size.Small -> PaddingValues(8.dp) to 12.dp
        DmTileMenuDefaults.Size.Medium -> PaddingValues(16.dp) to 16.dp
    }
}

/**
 * Main entry point: resolves fill and size, then hands all drawing to DmTileMenuImpl. Icon,
 * caption, badge and onClick are optional, and each one left null is simply left out of the tile.
 */
@Composable
fun DmTileMenu(
    modifier: Modifier = Modifier,
    title: String,
    size: DmTileMenuDefaults.Size,
    fill: DmTileMenuDefaults.Fill,
    titleTextStyle: TextStyle = DmTheme.typography.s125b,
    caption: String? = null,
    captionTextStyle: TextStyle = DmTheme.typography.s100,
    icon: ImageValue? = null,
    badge: DmBadgeDefaults.State? = null,
    onClick: (() -> Unit)? = null
) {
    val background = getBackground(fill)

    DmTileMenuImpl(
        modifier = modifier,
        title = title,
        titleTextStyle = titleTextStyle,
        titleColor = background.titleColor,
        caption = caption,
        captionTextStyle = captionTextStyle,
        captionColor = background.captionColor,
        backgroundColor = background.backgroundColor,
        backgroundImage = background.backgroundImage,
        iconImage = icon,
        iconColor = background.iconColor,
        badge = badge,
        size = size.getSize(),
        onClick = onClick
    )
}
