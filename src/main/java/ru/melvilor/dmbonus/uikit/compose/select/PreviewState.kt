/*
 * Holds one set of inputs for a select preview, with every field defaulted so a preview overrides
 * only what it changes.
 */
package ru.melvilor.dmbonus.uikit.compose.select

import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.select.DmSelectDefaults.Fill
import ru.melvilor.dmbonus.uikit.compose.select.DmSelectDefaults.Size

/**
 * The defaults give an enabled, unfocused Large AdditionalOutlined select with a placeholder icon.
 * errorText is non-null while isError is false.
 */
internal data class PreviewState(
    val label: String = "Label",
    val value: String? = "Value",
    val fill: Fill = Fill.AdditionalOutlined,
    val size: Size = Size.Large,
    val icon: ImageValue.Res? = ImageValue.Res(R.drawable.ic_24_placeholder),
    val isFocused: Boolean = false,
    val isError: Boolean = false,
    val isTrimmed: Boolean = false,
    val errorText: String? = "Error",
    val enabled: Boolean = true,
    val onClick: () -> Unit = {},
)
