/*
 * Draws a rounded banner card with text on the left and a square image on the right, and can add a
 * close button and an ads label in its corners. The state-based overload unpacks its state into
 * the parameter overload. The parameter overload derives the shadow and a set of text colors from
 * the fill's lightness, then passes everything to a private implementation. That implementation
 * puts a Row of text and image inside a Box and lays the close button and label over it. The text
 * column also resets an optional button's fill, using the same lightness result.
 */
package ru.melvilor.dmbonus.uikit.compose.bannersimple

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.adslabel.DmAdsLabel
import ru.melvilor.dmbonus.uikit.compose.adslabel.DmAdsLabelDefaults
import ru.melvilor.dmbonus.uikit.compose.button.DmButton
import ru.melvilor.dmbonus.uikit.compose.button.DmButtonDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonclosing.DmButtonClosing
import ru.melvilor.dmbonus.uikit.compose.buttonclosing.DmButtonClosingDefaults
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.isColorLight
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * Forwards each field of the state one to one. Unlike the parameter overload, modifier has no
 * default here, so callers must always pass one.
 */
@Composable
fun DmBannerSimple(
    modifier: Modifier,
    state: DmBannerSimpleDefaults.State
) {
    DmBannerSimple(
        modifier = modifier,
        title = state.title,
        image = state.image,
        fill = state.fill,
        isClosable = state.isClosable,
        hasShadow = state.hasShadow,
        adsLabel = state.adsLabel,
        caption = state.caption,
        link = state.link,
        button = state.button,
        onClick = state.onClick,
        onClickClosing = state.onClickClosing
    )
}

@Composable
fun DmBannerSimple(
    modifier: Modifier = Modifier,
    title: String,
    image: ImageValue,
    fill: Color,
    isClosable: Boolean = false,
    hasShadow: Boolean = false,
    adsLabel: DmAdsLabelDefaults.State? = null,
    caption: String? = null,
    link: String? = null,
    button: DmButtonDefaults.State? = null,
    onClick: (() -> Unit)? = null,
    onClickClosing: (() -> Unit)? = null
) {
    // The shadow is a fixed 5dp when enabled and none otherwise; no other depth can be chosen.
    val elevation = if (hasShadow) 5.dp else 0.dp
    // The lightness check is computed once and used twice: here for the text colors, and later for
    // the button fill. Both therefore follow the same decision for a given fill.
    val isColorLight = fill.isColorLight()
    // Light fills get the default text colors, dark fills the inversed ones
    val colors = if (isColorLight) {
        DmBannerSimpleDefaults.Colors(
            DmTheme.color.text.primary,
            DmTheme.color.text.primary,
            DmTheme.color.link.default
        )
    } else {
        DmBannerSimpleDefaults.Colors(
            DmTheme.color.text.inversed,
            DmTheme.color.text.inversed,
            DmTheme.color.link.inversed
        )
    }
    DmBannerSimpleImpl(
        modifier = modifier,
        title = title,
        image = image,
        fill = fill,
        isClosable = isClosable,
        adsLabel = adsLabel,
        caption = caption,
        link = link,
        button = button,
        onClick = onClick,
        onClickClosing = onClickClosing,
        elevation = elevation,
        isColorLight = isColorLight,
        colors = colors
    )
}

/**
 * Takes the enclosing BoxScope as a parameter because align(Alignment.TopEnd) is only callable
 * inside a BoxScope. remember is keyed on onClick, so the state is rebuilt only when the callback
 * reference changes. A caller that passes a fresh lambda on every recomposition rebuilds it each
 * time.
 */
@Composable
private fun DmBannerSimpleClosing(
    columnScope: BoxScope,
    onClick: (() -> Unit)?
) {
    val state = remember(onClick) {
        DmButtonClosingDefaults.State(
            size = DmButtonClosingDefaults.Size.Large,
            kind = DmButtonClosingDefaults.Kind.OnTransparent,
            onClick = onClick
        )
    }
    DmButtonClosing(
        modifier = columnScope.run {
            Modifier.padding(top = 8.dp, end = 8.dp)
                .align(Alignment.TopEnd)
        },
        state = state
    )
}

