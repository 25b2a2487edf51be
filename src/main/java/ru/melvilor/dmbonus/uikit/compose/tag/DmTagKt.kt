/*
 * Draws a rounded tag chip in Compose: optional leading icon, color wheel or image, ellipsized
 * text, optional counter and optional close button. The State overload unpacks DmTagDefaults.State
 * into the parameter overload. That overload builds one Row whose modifier chain sets width
 * bounds, shadow, a background keyed on fill, clipping, click routing and an outline. It then
 * hands the inner layout to TagContent and TagCloseButton. Colors and text styles come from
 * DmTheme through small when-lookups keyed on fill, size, selection and enabled state. Previews at
 * the end derive variants from one mock state with copy.
 */
package ru.melvilor.dmbonus.uikit.compose.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.buttonclosing.DmButtonClosing
import ru.melvilor.dmbonus.uikit.compose.buttonclosing.DmButtonClosingDefaults
import ru.melvilor.dmbonus.uikit.compose.colorwheel.DmColorWheel
import ru.melvilor.dmbonus.uikit.compose.colorwheel.DmColorWheelDefaults
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.dmAlpha

/**
 * Forwards every State field one to one; a new State field has no effect until it is passed here,
 * because the other overload would fall back to its default.
 */
@Composable
fun DmTag(
    modifier: Modifier = Modifier,
    state: DmTagDefaults.State
) {
    DmTag(
        modifier = modifier,
        value = state.value,
        valueStyle = state.valueStyle,
        counter = state.counter,
        iconValue = state.icon,
        fill = state.fill,
        size = state.size,
        isSelected = state.isSelected,
        isEnabled = state.isEnabled,
        maxWidth = state.maxWidth,
        maxLines = state.maxLines,
        onClick = state.onClick,
        isClosable = state.isClosable,
        closureArea = state.closureArea,
        onCloseClick = state.onCloseClick,
        isShadowed = state.isShadowed,
        colorWheel = state.colorWheel,
        image = state.image,
        alignCenter = state.alignCenter,
    )
}

