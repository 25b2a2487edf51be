/*
 * Draws a clickable select field in Jetpack Compose, along with preview variants of it. DmSelect
 * takes the public parameters and resolves colors, the arrow icon, the minimum height and the line
 * limit from DmSelectDefaults. It also works out which text to show and whether an error message
 * appears, then passes everything to SelectContent. SelectContent lays out a rounded, clickable
 * row holding an optional leading icon, a label/value column and a trailing arrow, with the error
 * text placed below the row. Every preview builds its inputs with getPreviewState, overrides one
 * or two defaults, and renders DmSelect with them.
 */
package ru.melvilor.dmbonus.uikit.compose.select

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.common.DmImage
import ru.melvilor.dmbonus.uikit.compose.utils.dmAlpha
import ru.melvilor.dmbonus.uikit.compose.utils.rippleClickable
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

@Composable
@Preview(showBackground = true)
fun DmLabelPreviewFull() {
    // Every combination of fill and size becomes one state copy, so two fills and three sizes
    // would give six rows. sortedByDescending is stable, so within one fill the sizes keep their
    // entries order.
    val state = getPreviewState()
    val fills = DmSelectDefaults.Fill.entries
    val sizes = DmSelectDefaults.Size.entries
    val padding = 12.dp
    val allConfigurations = fills
        .flatMap { fill -> sizes.map { size -> state.copy(fill = fill, size = size) } }
        .sortedByDescending { it.fill.name }

    LazyColumn(
        modifier = Modifier
            .padding(padding)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(padding)
    ) {
        // Each row pairs a fixed 150dp caption naming the fill and size with the select it
        // describes, so the variants line up in one column.
        items(allConfigurations) { item ->
            Row(
                horizontalArrangement = Arrangement.spacedBy(padding),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "fill: ${item.fill.name}\n" +
                        "size: ${item.size.name}",
                    modifier = Modifier.width(150.dp),
                    fontSize = 12.sp
                )
                DmSelect(
                    label = item.label,
                    value = item.value,
                    size = item.size,
                    fill = item.fill,
                    icon = item.icon,
                    isFocused = item.isFocused,
                    errorText = item.errorText,
                    enabled = item.enabled,
                    isTrimmed = item.isTrimmed,
                    isError = item.isError,
                    onClick = item.onClick
                )
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
fun DmSelectPreviewNotFocused() {
    val state = getPreviewState()
    DmSelect(
        modifier = Modifier.padding(24.dp),
        label = state.label,
        value = state.value,
        size = state.size,
        fill = state.fill,
        icon = state.icon,
        isFocused = state.isFocused,
        errorText = state.errorText,
        enabled = state.enabled,
        isTrimmed = state.isTrimmed,
        isError = state.isError,
        onClick = state.onClick,
    )
}

@Composable
@Preview(showBackground = true)
fun DmSelectPreviewFocused() {
    val state = getPreviewState(isFocused = true)
    DmSelect(
        modifier = Modifier.padding(24.dp),
        label = state.label,
        value = state.value,
        size = state.size,
        fill = state.fill,
        icon = state.icon,
        isFocused = state.isFocused,
        errorText = state.errorText,
        enabled = state.enabled,
        isTrimmed = state.isTrimmed,
        isError = state.isError,
        onClick = state.onClick,
    )
}

@Composable
@Preview(showBackground = true)
fun DmSelectPreviewError() {
    // isError is true and enabled defaults to true, so the default "Error" text is shown below the
    // field.
    val state = getPreviewState(isError = true)
    DmSelect(
        modifier = Modifier.padding(24.dp),
        label = state.label,
        value = state.value,
        size = state.size,
        fill = state.fill,
        icon = state.icon,
        isFocused = state.isFocused,
        errorText = state.errorText,
        enabled = state.enabled,
        isTrimmed = state.isTrimmed,
        isError = state.isError,
        onClick = state.onClick,
    )
}

@Composable
@Preview(showBackground = true)
fun DmSelectPreviewDisabled() {
    // Because the field is disabled, DmSelect drops the error text even though getPreviewState
    // still supplies one.
    val state = getPreviewState(enabled = false)
    DmSelect(
        modifier = Modifier.padding(24.dp),
        label = state.label,
        value = state.value,
        size = state.size,
        fill = state.fill,
        icon = state.icon,
        isFocused = state.isFocused,
        errorText = state.errorText,
        enabled = state.enabled,
        isTrimmed = state.isTrimmed,
        isError = state.isError,
        onClick = state.onClick,
    )
}

@Composable
@Preview(showBackground = true)
fun DmSelectPreviewNoValue() {
    // With a null value, the label moves into the value slot and the separate label line is
    // hidden.
    val state = getPreviewState(value = null)
    DmSelect(
        modifier = Modifier.padding(24.dp),
        label = state.label,
        value = state.value,
        size = state.size,
        fill = state.fill,
        icon = state.icon,
        isFocused = state.isFocused,
        errorText = state.errorText,
        enabled = state.enabled,
        isTrimmed = state.isTrimmed,
        isError = state.isError,
        onClick = state.onClick,
    )
}

@Composable
@Preview(showBackground = true)
fun DmSelectPreviewNoIcon() {
    // Without an icon, the row starts directly with the text column.
    val state = getPreviewState(icon = null)
    DmSelect(
        modifier = Modifier.padding(24.dp),
        label = state.label,
        value = state.value,
        size = state.size,
        fill = state.fill,
        icon = state.icon,
        isFocused = state.isFocused,
        errorText = state.errorText,
        enabled = state.enabled,
        isTrimmed = state.isTrimmed,
        isError = state.isError,
        onClick = state.onClick,
    )
}

@Composable
@Preview(showBackground = true)
fun DmSelectPreviewLargeText() {
    // The long value wraps up to the line limit that DmSelectDefaults.maxLines gives for this
    // size, then ends with an ellipsis.
    val state = getPreviewState(
        value = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Phasellus tempus placerat vestibulum."
    )
    DmSelect(
        modifier = Modifier.padding(24.dp),
        label = state.label,
        value = state.value,
        size = state.size,
        fill = state.fill,
        icon = state.icon,
        isFocused = state.isFocused,
        errorText = state.errorText,
        enabled = state.enabled,
        isTrimmed = state.isTrimmed,
        isError = state.isError,
        onClick = state.onClick,
    )
}

@Composable
@Preview(showBackground = true)
fun DmSelectPreviewLargeTextTrimmed() {
    // This state decides which value is shown, not the isTrimmed argument; each click swaps
    // between the long text and an empty string, and the empty string makes the label appear in
    // the value slot.
    val isTrimmed = remember { mutableStateOf(false) }
    val value = if (isTrimmed.value) {
        ""
    } else {
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Phasellus tempus placerat vestibulum."
    }
    // The lambda is remembered so that the same instance is passed to DmSelect on every
    // recomposition.
    val onClick = remember { { isTrimmed.value = !isTrimmed.value } }
    val state = getPreviewState(
        value = value,
        isTrimmed = true,
        onClick = onClick
    )
    // The field is centered in a full-size box so that its size change can be seen when the text
    // is swapped.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        DmSelect(
            modifier = Modifier.padding(24.dp),
            label = state.label,
            value = state.value,
            size = state.size,
            fill = state.fill,
            icon = state.icon,
            isFocused = state.isFocused,
            errorText = state.errorText,
            enabled = state.enabled,
            isTrimmed = state.isTrimmed,
            isError = state.isError,
            onClick = state.onClick,
        )
    }
}

@Composable
fun DmSelect(
    modifier: Modifier = Modifier,
    label: String,
    value: String? = null,
    size: DmSelectDefaults.Size = DmSelectDefaults.Size.Large,
    fill: DmSelectDefaults.Fill = DmSelectDefaults.Fill.AdditionalOutlined,
    icon: ImageValue? = null,
    isFocused: Boolean = false,
    errorText: String? = null,
    enabled: Boolean = true,
    isTrimmed: Boolean = false,
    isError: Boolean = false,
    onClick: () -> Unit,
) {
    // Colors depend only on the fill; the enabled, error and focus states are applied later, when
    // SelectContent calls the color functions.
    val colors = DmSelectDefaults.colors(fill)

    // The arrow is recomputed only when focus or enabled changes; the other parameters do not
    // affect it.
    val iconArrow =
        remember(isFocused, enabled) { DmSelectDefaults.iconArrow(enabled, isFocused) }
    // The height is a minimum, so a value that wraps can still make the row taller.
    val minHeight = DmSelectDefaults.minHeight(size)
    val maxLines = DmSelectDefaults.maxLines(isTrimmed, size)
    // Without a value the label takes its place
    val displayingValue = if (value.isNullOrEmpty()) {
        label
    } else {
        value
    }
    // The label line appears only above a real value and never at Small size. When the value is
    // missing, the label already fills the value slot and is not drawn a second time.
    val showLabel = !value.isNullOrEmpty() && size != DmSelectDefaults.Size.Small
    // A disabled field in error shows no message. isError is still passed on unchanged, so the
    // background and border can still reflect the error.
    val displayingErrorText = if (isError && enabled) {
        errorText
    } else {
        null
    }

    SelectContent(
        modifier = modifier,
        colors = colors,
        label = label,
        value = displayingValue,
        showLabel = showLabel,
        labelStyle = DmSelectDefaults.labelStyle,
        valueStyle = DmSelectDefaults.valueStyle,
        icon = icon,
        valueIcon = iconArrow,
        isFocused = isFocused,
        errorText = displayingErrorText,
        isError = isError,
        maxLines = maxLines,
        enabled = enabled,
        minHeight = minHeight,
        onClick = onClick
    )
}

@Composable
private fun SelectContent(
    modifier: Modifier = Modifier,
    colors: SelectColors,
    label: String,
    value: String,
    showLabel: Boolean,
    labelStyle: TextStyle,
    valueStyle: TextStyle,
    icon: ImageValue?,
    valueIcon: ImageValue?,
    isFocused: Boolean,
    errorText: String?,
    isError: Boolean,
    maxLines: Int,
    enabled: Boolean,
    minHeight: Dp,
    onClick: () -> Unit,
) {
    Column(
        modifier = modifier
    ) {
        // Modifiers apply in order. The 16dp horizontal padding comes after rippleClickable, so it
        // sits inside the clickable, rounded area and the whole row reacts to touches. When
        // enabled is false, rippleClickable receives false.
        Row(
            modifier = Modifier
                .heightIn(min = minHeight)
                .fillMaxWidth()
                .rounded(
                    DmSelectDefaults.CornerRadius,
                    colors.background(enabled, isError),
                    colors.border(enabled, isError, isFocused)
                )
                .rippleClickable(enabled, onClick)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading icon is optional; when it is present, 8dp separates it from the text.
            icon?.let {
                SelectIcon(
                    modifier = Modifier.padding(end = 8.dp),
                    value = it,
                    enabled = enabled
                )
            }
            // weight(1f) gives the text column all the width the icons leave, so long text
            // ellipsizes inside the column instead of pushing the arrow out of the row.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(vertical = 12.dp),
                verticalArrangement = Arrangement.Center
            ) {
                // The label is limited to one line with an ellipsis, so only the value can make
                // the row grow.
                if (showLabel) {
                    Text(
                        text = label,
                        modifier = Modifier.dmAlpha(enabled),
                        style = labelStyle,
                        color = colors.label(enabled),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
                // The value obeys the computed maxLines and ends with an ellipsis once it reaches
                // that limit.
                Text(
                    text = value,
                    modifier = Modifier.dmAlpha(enabled),
                    style = valueStyle,
                    color = colors.value(enabled),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = maxLines
                )
            }
            // The trailing icon comes from DmSelectDefaults.iconArrow and is drawn only when that
            // returns a non-null image.
            valueIcon?.let {
                SelectIcon(
                    modifier = Modifier.padding(start = 8.dp),
                    value = it,
                    enabled = enabled
                )
            }
        }

        // The error text sits below the rounded row, outside the clickable area. It is null unless
        // DmSelect found both isError and enabled to be true.
        errorText?.let {
            Text(
                text = it,
                modifier = Modifier.padding(top = 8.dp),
                style = DmSelectDefaults.errorStyle,
                color = colors.errorTextColor
            )
        }
    }
}

@Composable
private fun SelectIcon(
    value: ImageValue,
    modifier: Modifier = Modifier,
    enabled: Boolean
) {
    // Both icon slots go through this function, so leading and trailing icons share
    // DmSelectDefaults.IconSize and the same enabled handling inside DmImage.
    DmImage(
        modifier = modifier
            .size(DmSelectDefaults.IconSize),
        enabled = enabled,
        value = value
    )
}

/**
 * The defaults describe an enabled, unfocused Large AdditionalOutlined field with a placeholder
 * icon, the value "Value" and the error text "Error". Each preview overrides only the property it
 * demonstrates.
 */
private fun getPreviewState(
    label: String = "Label",
    value: String? = "Value",
    fill: DmSelectDefaults.Fill = DmSelectDefaults.Fill.AdditionalOutlined,
    size: DmSelectDefaults.Size = DmSelectDefaults.Size.Large,
    icon: ImageValue.Res? = ImageValue.Res(R.drawable.ic_24_placeholder),
    isFocused: Boolean = false,
    isError: Boolean = false,
    isTrimmed: Boolean = false,
    errorText: String? = "Error",
    enabled: Boolean = true,
    onClick: () -> Unit = {}
) = PreviewState(
    label = label,
    value = value,
    fill = fill,
    size = size,
    icon = icon,
    isFocused = isFocused,
    isError = isError,
    isTrimmed = isTrimmed,
    errorText = errorText,
    enabled = enabled,
    onClick = onClick
)
