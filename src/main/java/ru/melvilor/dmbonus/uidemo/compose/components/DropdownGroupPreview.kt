/*
 * Previews the dropdown group with a choice between one group and a scrollable column of several.
 * A text on/off toggle and a title text style picker are also offered. The toggle and style states
 * are remembered here and handed to TextStylesDemo, which edits them, while the component lambda
 * reads them, so each change recomposes the groups.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.dropdowngroup.DmDropdownGroup
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Preview
@Composable
fun DropdownGroupPreview() {
    // Property references supply both a label (the property name, such as "s100") and the
    // TextStyle it returns, giving name-to-style pairs.
    val textStyles = DmTheme.typography.run {
        listOf(this::s100, this::s70, this::s125b, this::s150).map { it.name to it.get() }
    }
    var selectedTextStyle = remember { mutableStateOf(textStyles[0]) }
    val imageDemo = ImageValue.Res(R.drawable.ic_24_placeholder)
    val isValueOn = remember { mutableStateOf(true) }
    val isSeveralElements = remember { mutableStateOf(true) }
    val scrollColumn = remember { mutableStateOf<Int?>(null) }

    // Recomputed only when the several-elements flag changes. With the flag on, 12 indices chunked
    // by 4 give three pairs: (0,[0..3]), (1,[4..7]), (2,[8..11]). With it off, the list is empty
    // and the single-group branch is taken.
    val list = remember(isSeveralElements.value) {
        val numberOfElements = 12
        val listOfConfigs = (0 until numberOfElements).toList()
        if (isSeveralElements.value) {
            listOfConfigs
                .chunked(4)
                .mapIndexed { i, it -> i to it }
        } else {
            listOf<Pair<Int, List<Int>>>()
        }
    }

    ComponentPreview(
        component = {
            if (list.isNotEmpty()) {
                // The column is capped at 300dp, so items beyond that height scroll inside it.
                LazyColumn(modifier = Modifier.height(300.dp)) {
                    // One identical group is drawn per pair, three in total; the chunk contents
                    // are not used by the item.
                    items(list.size) {
                        DmDropdownGroup(
                            text = if (isValueOn.value) "Value" else null,
                            titleTextAppearance = selectedTextStyle.value.second,
                        )
                    }
                }
            } else {
                // Here takeIf gives null when the text toggle is off, matching the if/else in the
                // list branch.
                DmDropdownGroup(
                    text = "Value".takeIf { isValueOn.value },
                    titleTextAppearance = selectedTextStyle.value.second,
                )
            }
        },
        controls = remember(textStyles) {
            TextStylesDemo(isValueOn, isSeveralElements, selectedTextStyle, textStyles)
        },
    )
}
