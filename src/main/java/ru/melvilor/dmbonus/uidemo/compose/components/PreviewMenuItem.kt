package ru.melvilor.dmbonus.uidemo.compose.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Checkbox
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uikit.compose.theme.DmColor
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/** A preview menu row's content: a check mark with a lead and an optional trailing text. */
class DropdownMenuVerticalToggle(
    val checked: Boolean,
    val onClickStart: () -> Unit,
    val leadContent: @Composable () -> Unit,
    val trailContent: (@Composable () -> Unit)? = null,
)

/** One row of a preview's controls list; tapping it runs the menu's onClickStart. */
@Composable
fun PreviewMenuItem(menu: DropdownMenuVerticalToggle, showClose: Boolean = false) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = menu.onClickStart).padding(horizontal = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Checkbox(checked = menu.checked, onCheckedChange = { menu.onClickStart() })
        menu.leadContent()
        menu.trailContent?.invoke()
        if (showClose) Text(text = "×", modifier = Modifier.padding(start = 8.dp))
    }
}

@Composable
fun AParagraphM500(text: String, color: Color) = Text(text = text, color = color, style = DmTheme.typography.s100b)

@Composable
fun AParagraphXL100(text: String, color: Color) = Text(text = text, color = color, style = DmTheme.typography.s135)

/** The dark text colour of the previews' menus. */
val DmColor.Bunker: Color get() = text.primary

/** A checkbox with its label; it keeps its own checked state and reports each change. */
@Composable
fun CheckboxWithText(text: String, onCheckedChange: (Boolean) -> Unit) {
    val checked = remember { mutableStateOf(false) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        Checkbox(checked = checked.value, onCheckedChange = {
            checked.value = it
            onCheckedChange(it)
        })
        Text(text = text)
    }
}
