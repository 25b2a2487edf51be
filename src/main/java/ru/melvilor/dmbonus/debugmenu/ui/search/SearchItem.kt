/*
 * Renders a single-line search field driven entirely by a SearchState. The displayed text comes
 * from state.text, and every edit is handed to state.onTextChanged. The field therefore only
 * changes when the state's text is updated. A hint from the state is shown when the field is
 * empty, with a fixed fallback string when hintText is null. A trailing cancel icon appears only
 * while showClearIcon is true.
 */
package ru.melvilor.dmbonus.debugmenu.ui.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun SearchItem(
    state: SearchState,
) {
    // The focus manager is read here during composition because a CompositionLocal cannot be read
    // inside the non-composable click lambda.
    val focusManager = LocalFocusManager.current
    TextField(
        value = state.text,
        onValueChange = state.onTextChanged,
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 0.dp,
                end = 16.dp,
                bottom = 0.dp
            )
            .fillMaxWidth(),
        singleLine = true,
        placeholder = {
            Text(
                text = state.hintText ?: "Поиск: key, name, comment",
                color = Color.Black,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        },
        trailingIcon = {
            if (state.showClearIcon) {
                // With contentDescription set to null, accessibility services get no label for
                // this clickable icon.
                Icon(
                    imageVector = Icons.Rounded.Cancel,
                    contentDescription = null, // decorative element
                    modifier = Modifier.clickable {
                        // Focus is dropped before the state callback, so the field is no longer
                        // focused when the text is cleared.
                        focusManager.clearFocus()
                        state.onClearClick()
                    }
                )
            }
        },
        textStyle = TextStyle(
            color = Color.Black,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        ),
        colors = TextFieldDefaults.textFieldColors(
            cursorColor = Color.Black,
            focusedIndicatorColor = Color.Black,
            focusedLabelColor = Color.Black,
        )
    )
}
