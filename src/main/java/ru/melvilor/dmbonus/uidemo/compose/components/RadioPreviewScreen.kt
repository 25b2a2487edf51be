/*
 * Builds an interactive preview of DmRadio, where switches and radio groups in the controls panel
 * write to remembered state holders that the component reads on recomposition. Some toggles feed
 * DmRadio parameters directly. Ten content toggles instead key a remembered list of seven Kind
 * instances, so changing any of them rebuilds the whole list as new objects. RadioPreviewEffect
 * runs on the same keys and swaps the selected kind for its rebuilt counterpart, so the shown
 * radio reflects the new content.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uidemo.compose.ScaleMode
import ru.melvilor.dmbonus.uidemo.compose.formatSpaced
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.radioGroupItems
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.buttonicon.DmButtonIconDefaults
import ru.melvilor.dmbonus.uikit.compose.buttonnarrow.DmButtonNarrowDefaults
import ru.melvilor.dmbonus.uikit.compose.radio.DmRadio
import ru.melvilor.dmbonus.uikit.compose.radio.DmRadioDefaults
import ru.melvilor.dmbonus.uikit.compose.theme.DmTheme

@Preview
@Composable
fun RadioPreview() {
    val context = LocalContext.current
    val showBellIcon = remember { mutableStateOf(false) }
    val isSelected = remember { mutableStateOf(false) }
    val isTitleEmphasized = remember { mutableStateOf(false) }
    val isCaptionVisible = remember { mutableStateOf(false) }
    val isCaptionEmphasized = remember { mutableStateOf(false) }
    val isEnabled = remember { mutableStateOf(true) }
    val showButton = remember { mutableStateOf(false) }
    val hasDivider = remember { mutableStateOf(false) }
    val hasHintIcon = remember { mutableStateOf(false) }
    val showHintIcon = remember { mutableStateOf(false) }
    val showHint = remember { mutableStateOf(false) }

    // These two holders, together with showDescription, isLongDescription and showButtonNarrow
    // below, only shape the Payment kind inside the remembered list.
    val showPaymentIcon = remember { mutableStateOf(false) }
    val isPaymentSelected = remember { mutableStateOf(true) }

    val showDescription = remember { mutableStateOf(false) }
    val isLongDescription = remember { mutableStateOf(false) }
    val showButtonNarrow = remember { mutableStateOf(false) }

    // This only reaches the component through subtitleStyle and the Hint kind; the title and
    // caption styles have their own scale holders further down.
    val themeScale = remember { mutableStateOf(ScaleMode.Default) }

    // Every button onClick in the kinds calls this lambda, which shows the given label as a short
    // toast in the current context.
    val showMessage: (String) -> Unit = { Toast.makeText(context, it, Toast.LENGTH_SHORT).show() }

    // Resolved here and captured by the remember block below; because themeScale is one of that
    // block's keys, switching scale rebuilds the Hint kind with the new hintStyle.
    val subtitleStyle = when (themeScale.value) {
        ScaleMode.Default -> DmTheme.typography.s100b
        ScaleMode.Scaled -> DmTheme.typography.s135b
    }

    // Toggles that DmRadio reads directly, such as isSelected or isEnabled, are left out of these
    // keys, so flipping them does not rebuild the kinds.
    val values = remember(
        showBellIcon.value,
        showButton.value,
        showHintIcon.value,
        showHint.value,
        showPaymentIcon.value,
        isPaymentSelected.value,
        showDescription.value,
        isLongDescription.value,
        showButtonNarrow.value,
        themeScale.value,
    ) {

        // Fixed state with no toggle affecting it, though it is still recreated each time the list
        // is rebuilt.
        val buttonIcon = DmButtonIconDefaults.State(
            icon = ImageValue.Res(R.drawable.ic_24_bell),
            size = DmButtonIconDefaults.Size.Medium,
            iconSize = DmButtonIconDefaults.IconSize.Small,
            fill = DmButtonIconDefaults.Fill.None,
        )

        // takeIf turns the state into null while showButtonNarrow is off, so Payment then receives
        // no button.
        val paymentButtonNarrowState = DmButtonNarrowDefaults.State(
            caption = "Button",
            size = DmButtonNarrowDefaults.Size.Small,
            fill = DmButtonNarrowDefaults.Fill.Primary,
            onClick = { showMessage("Button") }
        ).takeIf { showButtonNarrow.value }

        // The order matters once: the first element, Simple, becomes the initial selection below.
        listOf(
            DmRadioDefaults.Kind.Simple,
            DmRadioDefaults.Kind.SimpleTrailing,
            DmRadioDefaults.Kind.Button(
                trailingIcon = R.drawable.ic_24_bell.takeIf { showBellIcon.value }?.let { ImageValue.Res(it) },
                button = DmButtonNarrowDefaults.State(
                    caption = if (showButton.value) {
                        // With showButton on, the caption is formatSpaced applied to the class
                        // name "Button"; orEmpty guards simpleName, which is nullable.
                        formatSpaced(25, DmRadioDefaults.Kind.Button::class.simpleName.orEmpty())
                    } else {
                        DmRadioDefaults.Kind.Button::class.simpleName.orEmpty()
                    },
                    size = DmButtonNarrowDefaults.Size.Small,
                    fill = DmButtonNarrowDefaults.Fill.Primary,
                    onClick = { showMessage("Button") }
                ),
            ),
            DmRadioDefaults.Kind.Hint(
                hint = if (showHint.value) {
                    // Same switch as the Button caption, driven by showHint and based on the class
                    // name "Hint".
                    formatSpaced(25, DmRadioDefaults.Kind.Hint::class.simpleName.orEmpty())
                } else {
                    DmRadioDefaults.Kind.Hint::class.simpleName.orEmpty()
                },
                hintStyle = subtitleStyle,
                hintIcon = R.drawable.ic_24_bell.takeIf { showHintIcon.value }?.let { ImageValue.Res(it) },
            ),
            DmRadioDefaults.Kind.ButtonIcon(buttonState = buttonIcon),
            DmRadioDefaults.Kind.Complex(
                trailingIcon = R.drawable.ic_24_bell.takeIf { showBellIcon.value }?.let { ImageValue.Res(it) },
            ),
            DmRadioDefaults.Kind.Payment(
                leadingIcon = R.drawable.ic_24_bell.takeIf { showPaymentIcon.value }?.let { ImageValue.Res(it) },
                description = (if (isLongDescription.value) formatSpaced(25, "description") else "description")
                    .takeIf { showDescription.value },
                button = paymentButtonNarrowState,
                hasRadio = isPaymentSelected.value,
            ),
        )
    }

    // remember has no key here, so values.first() is read only on the first composition. Later
    // rebuilds of values leave this holder pointing at an outdated instance until the effect
    // replaces it.
    val selectedKind = remember { mutableStateOf(values.first()) }
    // Alignment and the two text scales below go straight into DmRadio, so changing them never
    // rebuilds the kinds.
    val alignment = remember { mutableStateOf(DmRadioDefaults.RadioAlignment.Center) }
    val titleScale = remember { mutableStateOf(ScaleMode.Default) }
    val captionScale = remember { mutableStateOf(ScaleMode.Default) }

    // The effect receives the same ten holders that key the remember block, so it relaunches
    // exactly when values has been rebuilt.
    RadioPreviewEffect(
        showBellIcon, showButton, showHintIcon, showHint, showPaymentIcon, isPaymentSelected, showDescription,
        isLongDescription, showButtonNarrow, themeScale, values, selectedKind,
    )

    ComponentPreview(
        component = {
            DmRadio(
                title = if (isTitleEmphasized.value) formatSpaced(50, "Title") else "Title",
                titleTextStyle = when (titleScale.value) {
                    ScaleMode.Default -> DmTheme.typography.s100
                    ScaleMode.Scaled -> DmTheme.typography.s135
                },
                caption = (if (isCaptionEmphasized.value) formatSpaced(25, "Caption") else "Caption")
                    .takeIf { isCaptionVisible.value },
                captionTextStyle = when (captionScale.value) {
                    ScaleMode.Default -> DmTheme.typography.s70
                    ScaleMode.Scaled -> DmTheme.typography.s135
                },
                isSelected = isSelected.value,
                isEnabled = isEnabled.value,
                hasDivider = hasDivider.value,
                kind = selectedKind.value,
                alignment = alignment.value,
            )
        },
        controls = {
            switchItem(isTitleEmphasized, "title emphasized")
            switchItem(isEnabled, "enabled")
            switchItem(hasDivider, "has divider")
            // dimensions options
            // Each enum constant is listed under its own name as the selection label.
            radioGroupForEnum(alignment, DmRadioDefaults.RadioAlignment.entries, "alignment")
            radioGroupForEnum(titleScale, ScaleMode.entries, "title scale")
            // caption options
            switchItem(isCaptionVisible, "show caption")
            switchItem(isCaptionEmphasized, "caption emphasized")
            radioGroupForEnum(captionScale, ScaleMode.entries, "caption scale")
            // content options
            switchItem(isSelected, "selected")
            // Labels come from each kind's class name, so every kind in the list must have
            // its own class. Two kinds of the same class would show the same label.
            radioGroupItems(selectedKind, values, "selected kind", { it.javaClass.simpleName })
            switchItem(showBellIcon, "\"bell\" icon visible")
            switchItem(showButton, "button visible")
            // hint button
            switchItem(showHint, "hint visible")
            switchItem(showHintIcon, "hint icon visible")
            // payment type
            switchItem(isPaymentSelected, "payment has radio")
            switchItem(showDescription, "show descr")
            switchItem(isLongDescription, "descr is long")
            switchItem(showButtonNarrow, "show button")
            switchItem(showPaymentIcon, "payment icon visible")
            // theme scale
            radioGroupForEnum(themeScale, ScaleMode.entries, "theme scale")
        },
    )
}


// Re-selects the kind of the same type once the list of kinds is rebuilt.
@Composable
fun RadioPreviewEffect(
    showBellIcon: MutableState<Boolean>,
    showButton: MutableState<Boolean>,
    showHintIcon: MutableState<Boolean>,
    showHint: MutableState<Boolean>,
    showPaymentIcon: MutableState<Boolean>,
    isPaymentSelected: MutableState<Boolean>,
    showDescription: MutableState<Boolean>,
    isLongDescription: MutableState<Boolean>,
    showButtonNarrow: MutableState<Boolean>,
    themeScale: MutableState<ScaleMode>,
    kinds: List<DmRadioDefaults.Kind>,
    selectedKind: MutableState<DmRadioDefaults.Kind>,
) {
    // The keys mirror those of the remember block in RadioPreview, so each relaunch sees the
    // freshly built kinds passed in that same composition. On the first launch the lookup finds
    // the already selected first kind again.
    LaunchedEffect(
        showBellIcon.value,
        showButton.value,
        showHintIcon.value,
        showHint.value,
        showPaymentIcon.value,
        isPaymentSelected.value,
        showDescription.value,
        isLongDescription.value,
        showButtonNarrow.value,
        themeScale.value,
    ) {
        // Matching is by runtime class, not equality, because a rebuilt kind whose fields changed
        // no longer equals the old instance. For example, with Hint selected, turning showHint on
        // rebuilds a Hint carrying the formatSpaced text; the lookup finds it by class, and
        // writing it here makes DmRadio recompose with the new hint.
        val selected = selectedKind.value
        // If no kind of the selected class exists in the new list, the effect returns and the old
        // selection stays as it was.
        val value = kinds.find { it.javaClass == selected.javaClass } ?: return@LaunchedEffect
        selectedKind.value = value
    }
}