/**
Тег (цветная плашка с фразой и дополнительной инфой)
@param modifier Модификатор
@param value Значение тега (текст)
@param valueStyle Стиль значения тега
@param counter Количество (опционально)
@param iconValue Значение иконки (опционально)
@param fill Способ заполнения цвета в теге
@param size Размер тега
@param isSelected Выбран ли тег
@param isEnabled Доступен ли тег
@param maxWidth Максимальная ширина тега
@param maxLines Максимальное количество строк для найдстройки значения тега
@param onClick Действие при клике на тег
@param isClosable Может ли тег быть закрыт
@param onCloseClick Обработчик закрытия тега
@param isShadowed Отвечает за отображение тени
@param colorWheel Вариант цвета колесика для отображения
*/
@Composable
fun DmTag(
    modifier: Modifier = Modifier,
    value: String,
    valueStyle: TextStyle? = null,
    counter: Int? = null,
    iconValue: DmTagDefaults.IconValue? = null,
    fill: DmTagDefaults.Fill,
    size: DmTagDefaults.Size,
    isSelected: Boolean = false,
    isEnabled: Boolean = true,
    maxWidth: Dp? = null,
    maxLines: Int = 2,
    onClick: (() -> Unit)? = null,
    isClosable: Boolean = false,
    closureArea: DmTagDefaults.ClosureArea = DmTagDefaults.ClosureArea.Party,
    onCloseClick: (() -> Unit)? = null,
    isShadowed: Boolean = false,
    colorWheel: DmColorWheelDefaults.Variant? = null,
    image: ImageValue? = null,
    alignCenter: Boolean = true,
) {
    // One shape feeds the shadow, background, clip and border, so all four follow the same 12dp
    // corners.
    val shape = RoundedCornerShape(12.dp)
    // The close button needs all three flags. For example, a closable, selected but disabled tag
    // shows no button and keeps equal start and end padding.
    val isClose = isClosable && isSelected && isEnabled

    // Serves as horizontal padding for the tag and as end padding of the close button, not as an
    // icon size: 16dp for Large, 12dp for Small.
    val sizeIcon = when (size) {
        DmTagDefaults.Size.Large -> 16.dp
        DmTagDefaults.Size.Small -> 12.dp
    }

    // Order matters in this chain. The shadow comes before the background so it draws outside it,
    // and the clip follows the background so the ripple from tagClickable stays inside the rounded
    // shape. Padding comes after the border so the border hugs the outer edge. The width bounds
    // come first and so include the padding. The padding is horizontal only, so the 40dp minimum
    // height is also the tag's minimum height.
    Row(
        modifier = modifier
            .applyWidthConstraints(maxWidth = maxWidth)
            .applyShadow(isShadowed = isShadowed, shape = shape)
            .background(
                color = getBackgroundColorByFill(fill = fill, isEnabled = isEnabled, isSelected = isSelected),
                shape = shape
            )
            .clip(shape)
            .tagClickable(
                closureArea = closureArea,
                onClick = onClick,
                onCloseClick = onCloseClick,
                isEnabled = isEnabled,
                hasCloseButton = isClose,
            )
            .tagBorder(fill = fill, isSelected = isSelected, shape = shape, isEnabled = isEnabled)
            .padding(
                start = sizeIcon,
                end = if (isClose) 0.dp else sizeIcon,
            )
            .heightIn(min = 40.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if (alignCenter) {
            // Center matters only when the tag is wider than its content, e.g. when the minimum
            // width or a caller's modifier stretches it; Start pins the content to the left.
            Arrangement.Center
        } else {
            Arrangement.Start
        }
    ) {
        // TagContent takes a weight without fill, so it shrinks to its content but never pushes
        // the close button out of the row.
        TagContent(
            iconValue = iconValue,
            isSelected = isSelected,
            isEnabled = isEnabled,
            image = image,
            counter = counter,
            value = value,
            valueStyle = valueStyle,
            fill = fill,
            size = size,
            maxLines = maxLines,
            colorWheel = colorWheel,
        )
        // The row's end padding is zero in this case; TagCloseButton adds the same sizeIcon
        // itself, after the button.
        if (isClose) {
            TagCloseButton(
                fill = fill,
                onCloseClick = onCloseClick,
                padding = sizeIcon,
            )
        }
    }
}

/**
 * Composable only so that remember can keep the interaction source and ripple across
 * recompositions. The row stays clickable whenever isEnabled is true, even if both callbacks are
 * null.
 */
@Composable
private fun Modifier.tagClickable(
    closureArea: DmTagDefaults.ClosureArea,
    onClick: (() -> Unit)?,
    onCloseClick: (() -> Unit)?,
    isEnabled: Boolean,
    hasCloseButton: Boolean,
): Modifier {
    val interactionSource = remember { MutableInteractionSource() }
    val rippleIndication = remember { ripple() }

    return clickable(
        interactionSource = interactionSource,
        indication = rippleIndication,
        enabled = isEnabled,
        onClick = {
            // With a close button, a full closure area closes the tag on any click
            if (hasCloseButton) {
                // Party limits closing to the close button's own box, so a tap on the tag body
                // runs onClick.
                when (closureArea) {
                    DmTagDefaults.ClosureArea.Full -> onCloseClick?.invoke()
                    DmTagDefaults.ClosureArea.Party -> onClick?.invoke()
                }
            } else {
                // Without a close button, closureArea is ignored and every tap goes to onClick.
                onClick?.invoke()
            }
        }
    )
}

/**
 * A null maxWidth becomes Dp.Unspecified, which leaves the upper bound open. With maxWidth = 160dp
 * the text ellipsizes once icon, counter and padding fill the rest.
 */
private fun Modifier.applyWidthConstraints(maxWidth: Dp?): Modifier {
    return then(
        Modifier.widthIn(
            min = DmTagDefaults.minWidth,
            max = maxWidth ?: Dp.Unspecified,
        )
    )
}

/**
 * clip = false keeps the shadow from clipping the tag; when isShadowed is false the plain Modifier
 * adds nothing.
 */
private fun Modifier.applyShadow(isShadowed: Boolean, shape: Shape): Modifier {
    return then(if (isShadowed) Modifier.shadow(elevation = 4.dp, shape = shape, clip = false) else Modifier)
}

/**
 * Only an enabled AdditionalOutlined tag gets an outline: 2dp secondary.normal when selected,
 * otherwise 1dp border.specialBrand. A disabled outlined tag has no border and differs only by its
 * tertiary background.
 */
@Composable
private fun Modifier.tagBorder(
    fill: DmTagDefaults.Fill,
    isSelected: Boolean,
    shape: RoundedCornerShape,
    isEnabled: Boolean,
): Modifier {
    return if (fill == DmTagDefaults.Fill.AdditionalOutlined && isEnabled) {
        val line = if (isSelected) 2.dp else 1.dp
        val color = if (isSelected) DmTheme.color.secondary.normal else DmTheme.color.border.specialBrand

        this.border(line, SolidColor(color), shape)
    } else {
        this
    }
}

/**
 * The outer Box is clickable with no ripple or interaction source. A tap in the box, including the
 * padding around the button, reaches onCloseClick through the box rather than through the tag's
 * own click handler. The 4dp start padding sits outside the clickable area, so that gap still
 * belongs to the tag body. The button's end padding takes over the row's end padding, which is
 * zero while the button is shown.
 */
@Composable
private fun TagCloseButton(
    fill: DmTagDefaults.Fill,
    onCloseClick: (() -> Unit)?,
    padding: Dp,
) {
    Box(
        modifier = Modifier
            .padding(start = 4.dp)
            .clickable(
                interactionSource = null,
                indication = null,
                onClick = { onCloseClick?.invoke() },
            ),
        contentAlignment = Alignment.Center
    ) {
        DmButtonClosing(
            state = DmButtonClosingDefaults.State(
                size = DmButtonClosingDefaults.Size.Small,
                kind = getButtonClosingKindByFill(fill),
                onClick = onCloseClick
            ),
            modifier = Modifier
                .padding(
                    start = 4.dp,
                    end = padding,
                )
        )
    }
}

/**
 * Additional and Special both map to the Brand closing kind; only AdditionalOutlined uses OnBrand
 * and Focus uses Focus.
 */
@Composable
private fun getButtonClosingKindByFill(fill: DmTagDefaults.Fill): DmButtonClosingDefaults.Kind {
    return when (fill) {
        DmTagDefaults.Fill.Additional -> {
            DmButtonClosingDefaults.Kind.Brand
        }
        DmTagDefaults.Fill.AdditionalOutlined -> {
            DmButtonClosingDefaults.Kind.OnBrand
        }
        DmTagDefaults.Fill.Focus -> {
            DmButtonClosingDefaults.Kind.Focus
        }
        DmTagDefaults.Fill.Special -> {
            DmButtonClosingDefaults.Kind.Brand
        }
    }
}

/**
 * Lays out the leading visual, the text and the counter in an inner row. The vertical padding sets
 * the natural height above the outer 40dp minimum.
 */
@Composable
private fun RowScope.TagContent(
    iconValue: DmTagDefaults.IconValue?,
    isSelected: Boolean,
    isEnabled: Boolean,
    image: ImageValue?,
    counter: Int?,
    value: String,
    valueStyle: TextStyle?,
    fill: DmTagDefaults.Fill,
    size: DmTagDefaults.Size,
    maxLines: Int,
    colorWheel: DmColorWheelDefaults.Variant?,
) {
    // Large uses 14dp on top and bottom and Small uses 8dp, so the tag's height grows with its
    // size.
    val verticalPadding = when (size) {
        DmTagDefaults.Size.Large -> 14.dp
        DmTagDefaults.Size.Small -> 8.dp
    }

    // weight(1f, fill = false) lets this row take at most the width left after the close button,
    // while still wrapping tight around short content.
    Row(
        modifier = Modifier
            .weight(1f, fill = false)
            .padding(vertical = verticalPadding),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Only one leading visual is drawn, chosen in order: iconValue, then colorWheel, then
        // image. A tag given both an icon and an image shows only the icon.
        when {
            iconValue != null -> {
                TagIcon(
                    isSelected = isSelected,
                    isEnabled = isEnabled,
                    iconValue = iconValue,
                )
            }
            colorWheel != null -> {
                DmColorWheel(
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .size(24.dp),
                    variant = colorWheel,
                )
            }
            // The image is wrapped as an IconValue with only a regular variant, so selection never
            // swaps it.
            image != null -> {
                TagIcon(
                    isSelected = isSelected,
                    isEnabled = isEnabled,
                    iconValue = DmTagDefaults.IconValue(regular = image),
                )
            }
        }
        // Weighted children are measured after unweighted ones, so the text gets only the width
        // left by the icon and counter. Long text ellipsizes while the counter stays whole.
        TagTextValue(
            value = value,
            textStyle = valueStyle,
            fill = fill,
            size = size,
            isEnabled = isEnabled,
            isSelected = isSelected,
            maxLines = maxLines,
            modifier = Modifier.weight(1f, fill = false),
        )
        // Only null hides the counter; zero is still shown as "0".
        if (counter != null) {
            TagCounter(
                counter = counter,
                textStyle = valueStyle,
                fill = fill,
                size = size,
                isEnabled = isEnabled,
                isSelected = isSelected,
            )
        }
    }
}

/**
 * The selected variant is used only when the tag is selected, enabled and the variant exists. A
 * selected but disabled tag falls back to the regular image. isEnabled goes to both dmAlpha and
 * DmImage.
 */
@Composable
private fun TagIcon(
    isSelected: Boolean,
    isEnabled: Boolean,
    iconValue: DmTagDefaults.IconValue,
) {
    val image = if (isSelected && iconValue.selected != null && isEnabled) iconValue.selected else iconValue.regular

    DmImage(
        modifier = Modifier
            .padding(end = 8.dp)
            .size(24.dp)
            .dmAlpha(isEnabled),
        enabled = isEnabled,
        value = image,
    )
}

/**
 * A caller's textStyle replaces the size-based style completely, but the color always comes from
 * getTextColorByFill. Text beyond maxLines (default 2) ends with an ellipsis.
 */
@Composable
private fun TagTextValue(
    value: String,
    textStyle: TextStyle?,
    fill: DmTagDefaults.Fill,
    size: DmTagDefaults.Size,
    isEnabled: Boolean,
    isSelected: Boolean,
    maxLines: Int,
    modifier: Modifier = Modifier,
) {
    Text(
        text = value,
        style = textStyle ?: getTextStyleBySize(size),
        color = getTextColorByFill(fill = fill, isEnabled = isEnabled, isSelected = isSelected),
        modifier = modifier.dmAlpha(isEnabled),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
    )
}

/**
 * Reuses the caller's value style when one is given, so a custom style makes the counter match the
 * text. Otherwise Large uses s100 and Small uses s70.
 */
@Composable
private fun TagCounter(
    counter: Int,
    textStyle: TextStyle?,
    fill: DmTagDefaults.Fill,
    size: DmTagDefaults.Size,
    isEnabled: Boolean,
    isSelected: Boolean,
) {
    Text(
        text = counter.toString(),
        modifier = Modifier
            .padding(start = 8.dp)
            .dmAlpha(isEnabled),
        color = getCounterColorByFill(fill = fill, isEnabled = isEnabled, isSelected = isSelected),
        style = textStyle ?: getCounterStyleBySize(size)
    )
}

/**
 * A disabled tag always gets surface.tertiary, whatever its fill or selection. Example: an enabled
 * Focus tag is focus.normal when selected and focus.light4 when not.
 */
@Composable
private fun getBackgroundColorByFill(fill: DmTagDefaults.Fill, isEnabled: Boolean, isSelected: Boolean): Color {
    return if (isEnabled) {
        when (fill) {
            DmTagDefaults.Fill.Additional -> {
                if (isSelected) {
                    DmTheme.color.secondary.normal
                } else {
                    DmTheme.color.surface.secondary
                }
            }
            DmTagDefaults.Fill.Special -> {
                if (isSelected) {
                    DmTheme.color.secondary.normal
                } else {
                    DmTheme.color.surface.primary
                }
            }
            DmTagDefaults.Fill.Focus -> {
                if (isSelected) {
                    DmTheme.color.focus.normal
                } else {
                    DmTheme.color.focus.light4
                }
            }
            DmTagDefaults.Fill.AdditionalOutlined -> {
                if (isSelected) {
                    DmTheme.color.secondary.light4
                } else {
                    DmTheme.color.surface.primary
                }
            }
        }
    } else {
        DmTheme.color.surface.tertiary
    }
}

/**
 * Branch order matters. The first branch takes every enabled, unselected tag, so the second sees
 * only selected, enabled ones. Any disabled tag falls through to text.disabled. A selected
 * AdditionalOutlined tag keeps text.primary, matching its secondary.light4 background rather than
 * the secondary.normal used by selected Additional and Special.
 */
@Composable
private fun getTextColorByFill(fill: DmTagDefaults.Fill, isEnabled: Boolean, isSelected: Boolean): Color {
    return when {
        !isSelected && isEnabled -> DmTheme.color.text.primary
        isEnabled -> {
            when (fill) {
                DmTagDefaults.Fill.Additional, DmTagDefaults.Fill.Special, DmTagDefaults.Fill.Focus -> {
                    DmTheme.color.text.inversed
                }
                DmTagDefaults.Fill.AdditionalOutlined -> {
                    DmTheme.color.text.primary
                }
            }
        }
        else -> DmTheme.color.text.disabled
    }
}

/**
 * Mirrors getTextColorByFill, but with text.secondary for unselected and outlined tags. Selected
 * Additional, Special and Focus tags use ComponentsTagTextCounterOnDark from DmTagDefaults instead
 * of a theme color.
 */
@Composable
private fun getCounterColorByFill(fill: DmTagDefaults.Fill, isEnabled: Boolean, isSelected: Boolean): Color {
    return when {
        !isSelected && isEnabled -> DmTheme.color.text.secondary
        isEnabled -> {
            when (fill) {
                DmTagDefaults.Fill.Additional,
                DmTagDefaults.Fill.Special,
                DmTagDefaults.Fill.Focus -> {
                    DmTagDefaults.ComponentsTagTextCounterOnDark
                }
                DmTagDefaults.Fill.AdditionalOutlined -> {
                    DmTheme.color.text.secondary
                }
            }
        }
        else -> DmTheme.color.text.disabled
    }
}

/**
 * Text style by size: Large uses s125 and Small uses s70. It is used only when the caller passes
 * no valueStyle.
 */
@Composable
private fun getTextStyleBySize(size: DmTagDefaults.Size): TextStyle {
    return when (size) {
        DmTagDefaults.Size.Large -> {
            DmTheme.typography.s125
        }
        DmTagDefaults.Size.Small -> {
            DmTheme.typography.s70
        }
    }
}

/**
 * Counter style by size: Large uses s100 and Small uses s70. It is used only when no valueStyle is
 * given.
 */
@Composable
private fun getCounterStyleBySize(size: DmTagDefaults.Size): TextStyle {
    return when (size) {
        DmTagDefaults.Size.Large -> {
            DmTheme.typography.s100
        }
        DmTagDefaults.Size.Small -> {
            DmTheme.typography.s70
        }
    }
}

/**
 * The tag is unselected, so the regular icon shows beside the counter 2.
 */
@Preview
@Composable
private fun DmTagItemAdditionalSmallPreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                counter = 2,
                icon = DmTagDefaults.IconValue(
                    regular = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_melvilor_store),
                    selected = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_ship_melvilor_store_invert)
                ),
            )
        }
    )
}

