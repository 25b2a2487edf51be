/*
 * Builds an interactive preview of the gallery pagination component. Two remembered counters,
 * starting at 8 items and position 0, are passed by reference to the control composables, which
 * change them on click. A pagination State is built from their current values and given to
 * DmGalleryPagination inside a rounded, padded box, so each click on a control shows up in the
 * component.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.gallerypagination.DmGalleryPagination
import ru.melvilor.dmbonus.uikit.compose.gallerypagination.DmGalleryPaginationDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.utils.rounded

@Preview
@Composable
fun PaginationPreview() {
    /**
     * В этой переменной содержится общее количество доступных элементов.
     */
    val totalItems = remember { mutableIntStateOf(8) }

    /**
     * В этой переменной содержится номер текущего показываемого элемента.
     */
    val currentItem = remember { mutableIntStateOf(0) }

    /**
     * Так создаётся состояние обычной линейной пагинации.
     */
    val linearState = remember(totalItems.intValue, currentItem.intValue) {
        // Both values are remember keys, so a new State is created only when the count or the
        // position changes. For example, pressing Next with 8 items rebuilds it with position 1.
        DmGalleryPaginationDefaults.State(
            totalItems = totalItems.intValue,
            currentItem = currentItem.intValue
        )
    }

    ComponentPreview(
        controls = {
            item { TotalItemsLabel(totalItems) }
            item { CounterButtons(totalItems, currentItem) }
            item { CurrentItemLabel(currentItem) }
            item { PrevNextButtons(totalItems, currentItem) }
        },
        component = {
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .rounded(6.dp, DmTheme.color.primary.light2)
            ) {
                DmGalleryPagination(
                    state = linearState,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    )
}
