/*
 * Renders one tappable search result row. DmSearch turns the given kind and title into a
 * DmSearchContentData through getDmSearchContent, then draws it with SearchItem inside a
 * full-width, padded box on the theme's light background. getDmSearchContent starts from theme
 * defaults and overrides the image, image size, captions, styles, colors and text indent for each
 * kind. Its result is remembered, so it is rebuilt only when the kind, title or theme values
 * change.
 */
package ru.melvilor.dmbonus.uikit.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.ext.orZero
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.drawSlash
import ru.melvilor.dmbonus.uikit.compose.utils.rippleClickable

@Composable
internal fun DmSearch(
    modifier: Modifier = Modifier,
    title: String,
    kind: DmSearchDefaults.Kind,
    onClick: (() -> Unit)? = null
) {
    val content: DmSearchContentData = getDmSearchContent(kind, title)
    // The ripple and click are enabled only when onClick is non-null. The wrapper lambda is
    // remembered with onClick as its key, so the same instance is passed on each recomposition
    // until onClick changes.
    Box(
        modifier = modifier
            .then(Modifier.fillMaxWidth())
            .wrapContentHeight()
            .background(color = DmTheme.color.base.light4)
            .rippleClickable(onClick != null, remember<() -> Unit>(onClick) { { onClick?.invoke() } })
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        SearchItem(content)
    }
}

@Preview
@Composable
private fun Preview() {
    DmTheme {
        // With a Suggest kind that gives only an image, the preview shows the icon and the title
        // line, with no caption row.
        DmSearch(title = "Бэрби", kind = DmSearchDefaults.Kind.Suggest(image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_24_preview)))
    }
}

@Composable
private fun SearchItem(data: DmSearchContentData) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For the kinds handled in getDmSearchContent, imageSize is null only when image is null,
        // so the zero fallback is not reached while an image is drawn. Address has no image, so
        // its text starts at the row's edge.
        data.image?.let {
            DmImage(
                modifier = Modifier.size(data.imageSize.orZero().dp),
                image = it
            )
        }

        // weight(1f) gives the text block the width left after the image, so a long title is
        // ellipsized instead of pushing the row wider. Top alignment pins the text to the top
        // while the image stays vertically centered.
        Column(
            modifier = Modifier
                .padding(start = data.textStartPadding.dp)
                .weight(1f)
                .align(Alignment.Top)
        ) {
            Text(
                text = data.title,
                modifier = Modifier.then(Modifier.fillMaxWidth()),
                style = data.titleTextStyle,
                color = data.titleTextColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // An empty caption is treated like a null one, and the whole caption row is skipped.
            data.caption?.takeIf { it.isNotEmpty() }?.let {
                Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.then(Modifier.fillMaxWidth())) {
                    Text(
                        text = it,
                        color = data.captionTextColor,
                        style = data.captionTextStyle
                    )

                    // The additional caption lives inside the caption row, so it is shown only
                    // when the main caption is non-empty. It is drawn with a slash in the focus
                    // color.
                    data.additionalCaption?.takeIf { it.isNotEmpty() }?.let {
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .drawSlash(
                                    true,
                                    lineColor = DmTheme.color.focus.normal,
                                    lineStrokeWidth = 2.dp,
                                    verticalOffset = 10.dp
                                ),
                            color = data.additionalCaptionTextColor,
                            style = data.additionalCaptionTextStyle
                        )
                    }
                }
            }
        }
    }
}

/**
 * Turns a kind and title into all the values SearchItem needs. Every field starts at the theme
 * default, and each branch of the when overrides only what its kind changes.
 */
@Composable
private fun getDmSearchContent(kind: DmSearchDefaults.Kind, title: String): DmSearchContentData {
    val typography = DmTheme.typography
    val color = DmTheme.color
    return kind.let {
        // Cached by kind, title and the theme's typography and colors, so the styles are rebuilt
        // only when one of these keys changes.
        remember(kind, title, typography, color) {
            var imageValue: ImageValue? = null
            var imageSize: Int? = null
            var caption: String? = null
            var additionalCaption: String? = null
            var titleTextStyle = typography.s100
            var titleTextColor = color.text.primary
            var captionTextStyle = typography.s70
            var captionTextColor = color.text.secondary
            // This plain style is kept for kinds other than Product, which leave additionalCaption
            // null, so nothing is drawn with it.
            var additionalCapitonTextStyle = TextStyle()
            var additionalCapitonTextColor = color.text.primary
            var textStartPadding = 0
            when (kind) {
                is DmSearchDefaults.Kind.Suggest -> {
                    imageValue = kind.image
                    // Suggest uses a 24dp icon and a 24dp text indent, while Product and Category
                    // use 32dp images and a 16dp indent.
                    imageSize = 24
                    caption = kind.caption
                    // A null titleStyle or captionStyle falls back to the s100 or s70 default set
                    // above.
                    titleTextStyle = kind.titleStyle ?: titleTextStyle
                    captionTextStyle = kind.captionStyle ?: captionTextStyle
                    textStartPadding = 24
                }
                is DmSearchDefaults.Kind.Product -> {
                    imageValue = kind.image
                    imageSize = 32
                    caption = kind.normalPrice
                    additionalCaption = kind.discountPrice
                    captionTextStyle = typography.s70b
                    // Product shows the normal price as the caption. For example, normalPrice
                    // "100" with discountPrice "" gives "100" in the primary color, and the empty
                    // discount is filtered out at draw time. With discountPrice "80", "100"
                    // switches to focus.dark and "80" follows it, drawn with a slash.
                    captionTextColor = if (kind.discountPrice.isEmpty()) {
                        color.text.primary
                    } else {
                        color.focus.dark
                    }
                    additionalCapitonTextStyle = typography.s60
                    additionalCapitonTextColor = color.text.primary
                    textStartPadding = 16
                }
                is DmSearchDefaults.Kind.Category -> {
                    imageValue = kind.image
                    imageSize = 32
                    caption = kind.caption
                    titleTextStyle = kind.titleStyle ?: titleTextStyle
                    captionTextStyle = kind.captionStyle ?: captionTextStyle
                    textStartPadding = 16
                }
                is DmSearchDefaults.Kind.Address -> {
                    // Address sets no image or size, and its text indent stays 0.
                    caption = kind.caption
                    titleTextStyle = kind.titleStyle ?: titleTextStyle
                    captionTextStyle = kind.captionStyle ?: captionTextStyle
                }
            }
            DmSearchContentData(
                image = imageValue,
                imageSize = imageSize,
                title = title,
                caption = caption,
                additionalCaption = additionalCaption,
                titleTextStyle = titleTextStyle,
                titleTextColor = titleTextColor,
                captionTextStyle = captionTextStyle,
                captionTextColor = captionTextColor,
                additionalCaptionTextStyle = additionalCapitonTextStyle,
                additionalCaptionTextColor = additionalCapitonTextColor,
                textStartPadding = textStartPadding
            )
        }
    }
}