@Composable
private fun DmBannerSimpleImpl(
    modifier: Modifier,
    title: String,
    image: ImageValue,
    fill: Color,
    isClosable: Boolean,
    adsLabel: DmAdsLabelDefaults.State?,
    caption: String?,
    link: String?,
    button: DmButtonDefaults.State?,
    onClick: (() -> Unit)?,
    onClickClosing: (() -> Unit)?,
    elevation: Dp,
    isColorLight: Boolean,
    colors: DmBannerSimpleDefaults.Colors
) {
    // Corner radius, background, elevation and clipping all go through the rounded helper before
    // clickable is applied. With onClick null, clickable is disabled, so the whole card ignores
    // taps; the safe call inside the lambda only satisfies the nullable type.
    Box(
        modifier = modifier.rounded(
            cornerRadius = 16.dp,
            backgroundColor = fill,
            elevation = elevation,
            clipToOutline = true
        ).clickable(
            enabled = onClick != null,
            onClick = { onClick?.invoke() }
        )
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The start padding is 16dp against 8dp on the other sides. Children are centered
        // vertically, so a short text column lines up with the middle of the 100dp image.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 8.dp,
                    bottom = 8.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DmBannerSimpleText(
                rowScope = this,
                title = title,
                titleColor = colors.titleColor,
                caption = caption,
                captionColor = colors.captionColor,
                link = link,
                linkColor = colors.linkColor,
                button = button,
                isColorLight = isColorLight
            )
            // The image is sized to 100dp by 100dp, and aspectRatio(1f) keeps it square. The text
            // column's weight takes whatever width is left after these 100dp.
            DmImage(
                image = image,
                modifier = Modifier
                    .size(100.dp)
                    .aspectRatio(1f)
            )
        }
        // The close button and label are declared after the Row, so they are drawn on top of it.
        // The button is pinned top end and the label bottom end, each 8dp from the card edges.
        if (isClosable) {
            DmBannerSimpleClosing(
                columnScope = this,
                onClick = onClickClosing
            )
        }
        if (adsLabel != null) {
            DmAdsLabel(
                modifier = Modifier
                    .padding(end = 8.dp, bottom = 8.dp)
                    .align(Alignment.BottomEnd),
                state = adsLabel
            )
        }
    }
}

@Composable
private fun DmBannerSimpleText(
    rowScope: RowScope,
    title: String,
    titleColor: Color,
    caption: String?,
    captionColor: Color,
    link: String?,
    linkColor: Color,
    button: DmButtonDefaults.State?,
    isColorLight: Boolean
) {
    // weight(1f) lets the column take the remaining row width instead of its natural width.
    // Without it, long text could push the fixed-size image out of the card.
    Column(
        modifier = rowScope.run { Modifier.weight(1f) }
    ) {
        Text(
            text = title,
            color = titleColor,
            style = DmTheme.typography.s135b
        )
        if (caption != null) {
            // The Spacer has no size of its own, so vertical padding of 2dp makes a 4dp gap: 2dp
            // above plus 2dp below.
            Spacer(modifier = Modifier.padding(vertical = 2.dp))
            Text(
                text = caption,
                color = captionColor,
                style = DmTheme.typography.s100
            )
        }
        if (link != null) {
            Spacer(modifier = Modifier.padding(vertical = 2.dp))
            Text(
                text = link,
                color = linkColor,
                style = DmTheme.typography.s100
            )
        }
        if (button != null) {
            // Same zero-size trick: 4dp of vertical padding gives an 8dp gap above the button.
            Spacer(
                modifier = Modifier.padding(vertical = 4.dp)
            )
            DmButton(
                state = button.copy(
                    fill = if (isColorLight) {
                        DmButtonDefaults.Fill.Primary
                    } else {
                        DmButtonDefaults.Fill.Special
                    }
                )
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview() {
    DmTheme {
    }
}
