/*
 * Preview composable that shows DmAppBar with the title "Title" under a radio group for the fill
 * and a radio group choosing among four ready-made kinds: Modal, Icons, TextButton and TwoButtons.
 * Every click handler is an empty action object held by remember. The kind list is rebuilt on each
 * recomposition. The two selection states feed a fresh app bar state, so picking an option redraws
 * the bar.
 */
package ru.melvilor.dmbonus.uidemo.compose.components

import ru.melvilor.dmbonus.uidemo.compose.radioGroupForEnum
import ru.melvilor.dmbonus.uidemo.compose.radioGroupForPair
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import ru.melvilor.dmbonus.uidemo.compose.ComponentPreview
import ru.melvilor.dmbonus.uikit.ImageValue
import ru.melvilor.dmbonus.uikit.R
import ru.melvilor.dmbonus.uikit.compose.appbar.DmAppBar
import ru.melvilor.dmbonus.uikit.compose.appbar.DmAppBarDefaults

@Preview
@Composable
fun AppBarDemo() {
    // entries lists every Fill constant in declaration order, and the first one is the starting
    // selection.
    val fillOptions = DmAppBarDefaults.Fill.entries
    // Handlers are wrapped in remember so that each recomposition, which rebuilds the icon and
    // kind lists, reuses the same handler instances instead of creating new ones.
    val onModal = remember { NoOpLastAction() }
    val onIcons = remember { EmptyActionOne() }
    val icons =
        listOf(
            DmAppBarDefaults.Icon(
                icon = ImageValue.Res(R.drawable.ic_24_search),
                onClick = remember { EmptyActionTwo() },
            ),
            DmAppBarDefaults.Icon(
                icon = ImageValue.Res(R.drawable.ic_24_bell),
                onClick = remember { EmptyActionThree() },
            ),
            DmAppBarDefaults.Icon(
                icon = ImageValue.Res(R.drawable.ic_24_box),
                onClick = remember { EmptyActionFour() },
            ),
        )
    val onTextKind = remember { EmptyActionFive() }
    val textButtonClick = remember { EmptyActionSix() }
    val textButton =
        DmAppBarDefaults.TextButton(
            text = "Кнопка",
            onClick = textButtonClick,
        )
    val onTwoButtonsFirstClick = remember { EmptyActionSeven() }
    val onTwoButtonsSecondClick = remember { EmptyActionEight() }
    // Each pair joins the label shown in the radio group to a kind. Icons reads icons[0] to
    // icons[2], so the icon list must keep at least three entries.
    val kindOptions =
        listOf(
            "Modal" to DmAppBarDefaults.Kind.Modal { onModal.invoke() },
            "Icons" to DmAppBarDefaults.Kind.Icons(
                onBackClick = onIcons,
                firstIcon = icons[0],
                secondIcon = icons[1],
                thirdIcon = icons[2],
            ),
            "TextButton" to DmAppBarDefaults.Kind.TextButton(
                onBackClick = onTextKind,
                button = textButton,
            ),
            "TwoButtons" to DmAppBarDefaults.Kind.TwoButtons(
                startButton = DmAppBarDefaults.TextButton(
                    text = "Кнопка",
                    onClick = onTwoButtonsFirstClick,
                ),
                endButton = DmAppBarDefaults.TextButton(
                    text = "Кнопка",
                    onClick = onTwoButtonsSecondClick,
                ),
            ),
        )
    // The state holds the whole pair, label and kind, and only its second element reaches the app
    // bar.
    val selectedKind = remember { mutableStateOf(kindOptions.first()) }
    val selectedFill = remember { mutableStateOf(fillOptions.first()) }

    // Rebuilt on every recomposition from the two states, so a change to either one produces a new
    // state with the current fill and kind.
    val appBarState =
        DmAppBarDefaults.State(
            title = "Title",
            fill = selectedFill.value,
            kind = selectedKind.value.second,
        )

    ComponentPreview(
        component = {
            DmAppBar(state = appBarState)
        },
    ) {
        // Both groups run in the preview's settings list scope and write their choice back into
        // the states read above.
        radioGroupForEnum(selectedFill, fillOptions)
        radioGroupForPair(selectedKind, kindOptions, "Kind")
    }
}