/**
 * isClosable alone is not enough: the tag is unselected, so no close button appears. This preview
 * also calls DmTag without the DmTheme wrapper used by PreviewTagItem.
 */
@Preview
@Composable
private fun DmTagItemAdditionalLargePreview() {
    DmTag(
        state = DmTagDefaults.State(
            value = "Value",
            fill = DmTagDefaults.Fill.Additional,
            size = DmTagDefaults.Size.Large,
            isClosable = true,
        )
    )
}

/**
 * A one-character value keeps the content narrow, so Start alignment is visible whenever the
 * minimum width exceeds the content width.
 */
@Preview
@Composable
private fun DmTagItemAlignCenterPreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                value = "1",
                alignCenter = false,
            )
        }
    )
}

/**
 * A disabled Small tag shows the tertiary background and the disabled text and counter colors.
 */
@Preview
@Composable
private fun DmTagItemAdditionalDisabledPreview() {
    val additionalIconState = DmTagDefaults.IconValue(
        regular = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_melvilor_store),
    )
    DmTag(
        state = DmTagDefaults.State(
            value = "Value",
            counter = 2,
            icon = additionalIconState,
            fill = DmTagDefaults.Fill.Additional,
            size = DmTagDefaults.Size.Small,
            isEnabled = false,
        )
    )
}

