/*
 * Renders one clickable row of a dropdown list. From left to right it shows an optional leading
 * icon, an optional image, a title with an optional caption that takes the remaining width, and an
 * optional trailing icon. Every image slot goes through DmDropDownImage, which gives Url images a
 * shimmer placeholder before handing them to DmImage. The enabled flag reaches the click handler,
 * both text colours and every image, so a disabled row changes its look and ignores taps. Each
 * preview keeps its own selected flag and toggles it on click to show the bold title.
 */
package ru.melvilor.dmbonus.uikit.compose.dropdownitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ru.melvilor.dmbonus.uikit.DrawableValue
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.createShimmerDrawable
import ru.melvilor.dmbonus.uikit.compose.utils.rippleClickable

/**
 * @param image Картинка слева, после иконки
 * @param leadingIcon Иконка слева
 * @param title Тайтл
 * @param caption Текст под тайтлом
 * @param selected Статус выбранности
 * @param trailingIcon Иконка справа
 */
@Composable
public fun DmDropdown(
    modifier: Modifier = Modifier,
    title: String,
    titleStyle: TextStyle = DmDropdownDefaults.titleStyle,
    caption: String? = null,
    captionStyle: TextStyle = DmDropdownDefaults.captionStyle,
    selected: Boolean = false,
    leadingIcon: ImageValue.Res? = null,
    image: ImageValue? = null,
    trailingIcon: ImageValue.Res? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    // The row's fixed height is also the size of the image slot, so changing it resizes both.
    val heightItem = 40.dp
    // The same 16 dp is the row's side padding and, through spacedBy, the gap between its
    // children.
    val paddingHorizontal = 16.dp
    // rippleClickable comes before height and padding, so the ripple and click area cover the
    // whole row, including its side padding.
    Row(
        modifier = modifier
            .rippleClickable(
                enabled = enabled,
                onClick = onClick
            )
            .height(heightItem)
            .padding(horizontal = paddingHorizontal),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(paddingHorizontal)
    ) {
        // Each optional slot is emitted only when its value is non-null, so spacedBy puts gaps
        // only between children that are present.
        leadingIcon?.let { res ->
            DmDropDownImage(
                value = res,
                enabled = enabled,
                modifier = Modifier.size(24.dp)
            )
        }
        // Unlike the two icon slots, which take only ImageValue.Res, this slot takes any
        // ImageValue, including Url images that get a placeholder below.
        image?.let { res ->
            DmDropDownImage(
                value = res,
                enabled = enabled,
                modifier = Modifier
                    .padding(vertical = 7.dp)
                    .size(heightItem)
            )
        }
        // weight(1F) gives the text column all width the icons leave, which pushes the trailing
        // icon to the right edge.
        Column(
            modifier = Modifier
                .weight(1F)
                .padding(vertical = 6.dp)
        ) {
            // selected only forces Bold; when it is false, null leaves the weight set by
            // titleStyle.
            Text(
                text = title,
                color = DmDropdownDefaults.titleColor(enabled),
                style = titleStyle,
                fontWeight = if (selected) FontWeight.Bold else null
            )
            // Only null hides the caption; an empty string still adds a Text with its 2 dp top
            // padding.
            caption?.let { caption ->
                Text(
                    text = caption,
                    color = DmDropdownDefaults.captionColor(enabled),
                    style = captionStyle,
                    modifier = Modifier.padding(top = 2.dp)
                )
            }
        }
        trailingIcon?.let { res ->
            DmDropDownImage(
                value = res,
                enabled = enabled,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

@Composable
private fun DmDropDownImage(
    value: ImageValue,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Url images without a placeholder get a remembered shimmer placeholder
    val placeholder = when (value) {
        is ImageValue.Url -> remember(value.placeholder) {
            // remember is keyed on value.placeholder, so the shimmer drawable is built once and
            // rebuilt only when that key changes. A placeholder already set on the Url is returned
            // as it is.
            value.placeholder ?: DrawableValue.Drawable(createShimmerDrawable())
        }
        else -> null
    }
    // For a Url, its own placeholder wins, otherwise the remembered one is used; on that path
    // placeholder is never null, since a null value.placeholder makes remember return the shimmer.
    // Other values pass through unchanged.
    DmImage(
        value = when (value) {
            is ImageValue.Url -> value.copy(placeholder = value.placeholder ?: placeholder!!)
            else -> value
        },
        enabled = enabled,
        modifier = modifier
    )
}

@Preview(showBackground = true, widthDp = 300)
@Composable
private fun Preview() {
    // Local state so that clicking the preview toggles the bold selected title.
    var selected  by remember {
        mutableStateOf(false)
    }
    DmDropdown(
        title = "Title",
        caption = "Caption",
        selected = selected,
        onClick = {
            selected = !selected
        }
    )
}

@Preview(showBackground = true, widthDp = 300)
@Composable
private fun PreviewOnlyTitle() {
    var selected  by remember {
        mutableStateOf(false)
    }
    DmDropdown(
        title = "Title",
        selected = selected,
        onClick = {
            selected = !selected
        }
    )
}

@Preview(showBackground = true, widthDp = 300)
@Composable
private fun PreviewOnlyTitleIcon() {
    var selected  by remember {
        mutableStateOf(false)
    }
    DmDropdown(
        title = "Title",
        leadingIcon = ImageValue.Res(R.drawable.ic_24_placeholder),
        selected = selected,
        onClick = {
            selected = !selected
        }
    )
}

@Preview(showBackground = true, widthDp = 300)
@Composable
private fun PreviewOnlyTitleImage() {
    var selected  by remember {
        mutableStateOf(false)
    }
    DmDropdown(
        title = "Title",
        image = ImageValue.Res(R.drawable.ic_noimage),
        selected = selected,
        onClick = {
            selected = !selected
        }
    )
}

@Preview(showBackground = true, widthDp = 300)
@Composable
private fun PreviewWithIcons(
    enabled: Boolean = true
) {
    var selected  by remember {
        mutableStateOf(false)
    }
    DmDropdown(
        title = "Title",
        caption = "Caption",
        selected = selected,
        leadingIcon = ImageValue.Res(R.drawable.ic_24_placeholder),
        image = ImageValue.Res(R.drawable.ic_noimage),
        trailingIcon = ImageValue.Res(R.drawable.ic_24_placeholder),
        enabled = enabled,
        onClick = {
            selected = !selected
        }
    )
}

@Preview(showBackground = true, widthDp = 300)
@Composable
private fun PreviewDisabled() {
    // Reuses the full icon preview with enabled false to show disabled colours on text and images.
    PreviewWithIcons(
        enabled = false
    )
}

@Preview(showBackground = true, widthDp = 300)
@Composable
private fun PreviewMultiLines() {
    // Neither Text sets maxLines, so this long string wraps inside the weighted column instead of
    // being cut to one line.
    val text = "Невероятно длинный текст, который не влезает в одну строку"
    var selected  by remember {
        mutableStateOf(false)
    }
    DmDropdown(
        title = text,
        caption = text,
        selected = selected,
        onClick = {
            selected = !selected
        }
    )
}

/**
 * Checks the row at double font scale. This is the only preview wrapped in DmTheme.
 */
@Preview(fontScale = 2f, showBackground = true, widthDp = 300)
@Composable
fun PreviewScaled() {
    var selected  by remember {
        mutableStateOf(false)
    }
    DmTheme {
        DmDropdown(
            title = "Title",
            caption = "Caption",
            selected = selected,
            onClick = {
                selected = !selected
            }
        )
    }
}
