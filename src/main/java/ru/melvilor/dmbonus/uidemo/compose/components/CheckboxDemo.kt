/*
 * Builds an interactive preview of DmCheckbox in which every option is a remembered MutableState.
 * Each state is handed to CheckboxControlsContent and is also read inside the checkboxContent
 * lambda. When a control writes a state, the lambda recomposes, builds a new
 * DmCheckboxDefaults.State from the current values and passes it to DmCheckbox. ComponentPreview
 * receives both the controls and the component, and the two are linked only through these shared
 * state holders.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withLink
import androidx.compose.ui.tooling.preview.Preview

import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uidemo.compose.formatSpaced
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.compose.checkbox.DmCheckbox
import ru.melvilor.dmbonus.uikit.compose.checkbox.DmCheckboxDefaults
import ru.melvilor.dmbonus.uikit.compose.colorwheel.DmColorWheelDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Preview
@Composable
internal fun CheckboxDemo() {

    // Checked value of the shown checkbox. The checkbox's own onSelectedChange is an empty lambda,
    // so this value changes through the isSelected control.
    val checkboxState = remember { mutableStateOf(false) }

    val isLongStringStateChecked = remember { mutableStateOf(false) }
    val isLinksStateChecked = remember { mutableStateOf(false) }
    // This is the only flag that starts true, so the checkbox begins enabled.
    val isEnabledStateChecked = remember { mutableStateOf(true) }
    val isErrorStateChecked = remember { mutableStateOf(false) }
    val isErrorTextStateChecked = remember { mutableStateOf(false) }
    val isIconStateChecked = remember { mutableStateOf(false) }
    val isColorWheelStateChecked = remember { mutableStateOf(false) }
    // This flag feeds hasDivider in both the checkbox state and the controls.
    val isEllipsizedStateChecked = remember { mutableStateOf(false) }

    // The alignment starts at Center and goes straight into the checkbox state.
    val contentAlignment = remember { mutableStateOf(DmCheckboxDefaults.ContentAlignment.Center) }

    // Selects typography s100 or s135 for the title and starts at Regular100.
    val textSize = remember { mutableStateOf(RegularWeightVariant.Regular100) }

    val checkboxContent = @Composable {

        // The states are read inside the composable lambda, so it recomposes whenever a control
        // writes one of them.
        val isChecked = checkboxState.value
        val isEnabled = isEnabledStateChecked.value

        // Links take precedence: when both the links flag and the long-title flag are on, the
        // annotated text is shown.
        val text: CharSequence = when {
            isLinksStateChecked.value -> {
                // The context is captured during composition because the click listener runs
                // outside it and needs the context to show a Toast.
                val context = LocalContext.current
                val linkColor = DmTheme.color.link.default
                // Shows the clicked link's tag. An annotation that is not Clickable gives an empty
                // message through orEmpty.
                val onLinkClick: (LinkAnnotation) -> Unit = { link ->
                    Toast.makeText(
                        context,
                        (link as? LinkAnnotation.Clickable)?.tag.orEmpty(),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // Each link's tag equals its visible text, so tapping the first link shows a toast
                // reading "первой ссылкой".
                buildAnnotatedString {
                    append("Текст с ")
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "первой ссылкой",
                            styles = TextLinkStyles(style = SpanStyle(color = linkColor)),
                            linkInteractionListener = { onLinkClick(it) }
                        )
                    ) {
                        append("первой ссылкой")
                    }
                    append(" и ")
                    withLink(
                        LinkAnnotation.Clickable(
                            tag = "второй ссылкой",
                            styles = TextLinkStyles(style = SpanStyle(color = linkColor)),
                            linkInteractionListener = { onLinkClick(it) }
                        )
                    ) {
                        append("второй ссылкой")
                    }
                }
            }
            isLongStringStateChecked.value -> formatSpaced(50, "title")
            else -> "title"
        }

        // Optional parts use takeIf, so each stays null while its flag is off. For example,
        // errorText is null until hasErrorText is set.
        val untrackedText = DmCheckboxDefaults.State(
            isEnabled = isEnabled,
            isSelected = isChecked,
            onSelectedChange = { },
            isErrorState = isErrorStateChecked.value,
            title = text,
            titleStyle = when (textSize.value) {
                // There is no else branch, so a new RegularWeightVariant entry will not compile
                // until it is mapped here.
                RegularWeightVariant.Regular135 -> DmTheme.typography.s135
                RegularWeightVariant.Regular100 -> DmTheme.typography.s100
            },
            errorText = "errorText".takeIf { isErrorTextStateChecked.value },
            image = ImageValue.Res(ru.melvilor.dmbonus.zoo.R.drawable.ic_pin_store).takeIf { isIconStateChecked.value },
            colorWheel = DmColorWheelDefaults.Variants.PURPLE.variant.takeIf { isColorWheelStateChecked.value },
            contentAlignment = contentAlignment.value,
            hasDivider = isEllipsizedStateChecked.value
        )

        DmCheckbox(
            state = untrackedText
        )
    }

    // Both arguments share the same state holders, so a change made through the controls
    // recomposes checkboxContent.
    ComponentPreview(
        controls = CheckboxControlsContent(
                contentAlignment = contentAlignment,
                variant = textSize,
                isSelected = checkboxState,
                isEnabled = isEnabledStateChecked,
                isTitleWithLinks = isLinksStateChecked,
                isLongTitle = isLongStringStateChecked,
                isErrorState = isErrorStateChecked,
                hasErrorText = isErrorTextStateChecked,
                hasImage = isIconStateChecked,
                hasColorWheel = isColorWheelStateChecked,
                hasDivider = isEllipsizedStateChecked
            ),
        component = checkboxContent
    )
}
