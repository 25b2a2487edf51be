package ru.melvilor.dmbonus.uikit.compose.dropdowngroup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import ru.melvilor.dmbonus.uikit.compose.tag.DmTag
import ru.melvilor.dmbonus.uikit.compose.tag.DmTagDefaults

/**
 * Composable lambdas used by the dropdown group.
 */
internal object ComposableSingletons {

    /** Item content that draws nothing. */
    val emptyItemContent: @Composable ColumnScope.(Int) -> Unit = {}

    /** Lazy list item showing a vertical group with two tags. */
    val verticalGroupItem: @Composable LazyItemScope.() -> Unit = {
        DmDropdownGroup("Vertical group") {
            // Inclusive range, so this draws two tags, "Tag 0" and "Tag 1", both with the Special
            // fill and Large size.
            for (i in 0..1) {
                DmTag(
                    text = "Tag $i",
                    fill = DmTagDefaults.Fill.Special,
                    size = DmTagDefaults.Size.Large
                )
            }
        }
    }
}
