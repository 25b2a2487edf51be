/*
 * Renders three kinds of debug-settings rows in Compose: drop-down, text and toggle. Each takes a
 * DebugSettingsItemState subtype and draws its title and optional comment. User input is passed
 * back through the callbacks carried in that state. Only the drop-down keeps local UI state, which
 * is whether its menu is open; the toggle's checked value comes entirely from the state it is
 * given.
 */
package ru.melvilor.dmbonus.debugmenu.ui.settingsitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun DropDownSettingsItem(
    state: DebugSettingsItemState.DropDown
) {
    // The open/closed flag is remembered across recompositions, so it lasts only while this item
    // stays in composition and starts closed.
    var expanded by remember {
        mutableStateOf(value = false)
    }
    // Padding comes before clickable, so the 16dp margins around the column are not part of the
    // tap target.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 0.dp)
            .fillMaxWidth()
            .clickable { expanded = !expanded }
    ) {
        Text(
            text = state.title,
            color = Color.Black,
            fontSize = 18.sp,
            fontWeight = FontWeight.Normal
        )
        state.comment?.let { comment ->
            Text(
                text = comment,
                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
                color = Color.Black,
                fontSize = 14.sp
            )
        }
        // The menu closes on an outside tap or back press through onDismissRequest; a tap on the
        // column header also flips it.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false }
        ) {
            state.items.forEach { item ->
                DropdownMenuItem(onClick = { item.action(item.key) }) {
                    Text(
                        text = item.title,
                        color = Color.Black,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
    }
}

@Composable
fun TextSettingsItem(
    state: DebugSettingsItemState.Text
) {
    // Clickable is applied before padding, so the whole padded row, not just the text, responds to
    // taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { state.click() }
            .padding(all = 16.dp)
    ) {
        Column {
            Text(
                text = state.title,
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            )
            state.comment?.let { comment ->
                Text(
                    text = comment,
                    modifier = Modifier,
                    color = Color.Black,
                    fontSize = 14.sp
                )
            }
        }
    }
}

@Composable
fun ToggleDebugSettingsItem(
    state: DebugSettingsItemState.Toggle
) {
    // Row tap and switch both report the negated current value; the switch visibly flips only
    // after the caller supplies a new state.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .clickable { state.onToggleChanged(state.key, !state.value, state.restartApp) }
    ) {
        Column(
            modifier = Modifier
                .weight(4f)
        ) {
            Text(
                text = state.title,
                color = Color.Black,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal
            )

            val restartAppMessage = when (state.restartApp) {
                true -> "Приложение будет перезапущенно"
                else -> null
            }

            // Example: comment "Logs" with restart gives "Logs. " plus the notice; a null or empty
            // comment yields just the notice, with no leading separator.
            val message = buildString {
                state.comment?.let(::append)
                if (restartAppMessage != null) {
                    if (isNotEmpty()) append(". ")
                    append(restartAppMessage)
                }
            }

            // With no comment and no restart, the message is empty and the second line is skipped.
            if (message.isNotEmpty()) {
                Text(
                    text = message,
                    color = Color.Black,
                    fontSize = 14.sp
                )
            }
        }
        Switch(
            modifier = Modifier
                .weight(1f),
            checked = state.value,
            onCheckedChange = { state.onToggleChanged(state.key, !state.value, state.restartApp) },
            colors = RemoteSwitchColors()
        )
    }
}
