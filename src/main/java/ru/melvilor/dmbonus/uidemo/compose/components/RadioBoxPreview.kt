/*
 * Renders a DmRadioBox above a column of labelled checkboxes that switch its visual options in a
 * live preview. Nine remembered MutableState flags are shared by the two lambdas passed to
 * ComponentPreview. The component lambda reads them to build the radio box's arguments, and the
 * controls lambda destructures them into checkbox values and setters. Ticking a box writes its
 * flag, and Compose recomposes the radio box with the new argument. Tapping the radio box itself
 * only shows a toast and does not change its checked state.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.radiobox.DmRadioBox

/**
 * Takes no parameters; every option comes from the internal state below, so the preview opens with
 * the initial values of those states.
 */
@Composable @Preview
fun RadioBoxPreview() {

    // Both icons point at the same placeholder drawable, so IconA and IconB differ only in which
    // DmRadioBox parameter they fill: imageValue or imageRes.
    val iconA = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_art_placeholder)
    val iconB = ImageValue.Res(ru.melvilor.dmbonus.uikit.R.drawable.ic_art_placeholder)

    // Used as the remember key for the click toast, so the callback is rebuilt only when the
    // context changes.
    val context = LocalContext.current

    val hasCaption = remember { mutableStateOf(false) }
    // Only the Checked control writes this flag; onCheckClick below shows a toast and leaves it
    // untouched, so the radio box does not flip when tapped.
    val isChecked = remember { mutableStateOf(false) }
    // The one flag that starts true, so the first frame shows an enabled radio box while every
    // other option starts off.
    val isEnabled = remember { mutableStateOf(true) }
    val hasStroke = remember { mutableStateOf(false) }
    val isLinked = remember { mutableStateOf(false) }
    val hasArrow = remember { mutableStateOf(false) }
    val hasIconA = remember { mutableStateOf(false) }
    val hasIconB = remember { mutableStateOf(false) }
    val hasLabel = remember { mutableStateOf(false) }

    // Caption and both icon slots pass null when their flag is off. Label, stroke, linked and
    // arrow take the flag directly, and the arrow flag maps to the hasDivider parameter.
    ComponentPreview(
        component = {
            DmRadioBox(
                modifier = Modifier.padding(8.dp),
                title = "Title",
                subtitle = "Caption".takeIf { hasCaption.value },
                checked = isChecked.value,
                hasBadge = hasLabel.value,
                enabled = isEnabled.value,
                isPrimary = isLinked.value,
                isDashed = hasStroke.value,
                hasDivider = hasArrow.value,
                imageValue = iconA.takeIf { hasIconA.value },
                imageRes = iconB.takeIf { hasIconB.value },
                onCheckClick = remember(context) { { Toast.makeText(context, "RadioBox Clicked", Toast.LENGTH_SHORT).show() } }
            )
        },
        controls = {
            val (hasCaption, setHasCaption) = hasCaption
            val (isChecked, setChecked) = isChecked
            val (isEnabled, setEnabled) = isEnabled
            val (hasStroke, setHasStroke) = hasStroke
            val (isLinked, setIsLinked) = isLinked
            val (hasArrow, setHasArrow) = hasArrow
            val (hasIconA, setHasIconA) = hasIconA
            val (hasIconB, setHasIconB) = hasIconB
            val (hasLabel, setHasLabel) = hasLabel
            item {
                // Destructuring each MutableState above yields its value and a setter whose
                // (Boolean) -> Unit shape fits onCheckedChange, and those locals shadow the outer
                // states. Rows appear in the order written, which matches the order of the state
                // declarations.
                Column {
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Each checkbox sits in a centred Box beside a plain Text; the Text has no
                        // click handler, so only the checkbox toggles its flag.
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            Checkbox(checked = hasCaption, onCheckedChange = setHasCaption)
                        }
                        Text("Caption", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            Checkbox(checked = isChecked, onCheckedChange = setChecked)
                        }
                        Text("Checked", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            // Unticking Enabled sets isEnabled to false, which DmRadioBox receives
                            // as enabled = false.
                            Checkbox(checked = isEnabled, onCheckedChange = setEnabled)
                        }
                        Text("Enabled", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            // Stroke is passed as isDashed.
                            Checkbox(checked = hasStroke, onCheckedChange = setHasStroke)
                        }
                        Text("Stroke", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            // Linked is passed as isPrimary.
                            Checkbox(checked = isLinked, onCheckedChange = setIsLinked)
                        }
                        Text("Linked", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            Checkbox(checked = hasArrow, onCheckedChange = setHasArrow)
                        }
                        Text("Arrow", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            // IconA fills imageValue and IconB below fills imageRes; with both
                            // ticked, the radio box receives the same placeholder in both
                            // parameters.
                            Checkbox(checked = hasIconA, onCheckedChange = setHasIconA)
                        }
                        Text("IconA", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            Checkbox(checked = hasIconB, onCheckedChange = setHasIconB)
                        }
                        Text("IconB", fontSize = 16.sp)
                    }
                    Row(
                        modifier = Modifier,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Box(
                            modifier = Modifier,
                            contentAlignment = Alignment.Center
                        ){
                            // Label is passed as hasBadge, so the control's name differs from the
                            // parameter it sets.
                            Checkbox(checked = hasLabel, onCheckedChange = setHasLabel)
                        }
                        Text("Label", fontSize = 16.sp)
                    }
                }
            }
        }
    )
}