/**
 * Selected outlined: a 2dp secondary.normal border over a secondary.light4 background.
 */
@Preview
@Composable
private fun DmTagItemAdditionalOutlinedPreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                fill = DmTagDefaults.Fill.AdditionalOutlined,
                isSelected = true,
            )
        }
    )
}

/**
 * Selected and disabled: the selected icon is suppressed and the background falls to
 * surface.tertiary.
 */
@Preview
@Composable
private fun DmTagItemAdditionalSelectedDisabledPreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                counter = 2,
                icon = DmTagDefaults.IconValue(
                    regular = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_melvilor_store),
                    selected = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_ship_melvilor_store_invert)
                ),
                isSelected = true,
                isEnabled = false,
            )
        }
    )
}

/**
 * A disabled outlined tag draws no border at all.
 */
@Preview
@Composable
private fun DmTagItemAdditionalOutlinedDisabledPreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                fill = DmTagDefaults.Fill.AdditionalOutlined,
                isEnabled = false,
            )
        }
    )
}

/**
 * Closable, selected and enabled, so the close button appears with the OnBrand kind and takes over
 * the row's end padding.
 */
@Preview
@Composable
private fun DmTagItemAdditionalOutlinedSelectedPreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                fill = DmTagDefaults.Fill.AdditionalOutlined,
                isSelected = true,
                isClosable = true,
            )
        }
    )
}

