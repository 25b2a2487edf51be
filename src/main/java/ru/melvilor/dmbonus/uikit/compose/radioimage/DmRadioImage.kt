/*
 * Draws a fixed-size image tile that can be selected, with a border that shows whether it is
 * selected or a best offer. DmRadioImage turns its Shape into a DpSize and its selected/bestselect
 * flags into a DmRadioImageRounded border spec. It then passes both to DmRadioImageContent, which
 * draws the bordered, clickable box. Inside the box, the image fills the padded area, a URL image
 * with no placeholder gets a shimmer one, and a disabled tile is covered by a drawn slash.
 * Selection is not stored here: callers pass selected and react through onClick.
 */
package ru.melvilor.dmbonus.uikit.compose.radioimage

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.DrawableValue
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.createShimmerDrawable
import ru.melvilor.dmbonus.uikit.compose.utils.dmAlpha
import ru.melvilor.dmbonus.uikit.compose.utils.drawSlash
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

/**
 * Border and background settings built by getDmRadioImageRounded and applied through rounded; a
 * null path effect leaves the border solid.
 */
private data class DmRadioImageRounded(
    val borderColor: Color,
    val borderWidth: Dp,
    val backgroundColor: Color,
    val borderPathEffect: PathEffect? = null,
)

/**
 * Outer tile size per shape; after the 4.dp inner padding the image area is 52x65 dp or 52x52 dp.
 */
private fun DmRadioImageDefaults.Shape.getSize(): DpSize =
    when (this) {
        DmRadioImageDefaults.Shape.Rectangle -> DpSize(60.dp, 73.dp)
        DmRadioImageDefaults.Shape.Square -> DpSize(60.dp, 60.dp)
    }

@Composable
private fun getDmRadioImageRounded(selected: Boolean, bestselect: Boolean) : DmRadioImageRounded {
    // Only selection changes the colour; an unselected tile keeps the brand border colour whether
    // or not it is a best offer.
    val borderColor = if (!selected) {
        DmTheme.color.border.specialBrand
    } else {
        DmTheme.color.secondary.normal
    }

    val backgroundColor = DmTheme.color.surface.primary

    // Only a tile that is neither selected nor a best offer gets the thin border; for example,
    // selected=false with bestselect=true gives 2.dp.
    val borderWidth = if (!selected && !bestselect) {
        1.dp
    } else {
        2.dp
    }

    // The dash applies only to an unselected best offer, as 6 on and 6 off with phase 2; once
    // selected, the border turns solid.
    val borderPathEffect = if (!selected && bestselect) {
        PathEffect.dashPathEffect(
            floatArrayOf(6.0f, 6.0f), 2.0f
        )
    } else {
        null
    }

    return DmRadioImageRounded(
        borderColor = borderColor,
        borderWidth = borderWidth,
        backgroundColor = backgroundColor,
        borderPathEffect = borderPathEffect,
    )
}

/**
 * ## Картинка по которой можно выбрать
 *
 * @param modifier Modifier
 * @param image Картинка этого выбора
 * @param shape Форма этого выбора, см [DmRadioImageDefaults.Shape]
 * @param selected Выбран ли этот вариант
 * @param bestselect Лучшее предложение или нет
 * @param enabled Доступен ли этот вариант для выбора или нет.
 * @param preselected Кликабелен ли вариант независимо от enabled и onClick
 * @param onClick Подписка на клик.
 */
@Composable
fun DmRadioImage(
    modifier : Modifier = Modifier,
    image: ImageValue,
    shape: DmRadioImageDefaults.Shape,
    enabled: Boolean = true,
    selected: Boolean = false,
    preselected: Boolean = false,
    bestselect: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    // Border settings are resolved here during composition because their colours come from
    // DmTheme.
    DmRadioImageContent(
        modifier = modifier,
        value = image,
        size = shape.getSize(),
        enabled = enabled,
        rounded = getDmRadioImageRounded(selected, bestselect),
        preSelected = preselected,
        onClick = onClick
    )
}

@Composable
private fun DmRadioImageContent(
    modifier : Modifier,
    value: ImageValue,
    size: DpSize,
    enabled: Boolean,
    rounded: DmRadioImageRounded,
    preSelected: Boolean,
    onClick: (() -> Unit)?,
    ) {
    Box(
        modifier = modifier
            .size(size.width, size.height)
            .rounded(
                12.dp,
                borderColor = rounded.borderColor,
                backgroundColor = rounded.backgroundColor,
                borderWidth = rounded.borderWidth,
                borderPathEffect = rounded.borderPathEffect
            )
            .clickable(
                enabled = enabled && onClick != null || preSelected,
                onClick = remember<() -> Unit>(onClick) { { onClick?.invoke() } }
            )
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        // Only URL images are changed: the caller's placeholder wins, or else the remembered
        // shimmer drawable is used; other image values pass through unchanged.
        DmImage(
            image = (value as? ImageValue.Url)
                ?.let {
                    // Шиммер как плейсхолдер для картинок по URL без собственного плейсхолдера
                    val shimmerPlaceholder = remember {
                        DrawableValue.Drawable(
                            value = createShimmerDrawable()
                        )
                    }
                    it.copy(
                        placeholder = it.placeholder ?: shimmerPlaceholder
                    )
                }
                ?: value,
            modifier = Modifier
                .matchParentSize()
                .rounded(8.dp)
                .dmAlpha(enabled),
            scale = ContentScale.FillHeight
        )
        // A disabled tile draws a slash over the whole padded area, on an empty Spacer layered
        // above the image.
        if (!enabled) {
            Spacer(
                modifier = Modifier
                    .drawSlash(
                        isEnabled = true,
                        lineColor = DmTheme.color.surface.primary,
                        lineStrokeWidth = 2.dp,
                        shadowLineColor = DmTheme.color.base.light1,
                        shadowLineStrokeWidth = 2.dp,
                        verticalOffset = 16.dp
                    )
                    .matchParentSize()
            )
        }
    }
}

/**
 * Shows a disabled square tile with a resource image and no onClick, so the slash overlay appears
 * and the tile is not clickable.
 */
@Preview
@Composable
private fun Preview() {
    DmTheme {
        Column {
            DmRadioImage(
                image = ImageValue.Res(R.drawable.ic_art_placeholder),
                shape = DmRadioImageDefaults.Shape.Square,
                enabled = false,
                selected = false,
                bestselect = false,
            )
        }
    }
}
