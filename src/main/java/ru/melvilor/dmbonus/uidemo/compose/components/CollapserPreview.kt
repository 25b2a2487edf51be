/*
 * Builds an interactive preview of the kit's collapser. Remembered states hold the chosen kind,
 * limits and flags, and the controls edit them. Each change recomposes the chosen DmCollapser with
 * the new values.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uidemo.compose.formatSpaced
import ru.melvilor.dmbonus.uikit.compose.collapser.DmCollapser
import ru.melvilor.dmbonus.uikit.compose.collapser.DmCollapserDefaults

/** The collapser's demo: a long text or a list of pairs, cut by the limits chosen in [CollapserDemoContent]; isFaded is the kit's isAnnotatedButton, which turns the collapsed part's fade on. */
@Preview
@Composable
fun previewCollapser() {
    // The same MutableState objects go both to DmCollapser and to CollapserDemoContent, so a
    // control changes the preview without any callback of its own.
    val expanded = remember { mutableStateOf(false) }
    val faded = remember { mutableStateOf(false) }
    val kind = remember { mutableStateOf(DmCollapserDefaults.Kind.TEXT) }
    val amount = remember { mutableStateOf(2) }
    val height = remember { mutableStateOf(120) }
    val lines = remember { mutableStateOf(3) }
    val symbols = remember { mutableStateOf(200) }
    // Both collapser kinds share this toggle and the expanded state, so switching the kind keeps
    // the collapser expanded or collapsed as it was.
    val onExpandClick = { expanded.value = !expanded.value }
    ComponentPreview(
        component = {
            if (kind.value == DmCollapserDefaults.Kind.TEXT) {
                // The text is cut to symbols.value characters. With the 50 choice a short text may
                // fit within maxLines and leave nothing to collapse.
                DmCollapser(
                    text = formatSpaced(100, "text").take(symbols.value),
                    maxLines = lines.value,
                    isAnnotatedButton = faded.value,
                    isExpanded = expanded.value,
                    onExpandClick = onExpandClick,
                    expandCaption = "Показать полностью",
                )
            } else {
                // There are always six fixed title and caption pairs, so the 1, 2 and 4 item
                // limits all leave rows to hide.
                DmCollapser(
                    items = List(6) { "Title $it" to "Caption $it" },
                    maxItemsCount = amount.value,
                    maxHeightDp = height.value.dp,
                    isAnnotatedButton = faded.value,
                    isExpanded = expanded.value,
                    onExpandClick = onExpandClick,
                    expandCaption = "Показать все",
                    itemContent = content,
                )
            }
        },
        controls = remember(kind.value) {
            // The controls are remembered with kind.value as the key, so they are rebuilt when the
            // kind changes. The fourth argument is true only for the CONTENT kind.
            CollapserDemoContent(
                expanded, faded, kind, kind.value == DmCollapserDefaults.Kind.CONTENT,
                amount, listOf(1, 2, 4), height, listOf(60, 120, 240),
                lines, listOf(1, 3, 5), symbols, listOf(50, 200, 400),
            )
        },
    )
}