/**
 * Unselected Special uses surface.primary with primary text.
 */
@Preview
@Composable
private fun DmTagItemSpecialPreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                fill = DmTagDefaults.Fill.Special,
            )
        }
    )
}

/**
 * Selected Special uses secondary.normal with inversed text.
 */
@Preview
@Composable
private fun DmTagItemSpecialSelectedPreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                fill = DmTagDefaults.Fill.Special,
                isSelected = true,
            )
        }
    )
}

/**
 * Unselected Focus uses the focus.light4 background.
 */
@Preview
@Composable
private fun DmTagItemFocusPreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                fill = DmTagDefaults.Fill.Focus,
            )
        }
    )
}

/**
 * Selected, closable Focus: a focus.normal background and a Focus-kind close button.
 */
@Preview
@Composable
private fun DmTagItemFocusSelectedPreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                fill = DmTagDefaults.Fill.Focus,
                isSelected = true,
                isClosable = true,
            )
        }
    )
}

/**
 * Same as the Focus closable preview but Large: 16dp side padding and 14dp vertical padding.
 */
@Preview
@Composable
private fun DmTagItemFocusSelectedLargePreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                fill = DmTagDefaults.Fill.Focus,
                size = DmTagDefaults.Size.Large,
                isSelected = true,
                isClosable = true,
            )
        }
    )
}

