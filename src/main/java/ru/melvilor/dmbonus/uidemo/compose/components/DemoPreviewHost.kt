/*
 * Previews adsLabelLambda with a control list made of one item, emptyListItemLambda. The control
 * lambda is remembered and built once.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview

@Preview
@Composable
fun DemoPreview() {
    ComponentPreview(
        component = adsLabelLambda,
        controls = remember { { item(content = emptyListItemLambda) } }
    )
}
