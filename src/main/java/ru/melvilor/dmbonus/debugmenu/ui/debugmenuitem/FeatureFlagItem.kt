/*
 * Renders three kinds of feature-flag rows for a debug menu: text, boolean toggle and number. Each
 * row shows a title, an optional comment, the local value and the remote value labelled with
 * remoteConfigName. Text and number rows react only to a long press, handing their whole state
 * back through onLongClickPressed so the caller decides what happens next. The toggle row reports
 * a new value through onToggleChanged with the flag key, from either a row tap or the Switch.
 * These functions hold no state of their own; everything they show comes from the
 * FeatureFlagItemState passed in.
 */
package ru.melvilor.dmbonus.debugmenu.ui.debugmenuitem

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.lang.StringBuilder

/**
 * Shows a text flag with no editing control; a long press returns this same Text state to its own
 * onLongClickPressed callback.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TextDebugMenuItem(
    text: FeatureFlagItemState.Text
) {
    // combinedClickable comes before padding, so the padded area also takes the long press; the
    // empty onClick does nothing.
    Row(
        modifier = Modifier
            .combinedClickable(onClick = {}, onLongClick = { text.onLongClickPressed(text) })
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            )
            .fillMaxWidth()
    ) {
        Column {
            Text(
                text = text.title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                color = Color.Black
            )
            // Copying comment into a local lets the null check smart-cast it to a non-null String
            // for Text.
            val comment = text.comment
            if (comment != null) {
                Text(
                    text = comment,
                    fontSize = 14.sp,
                    color = Color.Black,
                    modifier = Modifier
                )
            }
            Row {
                Text(
                    text = "Локальное значение: ",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.Black
                )
                // With no local override, the literal "null" is shown instead.
                Text(
                    text = text.localValue ?: "null",
                    fontSize = 14.sp,
                    color = Color.Black,
                    modifier = Modifier
                        .padding(start = 8.dp)
                )
            }
            Row {
                Text(
                    text = "Remote config(${text.remoteConfigName}): ",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.Black
                )
                // toString on a null remoteValue also prints "null", so both value lines read the
                // same way when unset.
                Text(
                    text = text.remoteValue.toString(),
                    fontSize = 14.sp,
                    color = Color.Black,
                    modifier = Modifier
                        .padding(start = 8.dp)
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun ToggleDebugMenuItem(
    state: FeatureFlagItemState.Toggle
) {
    val modifier = Modifier
        .padding(
            horizontal = 16.dp,
            vertical = 8.dp
        )
        .fillMaxWidth()
    // The same flag that greys the text also disables the Switch and blocks the row tap below.
    val textColor = if (state.isImmutableValue) Color.Gray else Color.Black
    // clickable here stays enabled for immutable flags, so the inner isImmutableValue check is
    // what stops taps from reaching onToggleChanged.
    Row(
        modifier = modifier
            .clickable(onClick = {
                if (!state.isImmutableValue) {
                    state.run {
                        // With no local value the flip is based on remoteValue == true, so the first
                        // tap stores a local override opposite to that value. The Switch callback
                        // repeats this logic, so change both together.
                        onToggleChanged(state.key, !(localValue ?: remoteValue == true))
                    }
                }
            })
    ) {
        // Weight 4f against the Switch's 1f gives the text column four fifths of the row width.
        Column(
            modifier = Modifier
                .weight(4f)
        ) {
            Text(
                text = state.title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                color = textColor
            )
            // The red warning appears only for immutable flags.
            if (state.isImmutableValue) {
                Row {
                    Text(
                        text = "Значения из Remote Config не применяются",
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.Red
                    )
                }
            }
            val restartApp = if (state.restartApp) "Приложение будет перезапущенно" else null
            // Joins the comment and the restart notice with ". " only when both exist. For
            // example, comment "A" plus restartApp gives "A. " followed by the notice. Only
            // restartApp gives just the notice. Neither gives an empty string, which hides the
            // Text below.
            val commentAndRestartApp = run {
                val comment = StringBuilder()
                comment.apply {
                    state.comment?.let {
                        append(it)
                    }
                    restartApp?.let {
                        if (isNotEmpty()) {
                            append(". ")
                        }
                        append(it)
                    }
                }.toString()
            }
            if (commentAndRestartApp.isNotEmpty()) {
                Text(
                    text = commentAndRestartApp,
                    fontSize = 14.sp,
                    color = textColor
                )
            }
            Row {
                Text(
                    text = "Локальное значение: ",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = textColor
                )
                // Prints "null" when no local override is stored.
                Text(
                    text = state.localValue.toString(),
                    fontSize = 14.sp,
                    color = textColor,
                    modifier = Modifier
                        .padding(start = 8.dp)
                )
            }
            Row {
                Text(
                    text = "Remote config(${state.remoteConfigName}): ",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = textColor
                )
                Text(
                    text = state.remoteValue.toString(),
                    fontSize = 14.sp,
                    color = textColor,
                    modifier = Modifier
                        .padding(start = 8.dp)
                )
            }
        }
        // Highlights the switch when only the remote value is in effect
        val colors = RemoteSwitchColors(state.remoteValue != null && state.localValue == null)
        // The checked position comes straight from state.checked. onCheckedChange ignores the
        // boolean the Switch passes and recomputes the new value itself.
        Switch(
            modifier = Modifier
                .weight(1f),
            checked = state.checked,
            onCheckedChange = {
                if (!state.isImmutableValue) {
                    state.run {
                        // Elvis binds tighter than ==, so this is !((localValue ?: remoteValue) ==
                        // true). Local false gives true. Local null with remote true gives false.
                        // Local and remote both null give true.
                        onToggleChanged(state.key, !(localValue ?: remoteValue == true))
                    }
                }
            },
            enabled = !state.isImmutableValue,
            colors = colors
        )
    }
}

/**
 * Shows a number flag and, like the text row, edits only via a long press that passes this Number
 * state to onLongClickPressed.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NumberDebugMenuItem(
    state : FeatureFlagItemState.Number
) {
    Row(
        modifier = Modifier
            .combinedClickable(onClick = {}, onLongClick = { state.onLongClickPressed(state) })
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            )
            .fillMaxWidth()
    ) {
        Column {
            Text(
                text = state.title,
                fontSize = 18.sp,
                fontWeight = FontWeight.Normal,
                color = Color.Black
            )
            // The local copy allows a smart cast. Unlike the text row, the comment is shown in a
            // labelled row with the value offset by 8dp.
            val comment = state.comment
            if (comment != null) {
                Row {
                    Text(
                        text = "Комментарий:",
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        color = Color.Black
                    )
                    Text(
                        text = comment,
                        fontSize = 14.sp,
                        color = Color.Black,
                        modifier = Modifier
                            .padding(start = 8.dp)
                    )
                }
            }
            Row {
                Text(
                    text = "Локальное значение: ",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.Black
                )
                // toString prints "null" when there is no local value.
                Text(
                    text = state.localValue.toString(),
                    fontSize = 14.sp,
                    color = Color.Black,
                    modifier = Modifier
                        .padding(start = 8.dp)
                )
            }
            Row {
                Text(
                    text = "Remote config(${state.remoteConfigName}): ",
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    color = Color.Black
                )
                Text(
                    text = state.remoteValue.toString(),
                    fontSize = 14.sp,
                    color = Color.Black,
                    modifier = Modifier
                        .padding(start = 8.dp)
                )
            }
        }
    }
}
