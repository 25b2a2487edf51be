/*
 * A Compose checkbox row stacked in a column: the box beside its title, then the error text and
 * the divider when the state asks for them. The composable reads everything from the state it is
 * given and keeps no state of its own.
 */
package ru.melvilor.dmbonus.uikit.compose.checkbox

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Checkbox
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

/** The checkbox's preview state with an image beside its title. */
fun withImagePreviewState(state: DmCheckboxDefaults.State): DmCheckboxDefaults.State =
    state.copy(image = ImageValue.Res(R.drawable.ic_24_favorites_list))

/** The kit's checkbox: a check box with its title (links kept), the error text under it and a divider. */
@Composable
fun DmCheckbox(modifier: Modifier = Modifier, state: DmCheckboxDefaults.State) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The state's callback is passed straight through, so the box does not toggle by
            // itself; it shows isSelected until the caller supplies a new state.
            Checkbox(checked = state.isSelected, onCheckedChange = state.onSelectedChange, enabled = state.isEnabled)
            // A null titleStyle falls back to the theme's s100 style.
            val style = state.titleStyle ?: DmTheme.typography.s100
            val title = state.title
            // An AnnotatedString title uses the AnnotatedString overload so its spans survive; any
            // other CharSequence is flattened with toString, which drops its spans.
            if (title is AnnotatedString) Text(text = title, style = style) else Text(text = title.toString(), style = style)
        }
        // Both checks are needed: an error state without text shows nothing, and error text
        // outside the error state stays hidden.
        if (state.isErrorState && state.errorText != null) {
            Text(text = state.errorText, style = state.errorTextStyle ?: DmTheme.typography.s70)
        }
        if (state.hasDivider) Divider()
    }
}
