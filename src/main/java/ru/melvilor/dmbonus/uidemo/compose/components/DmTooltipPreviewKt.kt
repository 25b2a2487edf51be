/*
 * Interactive preview of the kit's tooltip: a centered button toggles it, and a lazy list of
 * controls picks its position, its short or long text and its text style. The tooltip and every
 * control read and write the same remembered states, so each change recomposes the tooltip with
 * new arguments. Control handlers write visibility inside coroutines launched in the remembered
 * scope rather than directly.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.coroutines.launch
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme
import ru.melvilor.dmbonus.uikit.compose.tooltip.DmTooltip
import ru.melvilor.dmbonus.uikit.compose.tooltip.DmTooltipDefaults

@Preview
@Composable
fun TooltipPreview() {
    val typography = DmTheme.typography
    // Text styles paired with the names of their typography properties
    val styles = listOf(typography::s100, typography::s70, typography::s125b, typography::s150)
        .map { it.name to it.get() }
    val isTooltipVisible = remember { mutableStateOf(false) }
    // Starts at the first pair (s100); holding the pair keeps the style and its name together.
    val style = remember { mutableStateOf(styles[0]) }
    val tooltipPosition = remember { mutableStateOf(DmTooltipDefaults.TooltipPosition.BOTTOM) }
    val isLongText = remember { mutableStateOf(false) }
    // Derived on each recomposition from the switch state, so the text needs no state of its own.
    val text = if (isLongText.value) {
        "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Morbi viverra magna in ullamcorper dictum. Aliquam erat volutpat. Vestibulum at ex ullamcorper."
    } else {
        "Текст"
    }

    val scope = rememberCoroutineScope()
    // The box fills the width at ratio 1.5, so 300 dp wide gives 200 dp tall, and centers the
    // anchor button.
    ComponentPreview(
        component = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5f),
                contentAlignment = Alignment.Center,
            ) {
                // The button is the tooltip's anchor; dismissing clears only visibility, so
                // position, text and style stay as chosen.
                DmTooltip(
                    position = tooltipPosition.value,
                    value = text,
                    valueStyle = style.value.second,
                    visible = isTooltipVisible.value,
                    onDismiss = { isTooltipVisible.value = false },
                ) {
                    // Toggles instead of setting, so one button both opens and closes the tooltip,
                    // and its label follows that state.
                    Button(onClick = { isTooltipVisible.value = !isTooltipVisible.value }) {
                        Text(if (isTooltipVisible.value) "Скрыть тултип" else "Показать тултип")
                    }
                }
            }
        },
        // Every change made from the controls shows the tooltip again
        controls = {
            items(DmTooltipDefaults.TooltipPosition.values().toList()) { position ->
                Button(
                    onClick = {
                        tooltipPosition.value = position
                        scope.launch { isTooltipVisible.value = true }
                    },
                ) {
                    Text(position.name)
                }
            }
            item {
                // Flips between the short and long texts chosen at the top of the function.
                Switch(
                    checked = isLongText.value,
                    onCheckedChange = {
                        isLongText.value = it
                        scope.launch { isTooltipVisible.value = true }
                    },
                )
            }
            items(styles) { item ->
                Button(
                    onClick = {
                        style.value = item
                        scope.launch { isTooltipVisible.value = true }
                    },
                ) {
                    Text(item.first)
                }
            }
        },
    )
}
