/*
 * Previews the store card DmStore with live controls. Fixed metro and label option lists plus
 * seven boolean flags are held in remembered state, and the card is built from their current
 * values. Switches and radio groups passed to ComponentPreview edit those same state objects. Each
 * flag either passes through as a Boolean or chooses between a fixed placeholder text and null,
 * and the onClick handed to the card shows a short toast.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import android.widget.Toast
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import ru.melvilor.dmbonus.uidemo.compose.switchItem
import ru.melvilor.dmbonus.uikit.compose.label.DmLabelDefaults
import ru.melvilor.dmbonus.uikit.compose.store.DmStore
import ru.melvilor.dmbonus.uikit.compose.store.DmStoreDefaults
import ru.melvilor.dmbonus.uikit.compose.utils.toColor

@Composable
@Preview
internal fun LabelsPreview() {
    // Read during composition and captured by the onClick lambda, because a composition local can
    // only be read from composable code, not from a click callback.
    val context = LocalContext.current

    // Metro options keyed by caption: one station with one color, four stations with one color
    // each, and the same four stations with four colors each.
    val storeValues = listOf(
        "1 станция" to listOf(
            DmStoreDefaults.Metro("Александровский сад", listOf("#00C2FC".toColor())),
        ),
        "Много станций" to listOf(
            DmStoreDefaults.Metro("Александровский сад", listOf("#00C2FC".toColor())),
            DmStoreDefaults.Metro("Арбатская", listOf("#4049B4".toColor())),
            DmStoreDefaults.Metro("Боровицкая", listOf("#B2B6E1".toColor())),
            DmStoreDefaults.Metro("Библиотека им. Ленина", listOf("#FF4C16".toColor())),
        ),
        "Много точек" to listOf(
            DmStoreDefaults.Metro(
                "Александровский сад",
                listOf("#00C2FC".toColor(), "#4049B4".toColor(), "#B2B6E1".toColor(), "#FF4C16".toColor()),
            ),
            DmStoreDefaults.Metro(
                "Арбатская",
                listOf("#00C2FC".toColor(), "#4049B4".toColor(), "#B2B6E1".toColor(), "#FF4C16".toColor()),
            ),
            DmStoreDefaults.Metro(
                "Боровицкая",
                listOf("#00C2FC".toColor(), "#4049B4".toColor(), "#B2B6E1".toColor(), "#FF4C16".toColor()),
            ),
            DmStoreDefaults.Metro(
                "Библиотека им. Ленина",
                listOf("#00C2FC".toColor(), "#4049B4".toColor(), "#B2B6E1".toColor(), "#FF4C16".toColor()),
            ),
        ),
    )

    // Label options are no labels, one label, two labels, and two labels with long values; all
    // share the same fill, size and a no-op onClick.
    val labelsValues = listOf(
        "none" to emptyList<DmLabelDefaults.State>(),
        "1 label" to listOf(
            DmLabelDefaults.State(
                fill = DmLabelDefaults.Fill.BrandLight,
                size = DmLabelDefaults.Size.Medium,
                value = "Value",
                onClick = {},
            )
        ),
        "2 labels" to listOf(
            DmLabelDefaults.State(
                fill = DmLabelDefaults.Fill.BrandLight,
                size = DmLabelDefaults.Size.Medium,
                value = "Value",
                onClick = {},
            ),
            DmLabelDefaults.State(
                fill = DmLabelDefaults.Fill.BrandLight,
                size = DmLabelDefaults.Size.Medium,
                value = "Value",
                onClick = {},
            ),
        ),
        "2 строки" to listOf(
            DmLabelDefaults.State(
                fill = DmLabelDefaults.Fill.BrandLight,
                size = DmLabelDefaults.Size.Medium,
                value = "ValueValueValueValueValueValue",
                onClick = {},
            ),
            DmLabelDefaults.State(
                fill = DmLabelDefaults.Fill.BrandLight,
                size = DmLabelDefaults.Size.Medium,
                value = "ValueValueValueValueValueValue",
                onClick = {},
            ),
        ),
    )

    // remember keeps each state across recompositions. The initial choices are the first entries,
    // so the card starts with one metro station and no labels, and every flag starts off.
    val metroState = remember { mutableStateOf(storeValues.first()) }
    val labelsState = remember { mutableStateOf(labelsValues.first()) }
    // Drives DmStore's isEmptyStock parameter, although its switch is titled isEmphasised.
    val isEmphasizeState = remember { mutableStateOf(false) }
    val hasDividerState = remember { mutableStateOf(false) }
    val isFavoriteState = remember { mutableStateOf(false) }
    // Controls address: when on, the fixed text "Префикс" is passed, otherwise null.
    val prefixState = remember { mutableStateOf(false) }
    // This flag and the two below go through takeIf { it }, so each passes a fixed placeholder for
    // distance, timeDelivery and price when true, and null when false.
    val distanceState = remember { mutableStateOf(false) }
    val scheduleState = remember { mutableStateOf(false) }
    val isPriceState = remember { mutableStateOf(false) }

    // The card reads every state's value inside the component lambda, so toggling a control
    // recomposes it with the new arguments; the trailing lambda holds the controls.
    ComponentPreview(
        component = {
            DmStore(
                modifier = Modifier.padding(horizontal = 8.dp),
                title = "Название магазина",
                labelStates = labelsState.value.second,
                isEmptyStock = isEmphasizeState.value,
                needShowDivider = hasDividerState.value,
                isFavorite = isFavoriteState.value,
                address = if (prefixState.value) "Префикс" else null,
                price = isPriceState.value.takeIf { it }?.let { "Цена" },
                distance = distanceState.value.takeIf { it }?.let { "~999 км" },
                timeDelivery = scheduleState.value.takeIf { it }?.let { "График работы" },
                metro = metroState.value.second,
                onClick = { Toast.makeText(context, "Click More", Toast.LENGTH_SHORT).show() },
            )
        },
    ) {
        // The switches come before the radio groups, and each one is handed the same state object
        // that the card reads above.
        switchItem(value = prefixState, title = "hasPrefix")
        switchItem(value = distanceState, title = "hasDistance")
        switchItem(value = scheduleState, title = "hasSchedule")
        switchItem(value = isFavoriteState, title = "isFavorite")
        switchItem(value = isPriceState, title = "hasPrice")
        switchItem(value = hasDividerState, title = "hasDivider")
        switchItem(value = isEmphasizeState, title = "isEmphasised")

        // Only the second element of the selected pair reaches the card, as metro; the first
        // element is the option's caption.
        radioGroupForPair(
            value = metroState,
            values = storeValues,
            title = "metroList",
        )
        // Selecting a label option swaps the whole labelStates list, including the empty one.
        radioGroupForPair(
            value = labelsState,
            values = labelsValues,
            title = "Labels",
        )
    }
}
