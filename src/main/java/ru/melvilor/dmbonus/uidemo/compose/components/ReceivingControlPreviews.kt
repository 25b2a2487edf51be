/*
 * Builds a shared playground for receiving-control variants. ReceivingControlContent keeps the
 * address, fill, kind and enabled choices in remembered state and packs them into a PreviewState
 * on each recomposition. It hands that PreviewState to whatever composable lambda it receives and
 * shows checkbox rows below that write those states. The two previews at the end differ only in
 * the content lambda they pass from ReceivingControlPreviewContents.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.compose.receivingcontrol.DmReceivingControlDefaults
import ru.melvilor.dmbonus.uikit.receivingcontrol.ReceivingControlItemV2

/**
 * The preview state is the lambda's only argument.
 */
@Composable
fun ReceivingControlContent(contentLambda: @Composable (DmReceivingControlDefaults.PreviewState) -> Unit) {
    val context = LocalContext.current

    // Defaults are the PRIMARY_ADDITIONAL fill, the MELVILOR kind and enabled.
    val fillState = remember { mutableStateOf(DmReceivingControlDefaults.Fill.PRIMARY_ADDITIONAL) }
    val typeState = remember { mutableStateOf(ReceivingControlItemV2.Kind.MELVILOR) }
    val enabledState = remember { mutableStateOf(true) }

    val showAddress = remember { mutableStateOf(true) }

    // Rebuilt on every recomposition of this function, because it reads each state's value here.
    // With the address hidden, value is an empty string rather than null.
    val previewState = DmReceivingControlDefaults.PreviewState(
        value = if (showAddress.value) "пр. Тестовый 10, стр. 5" else "",
        fill = fillState.value,
        kind = typeState.value,
        isEnabled = enabledState.value,
        onClick = remember(context) { { Toast.makeText(context, "ReceivingControl", Toast.LENGTH_SHORT).show() } },
    )

    ComponentPreview(
        component = {
            // Renders the component under test with the current preview state
            contentLambda(previewState)
        },
        controls = {
            item {
                Row {
                    CheckboxWithText("Адрес") { showAddress.value = it }
                }
            }
            item {
                Row {
                    // Fill checkboxes write only when checked. Unchecking one keeps the current
                    // fill, and the last one checked wins: checking SPECIAL and then unchecking it
                    // leaves SPECIAL in place.
                    CheckboxWithText("PRIMARY_ADDITIONAL") {
                        if (it) fillState.value = DmReceivingControlDefaults.Fill.PRIMARY_ADDITIONAL
                    }
                    CheckboxWithText("SPECIAL") {
                        if (it) fillState.value = DmReceivingControlDefaults.Fill.SPECIAL
                    }
                    CheckboxWithText("NONE") {
                        if (it) fillState.value = DmReceivingControlDefaults.Fill.NONE
                    }
                }
            }
            item {
                Row {
                    // Kind follows the same rule: only a checked box assigns, so MELVILOR stays
                    // until TAKE_AWAY is checked.
                    CheckboxWithText("MELVILOR") {
                        if (it) typeState.value = ReceivingControlItemV2.Kind.MELVILOR
                    }
                    // This label selects Kind.PVZ (the pickup point).
                    CheckboxWithText("TAKE_AWAY") {
                        if (it) typeState.value = ReceivingControlItemV2.Kind.PVZ
                    }
                }
            }
            item {
                Row {
                    // Unlike the selector rows, this callback copies the checkbox value both ways,
                    // so unchecking sets isEnabled to false.
                    CheckboxWithText("Активен") { enabledState.value = it }
                }
            }
        },
    )
}

@Preview
@Composable
fun ReceivingControlDefaultPreview() {
    ReceivingControlContent(
        contentLambda = ReceivingControlPreviewContents.ReceivingControlV1Content,
    )
}

/**
 * Uses the same controls and state handling as the default preview; only the content lambda
 * differs.
 */
@Preview
@Composable
fun ReceivingControlAltPreview() {
    ReceivingControlContent(
        contentLambda = ReceivingControlPreviewContents.ReceivingControlV2Content,
    )
}
