/*
 * Builds an interactive preview of DmSwitch with two toggle rows. The switch's selected state is
 * written only by its own onClick. The value text is derived on each recomposition from
 * hasSupportingText and isEnabled: it is null when hasSupportingText is off, and otherwise one of
 * two string forms.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uidemo.compose.formatSpaced
import ru.melvilor.dmbonus.uikit.compose.switch_.DmSwitch
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Preview
@Composable
fun previewSwitch() {
    // Written only by DmSwitch's onClick, which stores whatever Boolean the switch reports.
    var checked by remember { mutableStateOf(false) }
    // Starts true and reaches DmSwitch as its isEnabled argument; neither control row writes it.
    var supportingText by remember { mutableStateOf(true) }
    // Both hasSupportingText and isEnabled start false, so the first render passes value = null.
    var hasSupportingText by remember { mutableStateOf(false) }
    var isEnabled by remember { mutableStateOf(false) }

    ComponentPreview(
        component = {
            val kind = when {
                // While hasSupportingText is off, the value is null whatever isEnabled holds. The
                // isEnabled row therefore has a visible effect only after hasSupportingText is
                // switched on.
                !hasSupportingText -> null
                // Only reached with supporting text on; isEnabled picks the formatSpaced(25,
                // "value") form over the short "value".
                isEnabled -> formatSpaced(25, "value")
                else -> "value"
            }
            DmSwitch(
                value = kind,
                isSelected = checked,
                isEnabled = supportingText,
                onClick = { checked = it },
            )
        },
        controls = {
            item {
                // Flipping isEnabled only changes which string form the value takes; it is not the
                // flag passed to DmSwitch's isEnabled.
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
            item {
                // Switching this on replaces the null value with one of the two strings chosen
                // above.
                PreviewMenuItem(
                    menu = DropdownMenuVerticalToggle(
                        checked = hasSupportingText,
                        onClickStart = {
                            hasSupportingText = !hasSupportingText
                        },
                        leadContent = {
                            AParagraphM500(
                                text = "hasSupportingText",
                                color = DmTheme.color.Bunker
                            )
                        },
                    ),
                    showClose = false
                )
            }
        }
    )
}