/**
 * The padded Box leaves room for the 4dp shadow. The long value, 160dp maxWidth and single line
 * show the ellipsis while the icon, counter and close button keep their space.
 */
@Preview(showBackground = true)
@Composable
private fun DmTagItemAdditionalSelectedShadowPreview() {
    Box(
        modifier = Modifier.padding(16.dp)
    ) {
        DmTag(
            state = getTagItemMockState().copy(
                value = "Value " + (0..5).joinToString(separator = " "),
                counter = 2,
                icon = DmTagDefaults.IconValue(
                    regular = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_ship_melvilor_store),
                    selected = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_ship_melvilor_store_invert)
                ),
                isSelected = true,
                maxWidth = 160.dp,
                maxLines = 1,
                isClosable = true,
                isShadowed = true,
            )
        )
    }
}

/**
 * A one-character value shows how wide the tag stays under DmTagDefaults.minWidth.
 */
@Preview
@Composable
private fun DmTagItemMinWidthPreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                value = "1",
            )
        }
    )
}

/**
 * Only image is set, so it fills the leading slot as a non-selectable icon.
 */
@Preview
@Composable
private fun DmTagItemImagePreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                image = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_soc_instagram),
            )
        }
    )
}

/**
 * The color wheel takes the leading slot because no iconValue is set.
 */
@Preview
@Composable
private fun DmTagItemColorWheelPreview() {
    PreviewTagItem(
        modifyState = { state ->
            state.copy(
                colorWheel = DmColorWheelDefaults.Variants.PURPLE.variant,
            )
        }
    )
}

/**
 * Applies DmTheme and then the caller's changes to the mock state; the default lambda returns the
 * state unchanged.
 */
@Composable
private fun PreviewTagItem(
    modifyState: (DmTagDefaults.State) -> DmTagDefaults.State = { it },
) {
    DmTheme {
        DmTag(state = modifyState(getTagItemMockState()))
    }
}

/**
 * The shared baseline is an Additional, Small tag with the value text. Every other field keeps its
 * State default, which previews then override with copy.
 */
private fun getTagItemMockState(): DmTagDefaults.State {
    return DmTagDefaults.State(
        value = "Value",
        fill = DmTagDefaults.Fill.Additional,
        size = DmTagDefaults.Size.Small,
    )
}
