/*
 * Builds an interactive preview of DmLoadingIndicator on a light primary background. Three
 * remembered states (size, fill and enabled) feed the indicator, and the control list below it
 * writes them. One row toggles the enabled flag. The size and fill rows are generated from each
 * enum's entries and behave as radio groups.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicator
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults.Fill
import ru.melvilor.dmbonus.uikit.compose.loadingindicator.DmLoadingIndicatorDefaults.Size
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Preview
@Composable
fun previewLoadingIndicator() {
    // The preview opens with Size.Small, Fill.Primary and the indicator enabled.
    var sizeState by remember { mutableStateOf(Size.Small) }
    var fillState by remember { mutableStateOf(Fill.Primary) }
    var isEnabled by remember { mutableStateOf(true) }

    ComponentPreview(
        backgroundColor = DmTheme.color.primary.light4,
        component = {
            DmLoadingIndicator(
                size = sizeState,
                fill = fillState,
                isEnabled = isEnabled,
            )
        },
        controls = {
            item {
                // This is the only row that flips a Boolean; every row after it assigns a fixed
                // enum value.
                PreviewMenuItem(
                    menu = DropdownMenuVerticalToggle(
                        checked = isEnabled,
                        onClickStart = {
                            isEnabled = !isEnabled
                        },
                        leadContent = {
                            AParagraphM500(
                                text = "isEnabled",
                                color = DmTheme.color.Bunker
                            )
                        },
                    ),
                    showClose = false
                )
            }
            Size.entries.forEach { s ->
                item {
                    // One row per Size entry. onClickStart assigns rather than toggles, and
                    // checked holds only for the selected entry, so the rows act as a radio group.
                    // Clicking Small sets sizeState = Small and unchecks every other Size row, and
                    // clicking Small again leaves it selected.
                    PreviewMenuItem(
                        menu = DropdownMenuVerticalToggle(
                            checked = sizeState == s,
                            onClickStart = { sizeState = s },
                            leadContent = { AParagraphM500(text = "Size", color = DmTheme.color.Bunker) },
                            trailContent = { AParagraphXL100(text = s.name, color = DmTheme.color.Bunker) },
                        ),
                        showClose = false,
                    )
                }
            }
            Fill.entries.forEach { f ->
                item {
                    // Fill rows follow the same assign-on-click pattern. The list therefore holds
                    // 1 + Size.entries.size + Fill.entries.size rows.
                    PreviewMenuItem(
                        menu = DropdownMenuVerticalToggle(
                            checked = fillState == f,
                            onClickStart = { fillState = f },
                            leadContent = { AParagraphM500(text = "Fill", color = DmTheme.color.Bunker) },
                            trailContent = { AParagraphXL100(text = f.name, color = DmTheme.color.Bunker) },
                        ),
                        showClose = false,
                    )
                }
            }
        }
    )
}
