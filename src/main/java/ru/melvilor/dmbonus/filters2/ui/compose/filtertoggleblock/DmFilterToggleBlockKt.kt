/*
 * Renders a toggle filter as a styled card: a switch row with the block's title and its checked
 * and enabled state, then an optional secondary description. The composable keeps no state of its
 * own, so the checked value comes from blockData.isSelected and switch changes go to
 * blockData.onToggleClick. A private preview shows three variants.
 */
@file:JvmName("DmFilterToggleBlockKt")

package ru.melvilor.dmbonus.filters2.ui.compose.filtertoggleblock

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.filters2.presentation.compose.FilterBlock
import ru.melvilor.dmbonus.filters2.ui.compose.utils.filterBlockStyle
import ru.melvilor.dmbonus.uikit.compose.switch_.DmSwitch
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Composable
fun DmFilterToggleBlock(
    blockData: FilterBlock.ToggleBlock,
    modifier: Modifier = Modifier,
) {
    // The inner padding is applied after the caller's modifier and filterBlockStyle, so the 16dp
    // inset sits inside both of them.
    Column(
        modifier = modifier.filterBlockStyle().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Because onToggleClick is called with a safe call, a null callback makes taps do
            // nothing here instead of throwing.
            DmSwitch(
                text = blockData.title,
                textStyle = DmTheme.typography.s100b,
                checked = blockData.isSelected,
                enabled = blockData.isEnabled,
                onCheckedChange = { newValue -> blockData.onToggleClick?.invoke(newValue) },
            )
        }
        // A null, empty or whitespace-only description adds no Text, and since spacedBy only puts
        // gaps between children, the card then holds just the row with no trailing 8dp.
        blockData.description?.takeIf { it.isNotBlank() }?.let { description ->
            Text(
                text = description,
                color = DmTheme.color.text.secondary,
                style = DmTheme.typography.s100,
            )
        }
    }
}

/**
 * The preview covers three cases: a description with a checked switch, a null description with an
 * unchecked switch, and a disabled switch.
 */
@Preview
@Composable
private fun DmFilterToggleBlockPreview() {
    DmTheme {
        Column(
            modifier = Modifier
                .background(DmTheme.color.surface.secondary)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            DmFilterToggleBlock(
                blockData = FilterBlock.ToggleBlock(
                    id = "1",
                    title = "Только в наличии",
                    description = "Показывать товары, которые можно купить сейчас",
                    isSelected = true,
                ),
            )
            DmFilterToggleBlock(
                blockData = FilterBlock.ToggleBlock(
                    id = "2",
                    title = "Только со скидкой",
                    description = null,
                    isSelected = false,
                ),
            )
            // Only this case sets isEnabled; the other two use the ToggleBlock default.
            DmFilterToggleBlock(
                blockData = FilterBlock.ToggleBlock(
                    id = "3",
                    title = "Только со скидкой",
                    description = "Недоступно для изменения",
                    isSelected = true,
                    isEnabled = false,
                ),
            )
        }
    }
}
