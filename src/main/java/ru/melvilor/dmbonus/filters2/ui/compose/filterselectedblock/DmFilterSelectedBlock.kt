/*
 * Renders the chosen filter values as a wrapping row of selected, removable tags. Each entry in
 * the block's values becomes one DmTag that takes its title and passes its click and remove
 * callbacks through unchanged, so those lambdas decide what a tap does. A preview builds ten
 * sample entries.
 */
package ru.melvilor.dmbonus.filters2.ui.compose.filterselectedblock

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlin.random.Random
import ru.melvilor.dmbonus.filters2.presentation.compose.FilterBlock
import ru.melvilor.dmbonus.filters2.ui.compose.utils.filterBlockStyle
import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults
import ru.melvilor.dmbonus.uikit.compose.tag.DmTag

@Composable
fun DmFilterSelectedBlock(
    blockData: FilterBlock.SelectedBlock,
    modifier: Modifier = Modifier,
) {
    // Tags wrap onto a new line when a row runs out of width, with 8 dp between neighbours both
    // across and down. The shared block styling is applied before the inner padding.
    FlowRow(
        modifier = modifier.filterBlockStyle().padding(horizontal = 8.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Tags follow the iteration order of values. An empty collection leaves only the padded,
        // styled box.
        blockData.values.forEach { tagData ->
            DmTag(
                text = tagData.title,
                size = DmTagDefaults.Size.Small,
                fill = DmTagDefaults.Fill.Additional,
                isSelected = true,
                onClick = tagData.onClick,
                onRemoveClick = tagData.onRemoveClick,
                hasClosure = true,
                closureArea = DmTagDefaults.ClosureArea.Party,
            )
        }
    }
}

@Preview
@Composable
private fun DmFilterSelectedBlockPreview() {
    DmFilterSelectedBlock(
        blockData = FilterBlock.SelectedBlock(
            values = buildSet {
                // Ids 0 to 9 keep the ten entries unequal, so all stay in the set even if two
                // random titles match.
                repeat(10) { index ->
                    add(
                        DmFilterSelectedBlockData(
                            id = index.toString(),
                            title = Random.nextInt(0, Int.MAX_VALUE).toString()
                        )
                    )
                }
            }
        )
    )
}
