/*
 * Builds an interactive preview of DmRating, plus a text line that shows the current rating.
 * Remembered states for size, type, step size, clickability and the rating value feed the
 * component. The controls write the configuration states, one radio-style row per enum entry. The
 * rating value is written only by DmRating's onRatingChanged callback and is read by both the
 * component and the value text.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.rating.DmRating
import ru.melvilor.dmbonus.uikit.compose.rating.DmRatingDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Preview
@Composable
fun previewRating() {
    val context = LocalContext.current
    // The preview opens with Size.Small, Type.Full, StepSize.SliceStar and the rating clickable.
    var size by remember { mutableStateOf(DmRatingDefaults.Size.Small) }
    var type by remember { mutableStateOf(DmRatingDefaults.Type.Full) }
    var stepSize by remember { mutableStateOf(DmRatingDefaults.StepSize.SliceStar) }
    var clickable by remember { mutableStateOf(true) }
    // The MutableFloatState is held directly rather than through a delegate, so every read and
    // write goes through floatValue. It starts at 0f.
    var ratingValue = remember { mutableFloatStateOf(0f) }

    // rating comes from state, and onRatingChanged writes the new value back. The displayed rating
    // therefore changes only when DmRating reports a change through this callback and the preview
    // stores it.
    ComponentPreview(
        component = {
            DmRating(
                modifier = Modifier.padding(16.dp),
                rating = ratingValue.floatValue,
                size = size,
                type = type,
                stepSize = stepSize,
                isClickable = clickable,
                onRatingChanged = { ratingValue.floatValue = it },
            )
        },
        controls = {
            item {
                // This row flips clickable, which reaches DmRating as isClickable.
                PreviewMenuItem(
                    menu = DropdownMenuVerticalToggle(
                        checked = clickable,
                        onClickStart = {
                            clickable = !clickable
                        },
                        leadContent = {
                            AParagraphM500(
                                text = "clickable",
                                color = DmTheme.color.Bunker
                            )
                        },
                    ),
                    showClose = false
                )
            }
            DmRatingDefaults.Size.entries.forEach { kind ->
                item {
                    // One row per Size entry. Clicking assigns that entry, and only the matching
                    // row shows as checked, so the rows behave as a radio group.
                    PreviewMenuItem(
                        menu = DropdownMenuVerticalToggle(
                            checked = size == kind,
                            onClickStart = { size = kind },
                            leadContent = {
                                AParagraphM500(
                                    text = "Size",
                                    color = DmTheme.color.Bunker
                                )
                            },
                            trailContent = {
                                AParagraphXL100(
                                    text = kind.name,
                                    color = DmTheme.color.Bunker
                                )
                            },
                        ),
                        showClose = false,
                    )
                }
            }
            DmRatingDefaults.StepSize.entries.forEach { kind ->
                item {
                    // StepSize rows use the same assign-on-click radio pattern; the chosen entry
                    // goes to DmRating unchanged.
                    PreviewMenuItem(
                        menu = DropdownMenuVerticalToggle(
                            checked = stepSize == kind,
                            onClickStart = { stepSize = kind },
                            leadContent = {
                                AParagraphM500(
                                    text = "StepSize",
                                    color = DmTheme.color.Bunker
                                )
                            },
                            trailContent = {
                                AParagraphXL100(
                                    text = kind.name,
                                    color = DmTheme.color.Bunker
                                )
                            },
                        ),
                        showClose = false,
                    )
                }
            }
            DmRatingDefaults.Type.entries.forEach { kind ->
                item {
                    // Type rows use the same assign-on-click radio pattern as Size and StepSize.
                    PreviewMenuItem(
                        menu = DropdownMenuVerticalToggle(
                            checked = type == kind,
                            onClickStart = { type = kind },
                            leadContent = {
                                AParagraphM500(
                                    text = "Type",
                                    color = DmTheme.color.Bunker
                                )
                            },
                            trailContent = {
                                AParagraphXL100(
                                    text = kind.name,
                                    color = DmTheme.color.Bunker
                                )
                            },
                        ),
                        showClose = false,
                    )
                }
            }
            item {
                // Reads the same floatValue that onRatingChanged writes, so each reported change
                // shows here on the next recomposition. Before any change it reads "value: 0.0",
                // since 0f prints as 0.0.
                Text(
                    text = "value: ${ratingValue.floatValue}",
                    modifier = Modifier
                        .padding(start = 12.dp, top = 12.dp, end = 12.dp),
                )
            }
        }
    )
}
